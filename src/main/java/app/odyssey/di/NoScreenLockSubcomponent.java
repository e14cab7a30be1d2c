/*
 * Declares the injector for NoScreenLockBottomSheet and its abstract Builder.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;

import dagger.android.AndroidInjector;

public interface NoScreenLockSubcomponent extends AndroidInjector<NoScreenLockBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<NoScreenLockBottomSheet> {}

}
