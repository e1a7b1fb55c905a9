/*
 * Re-sends the office reach event through shuttleReach2, using the values saved on the
 * OfficeReachCallback two levels up through outer.outer.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class OfficeReachRetryRunnable implements Runnable {
    final OfficeReachTokenRefreshCallback outer;

    OfficeReachRetryRunnable(OfficeReachTokenRefreshCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The argument order differs from the callback's constructor: index comes after distance
        // here.
        TripSheetApi.shuttleReach2(outer.outer.context, outer.outer.tripId, outer.outer.latitude, outer.outer.longitude,
                outer.outer.distance, outer.outer.index, outer.outer.eventListener);
    }
}
