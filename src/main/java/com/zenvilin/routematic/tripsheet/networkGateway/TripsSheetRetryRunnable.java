package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Replays startUpload with the activity, tag, tripId, capi, isStop and silent from the
 * TripsSheetErrorListener that got the 401.
 */
class TripsSheetRetryRunnable implements Runnable {

    final TripsSheetTokenRetry tokenRetry;

    TripsSheetRetryRunnable(TripsSheetTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        TripsSheetErrorListener errorListener = tokenRetry.owner;
        TripSheetApi.startUpload(errorListener.activity, errorListener.tag,
                errorListener.tripId, errorListener.capi,
                errorListener.isStop, errorListener.silent);
    }
}
