package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Re-sends the delivery status for the same event after a token refresh.
 */
class DeliveryRetryRunnable implements Runnable {
    final DeliveryTokenRefreshListener outer;

    DeliveryRetryRunnable(DeliveryTokenRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TripSheetApi.deliverTripStatus(outer.outer.context, outer.outer.eventId);
    }
}
