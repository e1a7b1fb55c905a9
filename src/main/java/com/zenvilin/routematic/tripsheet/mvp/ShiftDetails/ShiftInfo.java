/*
 * Holds one row of the shift details list; ShiftItemClickListener reads its flag2 and type to pick
 * which dialog a tap opens. The fields are public and also have getters and setters, so both
 * routes change the same value.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

public class ShiftInfo {
    public String code;

    public String address;

    public String name;

    public String title;

    /**
     * Compared with "E", ignoring case, when a tap on a row without flag2 is handled, so it must
     * not be null there.
     */
    public String type;

    public String mode;

    public int total;

    public int count;

    public int index;

    public boolean flag1;

    /**
     * When this is true, a tap on the row opens the detail dialog before any other check in
     * ShiftItemClickListener is made.
     */
    public boolean flag2;

    public String getAddress() {
        return address;
    }

    public int getCount() {
        return count;
    }

    public String getMode() {
        // A null mode reads as "M", so setMode(null) also makes the getter return "M".
        if (mode == null) {
            return "M";
        }
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getIndex() { return index; }

    public String getTitle() { return title; }

    public String getCode() { return code;  }

    public String getType() {
        return type;
    }

    public int getTotal() { return total;  }

    public boolean isFlag1() {
        return flag1;
    }

    public boolean isFlag2() {
        return flag2;
    }

    public void setFlag1(boolean flag1) { this.flag1 = flag1; }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setFlag2(boolean flag2) {
        this.flag2 = flag2;
    }

}
