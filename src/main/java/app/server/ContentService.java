package app.server;

import com.renvetro.mobile.framework.content.utils.ContentConstant;

import org.json.JSONObject;

import rx.Observable2;

/**
 * Every method emits the fetched content as a JSONObject through Observable2.
 */
public interface ContentService {
    Observable2<JSONObject> fetchContentById(String str);

    Observable2<JSONObject> fetchContent(String str, ContentConstant.CallType type);

    Observable2<JSONObject> fetchDefaultContent();
}
