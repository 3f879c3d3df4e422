// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 2.x API, not served by any registry
// here), written from the app's calls.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
