/*
 * Stand-in for the MPAndroidChart chart library (not served by Maven Central; see README): only the
 * pie chart members the driver stats screen calls.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) {
        super(dataSet);
    }
}
