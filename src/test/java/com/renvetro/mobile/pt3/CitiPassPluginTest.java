/*
 * Checks the soft-token plugin through PluginHarness. The exec helper clears earlier results,
 * calls the given action with a fixed callback id, and returns the first result's string message,
 * or null when nothing was sent.
 */
package com.renvetro.mobile.pt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** L12: the web layer's soft-token calls, cordova.exec("CitiPassPlugin", action, args), reach the token through the plugin. */
@RunWith(RobolectricTestRunner.class)
public class CitiPassPluginTest {

    /**
     * Built afresh before each test over an activity that is built but never created.
     */
    private PluginHarness web;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        web = new PluginHarness(activity);
    }

    private String exec(String action, String args) {
        // Clearing first makes index 0 this call's own result.
        web.results.clear();
        web.plugins.exec("CitiPassPlugin", action, "CitiPassPlugin1", args);
        return web.results.isEmpty() ? null : web.results.get(0).getStrMessage();
    }

    @Test
    public void activatedTokenAnswersCodesForTheDefaultSerial() {
        String activationCode = exec(PluginContants.ACTION_GETRSATOKEN, "[\"4711\", \"\", \"1234\", \"4\"]");
        // The eight-digit answer is the activation code.
        assertTrue(activationCode.matches("\\d{8}"));
        // An empty serial stands for the token's default serial.
        assertTrue(exec(PluginContants.ACTION_GETAUTHOTP, "[\"\"]").matches("\\d{8}"));
    }

    @Test
    public void tokenErrorsAnswerEmptyValues() {
        // Each failing token call answers an empty string rather than no result or an error
        // status.
        assertEquals("", exec(PluginContants.ACTION_GETSERIALNO, "[]"));
        assertEquals("", exec(PluginContants.ACTION_GETAUTHOTP, "[\"\"]"));
        // pinType 0 asks for a six-digit PIN.
        assertEquals("", exec(PluginContants.ACTION_GETRSATOKEN, "[\"4711\", \"\", \"1234\", \"0\"]"));
    }
}
