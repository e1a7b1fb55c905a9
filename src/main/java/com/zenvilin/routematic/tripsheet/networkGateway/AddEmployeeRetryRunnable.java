/*
 * After a token refresh, repeats TripSheetApi.validateEmployee with the context, employee number,
 * mobile, name, supervisor id and callback kept by the AddEmployeeErrorListener reached through
 * refreshListener.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class AddEmployeeRetryRunnable implements Runnable {

    final AddEmployeeRefreshListener refreshListener;

    AddEmployeeRetryRunnable(AddEmployeeRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        AddEmployeeErrorListener errorListener = refreshListener.errorListener;
        TripSheetApi.validateEmployee(errorListener.context, errorListener.employeeNumber, errorListener.employeeMobile, errorListener.employeeName, errorListener.supervisorId, errorListener.callback);
    }
}
