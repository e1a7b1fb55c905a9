/*
 * Runs after a token refresh and repeats the employee call by passing the four values stored in
 * the listener that received the 401 to TripSheetApi.callEmployee.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class EmployeeCallRetryRunnable implements Runnable {

    final EmployeeCallTokenRetry tokenRetry;

    EmployeeCallRetryRunnable(EmployeeCallTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        EmployeeCallErrorListener errorListener = tokenRetry.owner;
        TripSheetApi.callEmployee(errorListener.context,
                errorListener.employeeId,
                errorListener.routeId,
                errorListener.callNumber);
    }
}
