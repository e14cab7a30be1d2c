// Stand-in for the MPQR SDK's PushPaymentData (Mastercard push payment QR core SDK, not served by any
// registry here): keeps the tag values the app sets and writes them as an EMV QR string (tag, length,
// value, ending in the CRC tag 63). Only the members the app calls.
package com.sylatix.mpqr.pushpayment.model;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

public class PushPaymentData {
    private final Map<String, String> values = new TreeMap<>();

    public PushPaymentData() {
        values.put("00", "01");
    }

    /** Point of initiation method (tag 01). */
    public void O(String value) {
        values.put("01", value);
    }

    /** Merchant account information under tag. */
    public void K(String tag, MAIData data) {
        values.put(tag, data.toString());
    }

    /** Merchant category code (tag 52). */
    public void L(String value) {
        values.put("52", value);
    }

    /** Transaction currency code (tag 53). */
    public void Q(String value) {
        values.put("53", value);
    }

    public String B() {
        return values.get("53");
    }

    /** Transaction amount (tag 54). */
    public void P(Double amount) {
        values.put("54", BigDecimal.valueOf(amount).toPlainString());
    }

    /** Country code (tag 58). */
    public void J(String value) {
        values.put("58", value);
    }

    /** Merchant name (tag 59). */
    public void N(String value) {
        values.put("59", value);
    }

    /** Merchant city (tag 60). */
    public void M(String value) {
        values.put("60", value);
    }

    /** The push payment string. */
    public String q() {
        String data = tlv(values) + "6304";
        return data + String.format("%04X", crc16(data));
    }

    static String tlv(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.append(entry.getKey()).append(String.format("%02d", entry.getValue().length())).append(entry.getValue());
        }
        return builder.toString();
    }

    private static int crc16(String data) {
        int crc = 0xFFFF;
        for (byte b : data.getBytes()) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
