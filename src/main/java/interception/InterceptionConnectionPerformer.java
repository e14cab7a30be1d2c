/*
 * Runs the HTTP requests that the Adobe mobile SDK hands to its network-service override, and
 * rejects responses whose JSON does not have the expected shape. b decides whether a request is
 * taken at all, by matching the URL's protocol and host against two whitelisted origins. a
 * performs the request and buffers the whole body in memory. validateUrlResponse then routes the
 * body by origin: the demdex ID-sync host goes to validateIdSync, and the mbox edge host goes to
 * validateMboxResponse with its envelope, mbox and option checks. Only a body that passes is
 * returned inside a Connecting wrapper; other outcomes return inherited constants.
 */
package interception;

import android.text.TextUtils;

import app.logging2.Logger2;

import com.adobe.marketing.mobile.AndroidNetworkServiceOverrider;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterceptionConnectionPerformer extends AndroidNetworkServiceOverrider.HTTPConnectionPerformer {

    /**
     * Accepts an optional minus sign, digits and an optional fraction. "-12.5" and "7" match,
     * while "1e3", "+4", ".5" and "" do not. It is compiled once per instance and shared by
     * isNumber and isNotNumber.
     */
    private Pattern numberPattern;
    public InterceptionConnectionPerformer() {
        numberPattern = Pattern.compile("-?\\d+(\\.\\d+)?");
    }

    /**
     * Json web response envelope parsing test
     */

    private boolean isValidEnvelope(JSONObject jsonObject) {
        // A null object skips every check and is reported valid. optString returns an empty string
        // for a missing key, so an absent status fails the numeric test and an absent requestId,
        // client or edgeHost fails the emptiness test.
        if (jsonObject != null) {
            if (isNotNumber(jsonObject.optString("status"))) {
                // status must be numeric
                return false;
            }
            if (TextUtils.isEmpty(jsonObject.optString("requestId"))) {
                // requestId mast not be empty
                return false;
            }
            if (TextUtils.isEmpty(jsonObject.optString("client"))) {
                // client must not be empty
                return false;
            }
            // id is checked only as text: optString renders a nested object as text starting with
            // "{" and ending with "}", and isJsonObject accepts that without parsing it.
            if (!isJsonObject(jsonObject.optString("id"))) {
                // id must be an object
                return false;
            }
            if (TextUtils.isEmpty(jsonObject.optString("edgeHost"))) {
                // edgeHost must not be empty
                return false;
            }
            if (!validatePrefetch(jsonObject)) {
                // prefetch or execute, when present, must hold valid mboxes
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only when prefetch or execute is present. If both exist, execute's mboxes are checked.
     * If only prefetch exists, execute falls back to the prefetch object, so prefetch's mboxes are
     * checked. A missing mboxes array, or a key holding a non-object, makes getJSONObject or
     * getJSONArray throw, and the result is false.
     */
    private boolean validatePrefetch(JSONObject jsonObject) {
        if (jsonObject.has("prefetch") || jsonObject.has("execute")) {
            try {
                JSONObject object = new JSONObject();
                // The empty object is never checked for mboxes: it is used only when prefetch is
                // absent, and then execute must be present and takes precedence.
                JSONObject prefetch = jsonObject.has("prefetch") ? jsonObject.getJSONObject("prefetch") : object;
                JSONObject execute = jsonObject.has("execute") ? jsonObject.getJSONObject("execute") : prefetch;
                if (!validateMboxes(execute.getJSONArray("mboxes"))) {
                    // we must have either prefetch or execute mboxes array
                    return false;
                }
            } catch (JSONException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reached for bodies with notifications but neither prefetch nor execute. An absent
     * notifications key gives an empty string, which isNotJsonArray treats as not an array. The
     * envelope check then runs, and its prefetch step is skipped because neither key exists.
     */
    private boolean validateNotifications(JSONObject jsonObject) {
        Logger2.info("ADOBE INTERCEPTION whitelisting for location displayed");
        if (isNotJsonArray(jsonObject.optString("notifications"))) {
            // notifications must be a json array
            return false;
        }
        if (!isValidEnvelope(jsonObject)) {
            // the json envelope must follow the standard structure
            return false;
        }
        return true;
    }

    /**
     * Makes two passes over the array. The first checks each mbox's index, name and optional
     * fields; the second, validateMboxOptions, checks every option. An element that is not a JSON
     * object throws and yields false. An empty array passes both passes, and a null array counts
     * as valid.
     */
    private boolean validateMboxes(JSONArray mboxes) {
        if (mboxes != null) {
            try {
                for (int iterator = 0; iterator < mboxes.length(); iterator++) {
                    JSONObject mbox = (JSONObject) mboxes.getJSONObject(iterator);
                    // index is read as text, so a numeric 0 or a string "3" passes, while a
                    // missing index ("") fails.
                    if (isNotNumber(mbox.optString("index"))) {
                        // index must be numeric
                        return false;
                    }
                    if (TextUtils.isEmpty(mbox.optString("name"))) {
                        // mbox name must not be empty
                        return false;
                    }
                    if (!validateMbox(mbox)) {
                        // mbox must be compliant
                        return false;
                    }
                }
                if (!validateMboxOptions(mboxes)) {
                    // the mbox options are not valid
                    return false;
                }
            } catch (JSONException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Optional fields are checked only when present: state must be non-empty, metrics must parse
     * as a JSON array, and analytics must be brace-delimited. A present but empty metrics value
     * fails. A null mbox is valid.
     */
    private boolean validateMbox(JSONObject mbox) {
        if (mbox != null) {
            if (mbox.has("state")) {
                if (TextUtils.isEmpty(mbox.optString("state"))) {
                    // if the state filed is present, its value must not be empty
                    return false;
                }
            }
            if (mbox.has("metrics")) {
                if (isNotJsonArray(mbox.optString("metrics"))) {
                    // if the metric filed is present, its value must be an array
                    return false;
                }
            }
            if (mbox.has("analytics")) {
                if (!isJsonObject(mbox.optString("analytics"))) {
                    // if the analytics filed is present, its value must be an object
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Mboxes without options are skipped. An options value that is not an array, or an option that
     * is not an object, throws and gives false. The first failing option stops the scan.
     */
    private boolean validateMboxOptions(JSONArray mboxes) {
        try {
            for (int iterator = 0; iterator < mboxes.length(); iterator++) {
                JSONObject mbox = (JSONObject) mboxes.getJSONObject(iterator);
                if (mbox.has("options")) {
                    JSONArray options = mbox.getJSONArray("options");
                    for (int optionIterator = 0; optionIterator < options.length(); optionIterator++) {
                        JSONObject option = options.getJSONObject(optionIterator);
                        if (!validateOption(option)) {
                            return false;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * eventToken and content are required; type and responseTokens are checked only when present.
     * content and responseTokens are tested only by their braces, so an empty "{}" passes.
     */
    private boolean validateOption(JSONObject option) {
        if (option != null) {
            if (option.has("type")) {
                if (TextUtils.isEmpty(option.optString("type"))) {
                    // if the option type field is present, its value must not be empty
                    return false;
                }
            }
            if (TextUtils.isEmpty(option.optString("eventToken"))) {
                // eventToken must not be empty
                return false;
            }
            if (option.has("responseTokens")) {
                if (!isJsonObject(option.optString("responseTokens"))) {
                    // if the responseTokens field is present, its value must be an object
                    return false;
                }
            }
            if (!isJsonObject(option.optString("content"))) {
                // content must be an object
                return false;
            }
        }
        return true;
    }

    /**
     * Parses the ID-sync body and requires all eight keys. getString throws JSONException for any
     * missing key, and so does a body that is not a JSON object; both are logged and end in false.
     * d_mid, id_sync_ttl, dcs_region and d_ottl must match numberPattern, ibs must be bracketed by
     * [ and ], and d_blob, subdomain and tid must be non-empty.
     */
    private boolean validateIdSync(String response) {
        try {
            JSONObject jsonMessageObject = new JSONObject(response);

            if (!isNumber(jsonMessageObject.getString("d_mid"))) {
                // d_mid must be numeric
                return false;
            }

            if (!isNumber(jsonMessageObject.getString("id_sync_ttl"))) {
                // id_sync_ttl must be numeric
                return false;
            }

            if (!isNumber(jsonMessageObject.getString("dcs_region"))) {
                // dcs_region must be numeric
                return false;
            }

            if (!isNumber(jsonMessageObject.getString("d_ottl"))) {
                // d_ottl must be numeric
                return false;
            }

            if (!isJsonArrayString(jsonMessageObject.getString("ibs"))) {
                //ibs must be a json formatted array string
                return false;
            }
            if (TextUtils.isEmpty(jsonMessageObject.getString("d_blob"))) {
                // d_blob must not be empty
                return false;
            }
            if (TextUtils.isEmpty(jsonMessageObject.getString("subdomain"))) {
                // sub-domain must not be empty
                return false;
            }

            return !TextUtils.isEmpty(jsonMessageObject.getString("tid")); // tid must not be empty

        } catch (JSONException e) {
            Objects.requireNonNull(e.getMessage());
            Logger2.error(e.getMessage());
            return false;
        }

    }

    /**
     * Picks one branch by the first key present, checked in the order prefetch, execute,
     * notifications, so a body with both prefetch and execute takes the prefetch branch. A body
     * holding none of the three keys returns true. So does an empty body, although
     * validateUrlResponse never passes one. A body that does not parse as a JSON object returns
     * false.
     */
    private boolean validateMboxResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("prefetch")) {
                    if (isJsonObject(jsonObject.optString("prefetch"))) {
                        if (isValidEnvelope(jsonObject)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else if (jsonObject.has("execute")) {
                    if (validateExecute(jsonObject)) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (jsonObject.has("notifications")) {
                    return validateNotifications(jsonObject);
                }

            } catch (JSONException e) {
                Logger2.error("ADOBE INTERCEPTION JSON Error");
                return false;
            }
        }
        return true;
    }

    /**
     * execute must be brace-delimited before the full envelope is checked, mirroring the prefetch
     * branch of validateMboxResponse.
     */
    private boolean validateExecute(JSONObject jsonObject) {
        Logger2.info("ADOBE INTERCEPTION whitelisting for retrieve location");
        if (isJsonObject(jsonObject.optString("execute"))) {
            if (isValidEnvelope(jsonObject)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean validateUrlResponse(String urlString, String response) {
        if (!TextUtils.isEmpty(urlString) && !TextUtils.isEmpty(response)) {
            if (TextUtils.equals("https://dpm.demdex.net", getOrigin(urlString))) {
                return validateIdSync(response);
            } else if (TextUtils.equals("https://mboxedge31.tt.omtrdc.net", getOrigin(urlString))) {
                return validateMboxResponse(response);
            }

        }
        return false;
    }

    private String getOrigin(String url) {
        String origin = url;
        URL castUrl;
        if (!TextUtils.isEmpty(url)) {
            try {
                castUrl = new URL(url);
                origin = castUrl.getProtocol() + "://" + castUrl.getHost();
            } catch (MalformedURLException e) {
                Objects.requireNonNull(e.getMessage());
                Logger2.error(e.getMessage());
            }
        }
        return origin;
    }

    private List<String> getWhitelist() {
        List<String> urlOrigins = new ArrayList<>();
        urlOrigins.add("https://dpm.demdex.net");
        urlOrigins.add("https://mboxedge31.tt.omtrdc.net");
        return urlOrigins;
    }

    /**
     * A text test only: any non-empty string starting with "[" and ending with "]", such as "[x]",
     * passes without being parsed.
     */
    private boolean isJsonArrayString(String text) {
        return !TextUtils.isEmpty(text) && text.startsWith("[") && text.endsWith("]");
    }

    /**
     * Unlike isJsonArrayString, this actually parses the text. Null or empty text counts as not an
     * array.
     */
    private boolean isNotJsonArray(String text) {
        boolean notJsonArray = true;
        if (!TextUtils.isEmpty(text)) {
            try {
                new JSONArray(text);
                notJsonArray = false;
            } catch (JSONException e) {
                notJsonArray = true;
            }
        }
        return notJsonArray;
    }

    /**
     * null counts as not a number; isNumber below is the exact negation of this.
     */
    private boolean isNotNumber(String text) {
        return text == null || !numberPattern.matcher(text).matches();
    }

    private boolean isNumber(String text) {
        return text != null && numberPattern.matcher(text).matches();
    }

    /**
     * The same brace-only test as isJsonArrayString, applied to objects.
     */
    private boolean isJsonObject(String text) {
        return !TextUtils.isEmpty(text) && text.startsWith("{") && text.endsWith("}");
    }

    /**
     * The entire body is read and validated before anything is returned. A malformed URL and a
     * body that fails validation both return the inherited constant b; any other IOException
     * returns a.
     */
    @Override
    public AndroidNetworkServiceOverrider.Connecting a(String urlString, String method, byte[] binaryRep, Map<String, String> requestProperties, int connectionTimeout, int readTimeout) {
        HttpURLConnection httpUrlConnection;
        try {
            httpUrlConnection = (HttpURLConnection) (new URL(urlString)).openConnection();
            // Timeouts arrive in seconds, so a readTimeout of 10 becomes 10000 ms.
            httpUrlConnection.setReadTimeout(readTimeout * 1000);
            httpUrlConnection.setConnectTimeout(connectionTimeout * 1000);
            httpUrlConnection.setRequestMethod(method);

            for (Map.Entry<String, String> property : requestProperties.entrySet()) {
                httpUrlConnection.setRequestProperty(property.getKey(), property.getValue());
            }

            // Fixed-length streaming must be set before connect, because HttpURLConnection refuses
            // it once connected. It also fixes the Content-Length at binaryRep.length.
            if (method.equals("POST") && binaryRep != null) {
                httpUrlConnection.setFixedLengthStreamingMode(binaryRep.length);
            }

            httpUrlConnection.connect();
            if (method.equals("POST") && binaryRep != null) {
                OutputStream out = new BufferedOutputStream(httpUrlConnection.getOutputStream());
                out.write(binaryRep);
                out.flush();
                out.close();
            }

            // getInputStream throws IOException for an error status such as 404 or 500, which
            // lands in the IOException handler. Validation therefore only sees bodies of
            // successful responses.
            InputStream targetStream = httpUrlConnection.getInputStream();
            int responseCode = httpUrlConnection.getResponseCode();
            String responseMessage = httpUrlConnection.getResponseMessage();

            BufferedReader rd = new BufferedReader(new InputStreamReader(targetStream));
            String line = null;
            StringBuffer rawResponse = new StringBuffer();
            // readLine strips line endings and each line gets a '\n' back, so the copy uses LF
            // endings and always ends with a newline. Every line is also debug-logged.
            while ((line = rd.readLine()) != null) {
                rawResponse.append(line + '\n');
                Logger2.debug("Response > " + line);
            }
            // The network stream has been consumed by now, so the caller receives this in-memory
            // copy. It is encoded with the platform default charset, the same one
            // InputStreamReader decoded with.
            targetStream = new ByteArrayInputStream(rawResponse.toString().getBytes());

            if (!validateUrlResponse(urlString, rawResponse.toString())) {
                // the response failed validation
                return AndroidNetworkServiceOverrider.HTTPConnectionPerformer.b;
            }

            // targetStream is reassigned above, so a final copy is needed for the anonymous class
            // to capture it.
            final InputStream responseStream = targetStream;
            return new AndroidNetworkServiceOverrider.Connecting() {
                @Override
                public InputStream b() {
                    return responseStream;
                }

                @Override
                public int c() {
                    return responseCode;
                }

                @Override
                public String d() {
                    return responseMessage;
                }

                @Override
                public String a(String s) {
                    return httpUrlConnection.getHeaderField(s);
                }

                // A failure to close the stream is logged and swallowed, so disconnect still runs
                // and the connection is released.
                @Override
                public void close() {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (Exception e) {
                            Objects.requireNonNull(e.getMessage());
                            Logger2.error(e.getMessage());
                        }
                    }
                    httpUrlConnection.disconnect();
                }
            };
        } catch (MalformedURLException e) {
            return AndroidNetworkServiceOverrider.HTTPConnectionPerformer.b;
        } catch (IOException e) {
            return AndroidNetworkServiceOverrider.HTTPConnectionPerformer.a;
        }
    }

    @Override
    public boolean b(String url, String method) {
        try {
            URL castUrl = new URL(url);
            String origin = castUrl.getProtocol() + "://" + castUrl.getHost();
            if (getWhitelist().contains(origin)) {
                return true;
            }
        } catch (MalformedURLException e) {
            Objects.requireNonNull(e.getMessage());
            Logger2.error(e.getMessage());
        }
        return false;
    }
}
