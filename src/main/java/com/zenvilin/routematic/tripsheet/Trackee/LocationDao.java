/*
 * Declares the storage operations on location samples: bulk insert, update and delete, plus
 * flag-based bulk update, delete and select.
 */
package com.zenvilin.routematic.tripsheet.Trackee;

import java.util.List;

public interface LocationDao {
    void insert(LocationEntity... locationEntities);

    void update(LocationEntity... locationEntities);

    void delete(LocationEntity... locationEntities);

    void updateUploadStatus(boolean oldStatus, boolean newStatus);

    void deleteUploaded(boolean isUploaded);

    List<LocationEntity> getUploaded(boolean isUploaded);
}
