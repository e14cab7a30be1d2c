/*
 * Dagger Android subcomponent that injects OdysseyUltimaLoginBottomSheet. Dagger generates the
 * implementation of its nested abstract Builder.
 */
package login;

import com.renvetro.mobile.pt3.odyssey.ultima.view.OdysseyUltimaLoginBottomSheet;

import dagger.android.AndroidInjector;

public interface LoginBottomSheetSubcomponent extends AndroidInjector<OdysseyUltimaLoginBottomSheet> {

    public abstract class Builder extends AndroidInjector.Builder<OdysseyUltimaLoginBottomSheet> {
    }
}
