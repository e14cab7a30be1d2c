/*
 * Stand-in for the bank's servers (not the bank's code): what the app asks before anyone signs on. The
 * pre-sign-on init (init.jws: a fresh server random per session, whether the app must upgrade, the server
 * feature config), the rule files (/m63/rules/..., /cgw-web/rules/...), the certificate-pinning rule and
 * certificate service, content documents (/m63/contents/...) and the exchange rates shown before sign-on.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class StartupApi {

    private StartupApi() {
    }

    /**
     * The private key (PKCS#8, Base64) of the stand-in's own E2E certificate, the one the app ships as its asset
     * www/cert/e2e_cert.cer and encrypts its AES key with.
     */
    private static final String E2E_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDUQz1UDIxm7DIcuRyreOqBkS7KITvsuYa84PHPoRktU7BlkDYK9URmxTgU2H1zMKaYICv/oqKPyj3C4HsB8TFztS/I1X8N1lRWGPFZY6Hyb8CW3MbaDlfARTBXrcW1CmxfcIyaf49Q61oS58kpe6tSu1MqmKuh1YyJJLY0fvvaMUaxBJbT7yl2RDmEGT6QBc0rRvZWqHYjNIctv4ZbmZRaFRupbEAnXYfJIahOf5ruspsjxdabWfolq+DauZ5cK2m6hY6rljCpKP0QreGBsbyBram+0H3Fe3aDupuc1o/G+OT5kQ53otY/H1QKZT6zhH0/wGRgjPX2Usk8B3BPBE53AgMBAAECggEAGqhcf2hutE5doiCCv+uY/VoPwkWXkmIKe0DU8vqMgEDOb92Yq++kU4kumI+dJxD+cISPLLUZgsLSLDNSaiqxxz0Db07rfKq6P3CKfxYgNKO2+uYR+I4XPzJxS9GrJCgsTCAvyFzU0ZjSiyVJAki3JNYZ2nOqD9JoqqCjBsdxNzRWSmE9e3k36ZzjruN8xdFUeMGchMD/eYIkiQ/fS0L0gorvjrMRofKLJRcfJQI3fwaXsSirHJs9T4PXZnJRg91SdQzZAH0LbRrH9MmZC/C/EsHiOleYw8KbxYQ3GHq78T+2vVA4mkUYqBkyintfzYRKrlwjL6wtSnzO3vqg5RhGAQKBgQD+z+IgD1qRHtwTq7AoDnOiv+8eSuZQPsB3ph8pXfoh6NTD64gpiOdKiNEBGjhjDKylLjb50jnF00yhDL+gkk2FJLsmCDafkCcBmXs+cFUiw5/U8GfB0+IOWWyPJ7tSU3I3M8illI0paPe3sUHsIlMv7x24j6UK5tbl3+Bksy8hwQKBgQDVQJLlWUCtUhLX4w2H2Nfj2pYX9kVQPTvYcI5P9E4L9m6EesA0p19lcqxWigoIcWf/Fy4E+QjWjaPAYFC/7dEW0MivouUbFmjME+jYOiehoyau5RQUDEjX7O2mtSndvKZnh8ZRa4M7tUsm9Dib5ske83IPhJ6Gs2+nRnVDb+uONwKBgQDJKh8wBk8OwJkoImP4y6f49aP2e1UmRtQ14X06cEnX2XOXlOuzNrS6gBbY0vVvJQNriHe4dIJNrkoR3vmt77KpiV0CYnuVLv3MYnoMyiw8PMqDFqQjPn55q5lrzwcwsFY8RHKEXimvZoIikBsmK9cWwaTqHuVCHQnNAxipB1kPQQKBgC6AdUfj7ZGd6xP+pA2ygGlkWgSBpF257Jnm+XF/8aD0LOdgqRcSRGAn4GLCmSt8J1Rd5qAY+g9nNYUWu6UOo+CYyJpcKB9/BH0z/jtgexHpNN9Aft9cSmojdTM8IBQFNjgvSFSq4CQeBXRKHyoH6mWAaqftoG/5IujUGXAKMNCDAoGAE2jZEPUFDv7+NudOAgts5YluTn/9K0+gVuK/Opus3Jg+S1xgzcuqSm3O4xhQfosuPA/WLPq0PWzhjy2otrTi70BEFpCwFRc8FBAqbcbXb5lMhoRwqbUZK7MAZs9eXBVkVOdwygQs1VpQiXunIDBsEDf80ESiTbMcUamg57OqbtY=";

    /**
     * POST /GMP/REST/globalMobile/presignon/init.jws (form fields, InitResponse). The bank answers the E2E details
     * (server random, its expiry, which screens are encrypted, whether E2E applies) encrypted with the AES key the app
     * sends in encryptedAESKey, itself encrypted with the E2E certificate.
     */
    static MockResponse init(Exchange x) {
        BankState s = x.state;
        JsonObject o = obj(
                "status", "success",
                "errorCode", "0000",
                "transID", "init",
                "bizCode", s.hex(4));
        String version = x.field("appVersion", "versionName", "appVer", "applicationVersion", "version");
        if (version != null && older(version, s.minimumAppVersion)) {
            o.addProperty("appUpgrade", "MANDATORY");
            o.addProperty("status", "error");
            o.addProperty("errorCode", "APP_UPGRADE");
        }
        String encryptedKey = x.field("encryptedAESKey");
        if (encryptedKey != null) {
            addE2EDetails(o, encryptedKey, Boolean.parseBoolean(x.field("enableCounterMode")), s);
        }
        return x.json(200, o);
    }

    /**
     * Reads the app's AES key from encryptedAESKey (the IV in hex, ",c", then in hex "c" and the key's hex encrypted
     * with the certificate's public key, RSA PKCS#1) with the certificate's private key and adds the E2E details, each
     * encrypted with that key under the app's IV (AES-CBC, or GCM where the app asks for counter mode) in Base64. E2E
     * applies; the bank encrypts no screen.
     */
    private static void addE2EDetails(JsonObject o, String encryptedKey, boolean gcm, BankState s) {
        try {
            int comma = encryptedKey.indexOf(",c");
            byte[] iv = HexFormat.of().parseHex(encryptedKey.substring(0, comma));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(E2E_KEY))));
            String aesKey = new String(rsa.doFinal(HexFormat.of().parseHex(encryptedKey.substring(comma + 2))),
                    StandardCharsets.US_ASCII).substring(1);
            SecretKeySpec key = new SecretKeySpec(HexFormat.of().parseHex(aesKey), "AES");
            String[][] details = {{"serverRandomNo", s.hex(16)}, {"serverRandomExpiryTime", "300"},
                    {"screenwiseEligibilty", "{}"}, {"isE2EEapplicable", "true"}};
            for (String[] d : details) {
                Cipher aes = Cipher.getInstance(gcm ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding");
                aes.init(Cipher.ENCRYPT_MODE, key, gcm ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
                o.addProperty(d[0], Base64.getEncoder().encodeToString(aes.doFinal(d[1].getBytes(StandardCharsets.UTF_8))));
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new BankState.Refusal(400, "INVALID_E2E_KEY", "The E2E key cannot be read: " + e);
        }
    }

    /** Whether dotted version a is below b ("1.9.3" < "1.10"). Non-numeric parts count as 0. */
    static boolean older(String a, String b) {
        String[] pa = a.split("[^0-9]+");
        String[] pb = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length && !pa[i].isEmpty() ? Integer.parseInt(pa[i]) : 0;
            int vb = i < pb.length && !pb[i].isEmpty() ? Integer.parseInt(pb[i]) : 0;
            if (va != vb) {
                return va < vb;
            }
        }
        return false;
    }

    /**
     * GET /m63/rules/[v2/]retail/{module}/{module}.rule.json and the /cgw-web and common variants:
     * {"BusinessRules":{"globalConfig":{...},"moduleConfig":{"<module>":{...}}}} for every module held.
     */
    static MockResponse rules(Exchange x) {
        BankState s = x.state;
        String file = x.group(1);
        String module = file.contains("/") ? file.substring(0, file.indexOf('/')) : file.replace(".rule.json", "");
        JsonObject moduleConfig = new JsonObject();
        for (Map.Entry<String, JsonObject> e : s.rules.entrySet()) {
            if (!e.getKey().equals("global")) {
                moduleConfig.add(e.getKey(), e.getValue());
            }
        }
        if (!module.equals("global") && !s.rules.containsKey(module)) {
            // A module the bank has no rules for gets an empty configuration of its own.
            moduleConfig.add(module, new JsonObject());
        }
        JsonObject business = new JsonObject();
        business.add("globalConfig", s.rules.get("global"));
        business.add("moduleConfig", moduleConfig);
        return x.json(200, obj("BusinessRules", business));
    }

    /** GET /m63/rules/common/certpin.rule.json (CPConfigResponse): the pinning versions per environment. */
    static MockResponse certPinConfig(Exchange x) {
        JsonObject versions = obj("appro", obj("version", "1"), "e2e", obj("version", "1"),
                "apiproxy", obj("version", "1"));
        return x.json(200, obj("prod_cpVersion", "1", "config", obj("prod", versions)));
    }

    /**
     * POST /GMP/REST/globalMobile/certificatepin/certService.jws (CertServiceResponse). The payload says
     * whether the web config pins certificates; this bank holds no pins (applaunch/certpinning is off).
     */
    static MockResponse certService(Exchange x) {
        JsonObject payload = obj("enableCertPinning", String.valueOf(pinning(x.state)), "certPINRecord", new JsonArray(),
                "certAPIRecord", new JsonArray());
        return x.json(200, obj(
                "certificateVersion", "1",
                "certPayload", Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)),
                "certSignature", ""));
    }

    private static boolean pinning(BankState s) {
        JsonObject app = s.rules.get("applaunch");
        if (app == null || !app.has("certpinning")) {
            return false;
        }
        for (com.google.gson.JsonElement v : app.getAsJsonObject("certpinning").getAsJsonArray("variants")) {
            JsonObject o = v.getAsJsonObject();
            if (o.get("name").getAsString().equalsIgnoreCase("PROD")) {
                return o.get("enabled").getAsBoolean();
            }
        }
        return false;
    }

    /** GET /m63/contents/[v2/]{path} (and the Drupal application path): a content document the bank publishes, or 404. */
    static MockResponse content(Exchange x) {
        String path = x.group(1);
        String doc = x.state.content.get(path);
        if (doc == null && path.startsWith("retail/announcements/announcements")) {
            // announcements{endPoint}: a language or channel suffix falls back to the default document.
            doc = x.state.content.get("retail/announcements/announcements.json");
        }
        if (doc == null) {
            return x.json(404, obj("status", "error", "errorCode", "CONTENT_NOT_FOUND", "errorMsg", path));
        }
        return x.json(200, JsonParser.parseString(doc));
    }

    /**
     * POST ~/private/v1/market/fx: the bank's buy and sell rates for each currency against the local
     * currency, from the rate table (a 0.5% spread either side of the middle rate).
     */
    static MockResponse fxRates(Exchange x) {
        BankState s = x.state;
        String wanted = x.field("currencyCode", "foreignCurrencyCode");
        JsonArray rates = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : s.fxRates.entrySet()) {
            if (e.getKey().equals(BankState.LOCAL_CURRENCY) || (wanted != null && !wanted.equals(e.getKey()))) {
                continue;
            }
            BigDecimal mid = e.getValue();
            rates.add(obj(
                    "currencyCode", e.getKey(),
                    "baseCurrencyCode", BankState.LOCAL_CURRENCY,
                    "midRate", mid,
                    "buyRate", mid.multiply(new BigDecimal("0.995")).setScale(4, RoundingMode.HALF_UP),
                    "sellRate", mid.multiply(new BigDecimal("1.005")).setScale(4, RoundingMode.HALF_UP)));
        }
        return x.rs(obj("baseCurrencyCode", BankState.LOCAL_CURRENCY, "fxRates", rates,
                "lastUpdated", Views.STAMP.format(java.time.LocalDateTime.now())));
    }
}
