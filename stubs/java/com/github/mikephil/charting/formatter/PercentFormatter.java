// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 2.x API, not served by any registry
// here), written from the app's calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    /** For example 72.5 gives "72.5 %". */
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
