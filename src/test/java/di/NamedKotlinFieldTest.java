package di;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.di.AppServicesModule;

import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The DI root's rule for Kotlin screens: a property's @Named sits on the property, not on its field.
 * The next-gen login screen (L2) asks for the "citiLaunch" preferences by name, while its module also
 * provides the unnamed "citi_store" ones.
 */
@RunWith(RobolectricTestRunner.class)
public class NamedKotlinFieldTest {

    @Test
    public void kotlinScreenGetsTheNamedBindingNotTheUnnamedOne() {
        Application app = RuntimeEnvironment.getApplication();
        BindingGraph graph = new BindingGraph(null, new AppServicesModule());
        graph.bind(Context.class, null, app);
        LoginHomeFragment screen = new LoginHomeFragment();

        graph.injectMembers(screen);

        screen.getSharedPreferences().edit().putBoolean("seen", true).commit();
        assertTrue(app.getSharedPreferences("citiLaunch", Context.MODE_PRIVATE).getBoolean("seen", false));
    }
}
