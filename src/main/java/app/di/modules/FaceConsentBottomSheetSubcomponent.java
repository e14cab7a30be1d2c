/*
 * Dagger Android subcomponent that performs member injection into a FaceConsentBottomSheet, with
 * the library's abstract builder declared for it.
 */
package app.di.modules;

import com.renvetro.mobile.pt3.sfaceverification.view.FaceConsentBottomSheet;

import dagger.android.AndroidInjector;

public interface FaceConsentBottomSheetSubcomponent extends AndroidInjector<FaceConsentBottomSheet> {
    abstract class Builder extends AndroidInjector.Builder<FaceConsentBottomSheet> {}
}
