/*
 * Declares the reads, inserts, deletes and sync-flag updates on stored delivery records that
 * DeliveryDaoImpl carries out with SQL.
 */
package com.zenvilin.routematic.tripsheet.delivery;

import java.util.List;

public interface DeliveryDao {
    List<DeliveryData> getAllDeliveries();

    DeliveryData getEvent(String tripId, String type);

    DeliveryData findByEventId(String id);

    void insert(DeliveryData... deliveryData);

    void removePastEvents(boolean synced);

    void updateSynced(String id, boolean synced);
}
