// Stand-in for the MPQR SDK's PPTag (Mastercard push payment QR core SDK, not served by any registry
// here): the root tags of an EMV merchant-presented QR that the app reads. Their tag strings are also
// used as sub-tag ids inside templates.
package com.sylatix.mpqr.pushpayment.enums;

import com.sylatix.mpqr.pushpayment.exception.UnknownTagException;

public enum PPTag implements TagInfo {
    TAG_00_PAYLOAD_FORMAT_INDICATOR("00"),
    TAG_01_POINT_INITIATION_METHOD("01"),
    TAG_02_MERCHANT_IDENTIFIER_VISA("02"),
    TAG_03_MERCHANT_IDENTIFIER_VISA("03"),
    TAG_04_MERCHANT_IDENTIFIER_MASTERCARD("04"),
    TAG_05_MERCHANT_IDENTIFIER_MASTERCARD("05"),
    TAG_06_MERCHANT_IDENTIFIER_NPCI("06"),
    TAG_07_MERCHANT_IDENTIFIER_NPCI("07"),
    TAG_26_MERCHANT_IDENTIFIER("26"),
    TAG_27_MERCHANT_IDENTIFIER("27"),
    TAG_28_MERCHANT_IDENTIFIER("28"),
    TAG_29_MERCHANT_IDENTIFIER("29"),
    TAG_30_MERCHANT_IDENTIFIER("30"),
    TAG_31_MERCHANT_IDENTIFIER("31"),
    TAG_32_MERCHANT_IDENTIFIER("32"),
    TAG_33_MERCHANT_IDENTIFIER("33"),
    TAG_34_MERCHANT_IDENTIFIER("34"),
    TAG_35_MERCHANT_IDENTIFIER("35"),
    TAG_36_MERCHANT_IDENTIFIER("36"),
    TAG_37_MERCHANT_IDENTIFIER("37"),
    TAG_38_MERCHANT_IDENTIFIER("38"),
    TAG_39_MERCHANT_IDENTIFIER("39"),
    TAG_40_MERCHANT_IDENTIFIER("40"),
    TAG_41_MERCHANT_IDENTIFIER("41"),
    TAG_42_MERCHANT_IDENTIFIER("42"),
    TAG_43_MERCHANT_IDENTIFIER("43"),
    TAG_44_MERCHANT_IDENTIFIER("44"),
    TAG_45_MERCHANT_IDENTIFIER("45"),
    TAG_46_MERCHANT_IDENTIFIER("46"),
    TAG_47_MERCHANT_IDENTIFIER("47"),
    TAG_48_MERCHANT_IDENTIFIER("48"),
    TAG_49_MERCHANT_IDENTIFIER("49"),
    TAG_50_MERCHANT_IDENTIFIER("50"),
    TAG_51_MERCHANT_IDENTIFIER("51"),
    TAG_52_MERCHANT_CATEGORY_CODE("52"),
    TAG_53_TRANSACTION_CURRENCY_CODE("53"),
    TAG_54_TRANSACTION_AMOUNT("54"),
    TAG_55_TIP_INDICATOR("55"),
    TAG_56_CONVENIENCE_FEE_FIXED("56"),
    TAG_57_CONVENIENCE_FEE_PERCENTAGE("57"),
    TAG_58_COUNTRY_CODE("58"),
    TAG_59_MERCHANT_NAME("59"),
    TAG_60_MERCHANT_CITY("60"),
    TAG_61_POSTAL_CODE("61"),
    TAG_62_ADDITIONAL_DATA_FIELD("62"),
    TAG_63_CRC("63");

    private final String tag;

    PPTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /** The constant of the given tag string. */
    public static PPTag a(String tag) {
        for (PPTag value : values()) {
            if (value.tag.equals(tag)) {
                return value;
            }
        }
        throw new UnknownTagException("Unknown tag " + tag);
    }
}
