/*
 * Maps the current country code from AppConfigHelper to a named double-encryption mode. PB and SG
 * share one mode and HK has another. Every other code gets NoRSAEncryption.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

public class EncryptionUtil {

    private EncryptionUtil() { }

    public static String getDoubleEncryptionType(){
        String loadedCountryCode = AppConfigHelper.getCurrentCountryCode();
        String jsonEncValue = "";
        switch (loadedCountryCode) {
            case "PB":
            case "SG":
                jsonEncValue = "RSAEncryptUpperCasePwd";
                break;
            case "HK":
                jsonEncValue = "RSAEncryptEventIdCsTypePwd";
                break;
            default:
                jsonEncValue = "NoRSAEncryption";
        }
        return jsonEncValue;
    }
}
