package com.renvetro.mobile.pt3;

import android.content.Intent;
import android.os.Looper;

import backend.BankBackend;

import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.zennotor.util.di.InjectionCoreContext;
import com.zennotor.util.di.component.CoreComponent;
import com.zennotor.vcc.android.activities.LauncherActivity;
import com.zennotor.vcc.android.activities.initializing.CitiInitializingActivity;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.function.Consumer;

import livebank.Banker;
import livebank.LiveBankServer;

import okhttp3.Request;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import rules.RulesManager;

/**
 * The LiveBank jobs' start, as the app starts LiveBank: the LiveBank server's stand-in and the bank's, whose rules
 * give the app the LiveBank address; the web layer's openPreLoginLiveBank in the login activity (LiveBankPlugin, over
 * Cordova's PluginManager), then the SDK's launcher and initializing screens, which open the customer's session; the
 * call, which the customer starts by writing and the banker takes.
 */
public final class LiveBankSession {

    public final LiveBankServer server = LiveBankServer.start();
    /** The launcher's start, as LiveBankPlugin sends it. */
    public final Intent launch;
    public CoreComponent core;

    public LiveBankSession() throws Exception {
        PayBank bank = new PayBank(false);
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Field rules = com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity.class.getDeclaredField("networkHelper");
        rules.setAccessible(true);
        rules.set(host, PayBank.idle(RulesManager.class, downloadedRules(bank)));
        new PluginHarness(host).plugins.exec("LiveBankPlugin", "openPreLoginLiveBank", "LiveBank1",
                "[{\"header\":\"Talk to us\",\"entryType\":\"PRELOGIN\",\"triggerValue\":\"help\"}]");
        launch = Shadows.shadowOf(host).getNextStartedActivity();
    }

    /**
     * The rules the app downloads at start over INIT_CLIENT (global and module rules in one object, as the rule engine
     * reads them).
     */
    private static JSONObject downloadedRules(PayBank bank) throws Exception {
        String url = System.getProperty(BankBackend.SETTING) + "/m63/rules/v2/retail/global/global.rule.json";
        JSONObject business;
        try (okhttp3.Response r = bank.initClient.newCall(new Request.Builder().url(url).build()).execute()) {
            business = new JSONObject(r.body().string()).getJSONObject("BusinessRules");
        }
        JSONObject rules = business.getJSONObject("globalConfig");
        JSONObject modules = business.getJSONObject("moduleConfig");
        for (Iterator<String> names = modules.keys(); names.hasNext(); ) {
            String name = names.next();
            rules.put(name, modules.get(name));
        }
        return rules;
    }

    /**
     * The SDK's launcher, then the initializing screen it starts, until the session is open: the server has created
     * it and the SDK has set its mode, here the no-waiting chat, where the customer's first message starts the call.
     */
    public void startSession() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        core = InjectionCoreContext.INSTANCE.getCoreComponent();
        Intent[] initializing = new Intent[1];
        await(() -> (initializing[0] = Shadows.shadowOf(launcher).getNextStartedActivity()) != null);
        Robolectric.buildActivity(CitiInitializingActivity.class, initializing[0]).setup();
        await(() -> core.sessionObject().getSessionId() != null && core.sessionFlowProvider().isNWC());
    }

    /** What the banker does in the call, until the call's callback channel has taken what it sent. */
    public void banker(Consumer<Banker> action) throws InterruptedException {
        action.accept(server.banker());
        await(() -> server.session().callbacksDelivered());
        await(() -> false, 5);
    }

    /** The customer starts the call by writing to the bank, and the banker takes it. */
    public void call() throws InterruptedException {
        core.chatComponent().sendUserChatMessage("Hello, I need help");
        await(() -> server.session().interactionId != null);
        banker(Banker::join);
        await(() -> core.interactionObject().isOnCall());
        // the call's components subscribe to its events on their background scheduler once it is established
        await(() -> false, 10);
    }

    /**
     * Runs the main looper, its clock going with the time waited, until {@code done} holds (the SDK's calls and the
     * server's answers run on other threads; the SDK posts some steps with a delay).
     */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        await(done, 100);
    }

    public static void await(java.util.function.BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    public void close() {
        LiveBankServer.stop();
        BankBackend.stop();
    }
}
