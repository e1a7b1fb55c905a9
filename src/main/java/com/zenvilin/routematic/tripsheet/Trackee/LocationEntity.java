/*
 * Plain row holder for one location sample, with public fields and no logic. It carries position,
 * speed, accuracy, the mcc, mnc, lac, cid and ss values, battery level, the active-sample flag and
 * the upload flag. The no-argument constructor leaves every field at zero or false for a mapper to
 * fill, and the full constructor copies each argument unchanged.
 */
package com.zenvilin.routematic.tripsheet.Trackee;

/**
 * One location sample of the LocationEntity table, keyed by the time it was saved. isUploaded marks
 * the rows already sent to the tracking server.
 */
public class LocationEntity {
    public long time;
    public float batteryLevel;
    public boolean isActiveSample;
    public boolean isUploaded;
    public int mcc;
    public int mnc;
    public int lac;
    public int cid;
    public int ss;
    public double lat;
    public double lng;
    public float accuracy;
    public float speed;

    public LocationEntity() {
    }

    public LocationEntity(double lat, double lng, float speed, float accuracy, long time, int mcc, int mnc,
                          int lac, int cid, int ss, float batteryLevel, boolean isActiveSample,
                          boolean isUploaded) {
        this.lat = lat;
        this.lng = lng;
        this.speed = speed;
        this.accuracy = accuracy;
        this.time = time;
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cid = cid;
        this.ss = ss;
        this.batteryLevel = batteryLevel;
        this.isActiveSample = isActiveSample;
        this.isUploaded = isUploaded;
    }
}
