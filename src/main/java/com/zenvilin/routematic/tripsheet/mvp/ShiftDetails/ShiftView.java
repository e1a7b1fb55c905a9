/*
 * View contract: shows a shift's passengers with trip info, shows errors, hides loading.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import java.util.List;

interface ShiftView {
    void showShifts(List<ShiftPassenger> list, ShiftTripInfo shiftInfo);
    void showError(String message);
    void hideLoading();
}
