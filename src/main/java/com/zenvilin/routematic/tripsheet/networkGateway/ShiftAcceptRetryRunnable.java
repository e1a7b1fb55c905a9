package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Runs after a token refresh. It re-sends acceptTrip with the tag, trip and user kept by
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
        TripSheetApi.acceptTrip(errorListener.context, errorListener.tag, errorListener.tripId, errorListener.userId);
    }
}
