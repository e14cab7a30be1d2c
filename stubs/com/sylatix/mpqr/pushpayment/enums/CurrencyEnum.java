// Stand-in for the MPQR SDK's CurrencyEnum (Mastercard push payment QR core SDK, not served by any
// registry here): a() is the alphabetic ISO 4217 code, b() the numeric one.
package com.sylatix.mpqr.pushpayment.enums;

public enum CurrencyEnum {
    HKD("HKD", "344"),
    SGD("SGD", "702"),
    USD("USD", "840"),
    CNY("CNY", "156"),
    EUR("EUR", "978"),
    GBP("GBP", "826");

    private final String alphaCode;
    private final String numericCode;

    CurrencyEnum(String alphaCode, String numericCode) {
        this.alphaCode = alphaCode;
        this.numericCode = numericCode;
    }

    public String a() {
        return alphaCode;
    }

    public String b() {
        return numericCode;
    }
}
