package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * The argument order differs from the field order: sendReachEvent receives value2, 3, 5, 6, 7, 4,
 * then 1.
 */
class FallbackRetryRunnable implements Runnable {

    final FallbackTokenRetry tokenRetry;

    FallbackRetryRunnable(FallbackTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        ReachEventCallback callback = tokenRetry.owner;
        TripSheetApi.sendReachEvent(callback.value2,
                callback.value3,
                callback.value5,
                callback.value6,
                callback.value7,
                callback.value4,
                callback.value1);
    }
}
