/*
 * Loads the "payments" content document into an observable two-level map for binding and reports
 * the outcome through a one-shot event. It also checks whether a URL points at the configured base
 * address. The constructor starts the content fetch, so content and contentLoaded can change as
 * soon as the view model exists. isBaseUrl does not use the content and reads only the build
 * configuration field BASE_URL.
 */
package app.payment.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;

import common.LiveEvent;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.google.gson.Gson;

import rules.RulesManager;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.Logger2;

public class BaseUrlCheckViewModel extends CommonBaseViewModel{
    private StorageSession session;
    private ContentApi contentClient;
    private RulesManager featureRules;
    private Gson gson;
    /**
     * Receives true after a content emission is handled, and false when the fetch fails, whether
     * the failure arrives asynchronously or is thrown while the request is being set up.
     */
    public LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    /**
     * Keyed by section, then by entry key; putAll overwrites matching sections and leaves the
     * others in place.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();

    public BaseUrlCheckViewModel(StorageSession session, ContentApi contentClient, RulesManager featureRules, Gson gson) {
        this.session = session;
        this.contentClient = contentClient;
        this.featureRules = featureRules;
        this.gson = gson;
        loadContent();
    }

    /**
     * Takes the inner "content" object when the response has one, otherwise the whole response.
     * The observer disposes itself after handling one emission or a terminal event.
     */
    public void loadContent() {
        try {
            contentClient.fetchJson("payments")
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            if (contentLoaded != null) {
                                contentLoaded.publish(false);
                            }
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            try {
                                content.putAll(toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (contentLoaded != null) {
                                contentLoaded.publish(true);
                            }
                            dispose();
                        }
                    });


        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
            if (contentLoaded != null) {
                contentLoaded.publish(false);
            }
        }
    }

    public boolean isBaseUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            String baseUrl = url.getProtocol() + "://" + url.getHost();
            if(!TextUtils.isEmpty(url.getProtocol()) && !TextUtils.isEmpty(url.getHost())){
                if (baseUrl.equals(BuildConfigHelper.getBuildConfigFields("BASE_URL").toString())) {
                    return true;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
