/*
 * Fetches the "prelogin" content document when built, merges it into the bindable section-to-label
 * map, and signals readiness through preloginReady. It also exposes two app-launch rule flags read
 * through the inherited rules manager. preloginReady becomes true after any emitted payload, even
 * when unwrapping the JSON fails, and false when the stream errors. No schedulers are applied, so
 * the callbacks run on the thread the content API emits on.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.Logger2;
import rules.RulesManager;

public class PreloginContentViewModel extends LoginBaseViewModel {

    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();

    private ContentApi contentService;

    public LiveEvent<Boolean> preloginReady = new LiveEvent<>();



    public PreloginContentViewModel(final ContentApi contentService, final RulesManager configService) {
        this.contentService = contentService;
        // Passes the rules manager to the base class. The flag getters below read the inherited
        // rulesManager field and treat null as "flag off".
        setRemoteConfig(configService);
        loadPrelogin();
    }

    public void loadPrelogin() {
        try {
            this.contentService.fetchJson("prelogin")
                    .subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onNext(JSONObject content) {
                            try {
                                // Uses the same unwrapping as the other content loaders: the
                                // "content" object is the root when present, and otherwise the
                                // whole payload is.
                                PreloginContentViewModel.this.content
                                        .putAll(CommonBaseViewModel.toNestedMap(content.has("content")
                                                ? content.getJSONObject("content")
                                                : content));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Readiness is posted after the merge attempt whether or not the merge
                            // succeeded, so listeners may find some sections missing.
                            if (preloginReady != null) {
                                preloginReady.setValue(true);
                            }
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            preloginReady.setValue(false);
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public boolean isContinueForAdbAndAccessibilityDisabled() {

        // True only when the manager exists, the rule value is a Boolean, and that value is true.
        // A missing rule, a non-Boolean value such as the string "true", or a null manager all
        // give false.
        return (rulesManager != null && rulesManager.getRule("applaunch", "isContinueForADBandAccessabilityDisabled") instanceof Boolean
                && (boolean) rulesManager.getRule("applaunch", "isContinueForADBandAccessabilityDisabled"));
    }

    public boolean isContinueForFjordPhantomDisabled() {

        // Applies the same three checks to the second launch rule key, so anything other than
        // Boolean true gives false.
        return (rulesManager != null && rulesManager.getRule("applaunch", "isContinueForFjordPhantomDisabled") instanceof Boolean
                && (boolean) rulesManager.getRule("applaunch", "isContinueForFjordPhantomDisabled"));
    }
}
