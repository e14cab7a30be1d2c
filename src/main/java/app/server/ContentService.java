package app.server;

import com.renvetro.mobile.framework.content.utils.ContentConstant;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every method emits the fetched content as a JSONObject through Observable.
 */
public interface ContentService {
    Observable<JSONObject> fetchContentById(String str);

    Observable<JSONObject> fetchContent(String str, ContentConstant.CallType type);

    Observable<JSONObject> fetchDefaultContent();
}
