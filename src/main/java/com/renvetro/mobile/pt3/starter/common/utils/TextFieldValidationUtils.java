package com.renvetro.mobile.pt3.starter.common.utils;

import android.text.InputFilter;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFieldValidationUtils {
    /**
     * It's used to allow only digits and '/' in an input field
     */
    public InputFilter digitFilter() {
        // Returning "" drops the whole inserted chunk if any character is rejected. For example,
        // pasting "12a" inserts nothing. Null keeps the input.
        return (source, start, end, dest, dstart, dend) -> {
            // Deletions (end == start) always pass.
            if (end > start) {
                char[] allowedCharset = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '/'};
                String allowedString = new String(allowedCharset);

                for (int i = start; i < end; i++) {
                    String token = String.valueOf(source.charAt(i));
                    if (!allowedString.contains(token)) {
                        return "";
                    }
                }
            }
            return null;
        };
    }

    /**
     * It's used to check id validation with the regex
     */
    public boolean isValidIdNumber(String id, String idRegex) {
        //if regex empty allow all values
        if (TextUtils.isEmpty(idRegex)) {
            // This accepts any id, even null, when no regex is set.
            return true;
        }
        if (id == null || "".equals(id)) {
            return false;
        }
        Pattern pattern = Pattern.compile(idRegex);
        Matcher matcher = pattern.matcher(id);
        // matches() requires the whole id to match, not just a substring.
        return matcher.matches();
    }

    /**
     * It's allow to enter a particular length of characters
     */
    public boolean isValidTextLength(String text, int minLength, int maxLength) {
        // Bounds are inclusive: min 2 and max 4 accept "ab" and "abcd". Empty or null text is
        // always invalid, even if minLength is 0.
        boolean isEmptyString = TextUtils.isEmpty(text);
        if (!isEmptyString && (text.length() < minLength || text.length() > maxLength)) {
            return false;
        }
        return !isEmptyString;
    }
}
