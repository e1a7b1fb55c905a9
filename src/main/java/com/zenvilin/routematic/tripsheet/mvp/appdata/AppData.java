/*
 * Plain holder for six strings with a getter and a setter each. Nothing is checked or derived, and
 * a field that is never set stays null.
 */
package com.zenvilin.routematic.tripsheet.mvp.appdata;

/**
 * The one row of the AppData table: the device and app snapshot written at login. The timestamp is
 * the row's id, the device id goes to the imei column, the Android id to imsi and the version code
 * to appBuildNumber.
 */
public class AppData {
    private String timestamp;
    private String appVersion;
    /**
     * Kept as a string rather than a number, like every other field here.
     */
    private String versionCode;
    private String deviceId;
    private String androidId;
    private String osVersion;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the value stored by setAppVersion; this field's getter and setter carry different
     * names.
     */
    public String getVersionName() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
