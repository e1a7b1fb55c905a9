/*
 * Gson-mapped record pairing an employee number with a list of trip addresses; JSON keys come from
 * SerializedName, and absent keys leave fields null.
 */
package com.zenvilin.routematic.tripsheet.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmployeeRoute {
    @SerializedName("employeeNumber")
    private String employeeNumber;
    @SerializedName("addressList")
    private ArrayList<TripAddress> addressList;

    public ArrayList<TripAddress> getAddressList() {
        return addressList;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }
}
