package com.renvetro.mobile.pt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.zennotor.vcc.android.activities.LauncherActivity;
import com.zennotor.vcc.android.activities.initializing.CitiInitializingActivity;

import app.logging2.Logger2;
import kdkj.strings.StringIndexer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import rules.RulesManager;

/** B1: LiveBank, start a session with a banker: the web layer's openPreLoginLiveBank opens the LiveBank launcher, which starts the initializing screen. */
@RunWith(RobolectricTestRunner.class)
public class StartLiveBankSessionTest {

    @Test
    public void preLoginLiveBankStartsTheInitializingScreen() throws Exception {
        // The app-wide web layer lives in LoginActivity; the rules it downloads at start are all off here.
        Logger2.init(false, StringIndexer._getString("2161"));
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Field rules = com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity.class.getDeclaredField("networkHelper");
        rules.setAccessible(true);
        rules.set(host, Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? false : null));

        PluginHarness web = new PluginHarness(host);
        web.plugins.exec("LiveBankPlugin", "openPreLoginLiveBank", "LiveBank1",
                "[{\"header\":\"Talk to us\",\"entryType\":\"PRELOGIN\",\"triggerValue\":\"help\"}]");

        Intent launch = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        String params = launch.getStringExtra("INIT_PARAMS");
        assertTrue(params, params.contains("entryType=PRELOGIN,mediumType=C,subjectId="));
        assertTrue(params, params.endsWith(",triggerValue=help"));
        assertEquals("Talk to us", launch.getStringExtra("OVERRIDE_TOOLBAR_TEXT"));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(CitiInitializingActivity.class.getName(), next.getComponent().getClassName());
    }
}
