/*
 * Dagger Android injector for IDPayBaseFragment; the empty abstract Builder inherits the standard
 * injector builder contract.
 */
package app.payment.module;

import com.renvetro.mobile.payment.id_payments.view.IDPayBaseFragment;

public interface IDPayBaseFragmentSubcomponent extends dagger.android.AndroidInjector<IDPayBaseFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<IDPayBaseFragment> {

    }
}
