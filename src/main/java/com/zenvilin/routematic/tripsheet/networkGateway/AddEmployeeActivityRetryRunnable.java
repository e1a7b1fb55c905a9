/*
 * Repeats the add-employee call after a token refresh. It reads every field kept on the
 * AddEmployeeActivityErrorListener reached through refreshListener and passes them to
 * TripSheetApi.addEmployee in that method's parameter order. A new 401 on that call starts the
 * same refresh cycle again.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class AddEmployeeActivityRetryRunnable implements Runnable {

    final AddEmployeeActivityRefreshListener refreshListener;

    AddEmployeeActivityRetryRunnable(AddEmployeeActivityRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        AddEmployeeActivityErrorListener errorListener = refreshListener.errorListener;
        TripSheetApi.addEmployee(errorListener.activity, errorListener.employeeNumber, errorListener.employeeName, errorListener.employeeMobile, errorListener.supervisorId, errorListener.designation, errorListener.department, errorListener.siteId, errorListener.supervisor, errorListener.callback);
    }
}
