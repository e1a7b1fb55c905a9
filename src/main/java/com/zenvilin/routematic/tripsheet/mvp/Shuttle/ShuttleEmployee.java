/*
 * Holds one shuttle employee record that Gson fills from JSON, with getters and setters as the
 * only access to its fields. Fields carrying @SerializedName are read from the exact JSON key
 * given, while the others are matched by Gson on the field name itself.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import com.google.gson.annotations.SerializedName;

public class ShuttleEmployee {

    /**
     * Gson matches these key strings case-sensitively, so EmployeeID and employeeId are different
     * keys; a key missing from the JSON leaves its field null.
     */
    @SerializedName("EmployeeID")
    private String employeeId;

    @SerializedName("EmployeeName")
    private String employeeName;

    /**
     * rowId has no annotation and stays null unless a key with this exact field name is present or
     * setRowId is called.
     */
    private String rowId;

    @SerializedName("EmployeeStatus")
    private String employeeStatus;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("TicketID")
    private String ticketId;

    /**
     * contact, phone and address have no annotation either, so only JSON keys with these field
     * names, or the setters, fill them.
     */
    private String contact;
    private String phone;
    private String address;


    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getRowId() {
        return rowId;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getContact() {
        return contact;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
