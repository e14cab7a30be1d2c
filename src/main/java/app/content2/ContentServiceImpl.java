/*
 * Answers content queries from a server-supplied JSON object and routes version questions and
 * version-map updates to an injected ContentBundle. Each entry of that object is keyed by content
 * key and holds a region array, two string fields and a "pages" object of the same shape.
 * fetchText relies on fetchValue and falls back to a page-level lookup; both go through
 * containsRegion and getPageKey into formatStatus. The region they compare against is a static
 * field set by clearKey, so it is shared by all instances and must be set before any region check
 * can succeed. storeBeneficiaries replaces the queried JSON wholesale.
 */
package app.content2;

import app.content.ContentBundle;
import app.content.ContentSession;

import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.content.exception.CitiContentException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import kdkj.strings.StringIndexer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ContentServiceImpl implements ContentSession {

    private JSONObject serverContent;
    private ContentBundle versionStore;
    /**
     * Static, so every instance sees the value last passed to clearKey; it is null until then, and
     * equalsIgnoreCase(null) never matches.
     */
    private static String currentRegion;

    @Inject
    public ContentServiceImpl(
            @Named("NAMED_CONTENT_UPDATE_SERVER_JSON") JSONObject updateJson,
            ContentBundle jsonVersionHolder) {

        this.serverContent = updateJson;
        this.versionStore = jsonVersionHolder;
    }

    @Override
    public void clearKey(String currentRegion) {
        this.currentRegion = currentRegion;
    }

    @Override
    public boolean isLocked(String contentKey) {
        // True only for a non-empty key whose value in non-empty server content is present and
        // non-null; isNull is true both for absent keys and for JSON null values.
        return !CommonUtils.isNullOrEmpty(contentKey) &&
                serverContent != null &&
                serverContent.length() != 0 ?
                !serverContent.isNull(contentKey) :
                false;
    }

    @Override
    public String getToken(String key) {
        // Empty or null keys short-circuit to the indexed fallback string; a content exception
        // from the version store is printed and then yields the same fallback at the end.
        try {
            // Prefixed keys are checked against the Angular version holders
            return CommonUtils.isNullOrEmpty(key) ? StringIndexer._getString("713") :
                    key.startsWith(ContentRepository2.getKeyPrefix()) ?
                            versionStore.readField(key) :
                            versionStore.readText(key);

        } catch (CitiContentException e) {
            e.printStackTrace();
        }
        return StringIndexer._getString("713");
    }

    @Override
    public boolean matchesToken(String contentKey, String pageKey) {
        if (!CommonUtils.isNullOrEmpty(contentKey) &&
                !CommonUtils.isNullOrEmpty(pageKey) &&
                serverContent != null &&
                serverContent.length() != 0) {
            try {
                // A missing content key, a non-object content entry, or a missing or non-object
                // "pages" entry throws JSONException, which is reported as false rather than
                // propagated.
                return !serverContent.getJSONObject(contentKey).getJSONObject("pages").isNull(pageKey);
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isReady() {
        return serverContent != null && serverContent.length() > 0;
    }

    @Override
    public String fetchText(String contentKey, String pageKey) throws CitiContentException {
        // fetchValue throws when server content exists and contentKey is empty or absent, so those
        // errors reach the caller before any page fallback is tried.
        String content = fetchValue(contentKey);
        String defaultResult = StringIndexer._getString("714");
        // The page entry is consulted only when the content-level lookup returned exactly this
        // indexed string.
        if (content.equals(defaultResult)) {
            // Fall back to the page entry of the content
            if (!CommonUtils.isNullOrEmpty(pageKey)) {
                // getPageObject throws the content exception when the page or its "pages" object
                // is missing, so a non-empty pageKey must exist under the content key.
                JSONObject pageObject = getPageObject(contentKey, pageKey);
                if (containsRegion(pageObject)) {
                    return formatStatus(StringIndexer._getString("715"), getPageKey(pageObject));
                }
            }
            return defaultResult;
        }
        return content;
    }

    @Override
    public void storeProfile(JSONObject updateJson) {
        // Each store method hands the JSON to one bundle setter; with JsonVersionChecker as the
        // bundle, this call replaces the local map that readField reads.
        versionStore.putCards(updateJson);
    }

    @Override
    public void storeSettings(JSONObject updateJson) {
        versionStore.putAccounts(updateJson);
    }

    @Override
    public void storeCards(JSONObject updateJson) throws CitiContentException {
        // A null update is rejected before it reaches the version store; storeProfile and
        // storeSettings do no such check.
        if (!CommonUtils.isNotNull(updateJson)) {
            throw new CitiContentException(StringIndexer._getString("716"));
        }
        versionStore.putSettings(updateJson);
    }

    @Override
    public String fetchValue(String key) throws CitiContentException {
        // Without server content the default is returned even for an empty key; the empty-key
        // exception is raised only when content is present.
        boolean notNull = CommonUtils.isNotNull(serverContent);
        String defaultResult = StringIndexer._getString("717");
        if (notNull) {
            if (CommonUtils.isNullOrEmpty(key)) {
                throw new CitiContentException(StringIndexer._getString("719"));
            }
            JSONObject contentObject = getContentObject(key);
            // Only an entry whose region array lists the current region produces a formatted
            // status; any other entry returns the default string.
            if (containsRegion(contentObject)) {
                return formatStatus(StringIndexer._getString("718"), getPageKey(contentObject));
            }
            return defaultResult;
        }
        return defaultResult;
    }

    @Override
    public void storeAccounts(JSONObject updateJson) throws CitiContentException {
        if (!((CommonUtils.isNotNull(updateJson)))) {
            throw new CitiContentException(StringIndexer._getString("720"));
        }
        versionStore.putProfile(updateJson);
    }

    @Override
    public void storeBeneficiaries(JSONObject updateJson) throws CitiContentException {
        if (!((CommonUtils.isNotNull(updateJson)))) {
            throw new CitiContentException(StringIndexer._getString("721"));
        }
        // Replaces the JSON queried by isLocked, matchesToken, isReady, fetchValue and fetchText;
        // null is refused, so isReady reflects only emptiness.
        serverContent = updateJson;
    }

    protected JSONObject getContentObject(String contentKey) throws CitiContentException {
        try {
            return serverContent.getJSONObject(contentKey);
        } catch (JSONException e) {
            throw new CitiContentException(StringIndexer._getString("722") + e.getLocalizedMessage());
        }
    }

    protected JSONObject getPageObject(String contentKey, String pageKey) throws CitiContentException {
        try {
            return serverContent
                    .getJSONObject(contentKey)
                    .getJSONObject("pages")
                    .getJSONObject(pageKey);
        } catch (JSONException e) {
            throw new CitiContentException(StringIndexer._getString("723") + e.getLocalizedMessage());
        }
    }

    protected String getPageKey(JSONObject pageObj) throws CitiContentException {
        try {
            // The result is the concatenation of two string fields of the object; a missing field
            // becomes a content exception carrying the JSON error text.
            return pageObj.getString(StringIndexer._getString("724")) + pageObj.getString(StringIndexer._getString("725"));
        } catch (JSONException e) {
            throw new CitiContentException(StringIndexer._getString("726") + e.getLocalizedMessage());
        }
    }

    protected String formatStatus(String msg, String chunk) {
        // chunk comes from getPageKey as a concatenation, so it is never null. One indexed value
        // gives msg plus one suffix, a second gives msg plus another, and any other value returns
        // a fixed string that ignores msg.
        if (!chunk.equals(StringIndexer._getString("727"))) {
            if (!chunk.equals(StringIndexer._getString("728"))) {
                return StringIndexer._getString("729");
            }
            return msg + StringIndexer._getString("730");
        }
        return msg + StringIndexer._getString("731");
    }

    public boolean containsRegion(JSONObject contentObj) throws CitiContentException {
        try {
            // getJSONArray throws when the key is absent or not an array; that error is wrapped in
            // the content exception below.
            JSONArray regionArr = contentObj.getJSONArray(StringIndexer._getString("733"));
            if (CommonUtils.isNotNull(regionArr)) {
                for (int i = 0; i < regionArr.length(); i++) {
                    try {
                        // Elements are cast to String and compared case-insensitively with the
                        // shared region, and the first match ends the scan.
                        if (((String) regionArr.get(i)).equalsIgnoreCase(currentRegion))
                            return true;
                    } catch (JSONException e) {
                        throw new CitiContentException(StringIndexer._getString("732") + e.getLocalizedMessage());
                    }
                }
            }
            return false;
        } catch (JSONException e) {
            throw new CitiContentException(StringIndexer._getString("732") + e.getLocalizedMessage());
        }
    }

}
