/*
 * Applies a fixed chain of text repairs to OCR results read from identity documents, changing the
 * given model in place and returning that same object. The CardInfo entry point runs every rule in
 * a set order: digits and keyword misreads in the names, then HKID number repairs, then a
 * per-field filter that keeps only accepted chars, and finally a gender reduction. Keyword rules
 * load comma-separated mapping files from the app assets through one shared reader on each call,
 * so nothing is cached between calls. Three smaller entry points handle passport, EEP and CnGen2
 * models with case folding and date punctuation.
 */
package com.telletro.card.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telletro.card.CardType;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.CnGen2Info;
import com.telletro.card.model.EepInfo;
import com.telletro.card.model.PassportInfo;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.Logger;

import com.google.common.base.CharMatcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Correct the OCR String of card model.
 */
public class OCRCorrectionRule {

    private static final boolean DEBUG_MODE = false;

    /**
     * Scenario codes passed to removeAllSpecialChar; each selects one case of its switch, and any
     * other value falls to the default, which only trims.
     */
    private static final int IDCARD_VALIDATION = 100;
    private static final int IDCARD_CARD_HOLDER_NAME = 101;
    private static final int IDCARD_CHINESE_COMMERCIAL_CODE = 102;
    private static final int IDCARD_DATE_OF_BIRTH = 103;
    private static final int IDCARD_GENDER = 104;
    private static final int IDCARD_SYMBOL = 105;
    private static final int IDCARD_FIRST_REG_DATE = 106;
    private static final int IDCARD_REG_DATE = 107;
    private static final int IDCARD_HKID_CARD_NUMBER = 108;

    /**
     * Replace the leading symbol chars with "***".
     *
     *
     * @param cardID Card information
     * @return Card information with the corrected symbol
     */
    private static CardInfo correctSymbol(CardInfo cardID) {
        if (null == cardID.getSymbol())
            return cardID;
        if (TextUtils.isEmpty(cardID.getSymbol()))
            return cardID;

        // At most one branch applies, tested in order; each keeps the tail after a fixed-length
        // prefix and puts three asterisks in front, so the first branch grows the string by one
        // char and the other two keep its length.
        String str = cardID.getSymbol();
        String new_str = "";

        if (str.matches("")) {
            Logger.debug("correctsymbol#", "correctsymbol1 from".concat(str));
            // The matched pattern must guarantee at least two chars here, since substring(2)
            // throws on a shorter string.
            new_str= "***"+ str.substring(2, str.length());
            cardID.setSymbol(new_str);
            Logger.debug("correctsymbol#", "correctsymbol1".concat(new_str));
        }else if (str.matches("")){
            Logger.debug("correctsymbol#", "correctsymbol2 from".concat(str));
            new_str = "***"+ str.substring(3, str.length());
            cardID.setSymbol(new_str);
            Logger.debug("correctsymbol#", "correctsymbol2".concat(new_str));
        }else if (str.matches("")){
            Logger.debug("correctsymbol#", "correctsymbol3 from".concat(str));
            new_str = "***"+ str.substring(3, str.length());
            cardID.setSymbol(new_str);
            Logger.debug("correctsymbol#", "correctsymbol3".concat(new_str));
        }

        return cardID;
    }

    /**
     * Correct the card holder name.
     *
     * Chars that are not accepted are removed.
     */
    private static CardInfo removeSpecialCharInName(CardInfo cardID) {
        // Filtering uses the IDCARD_CARD_HOLDER_NAME scenario, which keeps ASCII letters plus the
        // chars of several matcher sets, then trims.
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }
        cardID.setCardHolderName(removeAllSpecialChar(cardID.getCardHolderName(), IDCARD_CARD_HOLDER_NAME));
        return cardID;
    }

    /**
     * Correct the Chinese name.
     *
     * Chars that are not accepted are removed.
     *
     */
    private static CardInfo removeSpecialCharInChineseName(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getChineseName())) {
            return cardID;
        }

        cardID.setChineseName(cardID.getChineseName().replaceAll("", ""));

        return cardID;
    }

    /**
     * Correct the registration date.
     *
     * Chars that are not accepted are removed.
     *
     */
    private static CardInfo removeSpecialCharInReg(CardInfo cardID) {
        // Registration dates share the birthday filter: digits plus the birthday matcher set, then
        // trimmed.
        if (TextUtils.isEmpty(cardID.getRegDate())) {
            return cardID;
        }
        cardID.setRegDate(removeAllSpecialChar(cardID.getRegDate(), IDCARD_REG_DATE));
        return cardID;
    }

    /**
     * Correct the symbol.
     *
     * Chars that are not accepted are removed.
     *
     */
    private static CardInfo removeSpecialCharInSymbol(CardInfo cardID) {
        // Symbol filtering keeps ASCII letters and the symbol matcher set only.
        if (TextUtils.isEmpty(cardID.getSymbol())) {
            return cardID;
        }
        cardID.setSymbol(removeAllSpecialChar(cardID.getSymbol(), IDCARD_SYMBOL));
        return cardID;
    }

    /**
     * Correct gender information.
     *
     * Chars that are not accepted are removed.
     *
     */
    private static CardInfo removeSpecialCharInGender(CardInfo cardID) {
        // Gender uses only its own matcher set, with no letter or digit matcher added to it.
        if (TextUtils.isEmpty(cardID.getSex())) {
            return cardID;
        }
        cardID.setSex(removeAllSpecialChar(cardID.getSex(), IDCARD_GENDER));
        return cardID;
    }

    /**
     * Correct date of birth.
     *
     * Chars that are not accepted are removed.
     *
     */
    private static CardInfo removeSpecialCharInBirthday(CardInfo cardID) {
        // Birthday filtering keeps digits and the birthday matcher set, the same rule applied to
        // both registration dates.
        if (TextUtils.isEmpty(cardID.getDateOfBirth())) {
            return cardID;
        }
        cardID.setDateOfBirth(removeAllSpecialChar(cardID.getDateOfBirth(), IDCARD_DATE_OF_BIRTH));
        return cardID;
    }

    /**
     * Correct the Chinese commercial code.
     *
     * Chars that are not accepted are removed.
     *
     */
    private static CardInfo removeSpecialCharInCommercialCode(CardInfo cardID) {
        // Commercial-code filtering keeps digits and its own matcher set.
        if (TextUtils.isEmpty(cardID.getChineseCommercialCode())) {
            return cardID;
        }
        cardID.setChineseCommercialCode(removeAllSpecialChar(cardID.getChineseCommercialCode(), IDCARD_CHINESE_COMMERCIAL_CODE));
        return cardID;
    }

    /**
     * Correct the HKID First Registration Date.
     *
     * Chars that are not accepted are removed.
     *
     */
    private static CardInfo removeSpecialCharInFirstReg(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getFirstRegDate())) {
            return cardID;
        }
        // Filtering runs before the hyphen test so stray chars neither hide a hyphen nor change
        // the length counted next.
        cardID.setFirstRegDate(removeAllSpecialChar(cardID.getFirstRegDate(), IDCARD_FIRST_REG_DATE));

        // Only a hyphen-free value exactly four chars long after filtering is reshaped into a
        // hyphenated form; longer or shorter values pass through.
        if (!cardID.getFirstRegDate().contains("-")) {
            if (cardID.getFirstRegDate().length() == 4) {
                cardID.setFirstRegDate(cardID.getFirstRegDate().substring(0,1).concat("-").concat(cardID.getFirstRegDate().substring(2,3)));
            }
        }
        return cardID;
    }

    /**
     * Correct the HKID card number.
     *
     * Chars that are not accepted are removed.
     *
     */
    private static CardInfo removeSpecialCharInHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        // The HKID number filter keeps ASCII letters, digits and the HKID matcher set; correction
        // runs it after all HKID repairs, so those repairs see the unfiltered OCR text.
        cardID.setHkidCardNumber(removeAllSpecialChar(cardID.getHkidCardNumber(), IDCARD_HKID_CARD_NUMBER));
        return cardID;
    }

    /**
     * Remove the commas from the card holder name if the Abbyy format is enabled.
     *
     */
    private static CardInfo enableAbbyyFormat(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }

        // The flag is read from IntegrateHKIDApi on each call; with it on, every comma is removed,
        // which is why correction runs this after the name keyword rules that split on the first
        // comma.
        if (IntegrateHKIDApi.isEnableAbbyyFormat()) {
            String name = cardID.getCardHolderName().replaceAll(",","");
            cardID.setCardHolderName(name);
        }
        return cardID;
    }

    /**
     * Handle a birthday that only has the year field.
     *
     * For example: 1901 -> 1901-00-00 if year only is enabled, otherwise it is cleared.
     */
    private static CardInfo enableYearOnly(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getDateOfBirth())) {
            return cardID;
        } else {
            // With the flag off, a four-char birthday is taken as year only and cleared, while
            // longer values stay; this runs before the birthday filter, so the length counts chars
            // the filter may later remove.
            if (!IntegrateHKIDApi.isEnableYearOnlyOfBirthday()) {
                if (cardID.getDateOfBirth().length() == 4) {
                    cardID.setDateOfBirth("");
                }
            } else {
                if (TextUtils.isEmpty(cardID.getDateOfBirth())) {
                    cardID.setDateOfBirth("");
                } else {
                    if (cardID.getDateOfBirth().length() == 4) {
                        cardID.setDateOfBirth(cardID.getDateOfBirth() + "-00-00");
                    }
                }
            }
        }
        return cardID;
    }

    /**
     * Covert the english surname in capital.
     */
    public static CardInfo convertEngSurNameToUppercase(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        } else {
            String bufferEngName = "";
            // With a comma, only the part before the first comma is a candidate, and it is written
            // back upper-cased only when it contains a hyphen; otherwise the method returns with
            // the name unchanged.
            if (cardID.getCardHolderName().contains(",") ) {
                String cardHolderEngSurname = cardID.getCardHolderName().substring(0, cardID.getCardHolderName().indexOf(","));
                cardHolderEngSurname = cardHolderEngSurname.toUpperCase();
                if (!cardHolderEngSurname.contains("-")) {
                    return cardID;
                }
                // The tail from the comma onward, comma included, keeps its original case.
                bufferEngName = cardHolderEngSurname + cardID.getCardHolderName().substring(cardID.getCardHolderName().indexOf(","));
            } else {
                // Without a comma the whole name is upper-cased; in correction this is the path
                // taken once enableAbbyyFormat has stripped commas.
                bufferEngName = cardID.getCardHolderName().toUpperCase();
            }
            cardID.setCardHolderName(bufferEngName);
        }
        return cardID;
    }

    /**
     * Correct the registration date stored in HKID2018card.
     *
     * Only applies to HKID2018 cards.
     */
    private static CardInfo correctRegistrationDateInHKID2018(Context context, CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getRegDate())) {
            return cardID;
        } else {
            // Only HKID2018 cards are changed, and the keyword file is read only for them.
            if (cardID.getCardType() == CardType.HKID2018) {
                HashMap<String, String> list = initKeywordListForRegistrationDateInHKID2018(context);
                Set<Map.Entry<String, String>> keywordList = list.entrySet();
                String regDate = cardID.getRegDate();
                // Each key is replaced wherever it occurs in the running result, so a later entry
                // can act on text an earlier one produced; HashMap iteration order is unspecified,
                // so overlapping keys may apply in any order.
                for (Map.Entry<String, String> keyword : keywordList) {
                    String before = keyword.getKey();
                    String after = keyword.getValue();
                    if (regDate.contains(before)) {
                        regDate = regDate.replace(before, after);
                    }
                }
                cardID.setRegDate(regDate);
            }
        }
        return cardID;
    }

    /**
     * Read the list of keywords for Chinese given name for HKID card.
     *
     *
     */
    private static String[][] initKeywordListForChiGivenName(Context context) {
        // Unlike the map loaders, this returns null rather than an empty table when the file is
        // missing or empty.
        String keywordListInString = readJsonFromAssets(context, "tlk_auto_correct_chi_given_name.txt");

        if ((null == keywordListInString) || TextUtils.isEmpty(keywordListInString))
            return null;
        else {
            // Carriage returns are stripped so CRLF files split into the same lines as LF files
            // and no field keeps a trailing carriage return.
            if (keywordListInString.contains("\r"))
                keywordListInString = keywordListInString.replaceAll("\r", "");

            // String.split drops trailing empty strings, so a final newline adds no row; a blank
            // line inside the file still does.
            String keywordList[] = keywordListInString.split("\n");
            String keywordEntry[][] = new String[keywordList.length][3];
            for (int i = 0; i < keywordList.length; i ++) {
                // Each line must hold at least three comma-separated fields or the index below
                // throws; file column 2 becomes entry 0, the char searched for, column 1 stays
                // entry 1, the four-char code compared, and column 0 becomes entry 2, the
                // replacement char.
                String keyword[] = keywordList[i].split(",");
                keywordEntry[i][0] = keyword[2];
                keywordEntry[i][1] = keyword[1];
                keywordEntry[i][2] = keyword[0];
            }
            return keywordEntry;
        }
    }

    /**
     * Read the list of keywords for Chinese surname for HKID card.
     *
     *
     */
    private static HashMap<String, String> initKeywordListForChiSurname(Context context) {
        String keywordListInString = readJsonFromAssets(context, "tlk_auto_correct_chi_surname.txt");
        HashMap<String, String> keywordEntry = new HashMap<String, String>();
        // A missing or empty file gives an empty map, so the surname rule then leaves the name as
        // read.
        if ((null == keywordListInString) || TextUtils.isEmpty(keywordListInString)) {
            return keywordEntry;
        } else {
            if (keywordListInString.contains("\r")) {
                keywordListInString = keywordListInString.replaceAll("\r", "");
            }
            String keywordList[] = keywordListInString.split("\n");
            for (int i = 0; i < keywordList.length; i++) {
                String keyword[] = keywordList[i].split(",");
                // Each line needs at least two fields: column 0 is the misread text and column 1
                // its replacement; extra columns are ignored and a repeated key keeps the last
                // line's value.
                keywordEntry.put(keyword[0], keyword[1]);
            }
            return keywordEntry;
        }
    }

    /**
     * Read the list of keywords for English given name for HKID card.
     *
     */
    private static HashMap<String, String> initKeywordListForEngGivenName(Context context) {
        String keywordListInString = readJsonFromAssets(context, "tlk_auto_correct_eng_given_name.txt");
        HashMap<String, String> keywordEntry = new HashMap<String, String>();
        if ((null == keywordListInString) || TextUtils.isEmpty(keywordListInString)) {
            return keywordEntry;
        } else {
            if (keywordListInString.contains("\r")) {
                keywordListInString = keywordListInString.replaceAll("\r", "");
            }
            String keywordList[] = keywordListInString.split("\n");
            for (int i = 0; i < keywordList.length; i ++) {
                String keyword[] = keywordList[i].split(",");
                // Same line format as the other map files; keys here are searched as substrings of
                // the given-name part of the name.
                keywordEntry.put(keyword[0], keyword[1]);
            }
            return keywordEntry;
        }
    }

    /**
     * Read the list of keywords for English surname for HKID card.
     *
     */
    private static HashMap<String, String> initKeywordListForEngSurname(Context context) {
        String keywordListInString = readJsonFromAssets(context, "tlk_auto_correct_eng_surname.txt");
        HashMap<String, String> keywordEntry = new HashMap<String, String>();
        if ((null == keywordListInString) || TextUtils.isEmpty(keywordListInString)) {
            return keywordEntry;
        } else {
            if (keywordListInString.contains("\r")) {
                keywordListInString = keywordListInString.replaceAll("\r", "");
            }
            String keywordList[] = keywordListInString.split("\n");
            for (int i = 0; i < keywordList.length; i ++) {
                String keyword[] = keywordList[i].split(",");
                // Keys here must equal the whole English surname, the text before the first comma.
                keywordEntry.put(keyword[0], keyword[1]);
            }
            return keywordEntry;
        }
    }

    /**
     * Read the list of keywords for the HKID number prefix for HKID card.
     *
     */
    private static HashMap<String, String> initKeywordListForIDNumberIfSymbolIsCO(Context context) {
        String keywordListInString = readJsonFromAssets(context, "tlk_auto_correct_symbol.txt");
        HashMap<String, String> keywordEntry = new HashMap<String, String>();
        if ((null == keywordListInString) || TextUtils.isEmpty(keywordListInString)) {
            return keywordEntry;
        } else {
            if (keywordListInString.contains("\r")) {
                keywordListInString = keywordListInString.replaceAll("\r", "");
            }
            String keywordList[] = keywordListInString.split("\n");
            for (int i = 0; i < keywordList.length; i++) {
                String keyword[] = keywordList[i].split(",");
                // Keys here are compared with the first two chars of the HKID number.
                keywordEntry.put(keyword[0], keyword[1]);
            }
            return keywordEntry;
        }
    }

    /**
     * Read the list of keywords for auto correct registration date for HKID2018.
     *
     */
    private static HashMap<String, String> initKeywordListForRegistrationDateInHKID2018(Context context) {
        String keywordListInString = readJsonFromAssets(context, "tlk_auto_correct_reg_date.txt");
        HashMap<String, String> keywordEntry = new HashMap<String, String>();
        if ((null == keywordListInString) || TextUtils.isEmpty(keywordListInString)) {
            return keywordEntry;
        } else {
            if (keywordListInString.contains("\r")) {
                keywordListInString = keywordListInString.replaceAll("\r", "");
            }
            String keywordList[] = keywordListInString.split("\n");
            for (int i = 0; i < keywordList.length; i ++) {
                String keyword[] = keywordList[i].split(",");
                // Keys here are substrings replaced inside the registration date.
                keywordEntry.put(keyword[0], keyword[1]);
            }
            return keywordEntry;
        }
    }

    /**
     * Keyword correction for Chinese name baesd on Chinese commercial code.
     *
     *
     */
    private static CardInfo keywordAutoCorrectInChiGivenName(Context context, CardInfo cardID) {
        // A null card, or a missing Chinese name or commercial code, leaves the card as it is.
        if (cardID == null)
            return cardID;

        if ((null == cardID.getChineseName()) || (null == cardID.getChineseCommercialCode()))
            return cardID;

        // A missing or empty keyword file yields null here; keywordList.length then throws
        // NullPointerException inside the try, and the catch returns the card unchanged.
        String keywordList[][] = initKeywordListForChiGivenName(context);
        try {
            // Names of one char or less have no given-name part to correct.
            if (TextUtils.isEmpty(cardID.getChineseName()) || cardID.getChineseName().length() <= 1) {
                return cardID;
            } else {
                // The first char is taken as the surname and excluded, so index j in chiName is a
                // given-name position.
                char chiName[] = cardID.getChineseName().substring(1).toCharArray();
                for (int i = 0; i < keywordList.length; i++) {
                    ArrayList<Integer> list = new ArrayList<>();
                    for (int j = 0; j < chiName.length; j ++) {
                        // Every occurrence of the entry's searched char is recorded, because the
                        // same char may appear at several positions.
                        if (chiName[j] == keywordList[i][0].charAt(0)) {
                            list.add(j);
                        }
                    }

                    if (list.size() == 0) {
                        continue;
                    } else {
                        for (int position : list) {
                            // The commercial code carries four chars per name char, surname first;
                            // given-name position p needs (p + 2) * 4 chars, for example 12 for p
                            // = 1, covering the surname's block plus blocks up to p.
                            if (cardID.getChineseCommercialCode().length() < (position + 2) * 4) {
                                continue;
                            }
                            // Dropping the surname's four chars aligns the code with chiName; for
                            // p = 1 the slice compared is chars 4 to 8 of this string, which are
                            // chars 8 to 11 of the full code, the second given-name block.
                            String chiCommercialCode = cardID.getChineseCommercialCode().substring(4);
                            if (chiCommercialCode.substring(position * 4, position * 4 + 4).equals(keywordList[i][1])) {
                                // Only a char whose own code block equals the entry's code is
                                // replaced, so the same char elsewhere stays unless its block
                                // matches too; the name is rebuilt with the surname char kept in
                                // front.
                                chiName[position] = keywordList[i][2].charAt(0);
                                cardID.setChineseName("" + cardID.getChineseName().charAt(0) + String.valueOf(chiName));
                            }
                        }
                    }
                }
                return cardID;
            }
        } catch (Exception e) {
            return cardID;
        }
    }

    /**
     * Keyword correction for Chinese surname.
     *
     *
     */
    private static CardInfo keywordAutoCorrectInChiSurname(Context context, CardInfo cardID) {
        // The surname file is read on every call, even when the checks below return early.
        HashMap<String, String> keywordList = initKeywordListForChiSurname(context);

        // The Chinese surname is only corrected when the English name has a comma separating
        // surname from given names.
        if (cardID.getCardHolderName() != null && cardID.getCardHolderName().contains(",")) {
            if (cardID.getChineseName() == null) {
                return cardID;
            } else {
                String cardHolderEngSurname = cardID.getCardHolderName().substring(0, cardID.getCardHolderName().indexOf(","));
                String processChineseSurname = "";
                // Two Chinese characters if the English surname contains a space, otherwise one
                if (cardHolderEngSurname.contains(" ")){
                    // A Chinese name shorter than the span leaves the surname empty, which skips
                    // the lookup below.
                    if (cardID.getChineseName().length() < 2){
                        processChineseSurname = "";
                    }
                    else
                        processChineseSurname = cardID.getChineseName().substring(0,2);
                }else{
                    if (cardID.getChineseName().length() < 1)
                        processChineseSurname = "";
                    else
                        processChineseSurname = cardID.getChineseName().substring(0,1);
                }
                // Process the mapping between the wrong word and the correct one
                // In the keywordList, the index is wrong word, the correct one is following
                if (!TextUtils.isEmpty(processChineseSurname)) {
                    Set<Map.Entry<String, String>> entrySet = keywordList.entrySet();
                    // A key must equal the whole one- or two-char span; a value that is itself a
                    // key may be mapped again, depending on HashMap order.
                    for (Map.Entry<String, String> keyword : entrySet) {
                        String before = keyword.getKey();
                        String after = keyword.getValue();
                        // If recognized chinese surname matches one of the wrong word in the list, update the chinese surname to the correct one
                        if (processChineseSurname.equals(before)) {
                            processChineseSurname = after;
                        }
                    }
                    //just single word surname
                    if (processChineseSurname.length() == 1) {
                        // The replacement's length, not the span taken, decides how many old chars
                        // are dropped: a one-char value replaces only the first char of the name.
                        processChineseSurname = processChineseSurname + cardID.getChineseName().substring(1);
                        cardID.setChineseName(processChineseSurname);
                        //detect double word surname
                    } else {
                        // Any other length drops two old chars even when the span was one, so the
                        // name must then have at least two chars or substring throws.
                        processChineseSurname = processChineseSurname + cardID.getChineseName().substring(2);
                        cardID.setChineseName(processChineseSurname);
                    }
                }
            }
        }
        return cardID;
    }

    /**
     * Keyword correction for English given name.
     *
     *
     */
    private static CardInfo keywordAutoCorrectInEngGivenName(Context context, CardInfo cardID) {

        // Runs only on names with a comma, and the file is read only in that case.
        if (cardID.getCardHolderName() != null && cardID.getCardHolderName().contains(",")) {
            HashMap<String, String> keywordList = initKeywordListForEngGivenName(context);
            // In the keyword list, the key is the wrong word and the value is the right one
            String cardHolderEngSurname = cardID.getCardHolderName().substring(cardID.getCardHolderName().indexOf(","), cardID.getCardHolderName().length());
            // The working string starts at the first comma and includes it, so keys can match the
            // comma and any of the given names after it.
            Set<Map.Entry<String, String>> entrySet = keywordList.entrySet();
            for (Map.Entry<String, String> keyword : entrySet) {
                String before = keyword.getKey();
                String after = keyword.getValue();

                // Each key is replaced at every occurrence, unlike the surname rules, which need
                // the whole span to match.
                if (cardHolderEngSurname.contains(before)) {
                    cardHolderEngSurname = cardHolderEngSurname.replace(before, after);
                }
            }
            // The text before the comma is joined back in front of the corrected tail.
            String bufferEngName = cardID.getCardHolderName().substring(0, cardID.getCardHolderName().indexOf(",")) + cardHolderEngSurname;
            cardID.setCardHolderName(bufferEngName);
        }

        return cardID;
    }

    /**
     * Keyword correction for English surname.
     *
     *
     */
    private static CardInfo keywordAutoCorrectInEngSurname(Context context, CardInfo cardID) {
        if (cardID.getCardHolderName() != null && cardID.getCardHolderName().contains(",")) {
            HashMap<String, String> keywordList = initKeywordListForEngSurname(context);
            String cardHolderEngSurname = cardID.getCardHolderName().substring(0, cardID.getCardHolderName().indexOf(","));
            Set<Map.Entry<String, String>> entrySet = keywordList.entrySet();
            for (Map.Entry<String, String> keyword : entrySet) {
                String before = keyword.getKey();
                String after = keyword.getValue();

                // The part before the first comma must equal a key exactly; partial matches are
                // left alone.
                if (cardHolderEngSurname.equals(before)) {
                    cardHolderEngSurname = after;
                }
            }

            // The comma and everything after it are kept as read.
            String bufferEngName = cardHolderEngSurname + cardID.getCardHolderName().substring(cardID.getCardHolderName().indexOf(","));
            cardID.setCardHolderName(bufferEngName);
        }
        return cardID;
    }

    /**
     * Keyword correction for the first two chars of the HKID number, depending on the symbol.
     *
     */
    private static CardInfo keywordAutoCorrectInHKIDForSymbolCO(Context context, CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }

        // Proceeds only with a non-null symbol equal to the literal compared here; any other
        // symbol returns early.
        if (cardID.getSymbol() == null||!cardID.getSymbol().equals("")) {
            return cardID;
        }
        // The mapping file is read only after both guards pass.
        HashMap<String, String> keywordList = initKeywordListForIDNumberIfSymbolIsCO(context);

        // Numbers of three chars or fewer are left as they are.
        if (cardID.getHkidCardNumber().length() <= 3) {
            cardID.setHkidCardNumber(cardID.getHkidCardNumber());
        } else {
            // Only the first two chars are looked up, and only an exact match of both is replaced;
            // the replacement may have any length, shifting the rest of the number.
            String hkidCardNumber = cardID.getHkidCardNumber().substring(0, 2);
            Set<Map.Entry<String, String>> entrySet = keywordList.entrySet();
            for (Map.Entry<String, String> keyword : entrySet) {
                String before = keyword.getKey();
                String after = keyword.getValue();

                if (hkidCardNumber.equals(before)) {
                    hkidCardNumber = after;
                }
            }

            String bufferEngName = hkidCardNumber + cardID.getHkidCardNumber().substring(2);
            cardID.setHkidCardNumber(bufferEngName);
        }
        return cardID;
    }

    /**
     * Remove a leading '6' from the HKID number.
     *
     */
    private static CardInfo firstAlphaBetInID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        // Only a leading '6' is dropped, for example '6A1234567' becomes 'A1234567'; the C and K
        // rules before this index from the end, so the drop does not affect them.
        if (cardID.getHkidCardNumber().charAt(0) == '6'){
            cardID.setHkidCardNumber("" + cardID.getHkidCardNumber().substring(1, cardID.getHkidCardNumber().length()));
        }
        return cardID;
    }


    /**
     * space is not allowed in the ID
     *
     */
    private static CardInfo spaceInID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        // All spaces are removed; this runs before the I, U and L rules, which read the last three
        // chars and would be shifted by a trailing space.
        if(cardID.getHkidCardNumber().contains(" ")) {
            cardID.setHkidCardNumber(cardID.getHkidCardNumber().replace(" ", ""));
        }
        return cardID;
    }


    /**
     * Replace a C or c before the check digit with "(".
     *
     *
     */
    private static CardInfo last3rdSymbolInID_C(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        // Needs at least three chars; the char third from the end sits where '(' is expected,
        // before the check digit and ')'.
        int lengthNid = cardID.getHkidCardNumber().length();
        if(lengthNid >= 3){
            char secondLastDigit = cardID.getHkidCardNumber().charAt(lengthNid - 3);
            if(secondLastDigit == 'c' || secondLastDigit == 'C'){
                // The C is swapped for '(' and the last two chars kept: 'A123456C7)', length 10
                // with C at index 7, becomes 'A123456(7)'.
                cardID.setHkidCardNumber(cardID.getHkidCardNumber().substring(0, lengthNid - 3)+"("+cardID.getHkidCardNumber().substring(lengthNid - 2, lengthNid));
            }
        }
        return cardID;
    }

    /**
     * replace K or k properly
     *
     */
    private static CardInfo last3rdSymbolInID_K(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        // Runs after the C rule in correction, so a C already turned into '(' is not seen here.
        int lengthNid = cardID.getHkidCardNumber().length();
        if(lengthNid >= 3){
            char secondLastDigit = cardID.getHkidCardNumber().charAt(lengthNid - 3);
            if(secondLastDigit == 'K' || secondLastDigit == 'k'){
                // A K in that slot becomes '1(' so one char grows into two: 'A12345K7)', length 9
                // with K at index 6, becomes 'A123451(7)'.
                cardID.setHkidCardNumber(cardID.getHkidCardNumber().substring(0, lengthNid - 3)+"1"+"("+cardID.getHkidCardNumber().substring(lengthNid - 2, lengthNid));
            }
        }
        return cardID;
    }

    /**
     * Read the Json data in the assets.
     *
     * @param context       Context
     * @param jsonFileName  Json data file
     * @return strJson      Json data
     */
    private static String readJsonFromAssets(Context context, String jsonFileName) {
        // An empty file name gives null without touching the asset manager.
        if (TextUtils.isEmpty(jsonFileName)) {
            return null;
        }
        String strJson = null;
        try {
            // The whole asset is read with one read call into a buffer sized by available(), then
            // decoded as UTF-8.
            InputStream is = context.getAssets().open(jsonFileName);
            int size = is.available();
            byte[] bufferdata = new byte[size];
            is.read(bufferdata);
            is.close();
            strJson = new String(bufferdata, "UTF-8");
        } catch (IOException ex) {
            // Any IOException, such as a missing asset, gives null; each caller treats null and
            // empty text the same way.
            return null;
        }
        return strJson;
    }

    /**
     * Remove the chars that are not accepted in the given scenario.
     *
     * @param rawString OCRString.
     * @param scenarios Auto correction scene.
     * @return          String.
     */
    private static String removeAllSpecialChar(String rawString, int scenarios) {
        // The matcher sets are built on each call; each case below keeps only the chars matched by
        // the union of its sets, in their original order.
        CharMatcher digit;
        CharMatcher alpha;
        CharMatcher nameChars = CharMatcher.anyOf("");
        CharMatcher nameExtraChars = CharMatcher.anyOf("");
        CharMatcher nonSymbol = CharMatcher.anyOf("");
        CharMatcher nonCommercial = CharMatcher.anyOf("");
        CharMatcher nonBirthday = CharMatcher.anyOf("");
        CharMatcher nonHKID = CharMatcher.anyOf("");
        CharMatcher nonGender = CharMatcher.anyOf("");
        CharMatcher nameTailChars = CharMatcher.anyOf("");

        // Guava's digit() matches Unicode decimal digits, not only 0 to 9, while the alpha matcher
        // is limited to ASCII letters.
        digit = CharMatcher.digit();
        // A-Z, a-z.
        alpha = CharMatcher.inRange('a', 'z').or(CharMatcher.inRange('A', 'Z'));

        switch (scenarios) {
            case IDCARD_CARD_HOLDER_NAME:
                // Names accept letters plus the birthday and commercial-code sets and three
                // name-specific sets.
                rawString = alpha.or(nameChars).or(nonBirthday).or(nonCommercial).or(nameExtraChars).or(nameTailChars).retainFrom(rawString);
                break;
            case IDCARD_CHINESE_COMMERCIAL_CODE:
                rawString = digit.or(nonCommercial).retainFrom(rawString);
                break;
            case IDCARD_VALIDATION:
                // This scenario keeps ASCII letters and digits only.
                rawString = alpha.or(digit).retainFrom(rawString);
                break;
            case IDCARD_DATE_OF_BIRTH:
                rawString = digit.or(nonBirthday).retainFrom(rawString);
                break;
            case IDCARD_GENDER:
                rawString = nonGender.retainFrom(rawString);
                break;
            case IDCARD_SYMBOL:
                rawString = alpha.or(nonSymbol).retainFrom(rawString);
                break;
            case IDCARD_FIRST_REG_DATE:
                // Both registration date scenarios apply the birthday rule.
                rawString = digit.or(nonBirthday).retainFrom(rawString);
                break;
            case IDCARD_REG_DATE:
                rawString = digit.or(nonBirthday).retainFrom(rawString);
                break;
            case IDCARD_HKID_CARD_NUMBER:
                rawString = alpha.or(digit).or(nonHKID).retainFrom(rawString);
                break;
            // Unknown scenario codes leave the text unfiltered, so only the trim below applies.
            default:
        }
        // trim() strips leading and trailing chars up to U+0020 in every case, including the
        // default.
        return rawString.trim();
    }

    /**
     * Replace 2 into Z
     *
     */
    private static CardInfo replaceChar2WithZInTheFirstCharOfHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }

        // Working on a char array lets only index 0 change, for example '2123456(7)' becomes
        // 'Z123456(7)'.
        char[] asciiChars = cardID.getHkidCardNumber().toCharArray();

        if (asciiChars[0] == '2') {
            asciiChars[0] = 'Z';
            cardID.setHkidCardNumber(String.valueOf(asciiChars));
        }

        // The temporary array is zeroed after use; String.valueOf copies the chars, so the stored
        // number is unaffected.
        Arrays.fill(asciiChars, (char) 0);

        return cardID;
    }

    /**
     * Replace l or L into 1
     *
     */
    private static CardInfo replaceCharLOrlWith1InTheValidatorOfHKID(CardInfo cardID) {
        // Needs at least three chars because the last three are read as '(', check digit, ')'.
        if (TextUtils.isEmpty(cardID.getHkidCardNumber()) || cardID.getHkidCardNumber().length() < 3) {
            return cardID;
        }

        char[] asciiChars = cardID.getHkidCardNumber().toCharArray();

        // Only an L or l between parentheses at the very end changes: 'A123456(L)' becomes
        // 'A123456(1)'.
        if (asciiChars[asciiChars.length - 3] == '(' && asciiChars[asciiChars.length - 2] == 'L' && asciiChars[asciiChars.length - 1] == ')') {
            asciiChars[asciiChars.length - 2] = '1';
        } else if (asciiChars[asciiChars.length - 3] == '(' && asciiChars[asciiChars.length - 2] == 'l' && asciiChars[asciiChars.length - 1] == ')') {
            asciiChars[asciiChars.length - 2] = '1';
        }

        // The number is written back even when nothing changed.
        cardID.setHkidCardNumber(String.valueOf(asciiChars));
        Arrays.fill(asciiChars, (char) 0);
        return cardID;
    }

    /**
     * Correct a misread check digit of the HKID number.
     *
     */
    private static CardInfo replaceGWith6InCheckDigitOfHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }

        // The number is reversed so that indexOf finds the match nearest the end first, and
        // replaceFirst then changes that same match.
        String hkid = new StringBuilder(cardID.getHkidCardNumber()).reverse().toString();
        int gPosition = -1;
        // With '(' present, the match must come before '(' in the reversed text, which means after
        // the last '(' in the original, inside the check-digit slot.
        if (hkid.contains("(")) {
            if (hkid.contains("")) {
                gPosition = hkid.indexOf("");
                if (gPosition != -1 && gPosition < hkid.indexOf('(')) {
                    hkid = hkid.replaceFirst("","6");
                }
            }
        }else if (hkid.contains(")")) {
            if (hkid.contains("")) {
                gPosition = hkid.indexOf("");
                if (gPosition != -1 && gPosition - 1 == hkid.indexOf(')')) {
                    hkid = hkid.replaceFirst("","6");
                }
            }
        }
        // The position is set whenever a match exists, even if the slot test failed; the text is
        // then reversed back unchanged, so the same number is written.
        if (gPosition != -1) {
            cardID.setHkidCardNumber(new StringBuilder(hkid).reverse().toString());
        }
        return cardID;
    }

    /**
     * Correct a misread check digit of the HKID number.
     *
     */
    private static CardInfo replaceBWith8InCheckDigitOfHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        // Same reversed search as the G rule, with '8' written into the check-digit slot.
        String hkid = new StringBuilder(cardID.getHkidCardNumber()).reverse().toString();
        int bPosition = -1;
        if (hkid.contains("(")) {
            if (hkid.contains("")) {
                bPosition = hkid.indexOf("");
                if (bPosition != -1 && bPosition < hkid.indexOf('(')) {
                    hkid = hkid.replaceFirst("","8");
                }
            }
        }else if (hkid.contains(")")) {
            if (hkid.contains("")) {
                bPosition = hkid.indexOf("");
                if (bPosition != -1 && bPosition - 1 == hkid.indexOf(')')) {
                    hkid = hkid.replaceFirst("","8");
                }
            }
        }
        if (bPosition != -1) {
            cardID.setHkidCardNumber(new StringBuilder(hkid).reverse().toString());
        }
        return cardID;
    }

    /**
     * Correct a misread check digit of the HKID number.
     *
     */
    private static CardInfo replaceOWith0InCheckDigitOfHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        // Same reversed search; under each parenthesis case a containment test picks one of two
        // patterns, and whichever is searched must fall in the check-digit slot to be replaced by
        // '0'.
        String hkid = new StringBuilder(cardID.getHkidCardNumber()).reverse().toString();
        int oPosition = -1;
        if (hkid.contains("(")) {
            if (!hkid.contains("")) {
                if (hkid.contains("")) {
                    oPosition = hkid.indexOf("");
                    if (oPosition != -1 && oPosition < hkid.indexOf('(')) {
                        hkid = hkid.replaceFirst("","0");
                    }
                }
            }else {
                oPosition = hkid.indexOf("");
                if (oPosition != -1 && oPosition < hkid.indexOf('(')) {
                    hkid = hkid.replaceFirst("","0");
                }
            }
        }else if (hkid.contains(")")) {
            if (!hkid.contains("")) {
                if (hkid.contains("")) {
                    oPosition = hkid.indexOf("");
                    if (oPosition != -1 && oPosition - 1 == hkid.indexOf(')')) {
                        hkid = hkid.replaceFirst("","0");
                    }
                }
            }else {
                oPosition = hkid.indexOf("");
                if (oPosition != -1 && oPosition - 1 == hkid.indexOf(')')) {
                    hkid = hkid.replaceFirst("","0");
                }
            }
        }
        if (oPosition != -1) {
            cardID.setHkidCardNumber(new StringBuilder(hkid).reverse().toString());
        }
        return cardID;
    }

    /**
     * Correct a misread check digit of the HKID number.
     *
     */
    private static CardInfo replaceZWith2InCheckDigitOfHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        // Same two-pattern scheme as the O rule, with '2' written into the check-digit slot.
        String hkid = new StringBuilder(cardID.getHkidCardNumber()).reverse().toString();
        int zPosition = -1;
        if (hkid.contains("(")) {
            if (!hkid.contains("")) {
                if (hkid.contains("")) {
                    zPosition = hkid.indexOf("");
                    if (zPosition != -1 && zPosition < hkid.indexOf('(')) {
                        hkid = hkid.replaceFirst("","2");
                    }
                }
            }else {
                zPosition = hkid.indexOf("");
                if (zPosition != -1 && zPosition < hkid.indexOf('(')) {
                    hkid = hkid.replaceFirst("","2");
                }
            }
        }else if (hkid.contains(")")) {
            if (!hkid.contains("")) {
                if (hkid.contains("")) {
                    zPosition = hkid.indexOf("");
                    if (zPosition != -1 && zPosition - 1 == hkid.indexOf(')')) {
                        hkid = hkid.replaceFirst("","2");
                    }
                }
            }else {
                zPosition = hkid.indexOf("");
                if (zPosition != -1 && zPosition - 1 == hkid.indexOf(')')) {
                    hkid = hkid.replaceFirst("","2");
                }
            }
        }
        if (zPosition != -1) {
            cardID.setHkidCardNumber(new StringBuilder(hkid).reverse().toString());
        }
        return cardID;
    }

    /**
     * Upper case HKID
     *
     */
    private static CardInfo upperHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }

        // toUpperCase() without arguments uses the default locale.
        cardID.setHkidCardNumber(cardID.getHkidCardNumber().toUpperCase());
        return cardID;
    }

    /**
     * Remove a leading '7' from the HKID number.
     *
     */
    private static CardInfo removeChar7InHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getHkidCardNumber();
        if (hkidCardInfo.length() >= 1) {
            // Only a leading '7' is dropped; correction runs this after the '6' rule.
            if (hkidCardInfo.charAt(0) == '7'){
                cardID.setHkidCardNumber("" + hkidCardInfo.substring(1, hkidCardInfo.length()));
            }
        }
        return cardID;
    }

    /**
     * Replace an i or I check digit with 1.
     *
     */
    private static CardInfo removeCharIInHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getHkidCardNumber();
        if (hkidCardInfo.length() >= 3) {
            // Applies only when the number ends in '(x)'; the letter in the slot decides which
            // case is folded.
            if (hkidCardInfo.charAt(hkidCardInfo.length() - 1) == ')' && hkidCardInfo.charAt(hkidCardInfo.length() - 3) == '(') {
                if (hkidCardInfo.charAt(hkidCardInfo.length() - 2) == 'i') {
                    // String.replace acts on the whole number, so every 'i' becomes '1', for
                    // example 'A123456(i)' becomes 'A123456(1)'.
                    hkidCardInfo = hkidCardInfo.replace('i', '1');
                } else if (hkidCardInfo.charAt(hkidCardInfo.length() - 2) == 'I') {
                    hkidCardInfo = hkidCardInfo.replace('I', '1');
                }
                cardID.setHkidCardNumber(hkidCardInfo);
            }
        }
        return cardID;
    }

    /**
     * Correct a misread char in the HKID number.
     * @param cardID CardInfo
     * @return  CardInfo
     */
    private static CardInfo removeCharUInHKID(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getHkidCardNumber())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getHkidCardNumber();
        // The first char is left out of the search and the rewrite, since it is appended unchanged
        // below.
        boolean containsTarget = hkidCardInfo.substring(1,hkidCardInfo.length()).contains("");
        StringBuilder hkidPrefix = new StringBuilder();
        // Nothing changes when the rest holds no match or the number has two chars or fewer; the
        // number is still written back at the end.
        if (!containsTarget || hkidCardInfo.length() <= 2) {

        } else {
            // A 'U' second from the end, in the check-digit slot, blocks the rewrite.
            if(hkidCardInfo.charAt(hkidCardInfo.length() - 2) == 'U'){

            } else {
                hkidPrefix.append(hkidCardInfo.charAt(0));
                // Each match in the rest is replaced by '14'.
                hkidPrefix.append(hkidCardInfo.substring(1,hkidCardInfo.length()).replaceAll("","14"));
                hkidCardInfo = hkidPrefix.toString();
            }
        }
        cardID.setHkidCardNumber(hkidCardInfo);
        return cardID;
    }

    /**
     * Correct misread chars in the MRZ and permit number.
     * @param eepInfo EEPInfo
     * @return  EEPInfo
     */
    private static EepInfo removeCharIAndOInEEP(EepInfo eepInfo) {
        if (!TextUtils.isEmpty(eepInfo.getMrz())) {
            // Upper-casing first means the two patterns only see upper-case text; replaceAll
            // changes every match in the field.
            eepInfo.setMrz(eepInfo.getMrz().toUpperCase().replaceAll("","1").replaceAll("","0"));
        }
        if (!TextUtils.isEmpty(eepInfo.getPermitNo())) {
            // The permit number gets the same treatment as the MRZ.
            eepInfo.setPermitNo(eepInfo.getPermitNo().toUpperCase().replaceAll("","1").replaceAll("","0"));
        }
        return eepInfo;
    }

    /**
     * Correct misread chars in the passport ID.
     * @param passportInfo PassportInfo
     * @return  PassportInfo
     */
    private static PassportInfo removeCharIAndOInPassport(PassportInfo passportInfo) {
        if (!TextUtils.isEmpty(passportInfo.getPassportID())) {
            // replaceFirst changes only the first match of each pattern, unlike the EEP rule,
            // which replaces every match.
            passportInfo.setPassportID(passportInfo.getPassportID().toUpperCase().replaceFirst("","1").replaceFirst("","0"));
        }
        return passportInfo;
    }

    /**
     * Replace '-' with '.' in the dates.
     * @param eepInfo EEPInfo
     * @return  EEPInfo
     */
    private static EepInfo formatDateForEEP(EepInfo eepInfo) {
        if (!TextUtils.isEmpty(eepInfo.getIssueDate())) {
            // Every hyphen becomes a dot, so text shaped 'yyyy-MM-dd' becomes 'yyyy.MM.dd'.
            if (eepInfo.getIssueDate().contains("-")) {
                eepInfo.setIssueDate(eepInfo.getIssueDate().replace("-", "."));
            }
        }
        if (!TextUtils.isEmpty(eepInfo.getExpirationDate())) {
            if (eepInfo.getExpirationDate().contains("-")) {
                eepInfo.setExpirationDate(eepInfo.getExpirationDate().replace("-", "."));
            }
        }
        if (!TextUtils.isEmpty(eepInfo.getDateOfBirth())) {
            if (eepInfo.getDateOfBirth().contains("-")) {
                eepInfo.setDateOfBirth(eepInfo.getDateOfBirth().replace("-", "."));
            }
        }
        return eepInfo;
    }

    /**
     * Replace '-' with '.' in the dates.
     * @param cnGen2Info CnGen2Info
     * @return  CnGen2Info
     */
    private static CnGen2Info formatDateForCNID(CnGen2Info cnGen2Info) {
        if (!TextUtils.isEmpty(cnGen2Info.getIssueDate())) {
            // Same conversion as the EEP dates, applied to the three CnGen2 date fields.
            if (cnGen2Info.getIssueDate().contains("-")) {
                cnGen2Info.setIssueDate(cnGen2Info.getIssueDate().replace("-", "."));
            }
        }
        if (!TextUtils.isEmpty(cnGen2Info.getExpirationDate())) {
            if (cnGen2Info.getExpirationDate().contains("-")) {
                cnGen2Info.setExpirationDate(cnGen2Info.getExpirationDate().replace("-", "."));
            }
        }
        if (!TextUtils.isEmpty(cnGen2Info.getDateOfBirth())) {
            if (cnGen2Info.getDateOfBirth().contains("-")) {
                cnGen2Info.setDateOfBirth(cnGen2Info.getDateOfBirth().replace("-", "."));
            }
        }
        return cnGen2Info;
    }

    /**
     * Replace charactors
     */
    private static CardInfo replaceCharInSymbol(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getSymbol())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getSymbol();
        if (hkidCardInfo.contains("")) {
            cardID.setSymbol(hkidCardInfo.replace("", ""));
        }
        return cardID;
    }

    /**
     * Correct misread chars in the card holder name.
     */
    private static CardInfo replaceNqToNgInLastName(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getCardHolderName();
        cardID.setCardHolderName(hkidCardInfo.replaceAll("",""));
        return cardID;
    }

    /**
     * Remove the digit 0 from the card holder name.
     */
    private static CardInfo replaceDigitZeroInName(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getCardHolderName();
        // The first '0' found triggers a replace that removes all of them, so later iterations
        // find none; 'AB0C0' becomes 'ABC'.
        for (int i = 0; i < hkidCardInfo.length(); i ++) {
            char digitZero = hkidCardInfo.charAt(i);
            if (digitZero == '0') {
                hkidCardInfo = hkidCardInfo.replace("0", "");
            }
        }
        cardID.setCardHolderName(hkidCardInfo);
        return cardID;
    }

    /**
     * Remove the digit 1 from the card holder name.
     */
    private static CardInfo replaceDigitOneInName(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getCardHolderName();
        // Same scheme as the zero rule: the first '1' found removes every '1'.
        for (int i = 0; i < hkidCardInfo.length(); i ++) {
            char digitOne = hkidCardInfo.charAt(i);
            if (digitOne == '1') {
                hkidCardInfo = hkidCardInfo.replace("1", "");
            }
        }
        cardID.setCardHolderName(hkidCardInfo);
        return cardID;
    }

    /**
     * Remove the digit 2 from the card holder name.
     */
    private static CardInfo replaceDigitTwoInName(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getCardHolderName();
        // Same scheme: the first '2' found removes every '2'.
        for (int i = 0; i < hkidCardInfo.length(); i ++) {
            char digitOne = hkidCardInfo.charAt(i);
            if (digitOne == '2') {
                hkidCardInfo = hkidCardInfo.replace("2", "");
            }
        }
        cardID.setCardHolderName(hkidCardInfo);
        return cardID;
    }

    /**
     * Remove the digit 5 from the card holder name.
     */
    private static CardInfo replaceDigitFiveInName(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getCardHolderName();
        // Same scheme: the first '5' found removes every '5'.
        for (int i = 0; i < hkidCardInfo.length(); i ++) {
            char digitOne = hkidCardInfo.charAt(i);
            if (digitOne == '5') {
                hkidCardInfo = hkidCardInfo.replace("5", "");
            }
        }
        cardID.setCardHolderName(hkidCardInfo);
        return cardID;
    }

    /**
     * Remove the digit 6 from the card holder name.
     */
    private static CardInfo replaceDigitSixInName(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getCardHolderName();
        // Same scheme: the first '6' found removes every '6'.
        for (int i = 0; i < hkidCardInfo.length(); i ++) {
            char digitOne = hkidCardInfo.charAt(i);
            if (digitOne == '6') {
                hkidCardInfo = hkidCardInfo.replace("6", "");
            }
        }
        cardID.setCardHolderName(hkidCardInfo);
        return cardID;
    }

    /**
     * Remove the digit 7 from the card holder name.
     */
    private static CardInfo replaceDigitSevenInName(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getCardHolderName();
        // Same scheme: the first '7' found removes every '7'.
        for (int i = 0; i < hkidCardInfo.length(); i ++) {
            char digitOne = hkidCardInfo.charAt(i);
            if (digitOne == '7') {
                hkidCardInfo = hkidCardInfo.replace("7", "");
            }
        }
        cardID.setCardHolderName(hkidCardInfo);
        return cardID;
    }

    /**
     * Remove the digit 8 from the card holder name.
     */
    private static CardInfo replaceDigitEightInName(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getCardHolderName())) {
            return cardID;
        }
        String hkidCardInfo = cardID.getCardHolderName();
        // Same scheme: the first '8' found removes every '8'.
        for (int i = 0; i < hkidCardInfo.length(); i ++) {
            char digitOne = hkidCardInfo.charAt(i);
            if (digitOne == '8') {
                hkidCardInfo = hkidCardInfo.replace("8", "");
            }
        }
        cardID.setCardHolderName(hkidCardInfo);
        return cardID;
    }

    /**
     * Derive the gender from the first F or M found, searching from the end.
     */
    private static CardInfo reorganizationInGender(CardInfo cardID) {
        if (TextUtils.isEmpty(cardID.getSex())) {
            return cardID;
        }
        // Reversing makes index 0 the last char of the original, so the scan below finds the F or
        // M nearest the end first.
        String gender = new StringBuilder(cardID.getSex()).reverse().toString();
        if (gender.length() >= 1) {
            // A final f or F, or m or M, decides at once, each case storing the constant written
            // in its branch.
            if (gender.charAt(0) == 'f' || gender.charAt(0) == 'F') {
                cardID.setSex("");
            } else if (gender.charAt(0) == 'm' || gender.charAt(0) == 'M') {
                cardID.setSex("");
            } else {
                // Otherwise the scan stops at the first F or M counted from the end; each
                // non-matching char first resets the sex to the original last char, so with no F
                // or M at all, for example 'XY', the result is 'Y'.
                for (int i = 0; i < gender.length(); i ++) {
                    if (gender.charAt(i) == 'f' || gender.charAt(i) == 'F') {
                        cardID.setSex("");
                        break;
                    } else if (gender.charAt(i) == 'm' || gender.charAt(i) == 'M') {
                        cardID.setSex("");
                        break;
                    } else {
                        cardID.setSex("" + gender.charAt(0));
                    }
                }
            }
        }
        return cardID;
    }

    /**
     * Apply all correction rules to the card information.
     *
     *
     */
    public static CardInfo correction(Context context, CardInfo cardID) {
        // A null card gives null; every step below assumes a non-null card.
        if (null == cardID)
            return null;

        // Digits 0, 1, 2, 5, 6, 7 and 8 are stripped from the name before any keyword rule, so
        // keys are compared against text without them.
        replaceDigitZeroInName(cardID);
        replaceDigitOneInName(cardID);
        replaceDigitTwoInName(cardID);
        replaceDigitFiveInName(cardID);
        replaceDigitSixInName(cardID);
        replaceDigitSevenInName(cardID);
        replaceDigitEightInName(cardID);
        replaceNqToNgInLastName(cardID);
        // The name keyword rules run while the comma between surname and given names is still
        // present; enableAbbyyFormat below may remove it.
        keywordAutoCorrectInEngSurname(context, cardID);
        keywordAutoCorrectInChiSurname(context, cardID);
        keywordAutoCorrectInEngGivenName(context, cardID);
        // The HKID prefix lookup sees the first two chars before spaces, a leading 6 or 7, and
        // other repairs are applied later.
        keywordAutoCorrectInHKIDForSymbolCO(context, cardID);
        keywordAutoCorrectInChiGivenName(context, cardID);
        enableAbbyyFormat(cardID);
        // Year-only handling runs before the birthday filter, so its length check counts the raw
        // text.
        enableYearOnly(cardID);
        correctRegistrationDateInHKID2018(context, cardID);
        // If enableAbbyyFormat removed the commas, this upper-cases the whole name; with commas
        // kept, only a hyphenated surname changes.
        convertEngSurNameToUppercase(cardID);
        replaceCharInSymbol(cardID);
        last3rdSymbolInID_C(cardID);
        last3rdSymbolInID_K(cardID);
        firstAlphaBetInID(cardID);
        spaceInID(cardID);
        removeCharIInHKID(cardID);
        removeCharUInHKID(cardID);
        removeChar7InHKID(cardID);
        replaceChar2WithZInTheFirstCharOfHKID(cardID);
        replaceCharLOrlWith1InTheValidatorOfHKID(cardID);
        // The four check-digit rules run in this order, each reading the result of the one before.
        replaceZWith2InCheckDigitOfHKID(cardID);
        replaceOWith0InCheckDigitOfHKID(cardID);
        replaceBWith8InCheckDigitOfHKID(cardID);
        replaceGWith6InCheckDigitOfHKID(cardID);
        // The symbol prefix rewrite runs before the symbol filter, so the asterisks it adds reach
        // the result only if removeSpecialCharInSymbol's matcher sets keep them.
        correctSymbol(cardID);

        // Finally remove the chars that are not accepted in each field.
        removeSpecialCharInName(cardID);
        removeSpecialCharInChineseName(cardID);
        removeSpecialCharInReg(cardID);
        removeSpecialCharInSymbol(cardID);
        removeSpecialCharInGender(cardID);
        removeSpecialCharInBirthday(cardID);
        removeSpecialCharInCommercialCode(cardID);
        removeSpecialCharInFirstReg(cardID);
        removeSpecialCharInHKID(cardID);
        // Gender is reduced after its filter, so the F or M search sees only chars the gender
        // matcher kept.
        reorganizationInGender(cardID);
        return cardID;
    }

    /**
     * Passport entry point: null gives null, otherwise the passport ID gets its first-match
     * corrections and the same object is returned.
     */
    public static PassportInfo correctionForPassport(PassportInfo passportInfo) {
        if (null == passportInfo) {
            return null;
        }
        removeCharIAndOInPassport(passportInfo);
        return passportInfo;
    }

    /**
     * EEP entry point: the MRZ and permit number are case-folded and corrected before the dates
     * switch from hyphens to dots; null gives null.
     */
    public static EepInfo correctionForEEP(EepInfo eepInfo) {
        if (null == eepInfo) {
            return null;
        }
        removeCharIAndOInEEP(eepInfo);
        formatDateForEEP(eepInfo);
        return eepInfo;
    }

    /**
     * CnGen2 entry point: only the date punctuation changes; null gives null.
     */
    public static CnGen2Info correctionForCNID(CnGen2Info cnGen2Info) {
        if (null == cnGen2Info) {
            return null;
        }
        formatDateForCNID(cnGen2Info);
        return cnGen2Info;
    }

}
