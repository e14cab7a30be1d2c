/*
 * Declares conversion between version data and ContentVersion rows. A single row is built from a
 * version, content name and source, a list is built from a JSONObject for a locale, and rows are
 * turned back into JSON inside a Single.
 */
package com.renvetro.mobile.framework.storage.room.content.base;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.ContentVersion;

import java.util.List;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

public interface IRoomContentVersionHelper {

    ContentVersion formContentVersionInstance(final String version, final String selectedContentName, final String selectedSource);

    List<ContentVersion> formContentVersionInstance(final JSONObject jsonObject, final String locale);

    Single<JSONObject> formJSONInstance(final ContentVersion contentVersion);

    Single<JSONObject> formJSONInstance(final List<ContentVersion> contentVersion);

}
