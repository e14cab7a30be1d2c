package com.renvetro.mobile.framework.storage.base;

import org.json.JSONObject;

import yo.g_2;
import yo.n_2;

/**
 * Content is keyed by type and contentKey, with an optional inputLanguageKey; content may be
 * JSONObject or String.
 */
public interface IContentStorage {
    g_2<JSONObject> retrieveContent(String type, String contentKey);
    g_2<JSONObject> retrieveContent(String type, String contentKey, String inputLanguageKey);

    n_2 storeContent(String type, String contentKey, JSONObject content);
    n_2 storeContent(String type, String contentKey, String content);
    n_2 storeContent(String type, String contentKey, String inputLanguageKey, String content);
    n_2 storeContent(String type, String contentKey, String inputLanguageKey, JSONObject content);
}
