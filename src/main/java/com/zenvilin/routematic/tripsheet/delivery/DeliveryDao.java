package com.zenvilin.routematic.tripsheet.delivery;

import java.util.List;

public interface DeliveryDao {
    List<DeliveryData> getAll();

    /**
     * Returns null when no row matches. When several rows match, only the first is returned.
     */
    DeliveryData findByTripAndType(String tripId, String type);

    DeliveryData findByEventId(String id);

    void insert(DeliveryData... deliveryData);

    void deleteSynced(boolean synced);

    void updateSynced(String id, boolean synced);
}
