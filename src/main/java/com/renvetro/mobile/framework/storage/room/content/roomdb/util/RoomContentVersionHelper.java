/*
 * Converts between version rows and JSON maps from module name to version string, and turns a
 * single row into a flat object with module, locale and version keys. The list-to-JSON direction
 * drops the locale. The JSON-to-list direction takes the locale as a separate argument and applies
 * it to every row.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.util;

import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentVersionHelper;
import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.ContentVersion;
import com.renvetro.mobile.framework.storage.room.content.util.CitiRoomConst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

@SuppressWarnings("unused")
public class RoomContentVersionHelper implements IRoomContentVersionHelper {

	@Override public ContentVersion formContentVersionInstance(String moduleName, String locale, String version){
		return new ContentVersion(moduleName, locale, version);
	}

	/**
	 * A null row or any null field gives a Single of an empty JSONObject rather than null;
	 * otherwise the result is {"moduleName":..., "locale":..., "version":...}.
	 */
	@Override public Single<JSONObject> formJSONInstance(ContentVersion contentVersionObj){
		JSONObject json = null;
		try {
			json = new JSONObject();
			if(contentVersionObj == null || contentVersionObj.getModuleName() == null || contentVersionObj.getLocale() == null || contentVersionObj.getVersion() == null){
				return Single.just(json);
			}
			json.put(CitiRoomConst.MODULE_COLUMN_NAME, contentVersionObj.getModuleName());
			json.put(CitiRoomConst.LOCLAE_COLUMN_NAME, contentVersionObj.getLocale());
			json.put(CitiRoomConst.VERSION_COLUMN_NAME, contentVersionObj.getVersion());
		} catch(JSONException e){
			e.printStackTrace();
			return null;
		}
		return Single.just(json);
	}

	/**
	 * A null input gives an empty list. Each key becomes a module name and its value, read with
	 * getString, becomes the version; an entry that getString rejects is skipped.
	 */
	@Override public List<ContentVersion> formContentVersionInstance(JSONObject input, String locale){
		List<ContentVersion> list = new ArrayList<>();
		if(input != null){
			input.keys().forEachRemaining(moduleName -> {
				try {
					list.add(formContentVersionInstance(moduleName, locale, input.getString(moduleName)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
		}
		return list;
	}

	/**
	 * Builds {module: version}, so modules a at 2 and b at 5 give {"a":"2","b":"5"}, and a
	 * repeated module keeps the last version. An empty list, a null list or any exception returns
	 * null, not a Single.
	 */
	@Override public Single<JSONObject> formJSONInstance(List<ContentVersion> list){
		JSONObject json = null;
		try {
			for (int i = 0; i < list.size(); i++) {
				ContentVersion contentVersion = list.get(i);
				if(json == null){
					json = new JSONObject();
				}
				json.put(contentVersion.getModuleName(), contentVersion.getVersion());
			}
			if(json != null){
				return Single.just(json);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

}
