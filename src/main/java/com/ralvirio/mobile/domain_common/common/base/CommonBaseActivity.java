/*
 * Abstract base activity that holds injected services and hands them out through getters, while
 * subclasses supply the view model, binding, navigation, alerts and loading state. Before any
 * resources are read it pins the font scale. In onCreate it turns on edge-to-edge drawing with
 * transparent bars, seeds WindowInsetsUtils with the platform bar heights, and then lets
 * handleWindowInsets pad or shift the content view as the keyboard appears and hides. The back key
 * is swallowed, and screenshot detection runs only between onStart and onStop. The static fields
 * window, sessionFlag, sharedParams and secureFlagOverride are shared by every instance.
 */
package com.ralvirio.mobile.domain_common.common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import accessibility.AccessibilityManager2;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.cookie2.CookieHolder;
import events.EventBus;
import features.FeatureFlags;
import app.logging2.Logger2;
import app.mfa.MfaService;
import app.remote.RemoteDataSource;
import app.remote.Readiness;
import rules.RulesManager;
import io.reactivex.rxjava3.core.Completable;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.CitiWindowInsetInfo;
import com.renvetro.mobile.framework.ui.utils.CitiWindowInsets;
import com.renvetro.mobile.framework.ui.utils.WindowInsetsUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.ralvirio.mobile.domain_common.apprating.view.AppRatingDailog;
import com.ralvirio.mobile.domain_common.apprating.view.AppRatingEnhancedDialog;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.ScreenshotDetectionDelegate;
import com.ralvirio.mobile.domain_common.weltetec.view.AutoFillSmsAlertDialog;
import com.ralvirio.mobile.domain_common.weltetec.view.HRTFragment;
import com.ralvirio.mobile.domain_common.weltetec.view.MFAAlertDialog;
import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONObject;

public abstract class CommonBaseActivity<V extends CommonBaseViewModel> extends AppCompatActivity implements ScreenshotDetectionDelegate.ScreenshotDetectionListener {

  protected HRTFragment hrtFragment;
  protected AppRatingEnhancedDialog appRatingEnhancedDialog;
  /**
   * Nested observable maps, so data-binding observers see entries as they are added or replaced.
   */
  public ObservableMap<String, ObservableMap<String, String>> observableParams = new ObservableArrayMap<>();
  /**
   * Static, so it holds the window of the most recently created activity. handleWindowInsets reads
   * the soft input mode from its own activity's window, not from this one.
   */
  private static Window window;
  /**
   * Static, so one value is seen by every activity instance.
   */
  protected static boolean sessionFlag = false;
  protected MFAAlertDialog mfaAlertDialog;
  protected AutoFillSmsAlertDialog autoFillSmsAlertDialog;
  private boolean sessionStarted = false;
  /**
   * Static: a map set through one activity is returned by getSharedParams on any other, and it is
   * held by reference, not copied.
   */
  private static Map<String, String> sharedParams;
  protected AppRatingDailog appRatingDialog;
  @Inject
  protected FeatureFlags eventTracker;
  @Inject
  protected AccessibilityManager2 accessibilityManager;
  @Inject
  protected Readiness navigationHandler;
  protected JSONObject jsonExtras;
  @Inject
  CertConfig certConfig;
  @Inject
  protected EventBus appConfig;
  /** Set by screens that take over the FLAG_SECURE decision for every activity. */
  public static boolean secureFlagOverride;
  @Inject
  protected RulesManager networkHelper;
  @Inject
  CookieHolder preferences;
  @Inject
  protected SecurityManager securityManager;
  @Inject
  protected ContentApi featureFlags;
  @Inject
  public IKeyValueStore keyValueStore;
  @Inject
  protected SecureStorageManager secureStorageManager;
  @Inject
  protected AnalyticsTracker sessionManager;

  protected io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
  @Inject
  protected ServiceApi navigator;
  @Inject
  protected Gson gson;
  @Inject
  CommonErrorHandler errorHandler;
  @Inject
  public RemoteDataSource eventBus;

  @Inject
  protected MfaService deviceInfo;
  @Inject
  protected DeviceManager deviceManager;

  /**
   * This activity is passed both as the owner and as the ScreenshotDetectionListener the class
   * implements.
   */
  private final ScreenshotDetectionDelegate screenshotDelegate = new ScreenshotDetectionDelegate(this, this);


  /**
   * Null until some activity calls setSharedParams.
   */
  public Map<String, String> getSharedParams() {
    return sharedParams;
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);

    // Fixed font scale, independent of the system text size setting
    Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
    // Replaces whatever the user chose in system settings; for example, 20sp text is drawn at 19sp
    // worth of pixels (20 × 0.95).
    overrideConfiguration.fontScale = 0.95f;
    // applyOverrideConfiguration only works before the activity's resources are first used, which
    // is why this runs in attachBaseContext rather than onCreate.
    applyOverrideConfiguration(overrideConfiguration);
  }

  public void setSharedParams(Map<String, String> sharedParams) {
    CommonBaseActivity.sharedParams = sharedParams;
  }

  public ServiceApi getNavigator() {
    return navigator;
  }

  public EventBus getAppConfig() {
    return appConfig;
  }

  public IKeyValueStore getKeyValueStore() { return keyValueStore; }

  protected MfaService getDeviceInfo() {
    return deviceInfo;
  }


  public CertConfig getCertConfig() {
    return certConfig;
  }

  public FeatureFlags getAnalytics() {
    return eventTracker;
  }

  public AnalyticsTracker getSessionManager2() {
    return sessionManager;
  }

  public CookieHolder getPreferences() {
    return preferences;
  }

  public Readiness getNavigationHandler() {
    return navigationHandler;
  }

  public ContentApi getFeatureFlags() {
    return featureFlags;
  }

  public RulesManager getNetworkHelper() {
    return networkHelper;
  }

  /** A global config value from the rules (e.g. the ADA labels); empty when it is not set. */
  public String getConfigValue(String key) {
    // Always looks in the "global" group; a null from the rules becomes "", so callers cannot tell
    // an unset key from an empty value.
    String value = networkHelper.getConfigValue("global", key);
    return value != null ? value : "";
  }

  public SecurityManager getSecurityManager() {
    return securityManager;
  }

  public abstract StorageSession getViewBinding();

  public abstract void navigateTo(String transactionSpecificThankYouPage);
  public abstract void showAlert(String title, String statuskey, String message);
  /** Opens the given link in the app that handles it; an empty link opens nothing. */
  public void launchDeepLink(String url) {
    // Both null and "" are skipped; if no installed app can handle the URI, startActivity throws
    // ActivityNotFoundException to the caller.
    if (url != null && !url.isEmpty()) {
      startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }
  }

  /** Asks the activity to sign the user in; the login screens that need it override this. */
  public void requestLogin() {
  }

  /** Starts the flow named by featureKey; a hook the app's activities override. */
  public void launchFeature(String featureKey) {
  }

  public void showMessage(String title, String message) {
    // The status key is passed as null, so a subclass's showAlert must accept a null statusKey.
    showAlert(title, null, message);
  }

  /**
   * Told by a dialog that reached a step needing its context before it had one; the dialog skips
   * that step, and the activity logs it with the given detail (often empty).
   */
  public void handleMissingContext(String detail) {
    Logger2.error("Dialog content set without a context " + detail);
  }

  /**
   * Static and null-tolerant: a null sheet is ignored.
   */
  public static void showBottomSheet(CitiBottomSheet citiBottomSheet) {
    if (citiBottomSheet != null) {
      citiBottomSheet.show();
    }
  }

  public abstract void onPrepareUi();
  public abstract V getViewModel();
  public abstract void onMessageReceived(String msg);
  /**
   * Empty by default; CommonBaseDialogFragment.onAttach calls it when a dialog attaches to this
   * activity.
   */
  public void onActivityReady(){}
  public abstract void setLoading(boolean value);
  public abstract void onAlertShown(String title, String statusKey, String msg);
  public abstract void onSessionStart();
  public abstract Completable getObservableState();

  public void setJsonExtras(JSONObject jsonExtras) {
    this.jsonExtras = jsonExtras;
  }

  // The back key is consumed and never reaches the default handling
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Returning true for both the down and the up event of KEYCODE_BACK stops the key before it
    // reaches onKeyDown below.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      return true;
    } else {
      return super.dispatchKeyEvent(event);
    }
  }
  
  public void clearAppData() {
    ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    // Erases all of this app's data on the device, and the system then ends the app's process, so
    // code after this call cannot be relied on.
    mActivityManager.clearApplicationUserData();
  }

  @Override
  public void onBackPressed() {
      // super is not called, so the activity is not finished here.
      Logger2.debug("Back pressed");
  }

  // Pads or shifts the root view for the keyboard according to the window's soft input mode
  private Unit handleWindowInsets(View rootView, CitiWindowInsetInfo insetInfo) {
    // Keeps only the adjust bits; for example, stateHidden|adjustResize is 0x12, and 0x12 & 0xF0
    // gives 0x10, which is ADJUST_RESIZE.
    final int softInputMode = getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
    // Resize adds bottom padding equal to the keyboard height (e.g. an 800px inset becomes 800px
    // of padding). Pan moves the whole view up by that amount instead. The left, top and right
    // padding are always set to 0.
    if (insetInfo.isImeVisible() && isSoftInputResize(softInputMode)) {
      rootView.setPadding(0, 0, 0, insetInfo.getImeInset());
    } else if (insetInfo.isImeVisible() && isSoftInputPan(softInputMode)) {
      rootView.setTranslationY(-insetInfo.getImeInset());
    } else {
      // Reached when the keyboard is hidden, and also when it is visible under ADJUST_NOTHING.
      // Only this branch refreshes the stored top and bottom insets.
      rootView.setPadding(0, 0, 0, 0);
      rootView.setTranslationY(0);
      WindowInsetsUtils.storeInsetValues(new CitiWindowInsets(insetInfo.getTopInset(), insetInfo.getBottomInset()));
    }
    // The listener is a Kotlin function type, so the lambda must return Unit.
    return Unit.INSTANCE;
  }

  private boolean isSoftInputPan(int mode) {
    return mode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
  }

  private boolean isSoftInputResize(int mode) {
    // A mode with no adjust bits (0) is handled as resize.
    return mode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE || mode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED;
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Assigned before the two contrast calls below, which use it.
    window = getWindow();
    // Content is drawn behind the status and navigation bars, which is why bar heights and
    // keyboard insets are handled by hand below.
    EdgeToEdge.enable(this);
    window.setNavigationBarContrastEnforced(true);
    window.setStatusBarContrastEnforced(false);
    getWindow().setStatusBarColor(Color.TRANSPARENT);
    getWindow().setNavigationBarColor(Color.TRANSPARENT);
    Resources resources = getResources();
    // These are starting values until real insets arrive. If a dimen is missing, getIdentifier
    // returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
    int navigationBarHeightID = resources.getIdentifier("navigation_bar_height", "dimen", "android");
    int statusBarHeightID = resources.getIdentifier("status_bar_height", "dimen", "android");
    int navigationHeight = resources.getDimensionPixelSize(navigationBarHeightID);
    int statusBarHeight = resources.getDimensionPixelSize(statusBarHeightID);
    WindowInsetsUtils.storeInsetValues(new CitiWindowInsets(statusBarHeight, navigationHeight));

    // The platform content frame is the view that gets padded or translated for the keyboard.
    View rootView = findViewById(android.R.id.content);
    WindowInsetsUtils.onWindowInsetsAppliedListener(
            rootView,
            (insetInfo) -> handleWindowInsets(rootView, insetInfo),
            true,
            false
    );
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared only if the static still points at this activity's window, so destroying an older
    // activity after a newer one was created keeps the newer window.
    if (window == getWindow()) {
      window = null;
    }
    if(autoFillSmsAlertDialog!= null){
      if(autoFillSmsAlertDialog.isVisible()) {
        // Plain dismiss throws IllegalStateException once state has been saved, which can be true
        // by onDestroy.
        autoFillSmsAlertDialog.dismissAllowingStateLoss();
      }
      autoFillSmsAlertDialog = null;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Stopped in onStop, so screenshots are only detected while the activity is visible.
    screenshotDelegate.startScreenshotDetection(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    screenshotDelegate.stopScreenshotDetection();
  }
}
