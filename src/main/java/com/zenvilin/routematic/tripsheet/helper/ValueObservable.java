/*
 * Holds one key/value pair; setValues stores both, marks the object changed and notifies every
 * registered Observer, which reads the pair back through the getters.
 */
package com.zenvilin.routematic.tripsheet.helper;

import java.util.Observable;

public class ValueObservable extends Observable {
    String value;
    String key;
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValues(String key, String value) {
        this.key = key;
        this.value = value;
        setChanged();
        notifyObservers();
    }
}
