/*
 * Cuts a TextView back to a line limit once its text has been laid out.
 */
package org.fenrivio.utils;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Shortens a TextView to a number of lines and ends it with a suffix such as "... Read More".
 */
public class ResizableCustomView {

    /**
     * The cut is made after each layout, so it also applies to text set after this call. With
     * viewMore false the text is left whole.
     */
    public static void doResizeTextView(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewMore && tv.getLineCount() > maxLine) {
                    // Example: maxLine 3, with the third line ending at character 120 and an
                    // 11-character suffix, keeps characters 0 to 108 and then appends the suffix;
                    // Math.max stops the cut from going below zero.
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, Math.max(0, lineEndIndex - expandText.length())) + expandText;
                    tv.setText(text);
                }
            }
        });
    }
}
