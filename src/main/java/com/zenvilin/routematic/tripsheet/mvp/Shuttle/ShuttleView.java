/*
 * Contract for showing and hiding loading and for reporting error messages.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

public interface ShuttleView {
    void showLoading();

    void hideLoading();

    void showError(String message);
}
