/*
 * Carries one account's name and CAPI value from JSON, plus a userId set in code;
 * TripLogRepository stores it with insertAccount and returns it from getAccounts.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import com.google.gson.annotations.SerializedName;

public class AccountDetails {

    public String getAccountName() {
        return accountName;
    }

    public String getCapi() {
        return capi;
    }

    public String getUserId() {

        return userId;
    }

    @SerializedName("AccountName")
    private String accountName;

    @SerializedName("CAPI")
    private String capi;

    /**
     * No annotation, so Gson fills userId only from a key with this exact field name.
     */
    private String userId;


    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCapi(String capi) {
        this.capi = capi;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
