// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 2.x API, not served by any registry
// here), written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class BarData {

    private final List<String> xVals;
    private final BarDataSet dataSet;
    private PercentFormatter valueFormatter;

    /** xVals are the bar labels; an entry's xIndex picks its label. */
    public BarData(List<String> xVals, BarDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }

    /**
     * Takes only a PercentFormatter; the library takes any ValueFormatter.
     */
    public void setValueFormatter(PercentFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** Null until set: values are then drawn as plain numbers. */
    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }
}
