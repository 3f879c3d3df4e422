// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 2.x API, not served by any registry
// here), written from the app's calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Not the library's five COLORFUL_COLORS shades.
 */
public class ColorTemplate {

    /** Five bright colours for bars taken in turn. */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(251, 140, 0), Color.rgb(253, 216, 53),
            Color.rgb(67, 160, 71), Color.rgb(30, 136, 229)
    };
}
