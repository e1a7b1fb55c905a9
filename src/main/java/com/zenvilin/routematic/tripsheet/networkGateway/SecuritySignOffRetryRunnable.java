/*
 * Repeats TripSheetApi.signOffSecurity after a token refresh. It reads each argument from the
 * SecuritySignOffErrorListener behind refreshListener and passes them in the method's order, with
 * the callback last. A further 401 goes through the same listener chain again.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class SecuritySignOffRetryRunnable implements Runnable {

    final SecuritySignOffRefreshListener refreshListener;

    SecuritySignOffRetryRunnable(SecuritySignOffRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        SecuritySignOffErrorListener errorListener = refreshListener.errorListener;

        TripSheetApi.signOffSecurity(errorListener.activity, errorListener.employeeId, errorListener.tripId, errorListener.routeId, errorListener.vehicleNumber,
                errorListener.driverName, errorListener.driverMobile, errorListener.guardName, errorListener.guardMobile,
                errorListener.securityId, errorListener.dateTime, errorListener.remarks, errorListener.callback);
    }
}
