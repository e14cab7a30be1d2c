package com.ralvirio.mobile.domain_common.common.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class TextFieldMaskUtils {

    /**
     * Transformation method that masks the characters of a field between two indexes.
     */
    @SuppressWarnings("WeakerAccess")
    public static class FieldTransformationMethod extends PasswordTransformationMethod {
        /**
         * Defaults to a space when the three-argument constructor is used.
         */
        private char SEPARATOR = ' ';
        private int startIndex;
        private int endIndex;
        private char mask;


        public FieldTransformationMethod(int startIndex, int endIndex, char mask, char separator) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.mask = mask;
            SEPARATOR = separator;
        }


        public FieldTransformationMethod(int startIndex, int endIndex, char mask) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.mask = mask;
        }

        @Override
        public CharSequence getTransformation(CharSequence source,
                                              View v) {
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                // charAt reads mSource on every call, so later edits to the source show through
                // the mask.
                mSource = source; // Store char sequence
            }

            @Override
            public char charAt(int index) {
                // Indexes from startIndex to endIndex, both inclusive, are masked, but separator
                // characters stay visible. With start 0, end 4, mask '*' and separator ' ', "1234
                // 5678" shows as "**** 5678".
                if (index >= startIndex && index <= endIndex) {
                    if (mSource.charAt(index) == SEPARATOR) {
                        return SEPARATOR;
                    } else {
                        return mask;
                    }
                } else {
                    return mSource.charAt(index);
                }

            }

            @Override
            public int length() {
                // The length matches the source so cursor and selection positions line up with the
                // real text.
                return mSource.length(); // Return default
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }

    /**
     * Apply corresponding input mask on given input string.
     * Positions marked with '#' in the mask are filled from the input.
     *
     * @param input Input text to be masked.
     * @param inputMask input mask.
     * @param placeHolder the hint character used to obtain the raw text from the input
     */
    @SuppressWarnings("WeakerAccess")
    public void applyInputMask(Editable input, String inputMask, char placeHolder) {
        if (TextUtils.isEmpty(input)) return; //bail out

        //save existing filters
        InputFilter[] existingFilters = input.getFilters();

        // Filters are cleared while rebuilding so they can't reject the inserted format
        // characters. The saved filters are put back at the end.
        InputFilter[] tempFilters = new InputFilter[0];
        //Remove any filters that may hinder the creation
        input.setFilters(tempFilters);

        // Strips any earlier formatting first, so running the mask again on already formatted text
        // gives the same result.
        StringBuilder actualNumber = new StringBuilder(getUnMaskedText(input.toString(), inputMask, placeHolder));
        input.clear(); //clear the input

        int maxDigitCount = inputMask.length();
        for (int i = 0; i < maxDigitCount; i++) {
            // Stops once the input is used up, so no trailing format characters are added. With
            // "###-###", "12345" becomes "123-45" and "123" stays "123".
            if (actualNumber.length() <= 0) {
                break;
            }
            char maksChar = inputMask.charAt(i);
            char nextChar = actualNumber.charAt(0);

            if (maksChar == '#') {//placeholder position, take the next input char.
                input.append(nextChar);
                actualNumber.deleteCharAt(0);
            } else {// add the proper format position
                input.append(maksChar);
            }
        }

        //restore existing filters
        input.setFilters(existingFilters);
    }

    /**
     * Get the raw text (without input input_mask) from masked text
     *
     * @param maskedText  Input text which is used to obtain the raw text from.
     * @param inputMask input mask.
     * @param placeHolder the hint character to identify the format(ex: # for numbers, * for characters)
     * @return raw text (without input mask format).
     */
    @SuppressWarnings("WeakerAccess")
    public String getUnMaskedText(String maskedText, String inputMask, char placeHolder) {

        //nothing to do here.
        if (TextUtils.isEmpty(maskedText)) return maskedText;

        int maxMaskLen = inputMask.length();
        int currentIdx = 0;

        StringBuilder actualNumberBuilder = new StringBuilder();

        // Walks the mask and the text by position and drops characters past the end of the mask. A
        // character is dropped if it is the placeholder or equals the mask character at the same
        // index, so "123-45" against "###-###" gives "12345".
        while (maskedText != null && currentIdx < maxMaskLen &&
                currentIdx < maskedText.length()) {

            char maskChar = inputMask.charAt(currentIdx);
            char numberChar = maskedText.charAt(currentIdx);

            if (numberChar != placeHolder && numberChar != maskChar) {
                actualNumberBuilder.append(numberChar);
            }

            currentIdx++;
        }

        return actualNumberBuilder.toString();
    }

    /**
     * Pads the numeric field up to the required length.
     *
     * @param numberStr input Input Text.
     * @param paddingChar the character which is used for pad.
     * @param requiredLen the required length of the padded string.
     * @return String with padded string.
     */
    @SuppressWarnings("WeakerAccess")
    public String encryptableNumericFieldPadding(String numberStr, char paddingChar, int requiredLen) {
        // numberStr must not be null. If requiredLen is not more than the current length, the loop
        // doesn't run and the text comes back unchanged. "123" padded with '0' to 6 gives
        // "123000".
        int reqPadding = requiredLen - numberStr.length();
        String pad = "";

        for (int j = 0; j < reqPadding; j++) {
            pad += paddingChar;
        }

        return numberStr + pad;

    }

    /**
     * Get the masked format  .
     *
     * @param maskedFormat input Input Text.
     * @param mask the character which is used for mask.
     * @param mayskIgnoreChar the character which is not to be masked
     * @return masked string.
     */
    @SuppressWarnings("WeakerAccess")
    public String getMaskedFormat(String maskedFormat, char mask, char mayskIgnoreChar) {
        if (TextUtils.isEmpty(maskedFormat)) {
            return "";
        }
        StringBuilder inputMaskBuilder = new StringBuilder();

        // "12-34" with mask '#' and ignore char '-' gives "##-##".
        for (int i = 0; i < maskedFormat.length(); i++) {
            if (maskedFormat.charAt(i) == mayskIgnoreChar) {
                inputMaskBuilder.append(mayskIgnoreChar);
            } else {
                inputMaskBuilder.append(mask);
            }
        }
        return inputMaskBuilder.toString();
    }

    /**
     * Apply corresponding input mask on given input string, using a custom mask character.
     *
     * @param input      Input text to be masked.
     * @param inputMask  input mask.
     * @param placeHolder the hint character used to obtain the raw text from the input
     * @param splitter the mask character marking positions filled from the input
     */
    @SuppressWarnings("WeakerAccess")
    public void applyInputMask(Editable input, String inputMask, char placeHolder, char splitter) {

        if (TextUtils.isEmpty(input)) return; //bail out

        //save existing filters
        InputFilter[] existingFilters = input.getFilters();

        //Remove any filters that may hinder the creation
        InputFilter[] tempFilters = new InputFilter[0];
        input.setFilters(tempFilters);

        StringBuilder actualNumber = new StringBuilder(getUnMaskedText(input.toString(), inputMask, placeHolder));
        input.clear(); //clear the input

        int maxDigitCount = inputMask.length();
        for (int i = 0; i < maxDigitCount; i++) {
            if (actualNumber.length() <= 0) {
                break;
            }
            char maksChar = inputMask.charAt(i);
            char nextChar = actualNumber.charAt(0);

            // Same as the '#' version, but splitter marks the positions filled from the input.
            if (maksChar == splitter) {//placeholder position, take the next input char.
                input.append(nextChar);
                actualNumber.deleteCharAt(0);
            } else {// add the proper format position
                input.append(maksChar);
            }
        }

        //restore existing filters
        input.setFilters(existingFilters);
    }

    /**
     * Returns formated userId in form of String.
     *
     * @param userId String to be formated.
     * @param startIndex Starting point for text formating.
     * @param endIndex Ending point for formating.
     * @param mask String used in place of each masked character.
     * @return formated userId.
     */
    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public String getMaskedUserId(String userId, int startIndex, int endIndex, String mask) {
        String outputString = "";
        // A null or empty userId returns "".
        if (userId != null && !userId.equals("")) {
            if (startIndex < 0) {
                startIndex = 0;
            }
            // endIndex is exclusive here and capped at the userId length. "abcdefgh" with start 2,
            // end 5 and mask "*" gives "ab***fgh".
            int maskingCount = (endIndex > userId.length() ? userId.length() : endIndex) - startIndex;
            if (maskingCount == 0) {
                return userId;
            }
            StringBuilder maskingString = new StringBuilder(maskingCount);
            for (int i = 0; i < maskingCount; i++) {
                // Each masked character is replaced by the whole mask string, so a longer mask
                // makes the output longer.
                maskingString.append(mask);
            }
            outputString = userId.substring(0, startIndex) + maskingString.toString() + userId.substring(startIndex + maskingCount);
        }
        return outputString;
    }
}
