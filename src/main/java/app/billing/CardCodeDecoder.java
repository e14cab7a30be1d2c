/*
 * Turns a scanned 16-digit card code or a 15-character account code into an output string.
 * decodeByType is the entry point. For scanType 1 it calls detectCardType, which stores the card
 * kind in the static currentCardType; decodeCardNumber then calls applyBankRules, which branches
 * on that field. detectCardType must therefore run before decodeCardNumber for the same code.
 * applyBankRules also writes the public static bankCode and bankName for callers to read after
 * decoding. All of this static state is shared across calls without synchronization. For scanType
 * 2 it checks the leading four digits and returns the digits from index 7 onward with leading
 * zeros dropped.
 */
package app.billing;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class CardCodeDecoder {

    /**
     * Set by the most recent applyBankRules call. For the two fixed-prefix kinds bankName is reset
     * to "" while bankCode keeps its previous value.
     */
    public static String bankName = "";
    public static String bankCode = "";

    /**
     * Written only by detectCardType. While it is still "", applyBankRules matches no branch and
     * returns an all-zero array.
     */
    private static String currentCardType = "";


    private static String bankCardType = "bank_card";
    private static String dinersCardType = "diners_card";
    private static String uplCardType = "upl_card";

    /**
     * Rebuilt on every call. Keys are the three digits at positions 3 to 5 of the card code, and
     * values are {three-digit bank code, name}. Some keys share the same code or name.
     */
    private static Map<String, String[]> bankTable() {
        Map<String, String[]> map = new HashMap<>(15);

        map.put("451", new String[]{"027", "Finance Cash"});
        map.put("527", new String[]{"291", "Master c"});

        map.put("574", new String[]{"433", "Master Classic"});
        map.put("536", new String[]{"449", "Master Classic"});

        map.put("505", new String[]{"408", "Master Gold"});
        map.put("595", new String[]{"452", "Master Gold"});

        map.put("500", new String[]{"520", "Master Platinum"});

        map.put("569", new String[]{"577", "Ready Cash"});

        map.put("462", new String[]{"147", "Visa"});
        map.put("440", new String[]{"284", "Visa"});

        map.put("418", new String[]{"563", "Visa Classic"});
        map.put("470", new String[]{"636", "Visa Classic"});

        map.put("413", new String[]{"563", "Visa Gold"});
        map.put("469", new String[]{"636", "Visa Gold"});

        map.put("478", new String[]{"311", "Visa Platinum"});


        return map;
    }


    /**
     * Builds the output digits for the kind stored in currentCardType. The array is sized to the
     * input length, but each loop writes exactly 16 slots, so the input must be 16 digits long, as
     * decodeByType and detectCardType ensure. If no kind matches, the zero-filled array is
     * returned as is.
     */
    private static int[] applyBankRules(String cardNumber){
        int length = cardNumber.length();
        int[] originalNumbers = toDigitArray(cardNumber);
        int[] processedNumbers = new int[length];

        if (currentCardType.equalsIgnoreCase(bankCardType)) {
            // A key missing from the table returns null, and decodeCardNumber passes that null
            // back to its caller.
            String prefix = cardNumber.substring(3, 6);
            String[] entry = bankTable().get(prefix);
            if (entry == null) {
                return null;
            }
            bankCode = entry[0];
            if(bankCode == null) {
                return null;
            }
            bankName = entry[1];
            if(bankName == null) {
                return null;
            }

            // Output layout: slot 0 is input digit 3, slots 1 to 3 are the bank code digits, and
            // slots 4 and 5 are copied. Slots 6 to 14 are nine minus the input digit (input 7
            // gives 2). Slot 15 is the check digit.
            for (int index = 0; index < 16; index++) {
                if (index == 0) {
                    processedNumbers[index] = originalNumbers[3];
                } else if (index == 1 || index == 2 || index == 3) {
                    processedNumbers[index] = Integer.parseInt(bankCode.substring(index - 1, index));
                } else if (index == 4 || index == 5) {
                    processedNumbers[index] = originalNumbers[index];
                } else if (index == 15) {
                    // Index 15 is reached last, so slots 0 to 14 are already final when the check
                    // digit is computed from them.
                    processedNumbers[index] = computeLuhnCheckDigit(processedNumbers);
                } else {
                    processedNumbers[index] = 9 - originalNumbers[index];
                }
            }
        }else if (currentCardType.equalsIgnoreCase(dinersCardType)) {
            // Slots 0 and 1 stay at the array default of 0, slots 2 and 3 get fixed values, and
            // slots 4 to 14 take nine minus each input digit.
            bankName = "";
            for (int index = 0; index < 16; index++) {
                if (index == 0) {
                    // First digit is left as zero
                } else if (index == 1) {
                    // Second digit is left as zero
                } else if (index == 2) {
                    processedNumbers[index] = 0x03;
                } else if (index == 3) {
                    processedNumbers[index] = 0x06;
                } else if (index == 15) {
                    processedNumbers[index] = computeLuhnCheckDigit(processedNumbers);
                } else {
                    processedNumbers[index] = 9 - originalNumbers[index];
                }
            }
        }else if (currentCardType.equalsIgnoreCase(uplCardType)) {
            // Same layout as the branch above, with different fixed values in slots 2 and 3.
            bankName = "";
            for (int index = 0; index < 16; index++) {
                if (index == 0) {
                    // First digit is left as zero
                } else if (index == 1) {
                    // Second digit is left as zero
                } else if (index == 2) {
                    processedNumbers[index] = 0x05;
                } else if (index == 3) {
                    processedNumbers[index] = 0x01;
                } else if (index == 15) {
                    processedNumbers[index] = computeLuhnCheckDigit(processedNumbers);
                } else {
                    processedNumbers[index] = 9 - originalNumbers[index];
                }
            }
        }

        return processedNumbers;
    }
    /**
     * Ignores the last element and doubles the digits at even indices 0, 2, up to 14. Each product
     * of 10 or more contributes its two digits, and the result is what brings the sum up to a
     * multiple of ten. Example: only index 0 set to 5 gives 10, which adds 1, so the sum is 1 and
     * the result is 9.
     */
    private static int computeLuhnCheckDigit(int[] digits) {
        int length = digits.length - 1;
        int[] weightedDigits = new int[length];

        for (int i = 0; i < length; i++) {
            if (i % 2 == 0) {
                weightedDigits[i] = digits[i] * 2;
            } else {
                weightedDigits[i] = digits[i];
            }
        }

        int sum = 0;
        for (int value : weightedDigits) {
            if (value > 9) {
                sum += value / 10;
                value %= 10;
            }
            sum += value;
        }

        int mod = sum % 10;
        return (mod == 0) ? 0 : 10 - mod;
    }

    /**
     * Throws NumberFormatException on any non-digit; decodeByType reaches this only after isDigits
     * has passed.
     */
    private static int[] toDigitArray(String input) {
        int length = input.length();
        int[] digits = new int[length];

        for (int i = 0; i < length; i++) {
            digits[i] = Integer.parseInt(input.substring(i, i + 1));
        }

        return digits;
    }

    @SuppressLint("UseValueOf")
    public static String extractAccountNumber(String accountNumber) {
        Integer checkCard = new Integer(accountNumber.substring(7));
        accountNumber = "" + checkCard;
        return accountNumber;
    }

    /**
     * Returns null when applyBankRules rejects the code; otherwise appends each slot as a decimal
     * digit.
     */
    public static String decodeCardNumber(String cardNumber) {
        int[] finalNumbers = applyBankRules(cardNumber);
        StringBuilder result = new StringBuilder(cardNumber.length());
        if (finalNumbers == null) {
            return null;
        }
        for (int i = 0; i < finalNumbers.length; i++) {
            result.append(finalNumbers[i]);
        }
        return result.toString();
    }


    private static boolean isDigits(String a)
    {
        if (a.matches("[0-9]+")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Throws if code has fewer than 7 characters; a code of exactly 7 characters has an empty tail
     * and returns false.
     */
    public static boolean hasDigitsAfterPrefix(String code) {
        return isDigits(code.substring(7));
    }

    /**
     * Returns null for every rejection. Case 1 needs exactly 16 ASCII digits and a recognised
     * prefix. In case 2 the && order checks the length first, so the substring reads in the later
     * checks stay in range.
     */
    public static String decodeByType(int scanType, String result) {
        switch (scanType) {
            case 1: {
                if ((result.length() == 16 || result.length() == 16 || result.length() == 16) && isDigits(result)) {
                    if (detectCardType(result)) {
                        result = decodeCardNumber(result);
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
                break;
            }
            case 2: {
                if (result.length() == 15 && isValidExpiry(result) && hasDigitsAfterPrefix(result)) {
                    result = extractAccountNumber(result);
                }else {
                    result = null;
                }
                break;
            }
            default:
                result = null;
        }
        return result;
    }

    /**
     * Tests the prefixes "021", "0001" and "0002" in that order. On a miss it returns false and
     * leaves currentCardType holding the previous kind.
     */
    public static boolean detectCardType(String cardNumber) {

            if (cardNumber.length() == 16 && cardNumber.startsWith("021")) {
                currentCardType = bankCardType;
            } else if (cardNumber.length() == 16 && cardNumber.startsWith("0001")) {
                currentCardType = dinersCardType;
            }else if (cardNumber.length() == 16 && cardNumber.startsWith("0002")) {
                currentCardType = uplCardType;
            } else {
            return false;
        }
            return true;
    }

    @SuppressLint("UseValueOf")
    public static boolean isValidExpiry(String date){
        date = date.substring(0,4);
        if (!isDigits(date)) {
            return false;
        }
        Integer month = new Integer(date.substring(0,2));
        Integer year = new Integer(date.substring(2,4));

        if(month>12) {
            return false;
        } else if(year>31) {
            return false;
        } else if(month==2&&year>29) {
            return false;
        }
        return true;
    }


}
