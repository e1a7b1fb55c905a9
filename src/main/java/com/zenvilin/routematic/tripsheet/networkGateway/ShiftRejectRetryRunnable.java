package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Runs after a token refresh. It re-sends rejectTrip with the tag, trip and user kept by
 * ShiftRejectErrorListener.
 */
class ShiftRejectRetryRunnable implements Runnable {

    final ShiftRejectRefreshListener refreshListener;

    ShiftRejectRetryRunnable(ShiftRejectRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        ShiftRejectErrorListener errorListener = refreshListener.errorListener;

        TripSheetApi.rejectTrip(errorListener.context, errorListener.tag, errorListener.tripId, errorListener.userId);
    }
}
