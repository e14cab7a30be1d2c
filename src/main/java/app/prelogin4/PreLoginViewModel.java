/*
 * Loads the "prelogin" content JSON as soon as the view model is constructed and reports the
 * outcome through a Boolean LiveEvent. The request runs on the io scheduler with callbacks on the
 * main thread. On success the JSON is turned into a nested map and merged into the inherited
 * dataMap before true is posted. A failed request posts false.
 */
package app.prelogin4;

import app.content.ContentApi;
import app.logging2.Logger2;
import common.LiveEvent;
import common.SchedulerProvider;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreLoginViewModel extends BaseViewModel {

    private ContentApi contentService;

    private LiveEvent<Boolean> contentLiveData = new LiveEvent<>();

    public PreLoginViewModel(ContentApi contentService) {
        this.contentService = contentService;
        fetchPreLoginContent();
    }

    private void fetchPreLoginContent() {
        try {
            contentService.fetchJson("prelogin").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            Logger2.debug(jsonObject.toString());
                            // Unwraps an optional "content" wrapper: {"content":{...}} uses the
                            // inner object, while JSON without that key is used as is.
                            JSONObject content = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
                            androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>> contentMap = CommonBaseViewModel.toNestedMap(content);
                            dataMap.putAll(contentMap);
                            contentLiveData.post(true);
                        } catch (JSONException ex) {
                            Logger2.error("Error in fetching content");
                        }
                    }
                    // Disposing after the first value means later emissions are ignored; a null
                    // object also reaches here without any post.
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error("Error in fetching content");
                    contentLiveData.post(false);
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (CitiContentException | JSONException e) {
            Logger2.error(e.getMessage());
        }
    }

    public LiveEvent<Boolean> getContentLiveData() {
        return contentLiveData;
    }
}
