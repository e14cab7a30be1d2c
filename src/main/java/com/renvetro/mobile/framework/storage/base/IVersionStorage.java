/*
 * Contract for content versions grouped by type: read one entry's version or every version of a
 * type as JSON, and store one code's version or a JSON batch.
 */
package com.renvetro.mobile.framework.storage.base;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

public interface IVersionStorage {
    Flowable<JSONObject> retrieveContentVersion(String type, String contentKey);

    Flowable<JSONObject> retrieveContentVersions(String type);

    Observable storeContentVersion(String type, String code, String version);

    Observable storeContentVersions(JSONObject version, String type);
}
