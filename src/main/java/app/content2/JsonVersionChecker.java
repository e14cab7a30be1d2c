/*
 * Holds two pairs of JSON version maps, each pair a local and a server map, and answers whether
 * the versions stored under a key agree. readText uses the first pair and readField the second.
 * Each put method replaces one map wholesale, and clearBundle empties the first local map in
 * place.
 */
package app.content2;

import app.content.ContentBundle;

import kdkj.strings.StringIndexer;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class JsonVersionChecker implements ContentBundle {

    private JSONObject localVersions;
    private JSONObject serverVersions;
    private JSONObject angularLocalVersions;
    private JSONObject angularServerVersions;

    @Inject
    public JsonVersionChecker(
            @Named("NAMED_LOCAL_JSON_VERSION_HOLDER") JSONObject localVersions,
            @Named("NAMED_SERVER_JSON_VERSION_HOLDER") JSONObject serverVersions,
            @Named("NAMED_ANGULAR_LOCAL_JSON_VERSION_HOLDER") JSONObject angularLocalVersions,
            @Named("NAMED_ANGULAR_SERVER_JSON_VERSION_HOLDER") JSONObject angularServerVersions) {

        this.localVersions = localVersions;
        this.serverVersions = serverVersions;
        this.angularLocalVersions = angularLocalVersions;
        this.angularServerVersions = angularServerVersions;
    }

    /**
     * putCards replaces the second pair's local map, putAccounts the first local map, putSettings
     * the second server map and putProfile the first server map.
     */
    @Override
    public void putCards(JSONObject cards) {
        this.angularLocalVersions = cards;
    }

    @Override
    public void putAccounts(JSONObject accounts) {
        this.localVersions = accounts;
    }

    @Override
    public void putSettings(JSONObject settings) {
        this.angularServerVersions = settings;
    }

    @Override
    public void putProfile(JSONObject profile) {
        this.serverVersions = profile;
    }

    @Override
    public String readText(String request) {
        // Both getters return the fields themselves, so these assignments leave state unchanged.
        serverVersions = buildSummary();
        localVersions = getLocalVersions();
        String defaultResult = StringIndexer._getString("773");
        if (localVersions == null) {
            return defaultResult;
        }

        // Compares the server and the local version stored under the given key
        try {
            // Example: local {"v":"1.2"} with server {"v":"1.2"} gives the second string, and with
            // server {"v":"1.3"} gives the default. An empty server map gives the second string.
            // Local without "v" gives the default, and so does a server map lacking "v", where
            // getString throws.
            return !localVersions.has(request) ? defaultResult :
                    !hasEntries(serverVersions) ? StringIndexer._getString("774") :
                    !hasEntries(localVersions) ? StringIndexer._getString("774") :
                            serverVersions.getString(request).equalsIgnoreCase(localVersions.getString(request)) ?
                                    StringIndexer._getString("774") :
                                    defaultResult;
        } catch (Exception e) {
            return defaultResult;
        }
    }

    @Override
    public JSONObject buildSummary() {
        return serverVersions;
    }

    public JSONObject getLocalVersions() {
        return localVersions;
    }

    @Override
    public String readField(String request) {
        angularServerVersions = buildPayload();
        angularLocalVersions = getAngularLocalVersions();
        String defaultResult = StringIndexer._getString("775");
        if (angularLocalVersions == null) {
            return defaultResult;
        }

        // Compares the Angular server and local version stored under the given key
        try {
            // Same decision as readText, applied to the second pair with its own two indexed
            // strings.
            return !angularLocalVersions.has(request) ? defaultResult :
                    !hasEntries(angularServerVersions) ? StringIndexer._getString("776") :
                            !hasEntries(angularLocalVersions) ? StringIndexer._getString("776") :
                                    angularServerVersions.getString(request).equalsIgnoreCase(angularLocalVersions.getString(request)) ?
                                            StringIndexer._getString("776") :
                                            defaultResult;
        } catch (Exception e) {
            return defaultResult;
        }

    }

    public JSONObject getAngularLocalVersions() {
        return angularLocalVersions;
    }

    @Override
    public JSONObject buildPayload() {
        return angularServerVersions;
    }

    public boolean hasEntries(JSONObject summary) {
        // False for null or an empty object.
        return !(summary == null || summary.length() == 0);
    }

    @Override
    public void clearBundle() {
        // Keys are removed one at a time with a fresh iterator on each pass; only the first local
        // map is emptied, and the other three maps are untouched.
        if (localVersions == null) return;
        while (localVersions.length() > 0) {
            JSONObject remove = localVersions;
            remove.remove(localVersions.keys().next());
        }
    }
}
