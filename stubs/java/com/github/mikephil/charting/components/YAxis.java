// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 2.x API, not served by any registry
// here), written from the app's calls.
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean enabled = true;
    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;

    public void setEnabled(boolean enabled) {
        // Nothing reads this flag; the library hides a disabled axis.
        this.enabled = enabled;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /** NaN until set: the chart then takes the range from the data. */
    public float getAxisMinValue() {
        return axisMinValue;
    }

    /** NaN until set: the chart then takes the range from the data. */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public enum AxisDependency {
        LEFT
    }
}
