package com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil;

import org.json.JSONArray;

/**
 * The keyboards the user has accepted as trusted, kept in the local key-value store.
 */
public interface KeyboardPreferenceManager {
    JSONArray getWhiteKeyboardList();

    boolean isKeyboardWhitelisted(String keyboard);

    void saveToWhiteList(String appLabel);
}
