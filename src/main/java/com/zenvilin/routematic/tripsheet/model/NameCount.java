/*
 * Pair of a name and an integer count, set by the constructor and exposed through getters only.
 */
package com.zenvilin.routematic.tripsheet.model;

public class NameCount {
    String name;
    int count;
    public NameCount(String name, int count){
        this.name = name;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
