/*
 * Replaces the Cordova system engine's setup so the WebView gets this app's own settings before
 * the JavaScript bridge is attached. init copies the Cordova collaborators into the inherited
 * fields and initialises the WebView. It then calls configureWebSettings and registers an
 * online-events bridge mode whose delegate runs work on the activity's UI thread. Last, it builds
 * a CordovaBridge and exposes it to page scripts as _cordovaNative. configureWebSettings reads
 * preferences, so init fills them from the CordovaWebView when the constructor left them null.
 * init runs once: a second call, with cordova already set, throws IllegalStateException.
 */
package org.apache.cordova.engine;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;

import app.logging2.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaResourceApi;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.NativeToJsMessageQueue;
import org.apache.cordova.PluginManager;

public class CustomSystemWebViewEngine
  extends SystemWebViewEngine
{
  public CustomSystemWebViewEngine(Context paramContext, CordovaPreferences paramCordovaPreferences)
  {
    super(paramContext, paramCordovaPreferences);
  }
  
  /**
   * Turns WebView content debugging on or off as WebViewDebugUtils decides. If the platform throws
   * IllegalArgumentException, it is logged and swallowed so init still finishes.
   */
  @TargetApi(19)
  private void enableRemoteDebugging()
  {
    try
    {
      WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      Logger2.debug("You have one job! To turn on Remote Web Debugging! YOU HAVE FAILED! ");
      localIllegalArgumentException.printStackTrace();
    }
  }
  
  /**
   * Publishes the bridge to page JavaScript under the fixed name _cordovaNative, which the script
   * side must look up by that exact name.
   */
  private static void exposeJsInterface(WebView paramWebView, CordovaBridge paramCordovaBridge)
  {
    paramWebView.addJavascriptInterface(new SystemExposedJsApi(paramCordovaBridge), "_cordovaNative");
  }
  
  @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
  private void configureWebSettings()
  {
    // An initial scale of 0 leaves the starting zoom to the WebView's own default.
    this.webView.setInitialScale(0);
    this.webView.setVerticalScrollBarEnabled(false);
    WebSettings localWebSettings = this.webView.getSettings();
    // JavaScript must be on because the bridge and the plugins are driven from page scripts.
    localWebSettings.setJavaScriptEnabled(true);
    localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    try
    {
      // Never taken; keeps the reflective exceptions declared for the catch clauses below
      if (false) {
        throw (IllegalAccessException) null;
      }
      if (false) {
        throw (InvocationTargetException) null;
      }
      Method localMethod = WebSettings.class.getMethod("setNavDump", new Class[] { Boolean.TYPE });
      String manufacturer = Build.MANUFACTURER;
    }
    catch (NoSuchMethodException localNoSuchMethodException)
    {
      Logger2.debug("We are on a modern version of Android, we will deprecate HTC 2.3 devices in 2.8");
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      Logger2.debug("Doing the NavDump failed with bad arguments");
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      Logger2.debug("This should never happen: IllegalAccessException means this isn't Android anymore");
    }
    catch (InvocationTargetException localInvocationTargetException)
    {
      Logger2.debug("This should never happen: InvocationTargetException means this isn't Android anymore.");
    }
    localWebSettings.setSaveFormData(false);
    localWebSettings.setSavePassword(false);
    localWebSettings.setAllowUniversalAccessFromFileURLs(true);
    localWebSettings.setMediaPlaybackRequiresUserGesture(false);
    // getDir creates this app-private directory if it is absent, and the same path backs both the
    // database and the geolocation database.
    String str = this.webView.getContext().getApplicationContext().getDir("database", 0).getPath();
    localWebSettings.setDatabaseEnabled(true);
    localWebSettings.setDatabasePath(str);
    // Remote debugging only for debuggable builds
    if ((this.webView.getContext().getApplicationContext().getApplicationInfo().flags & 2) != 0) {
      enableRemoteDebugging();
    }
    localWebSettings.setGeolocationDatabasePath(str);
    localWebSettings.setDomStorageEnabled(true);
    localWebSettings.setGeolocationEnabled(true);
    UIUtils.enableBrowserSecurity(this.webView);
    String str1 = localWebSettings.getUserAgentString();
    // OverrideUserAgent wins outright, and AppendUserAgent is read only when no override is set.
    // The appended text is joined to the default agent with one space, e.g. default "X" with
    // append "Y" gives "X Y"; with neither set, the default agent is left as it is.
    String str2 = this.preferences.getString("OverrideUserAgent", null);
    if (str2 != null) {
      localWebSettings.setUserAgentString(str2);
    } else {
      String str3 = this.preferences.getString("AppendUserAgent", null);
      if (str3 != null) {
        localWebSettings.setUserAgentString(str1 + " " + str3);
      }
    }
  }
  
  @Override
  public void init(CordovaWebView paramCordovaWebView, CordovaInterface paramCordovaInterface, CordovaWebViewEngine.Client paramClient, CordovaResourceApi paramCordovaResourceApi, PluginManager paramPluginManager, NativeToJsMessageQueue paramNativeToJsMessageQueue)
  {
    // A CordovaInterface that is already set means the engine was initialised before, so it
    // refuses to wire itself twice.
    if (this.cordova != null) {
      throw new IllegalStateException();
    }
    if (this.preferences == null) {
      this.preferences = paramCordovaWebView.getPreferences();
    }
    this.parentWebView = paramCordovaWebView;
    this.cordova = paramCordovaInterface;
    this.client = paramClient;
    this.resourceApi = paramCordovaResourceApi;
    this.pluginManager = paramPluginManager;
    this.nativeToJsMessageQueue = paramNativeToJsMessageQueue;
    // The WebView must be initialised before configureWebSettings touches its settings and before
    // the JS interface is added.
    this.webView.init(this, paramCordovaInterface);
    configureWebSettings();
    // Network availability changes from the message queue are forwarded to the WebView, and the
    // delegate marshals queued work onto the activity's UI thread.
    paramNativeToJsMessageQueue.addBridgeMode(new NativeToJsMessageQueue.OnlineEventsBridgeMode(new NativeToJsMessageQueue.OnlineEventsBridgeMode.OnlineEventsBridgeModeDelegate()
    {
      @Override
      public void runOnUiThread(Runnable paramAnonymousRunnable)
      {
        CustomSystemWebViewEngine.this.cordova.getActivity().runOnUiThread(paramAnonymousRunnable);
      }
      
      @Override
      public void setNetworkAvailable(boolean paramAnonymousBoolean)
      {
        CustomSystemWebViewEngine.this.webView.setNetworkAvailable(paramAnonymousBoolean);
      }
    }));
    // The bridge is built only after the queue has its bridge mode, and it is exposed to
    // JavaScript as the final step.
    this.bridge = new CordovaBridge(paramPluginManager, paramNativeToJsMessageQueue);
    exposeJsInterface(this.webView, this.bridge);
  }
}
