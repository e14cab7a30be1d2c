package com.renvetro.mobile.pt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.renvetro.mobile.pt3.starter.common.cordova.CitiCordovaInterfaceImpl;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** L12: the web layer's soft-token calls, cordova.exec("CitiPassPlugin", action, args), reach the token through the plugin. */
@RunWith(RobolectricTestRunner.class)
public class CitiPassPluginTest {

    private final List<PluginResult> results = new ArrayList<>();
    private PluginManager plugins;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaWebViewImpl webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, parser.getPreferences())) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                results.add(result);
            }
        };
        plugins = new PluginManager(webView, new CitiCordovaInterfaceImpl(activity), parser.getPluginEntries());
    }

    private String exec(String action, String args) {
        results.clear();
        plugins.exec("CitiPassPlugin", action, "CitiPassPlugin1", args);
        return results.isEmpty() ? null : results.get(0).getStrMessage();
    }

    @Test
    public void activatedTokenAnswersCodesForTheDefaultSerial() {
        String activationCode = exec(PluginContants.ACTION_GETRSATOKEN, "[\"4711\", \"\", \"1234\", \"4\"]");
        assertTrue(activationCode.matches("\\d{8}"));
        // An empty serial stands for the token's default serial.
        assertTrue(exec(PluginContants.ACTION_GETAUTHOTP, "[\"\"]").matches("\\d{8}"));
    }

    @Test
    public void tokenErrorsAnswerEmptyValues() {
        assertEquals("", exec(PluginContants.ACTION_GETSERIALNO, "[]"));
        assertEquals("", exec(PluginContants.ACTION_GETAUTHOTP, "[\"\"]"));
        // pinType 0 asks for a six-digit PIN.
        assertEquals("", exec(PluginContants.ACTION_GETRSATOKEN, "[\"4711\", \"\", \"1234\", \"0\"]"));
    }
}
