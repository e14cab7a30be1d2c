/*
 * Converts between content rows and their JSON shapes, for a single row or a whole module's pages,
 * in either direction. On the JSON side, page bodies sit under their page names and a "locale" key
 * sits beside them. Conversions to JSON wrap the result in an RxJava Single, but a failure returns
 * a plain null instead of a Single.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.util;

import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentHelper;
import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Content;
import com.renvetro.mobile.framework.storage.room.content.util.CitiRoomConst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

@SuppressWarnings("unused")
public class RoomContentHelper implements IRoomContentHelper {


	@Override public Content formContentInstance(String moduleName, String pageName, String locale, JSONObject pageJsonString){
		return new Content(moduleName, pageName, locale, pageJsonString);
	}

	/**
	 * Builds {module: {page: body, "locale": locale}}; for module m1, page home and locale en the
	 * result is {"m1":{"home":{...},"locale":"en"}}. A JSONException returns null.
	 */
	@Override public Single<JSONObject> formJSONInstance(Content contentObj) {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put(contentObj.getPageName(), contentObj.getPageJsonString());
			json.put(CitiRoomConst.LOCLAE_COLUMN_NAME, contentObj.getLocale());
			JSONObject contentJson = new JSONObject();
			contentJson.put(contentObj.getModuleName(), json);
			return Single.just(contentJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Creates one row for each top-level key of input, and every row shares the given module and
	 * locale; input must not be null. A key whose value is not a JSONObject makes getJSONObject
	 * throw, and that key is skipped.
	 */
	@Override public List<Content> formContentInstance(String moduleName, String locale, JSONObject input){
		List<Content> list = new ArrayList<>();
		input.keys().forEachRemaining(pageName -> {
			try {
				list.add(formContentInstance(moduleName, pageName, locale, input.getJSONObject(pageName)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		return list;
	}

	/**
	 * Flattens rows into {page: body, ..., "locale": locale} with no module level. Each row
	 * rewrites the locale key, so it ends up holding the last row's locale. An empty or null list
	 * returns null rather than a Single.
	 */
	@Override public Single<JSONObject> formJSONInstance(List<Content> list) {
		JSONObject json = null;
		try {
			for (int i = 0; i < list.size(); i++) {
				Content content = list.get(i);
				if(json == null){
					json = new JSONObject();
				}
				json.put(content.getPageName(), content.getPageJsonString());
				json.put(CitiRoomConst.LOCLAE_COLUMN_NAME, content.getLocale());
			}
			if(json != null) {
				return Single.just(json);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
