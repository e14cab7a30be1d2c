/*
 * Checks, under Robolectric, that the full-screen error fragment sends exactly one analytics event
 * when shown with an ErrorData. A dynamic proxy implementing AnalyticsTracker records each
 * abstract call it receives into the static list sent. The Host activity's injector gives the
 * fragment a view-model factory, that tracker and an accessibility manager when the fragment is
 * attached. The test starts the host, commits the fragment, runs the main looper's pending work,
 * and then reads the one recorded call and its tag map.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.error;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import accessibility.AccessibilityManager2;
import app.analytics2.AnalyticsTracker;
import app.inject.SupportFragmentInjectorProvider;
import app.logging2.Logger2;
import app.tagging.ScanPayTagBuilder;
import app.tagmanager.TagManagerMapper;
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData;
import dagger.android.AndroidInjector;
import kdkj.strings.StringIndexer;
import viewmodel.ViewModelFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * G2: the Scan&Pay full-screen error screen reports its error to the app's analytics tracker (Adobe) as the link
 * event "scan_pay_error" with the error mapped to the tag names (site, flow, error type, message, customer error).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackErrorScreenTest {

    /**
     * This list is static and is not cleared between tests, so records from every proxy pile up in
     * it; the size-1 check holds only if nothing else was recorded first.
     */
    static final List<Object[]> sent = new ArrayList<>();

    /** The Adobe tracker's side (the real one hands the event to the Adobe SDK, a stand-in here). */
    static AnalyticsTracker adobe() {
        return (AnalyticsTracker) Proxy.newProxyInstance(AnalyticsTracker.class.getClassLoader(),
                new Class<?>[]{AnalyticsTracker.class}, (p, m, a) -> {
                    // A default interface method runs its own body on the proxy rather than being
                    // recorded, so only the abstract calls it makes end up in sent.
                    if (m.isDefault()) {
                        return InvocationHandler.invokeDefault(p, m, a);
                    }
                    // Stores the method name and the first two arguments, so any recorded method
                    // must take at least two arguments; for trackLinkWithData these are the link
                    // name and the tag map.
                    sent.add(new Object[]{m.getName(), a[0], a[1]});
                    return null;
                });
    }

    /** The host, injecting the screen as the payment kit's DI does. */
    public static class Host extends AppCompatActivity implements SupportFragmentInjectorProvider {
        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            // The fragment calls this injector on itself, and the cast means it can only serve
            // PKFullScreenErrorFragment.
            return f -> {
                PKFullScreenErrorFragment screen = (PKFullScreenErrorFragment) f;
                Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
                // TagManagerMapper is the only view-model class this factory is given a creator
                // for.
                creators.put(TagManagerMapper.class, () -> new TagManagerMapper(new ScanPayTagBuilder()));
                screen.setBaseViewModelFactory(new ViewModelFactory(creators));
                screen.setQuaviTro(adobe());
                screen.mAccessibilityManager = new AccessibilityManager2();
            };
        }
    }

    @Test
    public void errorScreenSendsItsMappedErrorEvent() {
        Logger2.init(false, StringIndexer._getString("2161"));
        // The activity is created and started before the fragment is added, so commitNow takes the
        // fragment straight up to started.
        Host host = Robolectric.buildActivity(Host.class).create().start().get(); // the screen is shown (started)
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ErrorData error = new ErrorData();
        error.setTitle("Payment failed");
        error.setMsg("Service unavailable");
        error.setErrorCode("PK500");

        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PKFullScreenErrorFragment.Companion.newInstance(error, null)).commitNow();
        // Runs the work posted to the main thread, so tracking that the fragment posts rather than
        // runs inline has happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertEquals("trackLinkWithData", sent.get(0)[0]);
        assertEquals("scan_pay_error", sent.get(0)[1]);
        Map<String, String> tags = (Map<String, String>) sent.get(0)[2];
        assertEquals("MobileApp", tags.get("site_name"));
        assertEquals("Scan&Pay", tags.get("flow_name"));
        assertEquals("BUSINESSERR", tags.get("error_type"));
        // The code and the message are joined with a pipe: "PK500" + "|" + "Service unavailable".
        assertEquals("PK500|Service unavailable", tags.get("error_message"));
        // The flow name and the error title are joined the same way: "Scan&Pay" + "|" + "Payment
        // failed".
        assertEquals("Scan&Pay|Payment failed", tags.get("cust_error"));
    }
}
