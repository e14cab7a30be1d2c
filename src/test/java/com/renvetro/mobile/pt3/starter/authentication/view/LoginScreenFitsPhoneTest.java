package com.renvetro.mobile.pt3.starter.authentication.view;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.ActivityLoginBinding;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The first screen on a 360 x 740 dp phone: the login activity's frame (LoginActivity.onCreate) with the login
 * screen in its fragment container (LoginFragment.onCreateView), inflated through their bindings as the program
 * inflates them. Each sign-in control is more than 0 px, lies on the screen once scrolled to, and a touch at its
 * centre reaches it. (The program's own start stops before this screen here: README, "The start".)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreenFitsPhoneTest {

    @Test
    public void signInControlsAreOnTheScreenAndTouchable() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity host = controller.setup().get();
        ActivityLoginBinding activity = DataBindingUtil.setContentView(host, R.layout.activity_login);
        LoginscreenLayoutBinding login = DataBindingUtil.inflate(host.getLayoutInflater(), R.layout.loginscreen_layout,
                activity.containerFl, false);
        activity.containerFl.addView(login.getRoot());

        // the password body (LoginFragment switches to it from the biometric one), then the biometric body
        login.bodyViewswitcher.showNext();
        View window = host.getWindow().getDecorView();
        assertReachable(window, "user id", login.defaultLoginBody.inUserid);
        assertReachable(window, "password", login.defaultLoginBody.inPassword);
        assertReachable(window, "login button", login.authloginButton);
        assertReachable(window, "trouble logging in", login.defaultLoginBody.troubleLoginLink);
        assertReachable(window, "language", login.languageLink);
        assertReachable(window, "support", login.supportLink);
        login.bodyViewswitcher.showNext();
        assertReachable(window, "biometric login", login.biometricLoginBody.loginButton);
        assertReachable(window, "register", login.biometricLoginBody.registerLink);
    }

    private static void assertReachable(View window, String name, View control) {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        Rect shown = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
        assertTrue(name + " is 0 px: " + shown, shown.width() > 0 && shown.height() > 0);
        assertTrue(name + " is off the screen: " + shown, new Rect(0, 0, window.getWidth(), window.getHeight()).contains(shown));
        assertSame(name + " is covered", control, touched(window, control, shown.centerX(), shown.centerY()));
    }

    /** The view a touch at (x, y) lands on, as ViewGroup hands it down: the top-most child under it that takes it. */
    private static View touched(View view, View control, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || !new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()).contains(x, y)) {
            return null;
        }
        if (view == control) {
            return control;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taker = touched(group.getChildAt(i), control, x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }
}
