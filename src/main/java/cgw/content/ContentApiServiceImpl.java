package cgw.content;

import com.google.gson.JsonObject;
import com.renvetro.mobile.framework.content.network.service.IContentAPIService;
import com.renvetro.mobile.framework.content.utils.ContentConstant;

import org.json.JSONObject;

import app.interdiction.ApiService2;
import app.server.ContentService;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.Call;

/**
 * The content module server: each document is fetched by its path through the interdiction-aware
 * client, and the call type picks the endpoint (rules, rewards and offers, declarative screens,
 * or plain content).
 */
public class ContentApiServiceImpl implements ContentService {

    private final IContentAPIService contentService;
    private final ApiService2 apiService;

    public ContentApiServiceImpl(IContentAPIService contentService, ApiService2 apiService) {
        this.contentService = contentService;
        this.apiService = apiService;
    }

    /** A rewards or offers document by its path. */
    @Override
    public Observable<JSONObject> fetchContentById(String path) {
        return fetch(contentService.getRewardsServerContentv2(path));
    }

    @Override
    public Observable<JSONObject> fetchContent(String path, ContentConstant.CallType type) {
        Call<JsonObject> call;
        switch (type) {
            case GM_RULE:
            case ANGULAR_RULE:
                call = contentService.getServerContentRuleV2(path);
                break;
            case REWARDS:
            case OFFERS:
                call = contentService.getRewardsServerContentv2(path);
                break;
            case CGW_NATIVE:
            case CGW_HYBRID:
                call = contentService.getServerContentDeclarative(path);
                break;
            default:
                call = contentService.getServerContentV2(path);
                break;
        }
        return fetch(call);
    }

    /** The checksums of every content module, which tell which modules changed. */
    @Override
    public Observable<JSONObject> fetchDefaultContent() {
        return fetch(contentService.getServerContentVersionV2());
    }

    private Observable<JSONObject> fetch(Call<JsonObject> call) {
        return apiService.fetchTagged(call, "content").map(json -> new JSONObject(json.toString()));
    }
}
