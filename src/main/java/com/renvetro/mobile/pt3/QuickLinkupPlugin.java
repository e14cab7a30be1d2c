/*
 * Cordova plugin serving two ewallet actions. One shows a confirmation dialog and, on
 * confirmation, opens a URL with an ACTION_VIEW intent; the other reports whether a rule enables
 * the ewallet linkup. execute stores the latest callback and web view and refreshes the rules
 * manager, and openUrl later answers through that stored callback.
 */
package com.renvetro.mobile.pt3;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickLinkupPlugin extends CordovaPlugin {
    public CallbackContext callbackContext;
    public static CordovaWebView cordovaWebView;
    /**
     * Refreshed on each execute only when the host activity is a BaseActivity. Otherwise the
     * previous value, possibly null, stays in place.
     */
    private RulesManager configStore;

    /**
     * Only a Boolean rule value counts. A missing value, a missing rules manager or a string such
     * as "true" all give false.
     */
    private boolean isEwalletLinkupEnabled() {
        if (configStore == null) {
            return false;
        }
        Object ewalletSetting = configStore
                .getRuleValue("ewallet", "isEwalletLinkupEnableCardSetting");
        if (ewalletSetting != null && ewalletSetting instanceof Boolean) {
            return (boolean) ewalletSetting;
        }
        return false;
    }

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext)
            throws JSONException {
        QuickLinkupPlugin.cordovaWebView = webView;
        // Kept so the dialog's open button can answer later. A newer execute call replaces it, so
        // the answer goes to the latest caller.
        this.callbackContext = callbackContext;
        if (cordova.getActivity() instanceof BaseActivity) {
            configStore = ((BaseActivity) cordova.getActivity()).getRulesManager();
        }
        if (PluginContants.ACTION_LINKUP_EWALLET.equals(action)) {
            // An empty or missing argument array does nothing and sends no callback.
            if (args != null && args.length() > 0) {
                JSONObject obj = args.getJSONObject(0);
                // get linkup URL, alert msg and button labels
                String url = obj.optString("url");
                // optString yields an empty string for any missing field.
                String alertMessage = obj.optString("alertMessage");
                String alertCancel = obj.optString("alertCancel");
                String alertOpen = obj.optString("alertOpen");
                // show Ewallet opening alert
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                // The open action sits on the negative button and the cancel label on the positive
                // one. Choosing cancel sends no callback, so the JavaScript side gets no answer in
                // that case.
                builder.setMessage(alertMessage).setNegativeButton(alertOpen,
                        (dialog, id) -> openLinkupUrl(url, dialog, id)).setPositiveButton(
                        alertCancel, (dialog, id) -> dismissDialog(dialog, id)).create();

                builder.show();
            }
        } else if (PluginContants.ACTION_EWALLET_STATIC_RULE.equals(action)) {
            if (isEwalletLinkupEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        }
        // Every action, recognised or not, reports true to Cordova.
        return true;
    }

    /** open Ewallet linkup URL **/
    private void openLinkupUrl(String url, DialogInterface dialog, int id) {
        openUrl(url);
    }

    /** cancel button: nothing to do besides closing the dialog **/
    private static void dismissDialog(DialogInterface dialog, int id) {
    }

    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK lets the start work even when the web view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            webView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.callbackContext.error(e.getMessage());
            return;
        }
        // Success is reported only after the launch. If no app handles the URL, an error is
        // sent instead of success.
        this.callbackContext.success();
    }
}
