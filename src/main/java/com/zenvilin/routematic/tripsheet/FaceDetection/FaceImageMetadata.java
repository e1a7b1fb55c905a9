/*
 * Holds the text fields describing one face image and its upload, with exactly one getter and one
 * setter for each of the 19 String fields and no logic linking them.
 */
package com.zenvilin.routematic.tripsheet.FaceDetection;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * until a setter assigns it.
 */
public class FaceImageMetadata {

    /**
     * Fields are package-private, so code in the same package can read or write them directly
     * without going through the accessors.
     */
    String capi;
    String id;
    String imageName;
    String imageResolution;
    String imageSize;
    String imageType;
    String imageUplaodUrl;
    String imageUrl;
    /**
     * Kept as a String, not a boolean; the class never parses or checks it, so whatever text the
     * caller sets is stored and returned unchanged.
     */
    String isStopDp;
    String metaData;
    String metaUplaodUrl;
    String osVersion;
    /**
     * No format is enforced for this or the other size, resolution and version fields; callers
     * decide the text.
     */
    String timeTaken;
    String tripId;
    String tripsheetVersion;
    String deviceModel;
    String cameraQuality;
    String geoCode;
    String driverNumber;


    /**
     * Each setter stores its argument as given, with no trimming or validation, and a null
     * argument overwrites any earlier value.
     */
    public void setImageResolution(String imageResolution) {
        this.imageResolution = imageResolution;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImageUplaodUrl(String imageUplaodUrl) {
        this.imageUplaodUrl = imageUplaodUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsStopDp(String isStopDp) {
        this.isStopDp = isStopDp;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setMetaUplaodUrl(String metaUplaodUrl) {
        this.metaUplaodUrl = metaUplaodUrl;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripsheetVersion(String tripsheetVersion) {
        this.tripsheetVersion = tripsheetVersion;
    }

    /**
     * Each getter returns the stored reference directly, which is null for any field not yet set.
     */
    public String getCameraQuality() {
        return cameraQuality;
    }

    public String getCapi() {
        return capi;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public String getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageResolution() {
        return imageResolution;
    }

    public String getImageSize() {
        return imageSize;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImageUplaodUrl() {
        return imageUplaodUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsStopDp() {
        return isStopDp;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getMetaUplaodUrl() {
        return metaUplaodUrl;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getTripId() {
        return tripId;
    }

    public String getTripsheetVersion() {
        return tripsheetVersion;
    }

    /**
     * Fields are independent, so setters may be called in any order.
     */
    public void setCameraQuality(String cameraQuality) {
        this.cameraQuality = cameraQuality;
    }

    public void setCapi(String capi) {
        this.capi = capi;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Calling a setter twice keeps only the latest value.
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
