package com.zenvilin.routematic.tripsheet.mvp.Trips;

public class TripStatus {
    private String name;
    private String value;
    private String flag;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns "0" when no flag was set, so callers never receive null.
     */
    public String getFlag() {
        return flag==null?"0":flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
