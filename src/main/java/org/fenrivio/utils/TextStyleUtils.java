/*
 * Builds SpannableStrings that colour part or all of a string with a colour resource, and in one
 * case underline it. The overloads differ in how they choose the range: the whole text, the text
 * before a substring, explicit indices, or a range around a space-padded term counted in words.
 */
package org.fenrivio.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class TextStyleUtils {
	private static String TAG = TextStyleUtils.class.getSimpleName();;
	
	/**
	 * Colours the whole string, from 0 to its length.
	 */
	public static SpannableString getSpanString(Context context, String fullSpan, int resourceId) {
        SpannableString spanString = new SpannableString(fullSpan);
        int fullLength = fullSpan.length();

        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, 
                resourceId)), 0, fullLength, 0);

        return spanString;
    }
	
	/**
	 * Colours only the text before the first occurrence of partSpan: "Pay now" with partSpan "now"
	 * colours "Pay " (0 to 4). A null partSpan colours everything.
	 */
	public static SpannableString getSpanString(Context context, String fullSpan, int resourceId, String partSpan) {
        if (partSpan == null) return getSpanString(context, fullSpan, resourceId);

        SpannableString spanString = new SpannableString(fullSpan);
        int partIndex = fullSpan.indexOf(partSpan);

        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, 
                resourceId)), 0, partIndex, 0);

        return spanString;
    }

    public static SpannableString getSpanString(Context context, String fullSpan, int resourceId, int startIndex, int endIndex) {
        // An endIndex of -1 stands for the end of the string; all other indices are used as given.
        if (endIndex == -1) endIndex = fullSpan.length();

        SpannableString spanString = new SpannableString(fullSpan);
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, 
                resourceId)), startIndex, endIndex, 0);

        return spanString;
    }

    public static SpannableString getSpanStringFlagged(Context context, String fullSpan, String partSpan, boolean prefixed, int resourceId, boolean firstTermLoaded, int rangeWords) {
        SpannableString spanString = new SpannableString(fullSpan);
        int startIndex = 0;
        int endIndex = fullSpan.length();

        // A null partSpan colours and underlines the whole string. Otherwise the term is padded
        // with a space on each side, so it matches only as a separate word.
        if (partSpan != null) {
            partSpan = " " + partSpan + " ";

            if (!prefixed) {
                Log.i(TAG, "Is not prefixed .. ");
                startIndex = fullSpan.indexOf(partSpan);
                startIndex = startIndex + (firstTermLoaded ? 1 : partSpan.length());
                endIndex = fullSpan.length();

                if (rangeWords != -1) {
                    Log.i(TAG, "Total Words = " + rangeWords);

                    if (!firstTermLoaded) {
                        Log.i(TAG, "Starting Word Covered");
                        rangeWords ++;
                    }

                    String targetData = new String(fullSpan.substring((fullSpan.indexOf(partSpan) + 1)));
                    String cutData;
                    Log.i(TAG, "Target Data : " + targetData);

                    // skip the requested number of words
                    for (int iter = 1; iter <= rangeWords; iter++) {
                        cutData = targetData.substring((targetData.indexOf(" ") + 1), targetData.length());
                        Log.i(TAG, "Cut Data : " + cutData);
                        targetData = cutData;
                    }

                    // reqData is only logged; the range end comes from targetData's remaining
                    // length.
                    String reqData = targetData.substring(0, targetData.indexOf(" "));
                    Log.i(TAG, "Single Data Word: " + reqData);
                    endIndex = fullSpan.length() - targetData.length() - 1;
                }
            } else {
                Log.i(TAG, "Has been prefixed.. ");
                endIndex = fullSpan.indexOf(partSpan) + ((firstTermLoaded ? partSpan.length() : partSpan.length() - 2) - 1);
            }
        }

        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, resourceId)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
