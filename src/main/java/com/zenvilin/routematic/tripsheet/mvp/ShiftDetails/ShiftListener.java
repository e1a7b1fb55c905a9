/*
 * Callback for check results by employee, route and times, plus a start signal.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

interface ShiftListener {
    void onCheckResult(String employeeId, String routeId, String times);
    void start();
}
