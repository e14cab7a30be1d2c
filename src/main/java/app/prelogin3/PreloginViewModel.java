/*
 * Loads the "prelogin" content as soon as the view model is built and reports the outcome through
 * a LiveEvent. The request is subscribed on the IO scheduler and its callbacks run on the main
 * thread. A successful response is flattened into the inherited dataMap before the state is
 * posted, so observers of getContentState can read that map as soon as they are notified.
 */
package app.prelogin3;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloginViewModel extends BaseViewModel {

    /**
     * Handed to observers by getContentState and posted only from the subscriber callbacks, which
     * run on the main thread.
     */
    private LiveEvent<Boolean> contentState = new LiveEvent<>();
    private ContentApi repository;

    public PreloginViewModel(ContentApi repository) {
        this.repository = repository;
        // The fetch starts once per instance, during construction, and nothing else in this class
        // calls fetchPrelogin.
        fetchPrelogin();
    }

    private void fetchPrelogin() {
        try {
            this.repository.fetchJson("prelogin").subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject contents) {
                            if (null != contents) {
                                try {
                                    Logger2.debug(contents.toString());
                                    // A response shaped as {"content": {...}} is unwrapped first,
                                    // and any other object is merged whole. getJSONObject throws
                                    // JSONException when "content" holds something other than an
                                    // object.
                                    dataMap.putAll(CommonBaseViewModel.toNestedMap(contents.has("content") ? contents.getJSONObject("content") : contents));
                                    // TRUE is posted only after a successful merge. Null contents
                                    // or a JSONException post nothing; onError posts FALSE.
                                    contentState.post(Boolean.TRUE);
                                } catch (JSONException e) {
                                    Logger2.error("Error in fetching content");
                                }
                            }
                            // Disposing after the first item stops delivery of any later items,
                            // errors or completion.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            contentState.post(Boolean.FALSE);
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (CitiContentException | JSONException e) {
            // Only exceptions thrown while the request is being built land here; failures during
            // the stream arrive in onError instead.
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }

    }

    public LiveEvent<Boolean> getContentState() {
        return contentState;
    }
}
