/*
 * Holds one trip configuration row of capture settings and screen flags as plain fields with
 * getters and setters. String getters mostly turn null into a default so callers can use the value
 * directly; getFilePath is the one string getter that returns null when unset. Two boolean getters
 * do not follow their field names, so a maintainer renaming fields should check those pairs.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

/**
 * A row of the TripConfig table. Plain holder with no Gson key mapping. The boolean flags start
 * false and sortIndex starts at 0 until set.
 */
public class TripPhoto {

    private boolean pickupSlotEditable;
    private boolean genderVisible;
    private boolean pickupSlotVisible;
    private boolean startPhotoEnabled;
    private boolean stopPhotoEnabled;
    /**
     * Read through isDeclarationEnabled and written through setDriverDeclaration.
     */
    private boolean driverDeclaration;
    /**
     * Read through isEnabled rather than a getter named after the field; set through
     * setRejectEnabled.
     */
    private boolean rejectEnabled;
    private String  capi;
    private String  expiryTime;
    private String  updatedTime;
    private String  filePath;
    private String  imageResolution;
    /**
     * Kept as a string; no unit is applied or checked here.
     */
    private String  imageMaxSize;
    private String  imageType;
    private String  fileName;
    /**
     * A primitive int with no default other than 0, so rows never given an index all share 0.
     */
    private int     sortIndex;

    public boolean isPickupSlotEditable() { return pickupSlotEditable;}

    public boolean isGenderVisible() { return genderVisible; }

    public boolean isPickupSlotVisible() { return pickupSlotVisible; }

    public boolean isStartPhotoEnabled() { return startPhotoEnabled; }

    public boolean isStopPhotoEnabled() { return stopPhotoEnabled; }

    public boolean isDeclarationEnabled() { return driverDeclaration; }

    public boolean isEnabled() { return rejectEnabled; }

    public void setPickupSlotEditable(final boolean pickupSlotEditable) { this.pickupSlotEditable=pickupSlotEditable;}

    public void setGenderVisible(final boolean genderVisible) { this.genderVisible=genderVisible;}

    public void setPickupSlotVisible(final boolean pickupSlotVisible) { this.pickupSlotVisible=pickupSlotVisible;}

    public void setStartPhotoEnabled(final boolean startPhotoEnabled) { this.startPhotoEnabled=startPhotoEnabled;}

    public void setStopPhotoEnabled(final boolean stopPhotoEnabled) { this.stopPhotoEnabled=stopPhotoEnabled;}

    public void setCapi(final String capi) { this.capi=capi; }

    public String getCapi() { return capi==null?"":capi; }

    public void setExpiryTime(final String expiryTime) { this.expiryTime=expiryTime; }

    public String getExpiryTime() { return expiryTime==null?"":expiryTime; }

    public void setUpdatedTime(final String updatedTime) { this.updatedTime=updatedTime; }

    public String getUpdatedTime() { return updatedTime==null?"":updatedTime; }

    public void setDriverDeclaration(final boolean driverDeclaration) { this.driverDeclaration=driverDeclaration; }

    public void setFilePath(final String filePath) { this.filePath=filePath;}

    /**
     * Returns null when unset, unlike the other string getters in this class.
     */
    public String getFilePath() { return filePath; }

    public void setImageResolution(final String imageResolution) { this.imageResolution=imageResolution;}

    public String getImageResolution() { return imageResolution==null?"":imageResolution; }

    public void setImageMaxSize(final String imageMaxSize) { this.imageMaxSize=imageMaxSize;}

    /**
     * An unset image size reads as "2". A stored value is returned unchanged.
     */
    public String getImageMaxSize() { return imageMaxSize==null?"2":imageMaxSize; }

    public void setImageType(final String imageType) { this.imageType=imageType;}

    /**
     * An unset imageType reads as "jpg", without a leading dot.
     */
    public String getImageType() { return imageType==null?"jpg":imageType; }

    public void setSortIndex(final int sortIndex) { this.sortIndex=sortIndex;}

    public int getSortIndex() { return sortIndex; }

    public void setRejectEnabled(final boolean rejectEnabled) { this.rejectEnabled=rejectEnabled;}

    public void setFileName(final String fileName) { this.fileName=fileName; }

    /**
     * An unset file name reads as "". getTripConfig in TripDao looks configs up by it.
     */
    public String getFileName() { return fileName==null?"":fileName; }
}
