package cgw.content;

import com.google.gson.JsonObject;
import com.renvetro.mobile.framework.content.network.service.IContentDynamicDrupalService;
import com.renvetro.mobile.framework.content.utils.ContentConstant;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;

import org.json.JSONObject;

import java.util.Map;

import app.bridge.StorageSession;
import app.di15.ContentServiceClient;
import app.interdiction.ApiService2;
import app.server.DynamicDrupalContentService;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.Call;

/**
 * The dynamic Drupal content server (the name is the one the content module provides it under):
 * screen content nodes by screen id, by query or by path, fetched through the interdiction-aware
 * client. The end point, client, session and certificate settings come in with the service, which
 * is already built from them.
 */
public class AlertUtils implements DynamicDrupalContentService {

    private final IContentDynamicDrupalService dynamicService;
    private final ApiService2 apiService;

    public AlertUtils(IContentDynamicDrupalService dynamicService, ApiService2 apiService, String endPoint,
                      ContentServiceClient client, StorageSession storageSession, CertConfig certConfig) {
        this.dynamicService = dynamicService;
        this.apiService = apiService;
    }

    /** The content node of one screen, at /v1/content/{screenId}. */
    @Override
    public Observable<JSONObject> fetchDynamicContent(String screenId, Map<String, String> queryMap) {
        String path = ContentConstant.SERVICEURL.CONTENT_DYNAMIC_DRUPAL_URL_FORMAT_PATH
                .replace("{" + ContentConstant.SERVICEURL_KEYS.CONTENT_URL_KEY + "}", screenId);
        return fetch(dynamicService.getDynamicDrupalServerContent(path, queryMap));
    }

    @Override
    public Observable<JSONObject> fetchDynamicContentWithParams(String path, Map<String, String> queryMap) {
        return fetch(dynamicService.getDynamicDrupalServerContent(path, queryMap));
    }

    @Override
    public Observable<JSONObject> getDynamicDrupalServerContent(Map<String, String> queryMap) {
        return fetch(dynamicService.getDynamicDrupalServerContent(queryMap));
    }

    @Override
    public Observable<JSONObject> getDynamicDrupalServerContentWithPath(String path) {
        return fetch(dynamicService.getDynamicDrupalServerContentWithPath(path));
    }

    private Observable<JSONObject> fetch(Call<JsonObject> call) {
        return apiService.fetchTagged(call, "content").map(json -> new JSONObject(json.toString()));
    }
}
