package cgw.content;

import com.google.gson.JsonObject;
import com.renvetro.mobile.framework.content.network.service.IContentDrupalService;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;

import org.json.JSONObject;

import app.bridge.StorageSession;
import app.di15.DrupalServiceClient;
import app.interdiction.ApiService2;
import app.server.DrupalContentService;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.Call;

/**
 * The Drupal content server: content, version and rewards documents by their path, fetched through
 * the interdiction-aware client. The Drupal client, session and certificate settings are what the
 * content module hands in with the service; the service it hands in is already built from them.
 */
public class DrupalContentServiceImpl implements DrupalContentService {

    private final IContentDrupalService drupalService;
    private final ApiService2 apiService;

    public DrupalContentServiceImpl(IContentDrupalService drupalService, ApiService2 apiService,
                                    DrupalServiceClient client, StorageSession storageSession,
                                    CertConfig certConfig) {
        this.drupalService = drupalService;
        this.apiService = apiService;
    }

    /** The document at the given path (the content repository asks this for the version checksums). */
    @Override
    public Observable<JSONObject> fetchDrupalContent(String path) {
        return fetch(drupalService.getDrupalServerContent(path));
    }

    @Override
    public Observable<JSONObject> getDrupalServerContent(String path) {
        return fetch(drupalService.getDrupalServerContent(path));
    }

    @Override
    public Observable<JSONObject> getRewardsDrupalServerContent(String path) {
        return fetch(drupalService.getRewardsDrupalServerContent(path));
    }

    private Observable<JSONObject> fetch(Call<JsonObject> call) {
        return apiService.fetchTagged(call, "content").map(json -> new JSONObject(json.toString()));
    }
}
