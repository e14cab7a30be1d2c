/*
 * Loads the "onboarding" content bundle once, at construction, for the terms screen. fetchContent
 * flattens the first JSON object received into contentMap, posts the "Lbl_Done" text of the
 * GenericTNC_100 section to doneLabel, and then posts the whole map through contentState. Failures
 * are only logged, leaving both events without a value.
 */
package app.onboarding2;

import app.content.ContentApi;
import app.logging2.Logger2;
import common.LiveEvent;
import common.SchedulerProvider;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsViewModel extends LoginBaseViewModel {
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    private LiveEvent<Boolean> flagState = new LiveEvent<Boolean>();
    public LiveEvent<String> doneLabel = new LiveEvent<String>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentState = new LiveEvent<>();

    private ContentApi contentRepository;
    private IRoomKeyValueStore roomStore;



    /**
     * fetchContent runs before setStores and relies only on contentRepository, which is assigned
     * first.
     */
    public TermsViewModel(ContentApi contentRepository, IKeyValueStore store) {
        this.contentRepository = contentRepository;
        fetchContent();
        setStores(store, roomStore);
    }

    private void fetchContent() {
        try {
            contentRepository.fetchJson("onboarding")
                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            Logger2.debug(content.toString());
                            JSONObject obj;
                            try {
                                obj = content;

                                // A top-level "content" key, when present, holds the sections.
                                // Otherwise the whole response is used as the section map.
                                if (content.has("content")) {
                                    obj = content.getJSONObject("content");

                                }

                                contentMap.putAll(CommonBaseViewModel.toNestedMap(obj));

                                // If GenericTNC_100 is missing, the chained get throws. Because
                                // the done label is posted first, contentState is then skipped and
                                // only an error is logged.
                                doneLabel.setValue(contentMap.get("GenericTNC_100").get("Lbl_Done"));
                                contentState.setValue(contentMap);
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Only the first response is processed, because disposing here stops
                            // any later emissions.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {dispose();}
                    });
        } catch (JSONException | CitiContentException e) {
            // These are thrown by the fetchJson call before subscribing. They are only printed,
            // and neither event receives a value.
            e.printStackTrace();
        }
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentStateLiveData() { return contentState; }


}
