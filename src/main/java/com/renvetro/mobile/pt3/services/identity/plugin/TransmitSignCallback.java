/*
 * Turns a TransmitSignException from transmitSign into a plugin reply. It writes the status name
 * and errorCode into the JSON object shared with startTransmitSign and sends that object through
 * the plugin's envelope, with the status name as the message. It then logs a transmit failure
 * whenever errorCode is not "success".
 */
package com.renvetro.mobile.pt3.services.identity.plugin;

import io.reactivex.rxjava3.functions.Consumer;

import app.logging2.Logger2;

import analytics.perf.TransmitErrorUtils;

import android.text.TextUtils;

import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

class TransmitSignCallback implements Consumer<TransmitSignException> {
    final CallbackContext context;
    final org.json.JSONObject object;
    final IdentityServicePlugin plugin;

    TransmitSignCallback(IdentityServicePlugin plugin, JSONObject object, CallbackContext context) {
        this.plugin = plugin;
        this.object = object;
        this.context = context;
    }

    @Override
    public void accept(TransmitSignException e) throws Exception {
        object.put("title", e.status.name());
        object.put("errorCode", e.errorCode);

        Logger2.debug("transmitSigning -- ", object.toString());
        IdentityServicePlugin.sendResultFor(plugin, e.status.name(), context, object);

        // The comparison is case-sensitive, so "SUCCESS" is logged as a failure.
        if (!TextUtils.equals(e.errorCode, "success"))
            TransmitErrorUtils.logTransmitError(plugin.perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "Transmit Api has failed due to " + e.errorCode));
    }
}
