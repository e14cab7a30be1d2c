/*
 * Bridges JavaScript in a WebView to native code through two @JavascriptInterface methods. One
 * posts a bus event asking the app to open a PDF. The other saves the page's localStorage JSON in
 * the shared-preference store, marks it as retrieved, and then signals on the main thread that
 * migration is done.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import app.logging2.Logger2;

import events.BusEvent;
import events.EventBus;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewNativeInterface {

    EventBus mEventBus;
    IRoomKeyValueStore roomKeyValueStore;
    IKeyValueStore mSharedPrefKeyValueStore;

    public WebviewNativeInterface(EventBus eventBus, IRoomKeyValueStore keyValueStore,
                                  IKeyValueStore sharedPrefKeyValueStore){
        mEventBus = eventBus;
        this.roomKeyValueStore = keyValueStore;
        this.mSharedPrefKeyValueStore = sharedPrefKeyValueStore;
    }

    @JavascriptInterface
    public void openCitiBestWebviewPdf(String pdfURL,String title){
        // Posts through EventBus.getInstance() rather than the injected mEventBus, with the URL
        // under "uri" and the title under "headerTitle".
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uri", pdfURL);
        paramsMap.put("headerTitle", title);
        eventBus.post(new BusEvent("cpcopenpdf", 8181, paramsMap));
    }

    @JavascriptInterface
    public void publishLocalStorageData(String localStorageData){
        try {
            Logger2.debug("Receiving LocalStorageData in WebviewNativeInterface");
            // Empty input skips storing but still sets the flag; invalid JSON throws before the
            // flag is stored, yet the done signal below is still sent.
            if(!StringUtils.isNullOrEmpty(localStorageData)) {
                JSONObject jsonObject  = new JSONObject(localStorageData);
                //store localstorage in SharedPref
                mSharedPrefKeyValueStore.storeItem("html5localstorage",jsonObject).subscribe(o -> { },
                        o -> Logger2.error("Error in storing migration html5 data"));
            }
            mSharedPrefKeyValueStore.storeItem("IS_HTML5_STORAGE_RETRIEVED", "true").subscribe(o -> { },
                    o -> Logger2.error("Error in IS_HTML5_STORAGE_RETRIEVED flag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
         publishMigrationDoneEvent();

    }
    public void publishMigrationDoneEvent(){
        try {
            // JavaScript interface calls arrive on a WebView background thread, so the value is
            // set from a Handler on the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppLevelCordovaWebViewCreator.getMigrationListenerEvent().setValue(true);
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
