package com.zenvilin.routematic.tripsheet.mvp.Trips;

/**
 * Plain holder with no Gson key mapping. The boolean flags start false and sortIndex starts at 0
 * until set.
 */
public class TripPhoto {

    private boolean locked;
    private boolean pending;
    private boolean verified;
    private boolean flagged;
    private boolean offline;
    private boolean deleted;
    private boolean enabled;
    private String  title;
    private String  description;
    private String  remarks;
    private String  filePath;
    private String  thumbnailUrl;
    private String  mediaType;
    private String  extension;
    private String  fileName;
    private int     sortIndex;

    public boolean isLocked() { return locked;}

    public boolean isPending() { return pending; }

    public boolean isVerified() { return verified; }

    public boolean isFlagged() { return flagged; }

    public boolean isOffline() { return offline; }

    public boolean isDeleted() { return deleted; }

    public boolean isEnabled() { return enabled; }

    public void setLocked(final boolean locked) { this.locked=locked;}

    public void setPending(final boolean pending) { this.pending=pending;}

    public void setVerified(final boolean verified) { this.verified=verified;}

    public void setFlagged(final boolean flagged) { this.flagged=flagged;}

    public void setOffline(final boolean offline) { this.offline=offline;}

    public void setTitle(final String title) { this.title=title; }

    public String getTitle() { return title==null?"":title; }

    public void setDescription(final String description) { this.description=description; }

    public String getDescription() { return description==null?"":description; }

    public void setRemarks(final String remarks) { this.remarks=remarks; }

    public String getRemarks() { return remarks==null?"":remarks; }

    public void setDeleted(final boolean deleted) { this.deleted=deleted; }

    public void setFilePath(final String filePath) { this.filePath=filePath;}

    /**
     * The only String getter here that returns null when unset. Callers must check before using
     * the path.
     */
    public String getFilePath() { return filePath; }

    public void setThumbnailUrl(final String thumbnailUrl) { this.thumbnailUrl=thumbnailUrl;}

    public String getThumbnailUrl() { return thumbnailUrl==null?"":thumbnailUrl; }

    public void setMediaType(final String mediaType) { this.mediaType=mediaType;}

    /**
     * An unset media type reads as "2". A stored value is returned unchanged.
     */
    public String getMediaType() { return mediaType==null?"2":mediaType; }

    public void setExtension(final String extension) { this.extension=extension;}

    /**
     * An unset extension reads as "jpg", without a leading dot.
     */
    public String getExtension() { return extension==null?"jpg":extension; }

    public void setSortIndex(final int sortIndex) { this.sortIndex=sortIndex;}

    public int getSortIndex() { return sortIndex; }

    public void setEnabled(final boolean enabled) { this.enabled=enabled;}

    public void setFileName(final String fileName) { this.fileName=fileName; }

    /**
     * An unset file name reads as "". getPhoto in TripDao also looks photos up by file name.
     */
    public String getFileName() { return fileName==null?"":fileName; }
}
