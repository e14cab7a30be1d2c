/*
 * Declares conversion between JSON and Content rows. A JSONObject becomes a list of Content for a
 * locale and source, or a single named Content, and Content rows are turned back into JSON inside
 * a Single.
 */
package com.renvetro.mobile.framework.storage.room.content.base;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Content;

import java.util.List;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

public interface IRoomContentHelper {

    List<Content> formContentInstance(final String contentLocale, final String source, final JSONObject jsonObject);

    Content formContentInstance(final String contentLocale, final String source, final String name, final JSONObject jsonObject);

    Single<JSONObject> formJSONInstance(final Content content);

    Single<JSONObject> formJSONInstance(final List<Content> content);

}
