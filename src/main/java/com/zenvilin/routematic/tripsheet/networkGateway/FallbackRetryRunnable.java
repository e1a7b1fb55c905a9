package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * The argument order differs from the field order: reachPoint receives context, first, third,
 * fourth, fifth, second part, then the listener.
 */
class FallbackRetryRunnable implements Runnable {

    final FallbackTokenRetry tokenRetry;

    FallbackRetryRunnable(FallbackTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        ReachEventCallback callback = tokenRetry.owner;
        TripSheetApi.reachPoint(callback.context,
                callback.firstPart,
                callback.thirdPart,
                callback.fourthPart,
                callback.fifthPart,
                callback.secondPart,
                callback.listener);
    }
}
