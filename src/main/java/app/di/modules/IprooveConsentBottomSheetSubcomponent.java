/*
 * Dagger Android subcomponent that performs member injection into an IprooveConsentBottomSheet,
 * with the library's abstract builder declared for it.
 */
package app.di.modules;

import com.renvetro.mobile.pt3.sfaceverification.view.IprooveConsentBottomSheet;

import dagger.android.AndroidInjector;

public interface IprooveConsentBottomSheetSubcomponent extends AndroidInjector<IprooveConsentBottomSheet> {
    abstract class Builder extends AndroidInjector.Builder<IprooveConsentBottomSheet> {}
}
