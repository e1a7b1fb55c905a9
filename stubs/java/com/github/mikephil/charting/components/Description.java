/*
 * Stand-in for the MPAndroidChart chart library (not served by Maven Central; see README): only the
 * pie chart members the driver stats screen calls.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
