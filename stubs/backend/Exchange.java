/*
 * Stand-in for the bank's servers (not the bank's code): one request to BankBackend and its answer. Reads the
 * form fields or the JSON envelope the app sends ({"Rq":{"screenName",...,"data":{"RqBody":{"inputData":{...}},
 * "RqParam":{...}}}}), finds the caller's session by its JSESSIONID cookie, and writes the answers the app's
 * interceptors read: the "rs" envelope ({"rs":{"success","rsHeader","rsData","errorData"}}) or a flat JSON object.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Exchange {

    final RecordedRequest request;
    String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    final JsonObject json;
    final BankState state;
    final BankState.Session session;
    private final boolean newSession;
    Matcher match;

    Exchange(RecordedRequest request, BankState state) {
        this.request = request;
        this.state = state;
        String target = request.getPath() == null ? "/" : request.getPath();
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) {
            parsePairs(target.substring(q + 1), query);
        }
        String body = request.getBody().readUtf8();
        String type = request.getHeader("Content-Type");
        JsonObject parsed = null;
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parsePairs(body, form);
        } else if (!body.isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(body);
                parsed = e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException notJson) {
                parsePairs(body, form);
            }
        }
        this.json = parsed == null ? new JsonObject() : parsed;
        // A caller that keeps no cookies lands in the one shared session of this (single-customer) bank.
        String cookie = cookie("JSESSIONID");
        if (cookie == null) {
            cookie = state.defaultSessionId;
        }
        this.newSession = !state.sessions.containsKey(cookie);
        this.session = state.session(cookie);
    }

    private static void parsePairs(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private String cookie(String name) {
        String header = request.getHeader("Cookie");
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    String group(int i) {
        return match.group(i);
    }

    // ---- the request

    private JsonObject rq() {
        JsonElement rq = json.get("Rq");
        return rq != null && rq.isJsonObject() ? rq.getAsJsonObject() : null;
    }

    private JsonObject data(String part) {
        JsonObject rq = rq();
        if (rq == null || !rq.has("data") || !rq.get("data").isJsonObject()) {
            return new JsonObject();
        }
        JsonElement e = rq.getAsJsonObject("data").get(part);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The request object (inputData of an envelope, else the whole JSON body). */
    JsonObject input() {
        if (rq() == null) {
            return json;
        }
        JsonElement in = data("RqBody").get("inputData");
        return in != null && in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
    }

    /** The request's RqParam object (search criteria, paging). */
    JsonObject param() {
        return data("RqParam");
    }

    /** The API path the envelope names (Rq.data.RqHeader.httpMethod.api_uri), or null. */
    String apiUri() {
        JsonElement method = data("RqHeader").get("httpMethod");
        if (method == null || !method.isJsonObject()) {
            return null;
        }
        JsonElement uri = method.getAsJsonObject().get("api_uri");
        return uri != null && uri.isJsonPrimitive() ? uri.getAsString().split("\\?")[0] : null;
    }

    String screenName() {
        JsonObject rq = rq();
        if (rq != null && rq.has("screenName") && !rq.get("screenName").isJsonNull()) {
            return rq.get("screenName").getAsString();
        }
        return form.get("screenName");
    }

    /** A field by name: a form field, else the first one found in the request object, then in RqParam. */
    String field(String... names) {
        for (String name : names) {
            if (form.containsKey(name)) {
                return form.get(name);
            }
            JsonElement e = find(input(), name);
            if (e == null) {
                e = find(param(), name);
            }
            if (e == null) {
                e = query.containsKey(name) ? new JsonPrimitive(query.get(name)) : null;
            }
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    JsonObject object(String name) {
        JsonElement e = find(input(), name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    BigDecimal amount(String... names) {
        String v = field(names);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(v.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            throw new BankState.Refusal(400, "INVALID_AMOUNT", "The amount " + v + " is not a number");
        }
    }

    static JsonElement find(JsonElement where, String name) {
        if (where == null || where.isJsonNull()) {
            return null;
        }
        if (where.isJsonObject()) {
            JsonObject o = where.getAsJsonObject();
            JsonElement direct = o.get(name);
            if (direct != null && !direct.isJsonNull()) {
                return direct;
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement found = find(e.getValue(), name);
                if (found != null) {
                    return found;
                }
            }
        } else if (where.isJsonArray()) {
            for (JsonElement e : where.getAsJsonArray()) {
                JsonElement found = find(e, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The session must have signed on; the bank answers 401 otherwise. */
    BankState.Session signedOn() {
        if (!session.signedOn) {
            throw new BankState.Refusal(401, "SESSION_EXPIRED", "Your session has ended; sign on again");
        }
        return session;
    }

    // ---- answers

    MockResponse json(int status, JsonElement body) {
        MockResponse r = new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
        if (newSession) {
            r.addHeader("Set-Cookie", "JSESSIONID=" + session.id + "; Path=/; HttpOnly");
        }
        return r;
    }

    /** The REST envelope with a successful answer. */
    MockResponse rs(JsonObject data) {
        JsonObject rs = new JsonObject();
        rs.addProperty("success", true);
        rs.add("rsHeader", new JsonObject());
        rs.add("rsData", data);
        return json(200, obj("rs", rs));
    }

    /** The REST envelope with a refusal in errorData (code, type, details), as the interceptors read it. */
    MockResponse rsError(int status, String code, String details) {
        JsonObject rs = new JsonObject();
        rs.addProperty("success", false);
        rs.add("rsHeader", new JsonObject());
        rs.add("rsData", JsonNull.INSTANCE);
        rs.add("errorData", obj("code", code, "type", "error", "details", details));
        return json(status, obj("rs", rs));
    }

    /** The flat form-flow answer the GM screens read (status, errorCode, errorMsg). */
    MockResponse flatError(String code, String message) {
        return json(200, obj("status", "error", "errorCode", code, "errorMsg", message));
    }

    // ---- JSON building

    /** An object from name/value pairs; numbers, booleans, strings and JSON values are taken as they are. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            put(o, (String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String name, Object v) {
        if (v == null) {
            return;
        }
        if (v instanceof JsonElement) {
            o.add(name, (JsonElement) v);
        } else if (v instanceof BigDecimal) {
            o.addProperty(name, ((BigDecimal) v).doubleValue());
        } else if (v instanceof Number) {
            o.addProperty(name, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(name, (Boolean) v);
        } else {
            o.addProperty(name, v.toString());
        }
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String money(BigDecimal v) {
        return v == null ? null : v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
