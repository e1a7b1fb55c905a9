/*
 * Declares the storage operations for AppData: insert rows, clear them all, and read one back.
 */
package com.zenvilin.routematic.tripsheet.mvp.appdata;

public interface AppDataDao {
    void insert(AppData... appData);

    void deleteAll();

    AppData getVersionInfo();
}
