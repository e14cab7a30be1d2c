// Stand-in for the MPQR SDK's PushPaymentData (Mastercard push payment QR core SDK, not served by any
// registry here): keeps the tag values the app sets and writes them as an EMV QR string (tag, length,
// value, ending in the CRC tag 63), and answers the values of a parsed QR. Only the members the app calls.
package com.sylatix.mpqr.pushpayment.model;

import com.sylatix.mpqr.pushpayment.exception.FormatException;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

public class PushPaymentData extends AbstractDataModel {

    public PushPaymentData() {
        super("");
        values.put("00", "01");
    }

    private PushPaymentData(boolean parsed) {
        super("");
    }

    /**
     * Reads an EMV merchant-presented QR string (tag, two-digit length, value): tags 26 to 51 become
     * MAIData templates, tag 62 the AdditionalData template, every other tag a text value. Used by the
     * parser stand-ins (parser.PushPaymentParser, qrdecode.PushPaymentParser).
     */
    public static PushPaymentData read(String data) {
        PushPaymentData result = new PushPaymentData(true);
        for (Map.Entry<String, String> entry : split(data).entrySet()) {
            String tag = entry.getKey();
            int number = Integer.parseInt(tag);
            if (number >= 26 && number <= 51) {
                MAIData template = new MAIData(tag);
                template.values.putAll(split(entry.getValue()));
                result.values.put(tag, template);
            } else if (number == 62) {
                AdditionalData template = new AdditionalData();
                template.values.putAll(split(entry.getValue()));
                result.values.put(tag, template);
            } else {
                result.values.put(tag, entry.getValue());
            }
        }
        return result;
    }

    private static Map<String, String> split(String data) {
        if (data == null) {
            throw new FormatException("No QR data");
        }
        Map<String, String> map = new TreeMap<>();
        int position = 0;
        while (position < data.length()) {
            if (position + 4 > data.length()) {
                throw new FormatException("Truncated tag at " + position);
            }
            String tag = data.substring(position, position + 2);
            int length;
            try {
                Integer.parseInt(tag);
                length = Integer.parseInt(data.substring(position + 2, position + 4));
            } catch (NumberFormatException e) {
                throw new FormatException("Invalid tag or length at " + position);
            }
            int end = position + 4 + length;
            if (end > data.length()) {
                throw new FormatException("Value of tag " + tag + " runs past the end");
            }
            map.put(tag, data.substring(position + 4, end));
            position = end;
        }
        return map;
    }

    /** The merchant account information template under tag (26 to 51), or null. */
    public MAIData t(String tag) {
        Object value = values.get(tag);
        return value instanceof MAIData ? (MAIData) value : null;
    }

    /** The additional data template (tag 62), or null. */
    public AdditionalData r() {
        Object value = values.get("62");
        return value instanceof AdditionalData ? (AdditionalData) value : null;
    }

    /** Transaction amount (tag 54), or null. */
    public Double z() {
        String value = e("54");
        return value == null ? null : Double.valueOf(value);
    }

    /** Payload format indicator (tag 00). */
    public String x() {
        return e("00");
    }

    /** Merchant category code (tag 52). */
    public String u() {
        return e("52");
    }

    /** Merchant name (tag 59). */
    public String w() {
        return e("59");
    }

    /** Merchant city (tag 60). */
    public String v() {
        return e("60");
    }

    /** Country code (tag 58). */
    public String s() {
        return e("58");
    }

    /** Point of initiation method (tag 01). */
    public void O(String value) {
        values.put("01", value);
    }

    /** Merchant account information under tag. */
    public void K(String tag, MAIData data) {
        values.put(tag, data);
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
        return e("53");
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
