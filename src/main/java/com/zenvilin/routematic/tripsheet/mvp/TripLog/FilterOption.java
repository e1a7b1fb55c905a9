/*
 * Represents one filter choice: a label read from DisplayName and a value from FilterValue, plus
 * an optionId with no JSON key; TripLogRepository saves these with insertFilter and lists them
 * with getFilterOptions.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import com.google.gson.annotations.SerializedName;

public class FilterOption {
    @SerializedName("DisplayName")
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public String getOptionId() {
        return optionId;
    }

    @SerializedName("FilterValue")
    private String filterValue;

    private String optionId;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
