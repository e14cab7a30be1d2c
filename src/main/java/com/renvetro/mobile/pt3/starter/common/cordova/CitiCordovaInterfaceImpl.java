package com.renvetro.mobile.pt3.starter.common.cordova;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.CordovaInterfaceImpl;

/**
 * The Cordova interface of the app-wide web view (AppLevelCordovaWebViewCreator). That web view
 * and its plugins outlive the activity that first hosted them, so the interface is rebound with
 * setActivity to whichever activity shows the web view now; plugins then reach that activity
 * through cordova.getActivity().
 */
public class CitiCordovaInterfaceImpl extends CordovaInterfaceImpl {

    public CitiCordovaInterfaceImpl(Activity activity) {
        super((AppCompatActivity) activity);
    }

    public void setActivity(Activity activity) {
        this.activity = (AppCompatActivity) activity;
    }
}
