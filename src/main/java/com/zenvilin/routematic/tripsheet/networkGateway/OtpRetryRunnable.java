/*
 * Runs after a token refresh and repeats the guard check-in by handing checkInGuard the activity,
 * six strings and view held by the OtpErrorListener that got the 401.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class OtpRetryRunnable implements Runnable {

    final OtpTokenRetry tokenRetry;

    OtpRetryRunnable(OtpTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        OtpErrorListener errorListener = tokenRetry.owner;
        TripSheetApi.checkInGuard(errorListener.activity,
                errorListener.tripId,
                errorListener.employeeId,
                errorListener.guardNumber,
                errorListener.otp,
                errorListener.paymentType,
                errorListener.userId,
                errorListener.tripView);
    }
}
