package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Replays startUpload with the activity, the three values, flag and silent from the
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
        TripSheetApi.startUpload(errorListener.activity, errorListener.value1,
                errorListener.value2, errorListener.value3,
                errorListener.flag, errorListener.silent);
    }
}
