package com.renvetro.mobile.framework.storage.base;

import org.json.JSONObject;

import yo.g_2;
import yo.n_2;

public interface IVersionStorage {
    g_2<JSONObject> retrieveContentVersion(String type, String contentKey);

    g_2<JSONObject> retrieveContentVersions(String type);

    n_2 storeContentVersion(String type, String code, String version);

    /**
     * Argument order is version then type, the reverse of the other methods.
     */
    n_2 storeContentVersions(JSONObject version, String type);
}
