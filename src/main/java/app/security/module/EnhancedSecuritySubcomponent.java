/*
 * Dagger Android injector for EnhancedSecurityFragment; its empty abstract Builder inherits the
 * standard injector builder contract.
 */
package app.security.module;

import com.renvetro.mobile.pt3.odyssey.enhanced_security.EnhancedSecurityFragment;

public interface EnhancedSecuritySubcomponent extends dagger.android.AndroidInjector<EnhancedSecurityFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<EnhancedSecurityFragment> {

    }
}
