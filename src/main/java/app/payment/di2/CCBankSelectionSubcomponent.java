/*
 * Declares an AndroidInjector for CCBankSelection, with a nested abstract Builder that creates the
 * injector.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.CCBankSelection;

import dagger.android.AndroidInjector;

public interface CCBankSelectionSubcomponent extends AndroidInjector<CCBankSelection> {
    abstract class Builder extends AndroidInjector.Builder<CCBankSelection> {
    }
}
