/*
 * Runs one shared auto-sign-on flow. start() registers an observer on a one-shot content signal,
 * then loadParams() applies the launch parameters and fetches the UI text, and the signal routes
 * either straight into startAutoAuth or through routeByState. startAutoAuth reads the stored token
 * and an init value and builds a two-part signature; it then refreshes the service init, gathers
 * device attributes in prepareSignOn, or calls signOn. Sign-on and transaction responses decrypt
 * transaction fields, store them in the session store, and open the flow screen or a message
 * bottom sheet. Public static flags, shared with other screens, decide whether work may start now
 * or must be deferred through signOnDeferred.
 */
package app.security.codes;

import io.reactivex.rxjava3.functions.Consumer;

import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;

import app.logging2.Logger2;

import app.analytics2.AnalyticsTracker;
import app.analytics.auth.AuthAnalyticsTracker;
import app.api.ServiceApi;
import app.content.ContentApi;
import autoauth.api.AutoAuthApi;

import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanAuthenticateFragment;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthSignOnResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.view.AutoAuthFlowFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthSignatureHelper;
import com.google.gson.Gson;

import crypto.ObnezaCrypto;
import schedulers.IoScheduler;
import mainthread.MainThreadScheduler;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import signon.SignOnTag;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kdkj.strings.DIct;

import org.json.JSONObject;

/**
 * Drives the auto-authentication sign-on: loads the configuration content, signs on with the
 * stored auto-auth token and shows the resulting transactions, bottom sheets and dialogs.
 */
public class AutoAuthManager {

  /**
   * Set by routeByState when a QR scan is in progress; onBusEvent clears it on event code 896 and
   * calls start() again, so the route is retried after the scan.
   */
  public static boolean resumeAfterQrScan;
  /**
   * True from subscription until completion of the fetchTransactions query; while it is set,
   * resumeFlow and routeByState defer instead of starting work, and a dismissed primary sheet
   * shows the loader.
   */
  public static boolean transactionQueryRunning;
  /**
   * Only read here; together with blockedByPendingRequest and the two running flags, it makes the
   * routing code set signOnDeferred instead of starting a query or sign-on.
   */
  public static boolean blockedByOtherFlow;
  public static boolean blockedByPendingRequest;
  /**
   * Read by onQueryFinished, which posts code 899 only when postQueryFinishedEvent is false and
   * this flag is true.
   */
  public static boolean postQueryFallbackEvent;
  /**
   * When true, onQueryFinished posts code 990 after each transaction query ends, and the fallback
   * event is not posted.
   */
  public static boolean postQueryFinishedEvent;
  /**
   * Records that a route was skipped because other work was running. onQueryFinished clears it,
   * and a successful sign-on with no transactions calls start() again before clearing it.
   */
  public static boolean signOnDeferred;
  /**
   * Set by reinitialize before the session is cleared and init is fetched again.
   */
  public static boolean reinitialized;
  /**
   * Used once by onQueryResponse: when no transactions remain, it suppresses the message sheet and
   * opens login for a logged-out user, unless the flow type forces the sheet.
   */
  public static boolean skipMessageOnce;
  /**
   * Set when resumeFlow dismisses the flow screen's bottom sheet in order to query; cleared in
   * onQueryFinished, or set false when the service time has passed.
   */
  public static boolean dialogDismissedForSignOn;
  /**
   * When true, resumeFlow keeps the current requestId instead of reloading it from the session
   * store.
   */
  public static boolean keepRequestId;
  /** Reset by the auto-auth flow screen when it is destroyed. */
  public static boolean skipTokenLookup;
  public static Map<String, String> extraParams;


  /**
   * Each dependency is overwritten by every getInstance call, so it always refers to the latest
   * caller's activity, disposable bag and services.
   */
  private BaseActivity activity;
  private CompositeDisposable disposables;
  private Map<String, String> params;

  private StorageSession session;
  private ContentApi contentApi;
  private IKeyValueStore keyValueStore;
  private AutoAuthApi autoAuthApi;
  private Gson gson;
  private SecureStorageManager secureStorage;
  private ServiceApi serviceApi;
  private AnalyticsTracker analytics;
  private DeviceManager deviceManager;

  /**
   * Filled from fetched content. showMessageSheet shows a sheet straight away only when all five
   * texts are non-empty; otherwise it fetches the messages content first.
   */
  private String primaryTitle;
  private String primaryMessage;
  private String secondaryTitle;
  private String secondaryMessage;
  private String sheetButtonText;

  /**
   * The token and the three signature inputs start with the same string-table value. startAutoAuth
   * replaces the token from the database, and it replaces the signature parts only when the helper
   * returns exactly two entries.
   */
  private String autoAuthToken = DIct._getString("1469");
  /**
   * Set asynchronously by onValueRetrieved from the key-value store; signOn passes it as the first
   * credential.
   */
  private String storedValue = autoAuthToken;
  private String signature = autoAuthToken;
  private String signatureKey = autoAuthToken;
  /**
   * The primary flag blocks onQueryResponse from opening the flow screen or another sheet until
   * that sheet's dismiss listener clears it.
   */
  private boolean primarySheetShown = false;
  private boolean secondarySheetShown = false;
  /**
   * True while signOn's request is subscribed; doFinally clears it after success, error or
   * dispose.
   */
  public static boolean signOnInProgress = false;
  /**
   * Set once the first init attempt finishes, whether it succeeded or failed. After that,
   * routeByState and startAutoAuth show a message instead of fetching init again.
   */
  private boolean initLoaded = false;

  /**
   * Set by routeByState when the service time has passed and init was never loaded; the next
   * successful init then routes again instead of starting sign-on.
   */
  private boolean reauthRequested = false;

  /**
   * Posted TRUE after both content success and content error, so the observer registered in
   * start() always continues the flow.
   */
  private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
  private String dialogTitle = autoAuthToken;
  private String dialogMessage = autoAuthToken;
  /**
   * Request id sent by both sign-on calls. It comes from the launch params, the session store, or
   * the last entry of requestIds chosen when the confirm dialog is accepted.
   */
  private String requestId = autoAuthToken;
  private String flowType = autoAuthToken;

  /**
   * True when the launch mode parameter equals the direct value. It makes start() call
   * startAutoAuth directly, selects other sheet text keys, and on an empty sign-on result opens
   * login instead of a sheet.
   */
  private boolean directSignOn = false;

  /**
   * Static, so every dialog created by showConfirmDialog can be dismissed together, even after
   * getInstance rebinds the manager to another activity.
   */
  public static List<AlertDialog> alertDialogs = new ArrayList<>();
  /**
   * Looked up in the current activity by getInstance and shared by all code here; most uses check
   * it for null first.
   */
  public static CitiFullScreenLoader fullScreenLoader;

  /**
   * The content fetch started by loadParams; it is disposed once the content signal fires, or
   * before showMessageSheet fetches content again.
   */
  private Disposable contentDisposable;
  /**
   * Kept so that loadParams subscribes to the event bus only when no live subscription exists.
   */
  private Disposable busDisposable;
  private String negativeButtonText;
  private String positiveButtonText;

  private static AutoAuthManager instance;
  /**
   * Compared with a fixed value in many places to choose between hiding the full-screen loader and
   * calling finishLoading.
   */
  private String entryPoint = DIct._getString("1470");
  /**
   * Stack of request ids pushed by loadParams. The confirm dialog's negative button pops the last
   * one; the positive button makes the last one current and clears the stack.
   */
  private List<String> requestIds = new ArrayList<>();
  /**
   * Only secondary sheets are added here, so dismissBottomSheets never touches the primary sheet.
   */
  private List<CitiBottomSheet> bottomSheets = new ArrayList<>();

  /**
   * Private, so the only instance comes from getInstance.
   */
  private AutoAuthManager() {
  }

  /**
   * Fetches the service init and then either routes again or starts sign-on. If the loader is
   * visible and this is neither a reauth nor a direct sign-on, the loader is hidden; in every
   * other case it is shown.
   */
  private void loadInitConfig() {
    Logger2.debug(DIct._getString("1471"), new Object[0]);
    if (fullScreenLoader != null) {
      if (fullScreenLoader.isShown() && !reauthRequested && !directSignOn)
        fullScreenLoader.hideLoading();
      else
        fullScreenLoader.showLoading();
    }
    disposables.add(serviceApi.init()
        .subscribeOn(SchedulerProvider.io())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe(new Consumer<InitResponse>() {
          @Override
          public void accept(InitResponse response) throws Exception {
            Logger2.debug(DIct._getString("1597"), new Object[0]);
            initLoaded = true;
            // A reauth request came from routeByState, so routing runs again now that init is
            // loaded. Otherwise startAutoAuth(true) runs, and if the init value is still missing
            // it shows a message instead of fetching init again.
            if (reauthRequested) {
              reauthRequested = false;
              routeByState();
            } else {
              startAutoAuth(true);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable error) throws Exception {
            Logger2.error(DIct._getString("1595") + error.getMessage());
            // Marked as loaded even on failure, so later routes show a message instead of retrying
            // init.
            initLoaded = true;
            if (activity != null && !activity.isFinishing()) {
              showMessageSheet(DIct._getString("1596"));
            }
            if (fullScreenLoader != null && fullScreenLoader.isShown())
              fullScreenLoader.hideLoading();
          }
        }));
  }

  /**
   * Branches first on login state, then on whether the flow screen shows transactions, is only
   * attached, or is absent. A forced flow type posts code 994 instead of refreshing the request
   * id. Logged-in cases query at once. Logged-out cases query only when the service time is ahead
   * of the clock and nothing blocks; otherwise they defer.
   */
  private void resumeFlow() {
    boolean loggedIn = session.isLoggedIn();
    String fallbackId = DIct._getString("1472");
    String requestIdKey = DIct._getString("1473");
    String eventTag = DIct._getString("1474");
    String forcedFlow = DIct._getString("1475");
    if (loggedIn) {
      if (AutoAuthFlowFragment.transactionsShown) {
        if (flowType != null && forcedFlow.equalsIgnoreCase(flowType)) {
          EventBus.getInstance().post(new BusEvent(eventTag, 994));
        } else if (!keepRequestId) {
          // The stored value is cast to String; when the key is absent, the fallback id from the
          // string table is used instead.
          Object stored = session.getSessionStore().getItem(requestIdKey);
          requestId = stored != null ? (String) stored : fallbackId;
        }
        fetchTransactions();
      } else if (AutoAuthFlowFragment.attached) {
        if (flowType != null && forcedFlow.equalsIgnoreCase(flowType)) {
          // The flow screen's own sheet is dismissed before the query, and
          // dialogDismissedForSignOn records this until the query finishes.
          Dialog dialog = AutoAuthFlowFragment.bottomSheet;
          if (dialog != null && dialog.isShowing()) {
            dialogDismissedForSignOn = true;
            AutoAuthFlowFragment.bottomSheet.dismiss();
            fullScreenLoader.showLoading();
          }
        }
        fetchTransactions();
      } else {
        // With no flow screen, a forced flow signs on directly; other flows ask for confirmation
        // unless work is running, in which case the route is deferred.
        if (flowType != null && forcedFlow.equalsIgnoreCase(flowType)) {
          startAutoAuth(initLoaded);
        } else if (!signOnInProgress && !transactionQueryRunning && !blockedByPendingRequest && !blockedByOtherFlow) {
          showConfirmDialog(dialogTitle, dialogMessage, true);
        } else {
          signOnDeferred = true;
        }
      }
    } else if (AutoAuthFlowFragment.transactionsShown) {
      // The request id is refreshed here before fetchTransactions below reads it.
      if (flowType != null && forcedFlow.equalsIgnoreCase(flowType)) {
        EventBus.getInstance().post(new BusEvent(eventTag, 994));
      } else if (!keepRequestId) {
        Object stored = session.getSessionStore().getItem(requestIdKey);
        requestId = stored != null ? (String) stored : fallbackId;
      }
      if (!transactionQueryRunning && !blockedByPendingRequest && !blockedByOtherFlow) {
        // A service time ahead of the current clock counts as still valid. For example, a value
        // 5000 ms in the future queries now, while one already passed defers.
        if (serviceApi.getLastUpdateTime() > System.currentTimeMillis()) {
          fetchTransactions();
        } else {
          signOnDeferred = true;
        }
      } else {
        signOnDeferred = true;
      }
    } else if (AutoAuthFlowFragment.attached) {
      if (flowType != null && forcedFlow.equalsIgnoreCase(flowType)) {
        // Logged out with the flow screen attached: for a forced flow, the sheet is dismissed and
        // the loader shown whatever the time check gives; only the query depends on that check and
        // on the blocking flags.
        Dialog dialog = AutoAuthFlowFragment.bottomSheet;
        if (dialog != null && dialog.isShowing()) {
          if (serviceApi.getLastUpdateTime() > System.currentTimeMillis()) {
            dialogDismissedForSignOn = true;
            if (!transactionQueryRunning && !blockedByPendingRequest && !blockedByOtherFlow) {
              fetchTransactions();
            } else {
              signOnDeferred = true;
            }
          } else {
            dialogDismissedForSignOn = false;
            signOnDeferred = true;
          }
          AutoAuthFlowFragment.bottomSheet.dismiss();
          fullScreenLoader.showLoading();
        }
      } else if (serviceApi.getLastUpdateTime() > System.currentTimeMillis()) {
        fetchTransactions();
      } else {
        signOnDeferred = true;
      }
    }
  }

  /**
   * Removes the stored auto-auth token through the database helper for the current activity.
   */
  private void deleteToken() {
    new AutoAuthDBHelper(activity).deleteAutoAuthToken();
  }

  /**
   * Dismisses each showing dialog, then clears the static list so later calls start empty.
   */
  private void dismissAlertDialogs() {
    if (alertDialogs != null && alertDialogs.size() > 0) {
      for (int i = 0; i < alertDialogs.size(); i++) {
        AlertDialog dialog = alertDialogs.get(i);
        if (dialog != null && dialog.isShowing()) {
          dialog.dismiss();
        }
      }
      alertDialogs.clear();
    }
  }

  /**
   * Dismisses showing secondary sheets only while the activity is neither finishing nor destroyed;
   * any exception is logged and not rethrown.
   */
  private void dismissBottomSheets() {
    try {
      if (bottomSheets != null && bottomSheets.size() > 0) {
        for (int i = 0; i < bottomSheets.size(); i++) {
          CitiBottomSheet sheet = bottomSheets.get(i);
          if (sheet != null && sheet.isShowing()) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
              sheet.dismiss();
            }
          }
        }
      }
    } catch (Exception e) {
      Logger2.error(DIct._getString("1476"));
    }
  }

  /**
   * Creates the single instance on the first call. Every call then overwrites all dependencies and
   * looks up the loader view in the given activity, so a screen must call it before using the
   * manager. synchronized makes sure concurrent first calls create only one instance.
   */
  public static synchronized AutoAuthManager getInstance(BaseActivity activity, CompositeDisposable disposables,
      Map<String, String> params, StorageSession session, ContentApi contentApi, IKeyValueStore keyValueStore,
      AutoAuthApi autoAuthApi, Gson gson, SecureStorageManager secureStorage, ServiceApi serviceApi,
      AnalyticsTracker analytics, DeviceManager deviceManager) {
    if (instance == null) {
      instance = new AutoAuthManager();
    }
    AutoAuthManager manager = instance;
    manager.disposables = disposables;
    manager.activity = activity;
    manager.params = params;
    manager.session = session;
    manager.contentApi = contentApi;
    manager.keyValueStore = keyValueStore;
    manager.secureStorage = secureStorage;
    manager.autoAuthApi = autoAuthApi;
    manager.gson = gson;
    manager.serviceApi = serviceApi;
    manager.analytics = analytics;
    manager.deviceManager = deviceManager;
    // The static loader is replaced by a view found through a fixed resource id; findViewById
    // returns null when this activity's layout lacks that view.
    fullScreenLoader = activity.findViewById(2131365010);
    return instance;
  }

  /**
   * Applies the launch params, then starts the content fetch and the bus subscription. start()
   * registers its observer before calling this, so the content signal is not missed.
   */
  private void loadParams() {
    if (params != null) {
      String modeKey = DIct._getString("1477");
      boolean direct = false;
      String directValue = null;
      if (params.containsKey(modeKey)) {
        CharSequence mode = params.get(modeKey);
        directValue = DIct._getString("1478");
        direct = TextUtils.equals(mode, directValue);
      }
      // Direct mode stores the mode in the session store and sets flowType and entryPoint to the
      // direct value. The dialog texts and requestId keep their previous values.
      if (direct) {
        directSignOn = true;
        session.getSessionStore().setItem(modeKey, directValue);
        flowType = directValue;
        entryPoint = directValue;
      } else {
        // The dialog title, message and request id each keep their previous value when their param
        // is missing, while flowType and entryPoint fall back to the default value.
        directSignOn = false;
        KeyValueStore2 sessionStore = session.getSessionStore();
        String defaultValue = DIct._getString("1479");
        sessionStore.setItem(modeKey, defaultValue);
        String titleKey = DIct._getString("1480");
        dialogTitle = params.get(titleKey) == null ? dialogTitle : params.get(titleKey);
        String messageKey = DIct._getString("1481");
        dialogMessage = params.get(messageKey) == null ? dialogMessage : params.get(messageKey);
        String requestIdKey = DIct._getString("1482");
        requestId = params.get(requestIdKey) == null ? requestId : params.get(requestIdKey);
        String flowTypeKey = DIct._getString("1483");
        flowType = params.get(flowTypeKey) == null ? defaultValue : params.get(flowTypeKey);
        String entryPointKey = DIct._getString("1484");
        entryPoint = params.get(entryPointKey) != null ? params.get(entryPointKey) : defaultValue;
        // The id is pushed even when it is unchanged, so repeated starts stack duplicates; the
        // confirm dialog pops the last entry or selects it.
        requestIds.add(requestId);
      }
    }
    // No scheduler is applied here, so the callbacks run wherever the view model's stream
    // delivers.
    contentDisposable = activity.getViewModel().fetchContentObject(contentApi, DIct._getString("1485"))
        .subscribe(content -> onContentLoaded(content), error -> onContentError(error));
    // instance.disposables is the bag passed by the most recent getInstance call.
    instance.disposables.add(contentDisposable);
    // A bus subscription, filtered to the auto-auth tag, is added to the current bag only when none
    // is active.
    if (busDisposable == null || busDisposable.isDisposed()) {
      busDisposable = EventBus.getInstance().listen(BusEvent.class)
          .subscribeOn(SchedulerProvider.computation())
          .observeOn(SchedulerProvider.mainThread())
          .filter(event -> isAutoAuthEvent(event))
          .subscribe(event -> onBusEvent(event));
      instance.disposables.add(busDisposable);
    }
  }

  /**
   * Clears the login screen's loading flag when the activity is that screen, then hides the
   * activity's own indicator, which is separate from the full-screen loader.
   */
  private void finishLoading() {
    BaseActivity current = activity;
    if (current instanceof LoginActivity) {
      ((LoginActivity) current).autoAuthLoading = false;
    }
    current.hideLoading();
  }

  /**
   * Marks the transaction query as running as soon as it is subscribed, before any result arrives.
   */
  private static void onQuerySubscribe(Disposable disposable) throws Throwable {
    transactionQueryRunning = true;
  }

  /**
   * Runs in doFinally after success, error or dispose. It clears the query flags so the next route
   * can run, then posts at most one of the two events.
   */
  private void onQueryFinished() throws Throwable {
    transactionQueryRunning = false;
    dialogDismissedForSignOn = false;
    signOnDeferred = false;
    boolean finished = postQueryFinishedEvent;
    String eventTag = DIct._getString("1486");
    if (finished) {
      EventBus.getInstance().post(new BusEvent(eventTag, 990));
    } else if (!finished && postQueryFallbackEvent) {
      EventBus.getInstance().post(new BusEvent(eventTag, 899));
    }
  }

  /**
   * Acts only when both the status and the error code match fixed values; any other response just
   * hides the loader.
   */
  private void onQueryResponse(AutoAuthSignOnResponse response) throws Throwable {
    if (fullScreenLoader != null && fullScreenLoader.isShown()) {
      fullScreenLoader.hideLoading();
    }
    String status = response.getStatus();
    if (DIct._getString("1487").equalsIgnoreCase(status) && DIct._getString("1488").equals(response.getErrorCode())) {
      if (response.getIsAutoAuthTokenRemoved() != null
          && DIct._getString("1489").equalsIgnoreCase(response.getIsAutoAuthTokenRemoved())) {
        Logger2.debug(DIct._getString("1490") + response.getIsAutoAuthTokenRemoved());
        deleteToken();
      }
      List<AutoAuthSignOnResponse.TransactionListData> transactionList = response.getTransactionList();
      String forcedFlow = DIct._getString("1491");
      String eventAction = DIct._getString("1492");
      String eventName = DIct._getString("1493");
      String sheetType = DIct._getString("1494");
      if (transactionList != null && response.getTransactionList().size() > 0) {
        session.getSessionStore().setItem(DIct._getString("1495"), response);
        // pending is a new list holding the same element objects. Removals below leave the
        // response's list alone until setTransactionList replaces it, while the setters change the
        // shared elements.
        List<AutoAuthSignOnResponse.TransactionListData> pending = new ArrayList<>();
        List<AutoAuthSignOnResponse.TransactionListData> received = response.getTransactionList();
        pending.addAll(received);
        for (int i = 0; i < received.size(); i++) {
          String title = received.get(i).getTitle();
          String placeholder = DIct._getString("1496");
          // Title, message and reference number are each AES-decrypted when non-empty and set to
          // the placeholder otherwise; for example, a null title and an empty message both become
          // the placeholder.
          if (title != null && !TextUtils.isEmpty(received.get(i).getTitle())) {
            pending.get(i).setTitle(RSAPlugin.decryptAesData(received.get(i).getTitle()));
          } else {
            pending.get(i).setTitle(placeholder);
          }
          if (received.get(i).getMessage() != null && !TextUtils.isEmpty(received.get(i).getMessage())) {
            pending.get(i).setMessage(RSAPlugin.decryptAesData(received.get(i).getMessage()));
          } else {
            pending.get(i).setMessage(placeholder);
          }
          if (received.get(i).getTxnRefNo() != null && !TextUtils.isEmpty(received.get(i).getTxnRefNo())) {
            pending.get(i).setTxnRefNo(RSAPlugin.decryptAesData(received.get(i).getTxnRefNo()));
          } else {
            pending.get(i).setTxnRefNo(placeholder);
          }
        }
        KeyValueStore2 sessionStore = session.getSessionStore();
        String handledKey = DIct._getString("1497");
        // drop the transaction that was already handled
        if (sessionStore.getItem(handledKey) instanceof String) {
          String handledRef = (String) session.getSessionStore().getItem(handledKey);
          Iterator<AutoAuthSignOnResponse.TransactionListData> iterator = pending.iterator();
          while (iterator.hasNext()) {
            String txnRefNo = iterator.next().getTxnRefNo();
            if (!TextUtils.isEmpty(handledRef) && !TextUtils.isEmpty(txnRefNo) && TextUtils.equals(txnRefNo, handledRef)) {
              iterator.remove();
            }
          }
          session.getSessionStore().deleteItem(handledKey);
        }
        if (pending.size() > 0) {
          response.setTransactionList(pending);
          KeyValueStore2 store = session.getSessionStore();
          String json = gson.toJson(response);
          store.setItem(DIct._getString("1498"), json);
          // The flow screen opens only when neither the primary sheet nor the flow screen is
          // already showing.
          if (!primarySheetShown && !AutoAuthFlowFragment.attached && !AutoAuthFlowFragment.transactionsShown) {
            activity.showAutoAuthFlow();
          }
        } else if (!primarySheetShown && !AutoAuthFlowFragment.attached && !AutoAuthFlowFragment.transactionsShown) {
          activity.logErrorRecord2(eventName, eventAction, sheetType);
          // The one-time skip replaces the sheet with login for a logged-out user; a forced flow
          // type still gets the sheet.
          if (skipMessageOnce) {
            skipMessageOnce = false;
            if (flowType != null && forcedFlow.equalsIgnoreCase(flowType)) {
              showMessageSheet(sheetType);
            } else if (!session.isLoggedIn()) {
              activity.openLoginScreen();
            }
          } else {
            showMessageSheet(sheetType);
          }
        }
      } else if (!primarySheetShown && !AutoAuthFlowFragment.attached && !AutoAuthFlowFragment.transactionsShown) {
        activity.logErrorRecord2(eventName, eventAction, sheetType);
        if (skipMessageOnce) {
          skipMessageOnce = false;
          if (flowType != null && forcedFlow.equalsIgnoreCase(flowType)) {
            showMessageSheet(sheetType);
          } else if (!session.isLoggedIn()) {
            activity.openLoginScreen();
          }
        } else {
          showMessageSheet(sheetType);
        }
      }
    }
  }

  /**
   * Hides the loader and logs the message; the flags are reset by onQueryFinished, which runs
   * afterwards.
   */
  private static void onQueryError(Throwable error) throws Throwable {
    if (fullScreenLoader != null && fullScreenLoader.isShown()) {
      if (fullScreenLoader != null && fullScreenLoader.isShown()) {
        fullScreenLoader.hideLoading();
      }
    }
    Logger2.error(DIct._getString("1499"), new Object[]{error.getMessage()});
  }

  /**
   * Holds the retrieved value for signOn's first credential.
   */
  private void onValueRetrieved(String value) throws Throwable {
    this.storedValue = value;
  }

  /**
   * With a query still running, the loader is shown and the query's result drives the next step.
   * Otherwise the stored JSON decides: a non-empty transaction list reopens the flow screen, and a
   * logged-out user with no stored transactions is sent to login.
   */
  private void onPrimarySheetDismissed(DialogInterface dialog) {
    primarySheetShown = false;
    if (transactionQueryRunning) {
      fullScreenLoader.showLoading();
    } else {
      Object stored = session.getSessionStore().getItem(DIct._getString("1500"));
      if (stored != null) {
        String json = (String) stored;
        List<AutoAuthSignOnResponse.TransactionListData> transactionList = gson.fromJson(json,
            AutoAuthSignOnResponse.class).getTransactionList();
        if (transactionList != null && transactionList.size() > 0) {
          activity.showAutoAuthFlow();
        } else if (!session.isLoggedIn()) {
          activity.openLoginScreen();
        }
      } else if (!session.isLoggedIn()) {
        activity.openLoginScreen();
      }
    }
  }

  /**
   * Lets routeByState skip dismissing secondary sheets once none is showing.
   */
  private void onSecondarySheetDismissed(DialogInterface dialog) {
    secondarySheetShown = false;
  }

  /**
   * Reads the sheet and dialog sections; a missing section leaves the earlier text unchanged. In
   * direct mode, the secondary texts and the button text come from other keys in the sheet
   * section, with a string-table fallback, and overwrite the button-section value.
   */
  private void onContentLoaded(JSONObject content) throws Throwable {
    if (content != null) {
      String sheetKey = DIct._getString("1501");
      if (content.has(sheetKey) && content.getJSONObject(sheetKey) != null) {
        JSONObject sheetContent = content.getJSONObject(sheetKey);
        String titleKey = DIct._getString("1502");
        primaryTitle = sheetContent.optString(titleKey) == null ? Constants.Common.DEFAULT_TEXT
            : content.getJSONObject(sheetKey).optString(titleKey);
        JSONObject sheetContent1 = content.getJSONObject(sheetKey);
        String messageKey = DIct._getString("1503");
        primaryMessage = sheetContent1.optString(messageKey) == null ? Constants.Common.DEFAULT_TEXT
            : content.getJSONObject(sheetKey).optString(messageKey);
        String buttonSectionKey = DIct._getString("1504");
        if (content.has(buttonSectionKey) && content.getJSONObject(buttonSectionKey) != null) {
          JSONObject buttonContent = content.getJSONObject(buttonSectionKey);
          String buttonKey = DIct._getString("1505");
          sheetButtonText = buttonContent.optString(buttonKey) == null ? Constants.Common.DEFAULT_TEXT
              : content.getJSONObject(buttonSectionKey).optString(buttonKey);
        }
        if (directSignOn) {
          JSONObject sheetContent2 = content.getJSONObject(sheetKey);
          String secondaryTitleKey = DIct._getString("1506");
          String secondaryTitleValue = sheetContent2.optString(secondaryTitleKey);
          String fallback = DIct._getString("1507");
          secondaryTitle = secondaryTitleValue == null ? fallback
              : content.getJSONObject(sheetKey).optString(secondaryTitleKey);
          JSONObject sheetContent3 = content.getJSONObject(sheetKey);
          String secondaryMessageKey = DIct._getString("1508");
          secondaryMessage = sheetContent3.optString(secondaryMessageKey) == null ? fallback
              : content.getJSONObject(sheetKey).optString(secondaryMessageKey);
          JSONObject sheetContent4 = content.getJSONObject(sheetKey);
          String buttonKey = DIct._getString("1509");
          sheetButtonText = sheetContent4.optString(buttonKey) != null
              ? content.getJSONObject(sheetKey).optString(buttonKey) : fallback;
        } else {
          JSONObject sheetContent2 = content.getJSONObject(sheetKey);
          String secondaryTitleKey = DIct._getString("1510");
          secondaryTitle = sheetContent2.optString(secondaryTitleKey) == null ? Constants.Common.DEFAULT_TEXT
              : content.getJSONObject(sheetKey).optString(secondaryTitleKey);
          JSONObject sheetContent3 = content.getJSONObject(sheetKey);
          String secondaryMessageKey = DIct._getString("1511");
          secondaryMessage = sheetContent3.optString(secondaryMessageKey) == null ? Constants.Common.DEFAULT_TEXT
              : content.getJSONObject(sheetKey).optString(secondaryMessageKey);
        }
      }
      String dialogKey = DIct._getString("1512");
      if (content.has(dialogKey) && content.getJSONObject(dialogKey) != null) {
        JSONObject dialogContent = content.getJSONObject(dialogKey);
        String negativeKey = DIct._getString("1513");
        negativeButtonText = dialogContent.optString(negativeKey) == null ? Constants.Common.DEFAULT_TEXT
            : content.getJSONObject(dialogKey).optString(negativeKey);
        JSONObject dialogContent1 = content.getJSONObject(dialogKey);
        String positiveKey = DIct._getString("1514");
        positiveButtonText = dialogContent1.optString(positiveKey) == null ? Constants.Common.DEFAULT_TEXT
            : content.getJSONObject(dialogKey).optString(positiveKey);
      }
    }
    // Posted after any content, so a failed parse that throws before this line leaves the flow
    // waiting on onContentError.
    contentLoaded.postValue(Boolean.TRUE);
  }

  private void onContentError(Throwable error) throws Throwable {
    contentLoaded.postValue(Boolean.TRUE);
  }

  /**
   * Compares the bus tag case-insensitively; only matching events reach onBusEvent.
   */
  private static boolean isAutoAuthEvent(BusEvent event) throws Throwable {
    return event.getTag().equalsIgnoreCase(DIct._getString("1515"));
  }

  /**
   * Code 896 restarts the flow only when a QR scan had postponed it. Code 991 restarts
   * unconditionally, and 992 and 993 show and hide the full-screen loader; other codes are
   * ignored.
   */
  private void onBusEvent(BusEvent event) throws Throwable {
    int code = event.getCode();
    if (code != 896) {
      switch (code) {
        case 991:
          start();
          break;
        case 992:
          fullScreenLoader.showLoading();
          break;
        case 993:
          fullScreenLoader.hideLoading();
          break;
        default:
          break;
      }
    } else if (resumeAfterQrScan) {
      resumeAfterQrScan = false;
      start();
    }
  }

  private void onSignOnSubscribe(Disposable disposable) throws Throwable {
    signOnInProgress = true;
  }

  private void onSignOnFinished() throws Throwable {
    signOnInProgress = false;
  }

  /**
   * On success, this updates or deletes the stored token, saves the server time shift, then either
   * shows the decrypted transactions or handles an empty result. On failure, it saves the time
   * shift and may delete the token. It then either reinitializes or shows an error sheet.
   */
  private void onSignOnResponse(AutoAuthSignOnResponse response) throws Throwable {
    String status = response.getStatus();
    boolean success = DIct._getString("1516").equalsIgnoreCase(status);
    String loaderEntry = DIct._getString("1517");
    String eventName = DIct._getString("1518");
    String serverTimeKey = DIct._getString("1519");
    String flagValue = DIct._getString("1520");
    if (success) {
      session.getSessionStore().setItem(DIct._getString("1521"), flagValue);
      // With no new token, the stored token is deleted only when the response flags it as removed;
      // a new token is decrypted and replaces the stored one.
      if (response.getAutoAuthToken() == null) {
        if (response.getIsAutoAuthTokenRemoved() != null
            && flagValue.equalsIgnoreCase(response.getIsAutoAuthTokenRemoved())) {
          Logger2.debug(DIct._getString("1522") + response.getIsAutoAuthTokenRemoved());
          deleteToken();
        }
      } else {
        String token = RSAPlugin.decryptAesData(response.getAutoAuthToken());
        new AutoAuthDBHelper(activity).updateAutoAuthToken(token);
      }
      // A server time of zero is skipped; any other value is converted by
      // computeClientServerTimeShift and saved as a string in secure storage.
      if (0L != response.getAa_ServerTime()) {
        long serverTime = ObnezaCrypto.computeClientServerTimeShift(response.getAa_ServerTime());
        secureStorage.putString(serverTimeKey, String.valueOf(serverTime));
      }
      if (response.getTransactionList() != null && response.getTransactionList().size() > 0) {
        session.getSessionStore().setItem(DIct._getString("1523"), response);
        List<AutoAuthSignOnResponse.TransactionListData> transactionList = response.getTransactionList();
        for (int i = 0; i < transactionList.size(); i++) {
          String title = transactionList.get(i).getTitle();
          String placeholder = DIct._getString("1524");
          if (title != null && !TextUtils.isEmpty(transactionList.get(i).getTitle())) {
            transactionList.get(i).setTitle(RSAPlugin.decryptAesData(transactionList.get(i).getTitle()));
          } else {
            transactionList.get(i).setTitle(placeholder);
          }
          if (transactionList.get(i).getMessage() != null
              && !TextUtils.isEmpty(transactionList.get(i).getMessage())) {
            transactionList.get(i).setMessage(RSAPlugin.decryptAesData(transactionList.get(i).getMessage()));
          } else {
            transactionList.get(i).setMessage(placeholder);
          }
          if (transactionList.get(i).getTxnRefNo() != null
              && !TextUtils.isEmpty(transactionList.get(i).getTxnRefNo())) {
            transactionList.get(i).setTxnRefNo(RSAPlugin.decryptAesData(transactionList.get(i).getTxnRefNo()));
          } else {
            transactionList.get(i).setTxnRefNo(placeholder);
          }
        }
        response.setTransactionList(transactionList);
        KeyValueStore2 sessionStore = session.getSessionStore();
        String json = gson.toJson(response);
        sessionStore.setItem(DIct._getString("1525"), json);
        // Marking the transactions as shown before opening the flow screen makes later resumeFlow
        // calls take the transactions-shown branch.
        AutoAuthFlowFragment.transactionsShown = true;
        Logger2.debug(DIct._getString("1526"));
        activity.logModuleEvent(eventName, DIct._getString("1527"), DIct._getString("1528"));
        activity.showAutoAuthFlow();
      } else {
        // An empty result first replays a deferred route through start(), then clears the deferral
        // flag.
        if (signOnDeferred) {
          start();
          signOnDeferred = false;
        }
        HashMap<String, String> eventParams = AuthAnalyticsTracker.getInstance()
            .errorTracking(DIct._getString("1529"), DIct._getString("1530"));
        analytics.trackEvent(DIct._getString("1531"), eventParams);
        // Direct mode opens login and returns early, skipping the loader handling below.
        if (directSignOn) {
          session.getSessionStore().setItem(DIct._getString("1532"), flagValue);
          activity.openLoginScreen();
          return;
        }
        showMessageSheet(DIct._getString("1533"));
      }
      if (entryPoint.equalsIgnoreCase(loaderEntry)) {
        if (fullScreenLoader != null && fullScreenLoader.isShown()) {
          fullScreenLoader.hideLoading();
        }
      } else {
        finishLoading();
      }
    } else {
      activity.logErrorRecord2(eventName, DIct._getString("1534"), DIct._getString("1535"));
      Logger2.debug(DIct._getString("1536") + response.getAa_ServerTime());
      if (0L != response.getAa_ServerTime()) {
        long serverTime = ObnezaCrypto.computeClientServerTimeShift(response.getAa_ServerTime());
        Logger2.debug(DIct._getString("1537") + serverTime);
        secureStorage.putString(serverTimeKey, String.valueOf(serverTime));
      }
      if (response.getIsAutoAuthTokenRemoved() != null
          && flagValue.equalsIgnoreCase(response.getIsAutoAuthTokenRemoved())) {
        deleteToken();
      }
      // Only this exact error code together with this transaction id triggers reinitialize, whose
      // callbacks take over the loader handling; any other failure shows the error sheet here.
      if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase(DIct._getString("1538"))
          && response.getTransID().equalsIgnoreCase(DIct._getString("1539"))) {
        reinitialize();
      } else {
        showMessageSheet(DIct._getString("1540"));
        if (entryPoint.equalsIgnoreCase(loaderEntry)) {
          if (fullScreenLoader != null && fullScreenLoader.isShown()) {
            fullScreenLoader.hideLoading();
          }
        } else {
          finishLoading();
        }
      }
    }
  }

  /**
   * Fires once, 1000 ms after routeByState scheduled it; clears the flow screen's delay flag so
   * the next route does not wait again, then resumes.
   */
  private void onDelayElapsed(Long tick) throws Throwable {
    AutoAuthFlowFragment.delayRouting = false;
    resumeFlow();
  }

  /**
   * After a reinit, this reloads the token and init value and signs on only when the helper
   * returns exactly two signature parts. A missing value hides the loader or finishes loading
   * instead.
   */
  private void onReinitResponse(InitResponse response) throws Throwable {
    Logger2.debug(DIct._getString("1541"), new Object[0]);
    autoAuthToken = new AutoAuthDBHelper(activity).getAutoAuthToken();
    String initValue = new JSONObject(String.valueOf(session.getGlobalStore().getItem(DIct._getString("1542"))))
        .getString(DIct._getString("1543"));
    if (!TextUtils.isEmpty(initValue) && !TextUtils.isEmpty(autoAuthToken)) {
      Map<String, String> signatureParts = AutoAuthSignatureHelper.getInstance()
          .getSignature(autoAuthToken, initValue, secureStorage);
      if (signatureParts != null && signatureParts.size() == 2) {
        signature = signatureParts.get(DIct._getString("1544"));
        signatureKey = signatureParts.get(DIct._getString("1545"));
        Logger2.debug(SignOnTag.class.getName() + DIct._getString("1546"));
        signOn();
      }
    } else if (entryPoint.equalsIgnoreCase(DIct._getString("1550"))) {
      if (fullScreenLoader != null && fullScreenLoader.isShown()) {
        fullScreenLoader.hideLoading();
      }
    } else {
      finishLoading();
    }
  }

  /**
   * A failed reinit only logs and clears the loading state; no sheet is shown.
   */
  private void onReinitError(Throwable error) throws Throwable {
    Logger2.debug(DIct._getString("1551"), new Object[0]);
    if (entryPoint.equalsIgnoreCase(DIct._getString("1552"))) {
      if (fullScreenLoader != null && fullScreenLoader.isShown()) {
        fullScreenLoader.hideLoading();
      }
    } else {
      finishLoading();
    }
  }

  /**
   * Fills the sheet texts from the messages content; org.json's getJSONObject throws when a
   * section is missing. Direct mode takes the button text from the sheet section, other modes from
   * the button section.
   */
  private void onMessagesLoaded(String sheetType, JSONObject content) throws Throwable {
    if (content != null) {
      String sheetKey = DIct._getString("1553");
      JSONObject sheetContent = content.getJSONObject(sheetKey);
      String titleKey = DIct._getString("1554");
      String titleValue = sheetContent.optString(titleKey);
      String fallback = DIct._getString("1555");
      primaryTitle = titleValue == null ? fallback : content.getJSONObject(sheetKey).optString(titleKey);
      JSONObject sheetContent1 = content.getJSONObject(sheetKey);
      String messageKey = DIct._getString("1556");
      primaryMessage = sheetContent1.optString(messageKey) == null ? fallback
          : content.getJSONObject(sheetKey).optString(messageKey);
      if (directSignOn) {
        JSONObject sheetContent2 = content.getJSONObject(sheetKey);
        String secondaryTitleKey = DIct._getString("1557");
        secondaryTitle = sheetContent2.optString(secondaryTitleKey) == null ? fallback
            : content.getJSONObject(sheetKey).optString(secondaryTitleKey);
        JSONObject sheetContent3 = content.getJSONObject(sheetKey);
        String secondaryMessageKey = DIct._getString("1558");
        secondaryMessage = sheetContent3.optString(secondaryMessageKey) == null ? fallback
            : content.getJSONObject(sheetKey).optString(secondaryMessageKey);
        JSONObject sheetContent4 = content.getJSONObject(sheetKey);
        String buttonKey = DIct._getString("1559");
        sheetButtonText = sheetContent4.optString(buttonKey) != null
            ? content.getJSONObject(sheetKey).optString(buttonKey) : fallback;
      } else {
        JSONObject sheetContent2 = content.getJSONObject(sheetKey);
        String secondaryTitleKey = DIct._getString("1560");
        secondaryTitle = sheetContent2.optString(secondaryTitleKey) == null ? fallback
            : content.getJSONObject(sheetKey).optString(secondaryTitleKey);
        JSONObject sheetContent3 = content.getJSONObject(sheetKey);
        String secondaryMessageKey = DIct._getString("1561");
        secondaryMessage = sheetContent3.optString(secondaryMessageKey) == null ? fallback
            : content.getJSONObject(sheetKey).optString(secondaryMessageKey);
        String buttonSectionKey = DIct._getString("1562");
        JSONObject buttonContent = content.getJSONObject(buttonSectionKey);
        String buttonKey = DIct._getString("1563");
        sheetButtonText = buttonContent.optString(buttonKey) != null
            ? content.getJSONObject(buttonSectionKey).optString(buttonKey) : fallback;
      }
    }
    // Loading is cleared and the sheet shown once the text is set; onMessagesError shows the same
    // sheet type with whatever text was already present.
    finishLoading();
    showBottomSheet(sheetType);
  }

  private void onMessagesError(String sheetType, Throwable error) throws Throwable {
    finishLoading();
    showBottomSheet(sheetType);
  }

  /**
   * Sends the stored value, both signature parts, the token and the request id. doOnSubscribe and
   * doFinally keep signOnInProgress true only while the request is active, and an error only
   * clears the loading state.
   */
  private void signOn() {
    disposables.add(autoAuthApi.signOnWithCredentials(storedValue, signature, signatureKey, autoAuthToken, requestId)
        .subscribeOn(SchedulerProvider.io())
        .observeOn(SchedulerProvider.mainThread())
        .doOnSubscribe(disposable -> onSignOnSubscribe(disposable))
        .doFinally(() -> onSignOnFinished())
        .subscribe(response -> onSignOnResponse(response), new Consumer<Throwable>() {
          @Override
          public void accept(Throwable error) throws Exception {
            if (entryPoint.equalsIgnoreCase(DIct._getString("1292"))) {
              if (fullScreenLoader != null && fullScreenLoader.isShown()) {
                fullScreenLoader.hideLoading();
              }
            } else {
              finishLoading();
            }
          }
        }));
  }

  /**
   * Routes in priority order: a QR scan in progress postpones the route; a passed service time for
   * the matching entry point shows a message or reloads init; a stored flag resumes the flow;
   * otherwise it confirms, starts or defers.
   */
  private void routeByState() {
    if (QRScanAuthenticateFragment.scanInProgress) {
      resumeAfterQrScan = true;
      // Code 895 is posted so the scan screen can answer with 896, which onBusEvent turns into a
      // fresh start() because resumeAfterQrScan is set.
      EventBus.getInstance().post(new BusEvent(DIct._getString("1564"), 895));
      return;
    }
    long expiry = serviceApi.getLastUpdateTime();
    long currentTimeMillis = System.currentTimeMillis();
    String enabledValue = DIct._getString("1565");
    // For example, with a service time 1 s in the past and a matching entry point, an already
    // loaded init shows the message sheet; otherwise reauthRequested makes the next init success
    // route again.
    if (expiry < currentTimeMillis && enabledValue.equalsIgnoreCase(entryPoint)) {
      if (initLoaded) {
        finishLoading();
        showMessageSheet(DIct._getString("1566"));
      } else {
        reauthRequested = true;
        loadInitConfig();
      }
      return;
    }
    Object storedFlag = session.getSessionStore().getItem(DIct._getString("1567"));
    if (storedFlag != null && enabledValue.equalsIgnoreCase(String.valueOf(storedFlag))) {
      if (flowType != null && DIct._getString("1568").equalsIgnoreCase(flowType) && AutoAuthFlowFragment.delayRouting) {
        // The 1000 ms timer is added to the view model's bag, so disposing that bag cancels a
        // pending resume.
        activity.getViewModel().getCompositeDisposable()
            .add(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(tick -> onDelayElapsed(tick)));
      } else {
        resumeFlow();
      }
    } else if (!signOnInProgress && !transactionQueryRunning && !blockedByPendingRequest && !blockedByOtherFlow) {
      // This flow type asks the user first; any other flow type clears open dialogs and sheets and
      // signs on directly.
      if (enabledValue.equalsIgnoreCase(flowType)) {
        if (secondarySheetShown) {
          dismissBottomSheets();
        }
        showConfirmDialog(dialogTitle, dialogMessage, session.isLoggedIn());
      } else {
        dismissAlertDialogs();
        dismissBottomSheets();
        startAutoAuth(initLoaded);
      }
    } else {
      // Other work is running, so the route is recorded and replayed later, as onSignOnResponse
      // does with start().
      signOnDeferred = true;
    }
  }

  /**
   * Clears and resets the service session before fetching init again; onReinitResponse then signs
   * on with a freshly built signature.
   */
  private void reinitialize() {
    reinitialized = true;
    serviceApi.clearSession();
    serviceApi.reset();
    serviceApi.init()
        .subscribeOn(SchedulerProvider.io())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe(response -> onReinitResponse(response), error -> onReinitError(error));
  }

  /**
   * Shows the sheet immediately when all five texts are present. Otherwise it cancels the pending
   * content fetch, swaps the full-screen loader for the activity loader, and fetches the messages
   * content, whose callbacks show the sheet.
   */
  private void showMessageSheet(String sheetType) {
    if (!TextUtils.isEmpty(primaryTitle) && !TextUtils.isEmpty(primaryMessage) && !TextUtils.isEmpty(secondaryTitle)
        && !TextUtils.isEmpty(secondaryMessage) && !TextUtils.isEmpty(sheetButtonText)) {
      showBottomSheet(sheetType);
    } else {
      if (contentDisposable != null) {
        contentDisposable.dispose();
      }
      if (fullScreenLoader != null && fullScreenLoader.isShown()) {
        fullScreenLoader.hideLoading();
      }
      activity.showLoading();
      instance.disposables.add(activity.getViewModel().fetchContentObject(contentApi, DIct._getString("1569"))
          .subscribe(content -> onMessagesLoaded(sheetType, content), error -> onMessagesError(sheetType, error)));
    }
  }

  /**
   * Queries transactions for the current requestId. The subscribe and finally hooks bracket
   * transactionQueryRunning, so routing defers while the query is active.
   */
  public void fetchTransactions() {
    disposables.add(autoAuthApi.autoSignOn(requestId)
        .subscribeOn(SchedulerProvider.io())
        .observeOn(SchedulerProvider.mainThread())
        .doOnSubscribe(disposable -> onQuerySubscribe(disposable))
        .doFinally(() -> onQueryFinished())
        .subscribe(response -> onQueryResponse(response), error -> onQueryError(error)));
  }

  /**
   * Signs on at once when the global store already holds the attribute entry. Otherwise it fetches
   * device attributes, stores them, and then signs on; a null result or an error shows a message
   * sheet instead.
   */
  public void prepareSignOn() {
    if (session.getGlobalStore() != null && session.getGlobalStore().getItem(DIct._getString("1570")) != null) {
      Logger2.debug(DIct._getString("1571"), new Object[0]);
      signOn();
    } else {
      instance.disposables.add(deviceManager.getDeviceAttributes(activity, true, true, CertConfig.getInstance())
          .subscribeOn(SchedulerProvider.io())
          .observeOn(SchedulerProvider.mainThread())
          .subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> attributes) throws Exception {
              if (attributes != null) {
                Logger2.debug(DIct._getString("1205"));
                KeyValueStore2 globalStore = session.getGlobalStore();
                String extraKey = DIct._getString("1206");
                Object extra = globalStore.getItem(extraKey);
                // A non-empty extra value is merged into the attributes and deleted from the
                // global store, so it is sent with one sign-on only.
                if (extra != null && !String.valueOf(extra).isEmpty()) {
                  attributes.put(extraKey, String.valueOf(extra));
                  session.getGlobalStore().deleteItem(extraKey);
                }
                // Removing from the values view deletes entries from the map itself; for example,
                // {a=1, b=null} becomes {a=1}.
                attributes.values().removeAll(Collections.singleton(null));
                if (activity != null) {
                  activity.setDeviceAttributes(attributes);
                }
                session.getGlobalStore().setItem(DIct._getString("1207"), attributes);
                signOn();
              } else {
                Logger2.debug(DIct._getString("1208"));
                if (entryPoint.equalsIgnoreCase(DIct._getString("1209"))) {
                  if (fullScreenLoader != null && fullScreenLoader.isShown()) {
                    fullScreenLoader.hideLoading();
                  }
                } else {
                  finishLoading();
                }
                showMessageSheet(DIct._getString("1210"));
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
              if (activity != null) {
                BaseActivity current = activity;
                String detail = DIct._getString("1280") + error.getMessage();
                current.logErrorRecord2(DIct._getString("1281"), DIct._getString("1282"), detail);
              }
              Logger2.debug(DIct._getString("1283"), new Object[0]);
              if (entryPoint.equalsIgnoreCase(DIct._getString("1284"))) {
                if (fullScreenLoader != null && fullScreenLoader.isShown()) {
                  fullScreenLoader.hideLoading();
                }
              } else {
                finishLoading();
              }
              showMessageSheet(DIct._getString("1285"));
            }
          }));
    }
  }

  /**
   * Loads the token and starts an asynchronous read of the stored value. With a token and an init
   * value, it builds the signature, then refreshes init when the service time has passed or calls
   * prepareSignOn otherwise. loaded=true shows a message instead of fetching init again when the
   * init value is missing.
   */
  public void startAutoAuth(boolean loaded) {
    this.autoAuthToken = new AutoAuthDBHelper(activity).getAutoAuthToken();
    disposables.add(keyValueStore.retrieveString(DIct._getString("1572"), DIct._getString("1573"))
        .subscribe(value -> onValueRetrieved(value)));
    String token = this.autoAuthToken;
    String sheetType = DIct._getString("1574");
    String loaderEntry = DIct._getString("1575");
    if (token != null && !TextUtils.isEmpty(token)) {
      if (entryPoint.equalsIgnoreCase(loaderEntry)) {
        if (fullScreenLoader != null && !fullScreenLoader.isShown()) {
          fullScreenLoader.showLoading();
        }
      }
      try {
        // String.valueOf turns a missing item into the text null, which the JSONObject constructor
        // rejects; a missing key also throws, so both cases end in the catch block.
        String initValue = new JSONObject(String.valueOf(session.getGlobalStore().getItem(DIct._getString("1576"))))
            .getString(DIct._getString("1577"));
        if (initValue == null || TextUtils.isEmpty(initValue)) {
          if (loaded) {
            if (entryPoint.equalsIgnoreCase(loaderEntry)) {
              if (fullScreenLoader != null && fullScreenLoader.isShown()) {
                fullScreenLoader.hideLoading();
              }
            } else {
              finishLoading();
            }
            showMessageSheet(sheetType);
          } else {
            loadInitConfig();
          }
          return;
        }
        Map<String, String> signatureParts = AutoAuthSignatureHelper.getInstance()
            .getSignature(this.autoAuthToken, initValue, secureStorage);
        // The signature is used only when the helper returns exactly two parts; otherwise the
        // previous signature values are kept.
        if (signatureParts != null && signatureParts.size() == 2) {
          signature = signatureParts.get(DIct._getString("1578"));
          signatureKey = signatureParts.get(DIct._getString("1579"));
          Logger2.debug(SignOnTag.class.getName() + DIct._getString("1580"));
        }
        Logger2.debug(DIct._getString("1584") + serviceApi.getLastUpdateTime());
        Logger2.debug(DIct._getString("1585") + System.currentTimeMillis());
        // A service time behind the clock refreshes init first; loadInitConfig's success then
        // calls this method again with loaded=true.
        if (serviceApi.getLastUpdateTime() < System.currentTimeMillis()) {
          loadInitConfig();
        } else {
          prepareSignOn();
        }
      } catch (Exception e) {
        // Any parse or signature failure clears the loading state and shows the message sheet.
        e.printStackTrace();
        if (entryPoint.equalsIgnoreCase(loaderEntry)) {
          if (fullScreenLoader != null && fullScreenLoader.isShown()) {
            fullScreenLoader.hideLoading();
          }
        } else {
          finishLoading();
        }
        showMessageSheet(sheetType);
      }
    } else {
      showMessageSheet(sheetType);
      if (entryPoint.equalsIgnoreCase(loaderEntry)) {
        if (fullScreenLoader != null && fullScreenLoader.isShown()) {
          fullScreenLoader.hideLoading();
        }
      } else {
        finishLoading();
      }
    }
  }

  /**
   * Builds and shows one of two non-cancelable sheets; any other sheet type shows nothing. Both
   * sheets use the shared button text. Only the secondary sheet is tracked for
   * dismissBottomSheets, and only the primary sheet's dismissal continues the flow.
   */
  public void showBottomSheet(String sheetType) {
    CitiBottomSheet sheet = new CitiBottomSheet(activity);
    if (sheetType.equals(DIct._getString("1586"))) {
      sheet.setCancelable(false);
      sheet.createBottomSheet(DIct._getString("1589"), primaryTitle, primaryMessage, 2131231983, null, sheetButtonText);
      sheet.setSecondaryButtonClickListener(view -> sheet.dismiss());
      sheet.setOnDismissListener(dialog -> onPrimarySheetDismissed(dialog));
      sheet.show();
      primarySheetShown = true;
    } else if (sheetType.equals(DIct._getString("1587"))) {
      bottomSheets.add(sheet);
      sheet.setCancelable(false);
      sheet.createBottomSheet(DIct._getString("1588"), secondaryTitle, secondaryMessage, 2131231983, null, sheetButtonText);
      sheet.setSecondaryButtonClickListener(view -> sheet.dismiss());
      sheet.setOnDismissListener(dialog -> onSecondarySheetDismissed(dialog));
      secondarySheetShown = true;
      sheet.show();
    }
  }

  /**
   * Registers the content observer before loadParams starts the fetch that posts to it. Each call
   * adds another observer, and each one disposes the content fetch before routing.
   */
  public void start() {
    contentLoaded.observe(activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean loaded) {
        if (loaded) {
          if (contentDisposable != null) {
            contentDisposable.dispose();
          }
          if (directSignOn) {
            activity.showLoading();
            startAutoAuth(false);
          } else {
            routeByState();
          }
        }
      }
    });
    loadParams();
  }

  /**
   * Shows the dialog only when notifications are enabled; otherwise nothing happens and the route
   * ends. Empty button texts fall back to the default text.
   */
  public void showConfirmDialog(String title, String message, boolean loggedIn) {
    if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
      AlertDialog dialog = new AlertDialog.Builder(activity)
          .setNegativeButton(TextUtils.isEmpty(negativeButtonText) ? Constants.Common.DEFAULT_TEXT : negativeButtonText,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                  if (requestIds != null && requestIds.size() > 0) {
                    // Declining pops only the newest request id, leaving older ones for a later
                    // dialog.
                    requestIds.remove(requestIds.size() - 1);
                  }
                }
              })
          .setPositiveButton(TextUtils.isEmpty(positiveButtonText) ? Constants.Common.DEFAULT_TEXT : positiveButtonText,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                  if (requestIds != null && requestIds.size() > 0) {
                    // Accepting makes the newest request id current and clears the stack, then
                    // refreshes init when the service time has passed, or starts sign-on
                    // otherwise.
                    requestId = requestIds.get(requestIds.size() - 1);
                    requestIds.clear();
                  }
                  dismissAlertDialogs();
                  if (serviceApi.getLastUpdateTime() < System.currentTimeMillis()) {
                    loadInitConfig();
                  } else {
                    startAutoAuth(initLoaded);
                  }
                }
              })
          .create();
      // Tracked in the static list so that dismissAlertDialogs, called when the dialog is accepted
      // or on a new route, closes it.
      alertDialogs.add(dialog);
      dialog.setTitle(title);
      dialog.setMessage(message);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }
  }
}
