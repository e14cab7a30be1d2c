package com.renvetro.mobile.pt3.starter.common.cordova;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

/**
 * The context a Cordova fragment inflates its layout with: the activity's context that is also a
 * CordovaInterface, so views and plugins that look for the CordovaInterface in their context
 * (as Cordova's web view does) reach the fragment's interface instead of the activity.
 */
public class ProxyCordovaContext extends ContextWrapper implements CordovaInterface {

    private final CordovaInterface cordova;

    public ProxyCordovaContext(Context base, CordovaInterface cordova) {
        super(base);
        this.cordova = cordova;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        cordova.startActivityForResult(command, intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        cordova.setActivityResultCallback(plugin);
    }

    @Override
    public AppCompatActivity getActivity() {
        return cordova.getActivity();
    }

    @Override
    public Context getContext() {
        return cordova.getContext();
    }

    @Override
    public Object onMessage(String id, Object data) {
        return cordova.onMessage(id, data);
    }

    @Override
    public ExecutorService getThreadPool() {
        return cordova.getThreadPool();
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        cordova.requestPermission(plugin, requestCode, permission);
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        cordova.requestPermissions(plugin, requestCode, permissions);
    }

    @Override
    public boolean hasPermission(String permission) {
        return cordova.hasPermission(permission);
    }
}
