/*
 * Holds the OtpTokenRefreshCallback it was given. When run, it reaches through that callback to
 * the stored request values and calls checkOutGuard again, which reads the guard number and OTP
 * from preferences afresh.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Repeats the check-out guard OTP request using the values held by the original
 * OtpValidationErrorListener.
 */
class OtpValidationRetryRunnable implements Runnable {
    final OtpTokenRefreshCallback outer;

    OtpValidationRetryRunnable(OtpTokenRefreshCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TripSheetApi.checkOutGuard(outer.outer.context, outer.outer.tripId, outer.outer.tag,
                outer.outer.userId, outer.outer.dialog, outer.outer.alertDialog, outer.outer.distanceView);
    }
}
