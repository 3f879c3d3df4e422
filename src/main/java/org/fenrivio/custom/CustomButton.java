/*
 * A button that swaps in one bundled font asset whenever it is inflated with attributes, outside
 * the layout editor.
 */
package org.fenrivio.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CustomButton extends AppCompatButton {
    private static final String namespace = "http://schemas.android.com/apk/res/android";

    private static String TAG = "CustomButton";

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The editor preview keeps the default typeface, and only a running app loads the asset.
        if (!isInEditMode()) {
            setTypeface(applyTypeFace(context, attrs));
        }
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setTypeface(applyTypeFace(context, attrs));
        }
    }

    /**
     * Ignores attrs and builds a new Typeface from the asset on every call, so each instance reads
     * the file again; a missing asset makes createFromAsset throw.
     */
    public static Typeface applyTypeFace(Context context, AttributeSet attrs) {
        String asset = "fonts/" + "english/" + "Ubuntu-R.ttf";
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), asset);
        return typeface;
    }
}
