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
import java.util.Base64;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class StartupApi {

    private StartupApi() {
    }

    /**
     * POST /GMP/REST/globalMobile/presignon/init.jws (form fields, InitResponse). The bank answers the E2E details
     * (server random, its expiry, which screens are encrypted, the feature config) encrypted with the AES key the app
     * sends in encryptedAESKey, itself encrypted with the bank's bundled certificate. This stand-in holds no key of the
     * bank's, so it cannot read that key: it sends no E2E details and enables no screen (E2EInitializer then stays
     * uninitialised and no request is encrypted).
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
        return x.json(200, o);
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
