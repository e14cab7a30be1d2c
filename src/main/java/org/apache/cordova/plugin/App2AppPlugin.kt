/*
 * Exposes three Cordova actions for app-to-app authorization, dispatching on the action name
 * inside execute. Each call first pulls the session, logger and token managers from the hosting
 * activity, so the host must be a BaseActivity. Partner redirects are forwarded to the activity
 * and config parameters are returned as JSON. The revoke action optionally records a caller error,
 * then runs an asynchronous token revoke whose outcome completes the callback. Action names
 * matching none of the three are ignored.
 */
package org.apache.cordova.plugin

import ixtenex.IxteNexManager
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import common.SchedulerProvider
import android.app.Activity
import app.bridge.StorageSession
import app.logging2.Logger2
import app2app.auth.App2AppTokenSource
import com.renvetro.mobile.pt3.PluginContants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

class App2AppPlugin : CordovaPlugin() {

    lateinit var eventLogger: IxteNexManager
    lateinit var sessionManager: StorageSession
    lateinit var app2AppManager: App2AppTokenSource
    private var activity: Activity? = null

    override fun pluginInitialize() {
        super.pluginInitialize()
        activity = this.cordova.activity
    }

    private class ConfigTypeToken : TypeToken<HashMap<*, *>>()

    override fun execute(
        action: String, args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        /**
         * Managers are re-read on every call before dispatch, and callRevokeApi depends on
         * sessionManager and app2AppManager being set here.
         */
        initManagers()
        if (action == PluginContants.HANDLE_APP2APP_AUTH_PARTNER_REDIRECTION) {
            handlePartnerRedirection(args)
        } else if (action == PluginContants.RETRIEVE_APP2APP_AUTH_CONFIG_PARAMS) {
            retrieveAuthConfigParams(callbackContext)
        } else if (action == PluginContants.CALL_APP2APP_ACCOUNTS_REVOKE_API) {
            callRevokeApi(callbackContext, args)
        }
        return false
    }

    private fun initManagers() {
        // Uses the activity captured in pluginInitialize; a host that is not a BaseActivity throws
        // ClassCastException here.
        val act = activity as BaseActivity<*>
        sessionManager = act.viewBinding
        eventLogger = act.sessionManager3
        app2AppManager = act.actionHandler
    }

    private fun handlePartnerRedirection(args: JSONArray) {
        if (args.length() > 0) {
            var intentDataObject: JSONObject = JSONObject()
            // A first argument that is not a JSONObject is replaced by an empty object, and empty
            // args skip the redirect entirely.
            if (args.get(0) is JSONObject) {
                intentDataObject = args.get(0) as JSONObject
            }
            val act = cordova.activity
            if (act is BaseActivity<*>) {
                act.handleApp2AppRedirect(intentDataObject)
            }
        }
    }

    private fun retrieveAuthConfigParams(callbackContext: CallbackContext) {
        val act = cordova.activity as BaseActivity<*>
        val config = act.viewBinding.settings.get(
            "app2AppParams"
        ) as? MutableMap<*, *>
        val gson = Gson()
        val type = ConfigTypeToken().type
        // Gson serializes the map with the HashMap type, and JSONObject reparses that text to send
        // it as the success payload.
        val map = gson.toJson(config, type)
        callbackContext.success(JSONObject(map))
    }

    private fun callRevokeApi(callbackContext: CallbackContext, args: JSONArray?) {
        // An error reported by the caller is stored in the app2app params before revoking
        if ((args != null) && (args.length() > 0)) {
            val callbackObj = args.get(0)
            if ((callbackObj is JSONObject) && callbackObj.has("error")) {
                val config = sessionManager.settings.get(
                    "app2AppParams"
                )
                // The error is stored as its string form only when the params entry is a map;
                // otherwise the revoke still runs without it.
                if (config is MutableMap<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    (config as MutableMap<String, String>).put(
                        "error", callbackObj["error"]
                            .toString()
                    )
                }
            }
        }
        // The revoke runs on the subscribe scheduler and its result is delivered on the observe
        // scheduler, where the success or error listener completes the callback.
        app2AppManager.revokeToken().subscribeOn(SchedulerProvider.subscribeScheduler())
            .observeOn(SchedulerProvider.observeScheduler())
            .subscribe(RevokeSuccessListener(callbackContext), RevokeErrorListener(callbackContext))
    }

    private class RevokeSuccessListener(private val callbackContext: CallbackContext) : Consumer2<Boolean> {
        /**
         * The Boolean result is ignored, so any emitted value counts as success with an empty
         * payload.
         */
        override fun accept(`object`: Boolean) {
            onSuccess(`object`)
        }

        private fun onSuccess(it: Boolean) {
            Logger2.debug("revoke api success")
            callbackContext.success()
        }
    }

    private class RevokeErrorListener(private val callbackContext: CallbackContext) : Consumer2<Throwable> {
        /**
         * The throwable is not passed on, and the caller always receives the fixed message
         * "failed".
         */
        override fun accept(`object`: Throwable) {
            onError(`object`)
        }

        private fun onError(it: Throwable) {
            Logger2.error("revoke api fail")
            callbackContext.error("failed")
        }
    }
}
