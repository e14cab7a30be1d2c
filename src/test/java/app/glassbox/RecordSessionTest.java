package app.glassbox;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soltefen.mobile.view.hybrid.SensitiveViewWrapper;

import glassbox.GlassboxManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import kdkj.strings.StringIndexer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.logging2.Logger2;
import rules.FeatureCallback;
import rules.RulesManager;

/**
 * G1: session recording as GMApplication starts it (glassboxTracker.start) with the "isGlassBoxEnable" toggle on:
 * the app-wide web view goes into the recorder's container as CordovaFragment shows it, and a sensitive input is
 * wrapped for masking, and the masking configuration unmasks by its rules. (The recording SDK itself is the stand-in:
 * it records nothing.)
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSessionTest {

    /** The feature toggles, with session recording on (the real rules come from the rules database and server). */
    private static RulesManager recordingOn() {
        return (RulesManager) Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (p, m, a) -> {
                    if (m.isDefault()) {
                        return InvocationHandler.invokeDefault(p, m, a);
                    }
                    boolean on = a != null && "isGlassBoxEnable".equals(a[0]);
                    if (m.getName().equals("requestFeatureFlag")) {
                        ((FeatureCallback) a[1]).featureCheckResult((String) a[0], on);
                        return null;
                    }
                    if (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class) {
                        return on;
                    }
                    throw new UnsupportedOperationException(m.getName());
                });
    }

    @Test
    public void recordingWrapsTheWebViewAndMasksSensitiveInput() {
        Logger2.init(false, StringIndexer._getString("2161"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GlassboxManager glassbox = new GlassboxManagerImpl(recordingOn(), null); // as UtilsModule.provideGlassbox
        glassbox.start((Application) activity.getApplicationContext(), null);    // as GMApplication.onCreate
        assertTrue(glassbox.isActive());

        // CordovaFragment.onCreateView with recording active
        glassbox.init(activity);
        WebView webView = new WebView(activity);
        FrameLayout webViewContainer = new FrameLayout(activity);
        glassbox.attachTo(webView);
        webViewContainer.addView(glassbox.getContainerView());
        assertSame("the web view must be shown inside the recorder's container", glassbox.getContainerView(), webView.getParent());
        assertSame(webViewContainer, glassbox.getContainerView().getParent());

        // a screen marks its password field sensitive
        FrameLayout form = new FrameLayout(activity);
        EditText password = new EditText(activity);
        form.addView(password);
        glassbox.markSensitive(password);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("sensitive input is not masked", password.getParent() instanceof SensitiveViewWrapper);
        assertSame(form, password.getParent().getParent());

        // the screen unmasks what the masking configuration (glassbox/GBMaskUnmaskConfig.json) lets it show
        Logger2.init(true, "G1");
        glassbox.unmaskViews(form, "login");
        assertTrue("the masking configuration did not read", ShadowLog.getLogsForTag("G1").isEmpty());
    }
}
