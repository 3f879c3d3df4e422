/*
 * Checks strings against per-type regular expressions and detects empty form fields. validate
 * compiles the chosen InputType's pattern on every call and requires the whole text to match.
 */
package org.fenrivio.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Validate {
    public enum InputType {
        Recharge ("^\\d{2,5}$"),
        BillPayment ("^\\d{2,5}$"),
        Landline ("\\d{8}"),
        Phone ("\\d{10}"),
        Digits ("^[0-9]+$"),
        PersonName ("^[A-Za-z ,.'-]+$"),
        Pincode ("\\d{6}"),
        Email ("[a-zA-Z0-9+._%-+]{1,256}@[a-zA-Z0-9][a-zA-Z0-9-]{0,64}(.[a-zA-Z0-9][a-zA-Z0-9-]{0,25})+"),
        DOB ("(0[1-9]|1[012])[-/.](0[1-9]|[12][0-9]|3[01])[-/.]\\d{4}"),
        Amount ("^(?:\\d*\\.)?\\d+$"),
        OTP ("^[0-9]{4}$"),
        STD ("^\\d{2,4}$"),
        /**
         * AmountLimited allows up to six integer digits and at most two decimals: "123456.78",
         * ".5" and the empty string pass, while "1234567" and "12.345" fail.
         */
        AmountLimited ("^\\d{0,6}(\\.\\d{1,2})?$");

        private String pattern;

        InputType(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    /**
     * Any exception, including one from a null text, returns false instead of propagating.
     */
    public static boolean validate(String text, InputType inputType) {
        try {
            Pattern pattern = Pattern.compile(inputType.getPattern());
            return pattern.matcher(text).matches();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when any argument is null or empty, and false when there are no arguments. Every field
     * is checked, even after an empty one is found.
     */
    public static boolean isAnyEmpty(String ... fields) {
        boolean anyEmpty = false;

        for (String field : fields) {
            if (anyEmpty || (TextUtils.isEmpty(field))) {
                anyEmpty = true;
            }
        }

        return anyEmpty;
    }
}
