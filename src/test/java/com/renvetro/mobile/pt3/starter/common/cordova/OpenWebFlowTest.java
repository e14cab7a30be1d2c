/*
 * Adds FCOCordovaFragment to a Host activity that injects the fragment's members by hand. A
 * Robolectric shadow replaces ServiceWorkerController, and RxJava's IO scheduler is swapped for a
 * trampoline so IO work runs on the calling thread; @After resets it. The test checks the URL the
 * web view loaded, built from the bundle's application id and locale, and the session cookie
 * stored for the bank's host. It then calls the JS bridge method directly and checks that the next
 * started activity is the PDF viewer with the document's URL and title.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.cache.WebInterceptor;
import app.cookie2.CookieSettings;
import app.inject.SupportFragmentInjectorProvider;
import app.logging2.Logger2;
import dagger.android.AndroidInjector;
import events.EventBus;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kdkj.strings.StringIndexer;
import locale.LocaleProvider;

import com.renvetro.mobile.pt3.M63PDFUrlViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * S2: a full-screen web flow (FCOCordovaFragment, as LoginNavigationControllerImpl.openFcoCordova adds it) loads the
 * application's page in its Cordova web view, and the page's JS bridge M63CoreNativeInterface.openCitiBestWebviewPdf
 * reaches native code, which opens M63PDFUrlViewActivity with the document's URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OpenWebFlowTest.NoServiceWorkers.class)
public class OpenWebFlowTest {

    /** Robolectric has no WebView provider; Cordova's web view client only registers itself here. */
    @Implements(ServiceWorkerController.class)
    public static class NoServiceWorkers {
        @Implementation
        protected static ServiceWorkerController getInstance() {
            // Its settings getter returns null and its client setter does nothing, so any caller
            // that uses the returned settings would get a NullPointerException.
            return new ServiceWorkerController() {
                @Override public ServiceWorkerWebSettings getServiceWorkerWebSettings() { return null; }
                @Override public void setServiceWorkerClient(ServiceWorkerClient client) { }
            };
        }
    }

    /** The host, injecting the fragment with what CordovaFragmentModule provides; the web cache has no page stored. */
    public static class Host extends AppCompatActivity implements SupportFragmentInjectorProvider {
        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            // The cast assumes that only FCOCordovaFragment asks this host for injection; any
            // other fragment would throw ClassCastException.
            return f -> {
                FCOCordovaFragment fragment = (FCOCordovaFragment) f;
                CordovaFragmentModule module = new CordovaFragmentModule();
                // The native interface is built with the EventBus singleton and null for its other
                // two dependencies.
                FCOCordovaFragment_MembersInjector.injectMWebviewNativeInterface(fragment,
                        CordovaFragmentModule_ProvideWebviewNativeInterfaceFactory.proxyProvideWebviewNativeInterface(
                                module, EventBus.getInstance(), null, null));
                FCOCordovaFragment_MembersInjector.injectMWebviewHelper(fragment, module.provideWebviewHelper());
                CookieSettings session = new CookieSettings(); // the signed-on session's cookie
                // This is the value the test later expects CookieManager to hold for the bank's
                // host.
                session.setCookieValue("JSESSIONID=S1");
                FCOCordovaFragment_MembersInjector.injectMCookieStore(fragment, session);
                FCOCordovaFragment_MembersInjector.injectCacheInterceptManager(fragment, new WebInterceptor() {
                    // Returning null leaves each request unintercepted, so nothing is served from
                    // the web cache.
                    @Override public WebResourceResponse shouldInterceptRequest(WebView webView, String url) { return null; }
                    @Override public void setCallback(LocaleProvider callback) { }
                });
            };
        }
    }

    @After
    public void tearDown() {
        // Resetting the plugins stops the trampoline IO scheduler from carrying over into later
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void webFlowLoadsItsPageAndTheJsBridgeOpensThePdf() throws Exception {
        Logger2.init(false, StringIndexer._getString("2161"));
        // With IO work on a trampoline, the fragment's subscribeOn(io) work finishes inside
        // commitNow, before the assertions run.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);

        Bundle bundle = new Bundle(); // as openFcoCordova builds it
        bundle.putString("applicationId", "APP123");
        bundle.putString("countrySpecificLocaleId", "en_HK");
        bundle.putBoolean("isSessionCookieSet", true);
        bundle.putString("isDvpControlFlowId", "");
        FCOCordovaFragment fragment = FCOCordovaFragment.newInstance(bundle);
        // commitNow runs the transaction synchronously, so the fragment's view and web view exist
        // on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView webView = fragment.getView().findViewById(100);
        // The loaded URL puts applicationId into "urn" and countrySpecificLocaleId into "locale"
        // after the "#appret" fragment.
        assertEquals("https://mobile.bank.example/acquisition/liability/HKGCB/index.html#appret?urn=APP123&locale=en_HK",
                shadowOf(webView).getLastLoadedUrl());

        assertEquals("JSESSIONID=S1", CookieManager.getInstance().getCookie("https://mobile.bank.example"));

        // The bridge is the object the fragment registered on the web view under the JavaScript
        // name M63CoreNativeInterface.
        WebviewNativeInterface bridge = (WebviewNativeInterface) shadowOf(webView).getJavascriptInterface("M63CoreNativeInterface");
        bridge.openCitiBestWebviewPdf("https://mobile.bank.example/docs/terms.pdf", "Terms");
        // Runs whatever the bridge posted to the main thread before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no PDF viewer started", started);
        assertEquals(M63PDFUrlViewActivity.class.getName(), started.getComponent().getClassName());
        // The PDF URL travels as the intent's data, and the title travels in the "header" extra.
        assertEquals("https://mobile.bank.example/docs/terms.pdf", started.getDataString());
        assertEquals("Terms", started.getStringExtra("header"));
    }
}
