/*
 * Supplies labels for the temporary-password help screen. It loads the "prelogin" content into the
 * section map and posts the "done" link label, choosing the V2 text when password migration is
 * flagged. The migration flag is read from session settings before the fetch starts, so the
 * asynchronous callback sees its final value. The fetch runs on the background scheduler and is
 * delivered on the main scheduler.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.Logger2;
import app.auth.api.MasAuthManager;

public class TempPasswordHelpViewModel extends BaseViewModel {
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    public LiveEvent<String> doneLabel = new LiveEvent<>();
    /**
     * Stays false unless the OTHERS flow type is supported and the "pwdMigrationRequiredFlag"
     * setting is a Boolean, in which case it takes that value.
     */
    public boolean migrationRequired = false;
    private ContentApi contentService;
    private StorageSession sessionStore;
    private MasAuthManager flowConfig;

    public TempPasswordHelpViewModel(final ContentApi contentService, StorageSession sessionStore, MasAuthManager flowConfig) {
        this.contentService = contentService;
        this.sessionStore = sessionStore;
        this.flowConfig = flowConfig;
        loadDoneLabel();
    }

    private void loadDoneLabel() {
        try {
            if (flowConfig.isSupported(MASFlowType.OTHERS)) {
                // The instanceof check keeps a missing or non-Boolean setting from being unboxed;
                // in that case the flag stays false.
                if (this.sessionStore.getSettings().getItem("pwdMigrationRequiredFlag") instanceof Boolean)
                    migrationRequired =  (boolean) this.sessionStore.getSettings().getItem("pwdMigrationRequiredFlag");
            }
            this.contentService.fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.backgroundScheduler())
                    .observeOn(SchedulerProvider.mainScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            Logger2.debug(content.toString());
                            try {
                                // Unwraps a "content" object when the payload has one and
                                // otherwise uses the payload as the root.
                                String contentRoot = content.has("content") ? "content" : "";
                                TempPasswordHelpViewModel.this.content
                                        .putAll(CommonBaseViewModel.toNestedMap(contentRoot.isEmpty() ? content : content.getJSONObject(contentRoot)));
                                // For example, with migrationRequired true the label comes from
                                // TemporaryPasswordHelp_210 / Link_tempPwdHelp_done_V2; otherwise
                                // it comes from Link_tempPwdHelp_done. If that section is absent,
                                // get returns null and the NullPointerException is caught below,
                                // so no label is posted.
                                doneLabel.setValue(migrationRequired ? TempPasswordHelpViewModel.this.content
                                        .get("TemporaryPasswordHelp_210").get("Link_tempPwdHelp_done_V2") :TempPasswordHelpViewModel.this.content
                                        .get("TemporaryPasswordHelp_210").get("Link_tempPwdHelp_done"));
                            } catch (Exception e) {
                                // The broad catch covers both JSON errors and missing sections.
                                // The map may already hold the merged content when this runs.
                                Logger2.error("Error in fetching content.");
                            }

                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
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
}
