/*
 * Contract for reading and writing content entries addressed by type and key, with overloads that
 * add a language key. Reads stream JSON objects as a Flowable; writes take a JSON object or a
 * string and return an untyped Observable.
 */
package com.renvetro.mobile.framework.storage.base;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

public interface IContentStorage {
    Flowable<JSONObject> retrieveContent(String type, String contentKey);
    Flowable<JSONObject> retrieveContent(String type, String contentKey, String inputLanguageKey);

    Observable storeContent(String type, String contentKey, JSONObject content);
    Observable storeContent(String type, String contentKey, String content);
    Observable storeContent(String type, String contentKey, String inputLanguageKey, String content);
    Observable storeContent(String type, String contentKey, String inputLanguageKey, JSONObject content);
}
