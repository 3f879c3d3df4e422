// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 2.x API, not served by any registry
// here), written from the app's calls.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float val;
    private final int xIndex;

    /** A bar of value val at position xIndex of the chart's labels. */
    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
