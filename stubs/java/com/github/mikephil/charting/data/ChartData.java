/*
 * Stand-in for the MPAndroidChart chart library (not served by Maven Central; see README): only the
 * pie chart members the driver stats screen calls.
 */
package com.github.mikephil.charting.data;

public abstract class ChartData<T> {
    protected final T dataSet;
    protected boolean drawValues = true;

    protected ChartData(T dataSet) {
        this.dataSet = dataSet;
    }

    public T getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
