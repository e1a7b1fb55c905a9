/*
 * Stand-in for a Firebase Performance trace: records when it was started and stopped, reports
 * nothing anywhere.
 */
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;
    private long startMillis;
    private long stopMillis;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = System.currentTimeMillis();
    }

    public void stop() {
        stopMillis = System.currentTimeMillis();
    }
}
