/*
 * Every public check ends in isValid with a regex and a message; isunder500 adds a numeric bound
 * afterwards. Text is matched untrimmed, so leading or trailing spaces fail the numeric patterns,
 * while text of only whitespace counts as empty.
 */
package com.example.fes.form;

import android.widget.EditText;

/**
 * Checks on the text of an EditText. Each check returns true when the text is valid; otherwise it
 * flags the field with setError and returns false. A required field must not be empty; an empty
 * field that is not required is valid. A valid field has its error cleared.
 */
public class Validation {

    // letters of any script (Hindi vowel signs are marks), spaces and dots, as in "A. K. Sharma"
    private static final String TEXT_REGEX = "[\\p{L}\\p{M} .]*\\p{L}[\\p{L}\\p{M} .]*";
    // free text, may span lines: also digits and common punctuation, at least one letter or digit
    private static final String TEXT_1_REGEX = "[\\p{L}\\p{M}\\p{N}\\s.,;:'\"()/&%+\\-]*[\\p{L}\\p{N}][\\p{L}\\p{M}\\p{N}\\s.,;:'\"()/&%+\\-]*";
    // 1 or more, no leading zero; at most 9 digits so that Integer.parseInt in the callers works
    private static final String NUMBER_REGEX = "[1-9][0-9]{0,8}";
    // 0 or more, no leading zero
    private static final String NUMBER_WITH_ZERO_REGEX = "0|[1-9][0-9]{0,8}";
    /**
     * "12.5" and ".5" pass, while "12." and "-1" fail. The whole part has at most 9 digits, and
     * the fraction may be any length.
     */
    private static final String DECIMAL_REGEX = "[0-9]{1,9}(\\.[0-9]+)?|\\.[0-9]+";
    /**
     * Exactly ten digits; a leading + or any space fails.
     */
    private static final String PHONE_REGEX = "[0-9]{10}";

    private static final String REQUIRED_MSG = "Required";

    public static boolean istext(EditText editText, boolean required) {
        return isValid(editText, TEXT_REGEX, "Enter letters only", required);
    }

    public static boolean istext_1(EditText editText, boolean required) {
        return isValid(editText, TEXT_1_REGEX, "Enter valid text", required);
    }

    public static boolean isnumber(EditText editText, boolean required) {
        return isValid(editText, NUMBER_REGEX, "Enter a number greater than 0", required);
    }

    public static boolean isnumberwithzero(EditText editText, boolean required) {
        return isValid(editText, NUMBER_WITH_ZERO_REGEX, "Enter a number (0 or more)", required);
    }

    public static boolean isdecimal(EditText editText, boolean required) {
        return isValid(editText, DECIMAL_REGEX, "Enter a number", required);
    }

    public static boolean isPhoneNumber(EditText editText, boolean required) {
        return isValid(editText, PHONE_REGEX, "Enter a 10 digit phone number", required);
    }

    public static boolean isunder500(EditText editText, boolean required) {
        if (!isValid(editText, DECIMAL_REGEX, "Enter a number", required)) {
            return false;
        }
        String text = editText.getText().toString();
        // The trim check skips parsing when an optional field is blank, because isValid has
        // already returned true for it. Text that gets here matched DECIMAL_REGEX, so parseDouble
        // cannot fail: "500" passes and "500.5" gets the error.
        if (text.trim().length() > 0 && Double.parseDouble(text) > 500) {
            editText.setError("Must be 500 or less");
            return false;
        }
        return true;
    }

    private static boolean isValid(EditText editText, String regex, String errMsg, boolean required) {
        String text = editText.getText().toString();
        if (text.trim().length() == 0) {
            if (required) {
                editText.setError(REQUIRED_MSG);
                return false;
            }
            editText.setError(null);
            return true;
        }
        // matches() needs the whole text to fit, so "12a" fails NUMBER_REGEX instead of passing on
        // its leading digits.
        if (!text.matches(regex)) {
            editText.setError(errMsg);
            return false;
        }
        editText.setError(null);
        return true;
    }
}
