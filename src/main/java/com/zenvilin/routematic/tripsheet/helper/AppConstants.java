/*
 * Holds constants only; the private constructor keeps the class from being instantiated.
 */
package com.zenvilin.routematic.tripsheet.helper;

/**
 * Codes shared by the trip screens. Employee types are the EmployeeType values of a shift's
 * EmployeeList.
 */
public final class AppConstants {

    /** EmployeeType of the security guard on a shift trip. */
    public static final String EMPLOYEE_TYPE_GUARD = "G";

    private AppConstants() {
    }
}
