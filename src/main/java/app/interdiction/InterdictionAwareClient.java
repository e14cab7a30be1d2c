/*
 * Wraps Retrofit calls in RxJava Observables that read connectivity when the stream is built, run
 * the call synchronously on subscription, fill a Perf record with timing and response data, and
 * map failures through the ServiceExceptionHandler. The public fetch variants differ in whether
 * they consult the fallback source given to setFallback, which view key tags the metrics, and
 * whether errors pass through handleInterdiction. handleInterdiction reads ApplicationException
 * codes, posts matching BusEvents and usually swallows the error by returning an empty stream,
 * while the interdicted flag marks an MFA_001 challenge in progress. enqueue pushes a
 * PendingRequest onto a stack and hands the built Observable to that entry's callback; getBaseUrl,
 * getCache and buildRequest read the top entry until clearAll pops it.
 */
package app.interdiction;

import support.ApiCallbackObserver;
import events.BusEvent;
import events.EventBus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.rxjava3.functions.Function;
import dagger.Lazy;
import app.logging2.Logger2;
import app.context2.LoggerSink;
import app.session2.SessionState;
import app.bridge.StorageSession;

import com.renvetro.mobile.framework.cgw.util.InterdictionCallAdapter;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;
import com.renvetro.mobile.framework.common.utils.AppFlowMetrics;
import com.renvetro.mobile.framework.common.utils.NetworkUtils;
import com.renvetro.mobile.framework.logger.model.Perf;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.Callable;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;


/**
 * Runs Retrofit calls as Observable streams, turns MFA/HRT error codes into event-bus posts, and
 * keeps a stack of enqueued requests whose top entry backs getBaseUrl, getCache and buildRequest.
 */
public class InterdictionAwareClient implements ApiService2 {
  /**
   * Set true by an MFA_001 error that carries details, and cleared by the three listed purposes,
   * by any unrecognized code, or by clearAll; isEnabled reports it.
   */
  private boolean interdicted= false;
  private ConnectivityManager connectivityManager;
  /**
   * Last-in-first-out: enqueue pushes and clearAll pops. Readers use peek, which throws
   * EmptyStackException on an empty stack; they catch it and return null.
   */
  private Stack<PendingRequest> callStack = new Stack<>();
  private ServiceExceptionHandler errorFactory;
  private EventBus eventBus;
  /**
   * Must be set through setFallback before a logged-out, online request reaches resolveFallback,
   * which calls it without a null check.
   */
  private Function<String, Observable<?>> fallbackSource;
  private Gson gson;
  private Context context;
  private boolean enabled;
  private String environment;
  /**
   * Store keyed by the full request URL string; executeRequest moves any stored entry into the
   * metrics status message.
   */
  Lazy<StorageSession> cacheProvider;
  /**
   * Assigned only through addInterceptor; reportPerf calls it for every module except contentApi.
   */
  private LoggerSink perfReporter;
  /**
   * perfReporter and fallbackSource are not set here and come from addInterceptor and setFallback.
   */
  public InterdictionAwareClient(ConnectivityManager connectivityManager, ServiceExceptionHandler errorFactory,
                                 EventBus eventBus, Lazy<StorageSession> cacheProvider, Gson gson,
                                 Context context,  boolean enabled, String environment) {
    this.connectivityManager = connectivityManager;
    this.errorFactory = errorFactory;
    this.eventBus = eventBus;
    this.cacheProvider = cacheProvider;
    this.gson = gson;
    this.context= context;
    this.enabled= enabled;
    this.environment= environment;
  }

  /**
   * Returning Observable.empty() completes the stream with no item and no error, so the subscriber
   * sees neither; every other path re-emits the original throwable.
   */
  private <T>Observable<T> handleInterdiction(Throwable e) {
    Logger2.debug("In checkForError, checking for interdiction");
    try{
      if(e instanceof ApplicationException)
      {
        // A null code makes equalsIgnoreCase throw; the catch below absorbs it and the original
        // error is re-emitted.
        String messageId = ((ApplicationException) e).getCode();
        if(messageId.equalsIgnoreCase("HRT_001")) { //HRT event
          Logger2.error("MFA Interdiction detected!!!!!!!!!!!!!!!!!!!!!");
          Map<String, String> pairs = ((ApplicationException) e).getDetailsMap();
          if (pairs != null) {
            BusEvent weltetecEvent = new BusEvent("hrtEvent", 149);
            weltetecEvent.setPayload(pairs);
            eventBus.post(weltetecEvent);
          }
          // HRT_001 is swallowed even when there are no details and no event is posted.
          return Observable.empty();
        }
        if(messageId.equalsIgnoreCase("MFA_001")) {
          Logger2.error("MFA Interdiction detected!!!!!!!!!!!!!!!!!!!!!");
          Map<String, String> pairs = ((ApplicationException) e).getDetailsMap();
          if (pairs != null) {

            BusEvent weltetecEvent = new BusEvent("MFA_OTP_EVENT", 140);
            weltetecEvent.setPayload(pairs);
            eventBus.post(weltetecEvent);
            interdicted = true;
            // These three purposes end the challenge at once: a completion event follows the OTP
            // event and the flag goes back to false.
            if(pairs.containsKey("purpose") && (String.valueOf(pairs.get("purpose")).equals("TXN_SIGNING_NO_DP")
                    || String.valueOf(pairs.get("purpose")).equals("CMAMT_DENY")
                    || String.valueOf(pairs.get("purpose")).equals("EMBARGO_ERROR")
            )){
              eventBus.post(new BusEvent("MFA_EXECUTE_COMPLETION", 145));
              interdicted = false;
            }
          }
          return Observable.empty();
        } else if (messageId.equalsIgnoreCase("MFA_PUSH")) {
          Logger2.error("MFA_PUSH Interdiction detected!!!!!!!!!!!!!!!!!!!!!");
          Map<String, String> pairs = ((ApplicationException) e).getDetailsMap();
          if (pairs != null) {
            BusEvent weltetecEvent = new BusEvent("MFA_OTP_EVENT", 140);
            weltetecEvent.setPayload(pairs);
            eventBus.post(weltetecEvent);
            return Observable.empty();
          }
        } else if(messageId.equalsIgnoreCase( "CGW_MFA")){

          Logger2.error("CGW MFA Interdiction detected!!!!!!!!!!!!!!!!!!!!!");
          // Copies the details into a mutable HashMap so the adapter key can be added; a null
          // details map makes the copy throw, and the error is then re-emitted.
          Map pairs = new HashMap<>(((ApplicationException) e).getDetailsMap());
          BusEvent weltetecEvent = new BusEvent("MFA_REQUIRED", 4321);
          pairs.put("INTERDICTION_CALL_ADAPTER", InterdictionCallAdapter.Rx.getValue());

          weltetecEvent.setPayload(pairs);
          eventBus.post(weltetecEvent);
          return Observable.empty();
        }
        else {
          // Any other code posts a CLOSE_OTP_BOTTOMSHEET request and resets the flag, yet the
          // error still reaches the subscriber through the final return.
          Logger2.debug("Sending event to close MFA BS");
          BusEvent weltetecEvent = new BusEvent("MFA_OTP_EVENT", 140);
          Map<String, String> pairs = new HashMap<>();
          pairs.put("purpose", "CLOSE_OTP_BOTTOMSHEET");
          weltetecEvent.setPayload(pairs);
          eventBus.post(weltetecEvent);
          interdicted = false;

        }
      }
    }
    catch (Exception e1){
      Logger2.error("Handling exception");
    }
    return Observable.error(e);
  }
  /**
   * Start time and start timestamp are taken when the stream is built, not on subscription. If it
   * is built at T and subscribed at T+200 ms, api1ttime includes those 200 ms.
   */
  private <T> Observable<T> executeWithMetrics(final Call<T> instance, String viewKey, final boolean cacheEnabled) {
    final long requestStartTime = System.currentTimeMillis();
    // The same formatter is passed to executeRequest so the end timestamp uses this pattern too.
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");
    final String currentTime = sdf.format(new Date());

    // Null or empty keys become "". buildPerf then takes its final branch and sets module, page
    // and api1fname to "".
    final Perf perf = buildPerf(TextUtils.isEmpty(viewKey) ? "" : viewKey);
    try {
      // getPath keeps only the path, without host or query. If this fails, it is only logged and
      // the URI stays unset.
      perf.setApiUri(instance.request().url().uri().getPath());
      perf.setEventType("Framework");
    } catch (Exception e) {
      Logger2.error("Error " + e.getMessage());
    }
    // The Call runs on the subscribing thread each time the stream is subscribed. A null body
    // reaches subscribers as a NullPointerException, because RxJava 3 rejects null from
    // fromCallable.
    return Observable.fromCallable(new Callable<T>() {
          @Override
          public T call() throws Exception {
            return executeRequest(instance, cacheEnabled, perf, requestStartTime, currentTime, sdf);
          }
        })
        .onErrorResumeNext(new Function<Throwable, Observable<T>>() {
          @Override
          public Observable<T> apply(Throwable e) throws Throwable {
            // failWith re-emits the throwable unchanged; mapping has already happened in
            // executeRequest.
            return failWith(e);
          }
        });
  }

  private Observable<?> checkNetwork(final String viewKey) {
    // Observable.just evaluates checkInternet immediately, so connectivity is read when the
    // stream is built, not on subscription.
    return Observable.just(NetworkUtils.checkInternet(connectivityManager)).flatMap(new Function<Boolean, Observable<?>>() {
      @Override
      public Observable<?> apply(Boolean networkAvailable) throws Throwable {
       	return resolveFallback(viewKey, networkAvailable);
      }});
  }

  /**
   * Fills module, page and api1fname from one of three sources: AppFlowMetrics, a "module|page"
   * split, or the raw key.
   */
  private Perf buildPerf(String viewKey) {
    Perf perf = new Perf();
    try {
      // While AppFlowMetrics has valid metrics, every non-blank key goes through it, even a key
      // containing "|".
      if (viewKey != null && viewKey.trim().equals("")==false && AppFlowMetrics.getInstance().isValidMetricsAvailable()) {
        perf.setModuleName(AppFlowMetrics.getInstance().getCurrentModuleName(viewKey));
        perf.setPagename(AppFlowMetrics.getInstance().getCurrentPageName(viewKey));
        perf.setApi1fname(viewKey);
        return perf;
      } else {
        // Keys of the form "module|page" carry their own module and page names
        if (viewKey.contains("|")) {
          String[] parts = viewKey.split("\\|");
          // For "payments|summary" this gives module "payments" and page "summary". "|x" gives an
          // empty module, and "a|" splits to one part and falls through with all three fields set
          // to "a|".
          if (parts.length > 1) {
            perf.setModuleName(parts[0]);
            perf.setPagename(parts[1]);
            perf.setApi1fname(parts[1]);
            return perf;
          }
        }
      }
    } catch (Exception ex) {
    }
    perf.setModuleName(viewKey);
    perf.setPagename(viewKey);
    perf.setApi1fname(viewKey);
    return perf;
  }

  /**
   * Returns the key given to enqueue for the top entry, not a value taken from its Request.
   */
  @Override
  public String getBaseUrl() {
    try
    {
      return callStack.peek().key;
    } catch (Exception e) {
      Logger2.error(e.getMessage());
    }
    return null;
  }

  /**
   * Skips the fallback source and interdiction handling, tags metrics as "secureKeyExchange", and
   * fails with the no-network ApplicationException when offline.
   */
  @Override
  public <T> Observable<T> fetchCached(Call<T> instance) {
    return Observable.just(NetworkUtils.checkInternet(connectivityManager)).flatMap(new Function<Boolean, Observable<T>>() {
      @Override
      public Observable<T> apply(final Boolean networkAvailable) throws Throwable {
        return executeKeyExchange(instance, networkAvailable);
      }});
  }

  @Override
  public boolean isEnabled() {
    return interdicted;
  }

  /**
   * The entry is pushed before the stream is built, so the callback can already read it through
   * getCache, getBaseUrl and buildRequest.
   */
  @Override
  public <T> void enqueue(Call<T> instance, String key, ApiCallbackObserver<? extends ObservableSource<?>> callback) {
    final PendingRequest pendingRequest = new PendingRequest();
    pendingRequest.callback = (ApiCallbackObserver<Observable<?>>) callback;
    pendingRequest.request = instance.request();
    pendingRequest.key = key;
    callStack.push(pendingRequest);
    // Network and fallback errors also pass through handleInterdiction, because onErrorResumeNext
    // sits after the flatMap.
    Observable<?> loginObservable = checkNetwork(key)
        .flatMap(new Function<Object, Observable<T>>() {
          @Override
          public Observable<T> apply(Object data) throws Throwable {
            // The item from checkNetwork is ignored. The Call runs once for each item, so a
            // fallback that completes empty never runs the request.
            return executeWithLog(instance, key, data);
          }
        }).onErrorResumeNext(new Function<Throwable, Observable<T>>() {
          @Override
          public Observable<T> apply(Throwable throwable) throws Throwable {
            return handleInterdiction(throwable);
          }}
        ).map(new Function<T, T>() {
          @Override
          public T apply(T s) throws Throwable {
            return clearParamsNoMfa(s);
          }
        });
    try {
      // The stream is handed over unsubscribed, so the callback decides when the call runs.
      // Exceptions from accept are only printed, and the entry stays on the stack.
      callStack.peek().callback.accept(loginObservable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Passes the value through unchanged; only the debug log marks the no-interdiction success.
   */
  private static <T> T clearParamsNoMfa(T s) throws Throwable {
    Logger2.debug("Clearing Interdiction params due to no mfa");
    return s;
  }

  /**
   * Gives the callback of the most recent enqueue, or null when the stack is empty.
   */
  @Override
  public ApiCallbackObserver<Observable<?>> getCache() {
    try
    {
      return callStack.peek().callback;
    } catch (Exception e) {
      Logger2.error(e.getMessage());
    }
    return null;
  }

  @Override
  public void setFallback(Function<String, Observable<?>> fallback) {
    this.fallbackSource = fallback;
  }

  /**
   * Online and logged in, this emits one false and the request runs. Online and logged out, the
   * fallback Observable decides how many times it runs. Offline, the stream errors.
   */
  private Observable<?> resolveFallback(String viewKey, Boolean networkAvailable) throws Throwable {
    if(networkAvailable) {
      // Logged-in sessions skip the fallback source
      if (SessionState.isLoggedIn()) {
        return Observable.just(false);
      }else {
        Logger2.debug("available");
        return fallbackSource.apply(viewKey);
      }
    }
    else {
      Logger2.error("Network Not available >>>>>>>>>>>>>>");
      return Observable.error(new ApplicationException("ERROR_006_CODE_NO_NETWORK_EXCEPTION"));
    }
  }

  /**
   * Requests whose Perf module name is contentApi are never sent to the sink.
   */
  private void reportPerf(Perf perf)
  {
    if(!perf.getModuleName().equals("contentApi")) {
      perfReporter.logPerf(perf);
    }
  }

  /**
   * The data argument is ignored; metrics are always recorded.
   */
  private <T> Observable<T> executeAndLog(Call<T> instance, String viewKey, Object data) throws Throwable {
    return executeWithMetrics(instance, viewKey, true);
  }

  private static <T> T logClientSideDone(T s) throws Throwable {
    Logger2.debug("Client Side logging done");
    return s;
  }

  /**
   * Runs without any Perf bookkeeping. The status code stays -1 when execute throws before a
   * response exists.
   */
  private <T> T executeClientSide(Call<T> instance) throws Exception {
      int reponseStatusCode = -1;
      try {
        Response<T> response = instance.execute();
        if (response != null) {
          reponseStatusCode = response.code();
        }
        if (response.isSuccessful()) {
          Logger2.debug("executeClientSideLogging successful");
          return response.body();
        } else {
          // Thrown inside the try, so the catch passes it to mapException as well. A 404 becomes
          // mapException(mapApiException(response), 404).
          throw errorFactory.mapApiException(response);
        }
      } catch (Exception ex) {
        throw errorFactory.mapException(ex, reponseStatusCode);
      }
  }
  /**
   * Defers execution to subscription when online; offline, it fails immediately with the
   * no-network ApplicationException.
   */
  private <T> Observable<T> executeIfOnline(Call<T> instance, Boolean status) throws Throwable {
    if(status) {
      Logger2.debug("executeClientSideLogging network available");
      return Observable.fromCallable(new Callable<T>() {
        @Override
        public T call() throws Exception {
          return executeClientSide(instance);
        }
      });
    }
    else {
      Logger2.error("Network Not available >>>>>>>>>>>>>>");
      return Observable.error(new ApplicationException("ERROR_006_CODE_NO_NETWORK_EXCEPTION"));
    }
  }
  /**
   * Same as executeIfOnline but goes through executeWithMetrics, so timing and perf reporting
   * apply.
   */
  private <T> Observable<T> executeOrFail(Call<T> instance, String viewKey, Boolean  status) throws Throwable {
    if(status) {
      Logger2.debug("available");
      return executeWithMetrics(instance, viewKey, true);
    }
    else {
      Logger2.error("Network Not available >>>>>>>>>>>>>>");
      return Observable.error(new ApplicationException("ERROR_006_CODE_NO_NETWORK_EXCEPTION"));
    }
  }

  /**
   * Fixes the metrics view key to "secureKeyExchange" whatever the caller is.
   */
  private <T> Observable<T> executeKeyExchange(Call<T> instance, Boolean status) throws Throwable {
    if (status) {
      return executeWithMetrics(instance, "secureKeyExchange", true);
    }
    return Observable.error(new ApplicationException("ERROR_006_CODE_NO_NETWORK_EXCEPTION"));
  }

  /**
   * Ignores data, like executeAndLog; the two differ only in name.
   */
  private <T> Observable<T> executeWithLog(Call<T> instance, String viewKey, Object data) throws Throwable {
    return executeWithMetrics(instance, viewKey, true);
  }

  /**
   * Uses the fallback check like enqueue but has no stack entry and no interdiction handling, so
   * all errors reach the subscriber.
   */
  @Override
  public <T> Observable<T> fetchWithKey(Call<T> instance, String key) {
    return checkNetwork(key)
        .flatMap(new Function<Object, Observable<T>>() {
          @Override
          public Observable<T> apply(Object data) throws Throwable {
            return executeAndLog(instance, key, data);
          }
        });
  }

  /**
   * Builds the same chain as enqueue but returns it to the caller without touching the stack.
   */
  @Override
  public <T> Observable<T> fetchOnce(final Call<T> instance, final String key) {
    return checkNetwork(key)
        .flatMap(new Function<Object, Observable<T>>() {
          @Override
          public Observable<T> apply(Object data) throws Throwable {
            return executeAfterMfa(instance, key, data);
          }
        }).onErrorResumeNext(new Function<Throwable, Observable<T>>() {
          @Override
          public Observable<T> apply(Throwable throwable) throws Throwable {
            return handleInterdiction(throwable);
          }}
        ).map(new Function<T, T>() {
          @Override
          public T apply(T s) throws Throwable {
            return clearParamsAfterMfa(s);
          }
        });
  }

  private <T> Observable<T> executeAfterMfa(Call<T> instance, String key, Object s) throws Throwable {
    return executeWithMetrics(instance, key, true);
  }

  /**
   * Identity pass-through; the log line is its only effect.
   */
  private static <T> T clearParamsAfterMfa(T s) throws Throwable {
    Logger2.debug("Clearing Interdiction params after mfa/hrt");
    return s;
  }

  /**
   * With no valid AppFlowMetrics, the key "undefined" becomes the module, page and api1fname.
   */
  @Override
  public <T> Observable<T> fetchFresh(Call<T> instance) {
    return fetchTagged(instance, "undefined");
  }

  /**
   * Returns the Request captured at enqueue time, before any execution.
   */
  @Override
  public Request buildRequest() {
    try
    {
      return callStack.peek().request;
    } catch (Exception e) {
      Logger2.error(e.getMessage());
    }
    return null;
  }

  @Override
  public void addInterceptor(LoggerSink perfReporter) {
    this.perfReporter = perfReporter;
  }

  /**
   * The leanest path: no fallback, no metrics, no interdiction handling, only a log after each
   * successful value.
   */
  @Override
  public <T> Observable<T> fetch(Call<T> instance) {
    Logger2.debug("executeClientSideLogging");
    return Observable.just(NetworkUtils.checkInternet(connectivityManager)).flatMap(new Function<Boolean, Observable<T>>() {
      @Override
      public Observable<T> apply(final Boolean networkAvailable) throws Throwable {
        return executeIfOnline(instance, networkAvailable);
      }}).map(new Function<T, T>() {
      @Override
      public T apply(T s) throws Throwable {
        return logClientSideDone(s);
      }
    });
  }

  /**
   * Static helper so the error resume lambda in executeWithMetrics can re-emit the throwable.
   */
  private static <T> Observable<T> failWith(Throwable e) throws Throwable {
    return Observable.error(e);
  }

  /**
   * Reads connectivity once at build time; offline, it errors without touching the Call.
   */
  @Override
  public <T> Observable<T> fetchTagged(Call<T> instance, String viewKey) {
    return Observable.just(NetworkUtils.checkInternet(connectivityManager)).flatMap(new Function<Boolean, Observable<T>>() {
      @Override
      public Observable<T> apply(final Boolean networkAvailable) throws Throwable {
        return executeOrFail(instance, viewKey, networkAvailable);
      }});
  }

  /**
   * Holds what enqueue captured for one call so the stack readers can reach it later.
   */
  public static class PendingRequest {
    public Request request;
    public String key;
    public ApiCallbackObserver<Observable<?>> callback;
  }

  /**
   * On an empty stack, pop throws first, so interdicted is not reset in that case.
   */
  @Override
  public void clearAll() {
    try {
      callStack.pop();
      interdicted = false;
    } catch (Exception ex) {
        Logger2.error("Exception while clearInterdictionParams" + ex.getMessage());
      }
  }
  /**
   * Each caller in this class passes cacheEnabled true. perf is reported in the finally block once
   * per execution, on success and on failure.
   */
  private <T> T executeRequest(Call<T> instance, boolean cacheEnabled, Perf viewMetrics, long requestStartTime, String currentTime, SimpleDateFormat sdf) throws Exception {
    int reponseStatusCode = -1;
    try {
      Response<T> response = instance.execute();
      if (response != null) {
        reponseStatusCode = response.code();
      }
      if (response.isSuccessful()) {
        Logger2.debug("successfull");
        if (cacheEnabled) {
          try {
            String path = instance.request().url().toString();
            Logger2.debug("url="+path);
            // URLs containing ".json" skip timing, the stored message and clearing of saved
            // metrics, but are still reported.
            if (!path.contains(".json")) {
              Logger2.debug("url not contains json="+path);
              viewMetrics.setApi1ttime((System.currentTimeMillis() - requestStartTime));
              viewMetrics.setApi1tstarttime(currentTime);
              viewMetrics.setApi1tendtime(sdf.format(new Date()));
              try {
                viewMetrics.setApi1responseCode(Integer.toString(response.code()));
                if(cacheProvider.get().getStore().getItem(path)!=null) {
                  viewMetrics.setApi1StatusMessage((String)cacheProvider.get().getStore().getItem(path));
                  // The entry is set to "" instead of removed, so a later success on the same URL
                  // records an empty message.
                  cacheProvider.get().getStore().setItem(path, "");
                }

              } catch (Exception e) {
                Logger2.error("clientSideLogger_exception", response.message());
              }
              // Saved flow metrics are cleared only after a successful request to a non-json URL.
              AppFlowMetrics.getInstance().clearSavedMetrics();
            }
          } catch (Exception e) {
            // Failures in the metrics bookkeeping never fail the request; the stack trace goes
            // into the status field.
            viewMetrics.setStatus(Log.getStackTraceString(e));
          }
        }
        return response.body();

      } else {
        try {
          String path = instance.request().url().toString();
          viewMetrics.setApi1ttime((System.currentTimeMillis() - requestStartTime));
          viewMetrics.setApi1tstarttime(currentTime);
          viewMetrics.setApi1tendtime(sdf.format(new Date()));
          viewMetrics.setApi1responseCode(Integer.toString(response.code()));
          if(cacheProvider.get().getStore().getItem(path)!=null) {
            viewMetrics.setApi1StatusMessage((String)cacheProvider.get().getStore().getItem(path));

              // Outside production, the stored error message is copied to the clipboard
              if (SessionState.isLoggedIn() && !environment.equalsIgnoreCase("prod") && !environment.equalsIgnoreCase("pat")) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", cacheProvider.get().getStore().getItem(path).toString());
                clipboard.setPrimaryClip(clip);
              }

            // Unlike the success path, the failure path deletes the stored entry.
            cacheProvider.get().getStore().deleteItem(path);
          }
        } catch (Exception e) {
          viewMetrics.setStatus(Log.getStackTraceString(e));
          Logger2.error("clientSideLogger_exception", e.getMessage());
        }
        // Thrown inside the outer try, so the catch below records fresh timings, replaces the
        // status with this stack trace and wraps the error again through mapException.
        throw errorFactory.mapApiException(response);
      }
    } catch (Exception e) {
      viewMetrics.setApi1ttime((System.currentTimeMillis() - requestStartTime));
      viewMetrics.setApi1tstarttime(currentTime);
      viewMetrics.setApi1tendtime(sdf.format(new Date()));

      viewMetrics.setStatus(Log.getStackTraceString(e));
      throw errorFactory.mapException(e, reponseStatusCode);
    } finally {
      // Runs after both return and throw, so the sink receives the Perf whatever the outcome.
      reportPerf(viewMetrics);
    }
  }
}
