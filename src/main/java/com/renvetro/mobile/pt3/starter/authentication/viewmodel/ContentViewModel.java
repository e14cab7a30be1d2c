/*
 * Fetches "prelogin" content on the io scheduler, delivers it on the ui scheduler into the public
 * content map, and announces it through contentState. The constructor then configures the
 * LoginBaseViewModel parent with the key-value store, remote config, onboarding state, default
 * error content and auth state. getText reads single strings from the map with a fallback, and
 * onContinue passes the navigator to initNga.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.api.ServiceApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;

import auth.api.AuthService;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentViewModel extends LoginBaseViewModel {
  public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
  private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentState = new LiveEvent<>();
  private ServiceApi navigator;

  private ContentApi contentService;

  public ContentViewModel(
    ContentApi contentService,
    ServiceApi navigator,
    RulesManager remoteConfig,
    IKeyValueStore keyValueStore,
    AuthService authService,
    IdentityServiceApi identityService
  ) {
    this.contentService = contentService;
    this.navigator = navigator;
    // The fetch starts before the parent setters, but its result arrives later on the ui
    // scheduler.
    this.loadContent();
    this.setKeyValueStore(keyValueStore);
    this.setRemoteConfig(remoteConfig);
    this.setOnboardingState(authService);
    parseDefaultErrorContent();
    this.setAuthState(identityService);
  }


  private void loadContent() {
    try {
      this.contentService
        .fetchJson("prelogin")
        .subscribeOn(SchedulerProvider.io())
        .observeOn(SchedulerProvider.ui())
        .subscribe(new DisposableObserver<JSONObject>() {
          @Override
          public void onNext(JSONObject contentJson) {
            // The whole payload is logged at debug level.
            Logger2.debug(contentJson.toString());
            try {
              // the payload may wrap the categories in a "content" object
              content.putAll(CommonBaseViewModel.toNestedMap(contentJson.has("content") ? contentJson.getJSONObject("content") : contentJson));
              contentState.setValue(ContentViewModel.this.content);
            } catch (Exception e) {
              Logger2.error("Error in fetching content.");
            }
            // Disposing after the first item means any later emissions from fetchJson are ignored.
            this.dispose();
          }

          @Override
          public void onError(Throwable e) {
            Logger2.error("Error in fetching content");
            this.dispose();
          }

          @Override
          public void onComplete() {
            this.dispose();
          }
        });
    } catch (JSONException | CitiContentException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the fallback when either the category or the key is absent. Example: if content has a
   * "prelogin" map without "Lbl_done", getText("prelogin","Lbl_done") returns missingContent. A
   * key that is present with a null value returns null.
   */
  public String getText(String category, String key) {
    if (content != null && content.containsKey(category) && content.get(category).containsKey(key)) {
      return content.get(category).get(key);
    }
    return Constants.UiStringConstants.missingContent;
  }

  public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentState() {
    return contentState;
  }

  /**
   * Navigation is delegated to the parent's initNga with the injected navigator.
   */
  public void onContinue() {
    initNga(navigator);
  }
}
