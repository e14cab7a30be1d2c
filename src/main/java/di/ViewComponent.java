package di;

import com.renvetro.mobile.pt3.services.identity.plugin.IdentityServicePlugin;

/**
 * Injects the Cordova plugins, which the web layer creates itself, from the application graph.
 */
public interface ViewComponent {

    void inject(IdentityServicePlugin plugin);
}
