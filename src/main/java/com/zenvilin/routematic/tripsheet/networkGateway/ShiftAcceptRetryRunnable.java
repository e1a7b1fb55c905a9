package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Runs after a token refresh. It re-sends acceptTrip with the trip, employee and route kept by
 * ShiftAcceptErrorListener.
 */
class ShiftAcceptRetryRunnable implements Runnable {

    final ShiftAcceptRefreshListener refreshListener;

    ShiftAcceptRetryRunnable(ShiftAcceptRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        ShiftAcceptErrorListener errorListener = refreshListener.errorListener;
        TripSheetApi.acceptTrip(errorListener.context, errorListener.tripId, errorListener.employeeId, errorListener.routeId);
    }
}
