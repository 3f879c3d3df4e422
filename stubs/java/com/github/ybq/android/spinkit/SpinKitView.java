// Stand-in for Android-SpinKit (com.github.ybq:Android-SpinKit, not served by any registry here),
// written from the app's calls. It is an indeterminate ProgressBar, so it shows the platform spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    /**
     * The SpinKit style and colour attributes go unread here.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
