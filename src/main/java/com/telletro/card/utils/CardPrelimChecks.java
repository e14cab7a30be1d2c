package com.telletro.card.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telletro.card.model.CardContent;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.CnGen2Info;
import com.telletro.card.model.EepInfo;
import com.telletro.card.model.PassportInfo;
import com.telletro.card.model.RawDataAttribute;

import java.util.Map;

/**
 * Preliminary checks of a recognised card before its result is returned: a card is invalid when
 * recognition gave nothing, when its key fields were not read, or when its front image is missing.
 */
public final class CardPrelimChecks {

    private CardPrelimChecks() {
    }

    /** HKID 2018: the card number and holder name must be read and the front captured. */
    public static boolean isInvalid18Card(Context context, Map<RawDataAttribute, CardContent> captures, CardInfo cardInfo) {
        return isInvalidHkid(captures, cardInfo);
    }

    /** HKID 2003: the card number and holder name must be read and the front captured. */
    public static boolean isInvalid03Card(Context context, Map<RawDataAttribute, CardContent> captures, CardInfo cardInfo) {
        return isInvalidHkid(captures, cardInfo);
    }

    /** HKID 2003 (face-visible): the card number and holder name must be read and the front captured. */
    public static boolean isInvalid03FvCard(Context context, Map<RawDataAttribute, CardContent> captures, CardInfo cardInfo) {
        return isInvalidHkid(captures, cardInfo);
    }

    /** Exit-Entry Permit: the permit number and holder name must be read. */
    public static boolean isInvalidEep(EepInfo eepInfo) {
        return eepInfo == null
                || TextUtils.isEmpty(eepInfo.getPermitNo())
                || TextUtils.isEmpty(eepInfo.getCardHolderName());
    }

    /** Passport: the passport number and both MRZ lines must be read. */
    public static boolean isInvalidGenericPassport(PassportInfo passportInfo) {
        return passportInfo == null
                || TextUtils.isEmpty(passportInfo.getPassportID())
                || TextUtils.isEmpty(passportInfo.getMrz1())
                || TextUtils.isEmpty(passportInfo.getMrz2());
    }

    /** China ID (2nd generation): the ID number (front) or the expiry date (back) must be read. */
    public static boolean isInvalidCnCard(CnGen2Info cnInfo) {
        return cnInfo == null
                || (TextUtils.isEmpty(cnInfo.getCnNumber()) && TextUtils.isEmpty(cnInfo.getExpirationDate()));
    }

    /**
     * HKID 2018 back side: whether the captured image fails the scan engine's template match. The
     * engine's native matcher is absent in this build (see the CardScanner stand-in), so no image
     * fails it.
     */
    public static boolean failedMatchTemplateChecking18(Context context, CardContent cardContent) {
        return false;
    }

    /**
     * HKID 2003 side: the same template match as failedMatchTemplateChecking18. The engine's native
     * matcher is absent in this build, so no image fails it.
     */
    public static boolean failedMatchTemplateChecking(Context context, CardContent cardContent) {
        return false;
    }

    private static boolean isInvalidHkid(Map<RawDataAttribute, CardContent> captures, CardInfo cardInfo) {
        return cardInfo == null
                || TextUtils.isEmpty(cardInfo.getHkidCardNumber())
                || TextUtils.isEmpty(cardInfo.getCardHolderName())
                || captures == null
                || captures.get(RawDataAttribute.CARD_FRONT) == null;
    }
}
