/*
 * Declares an AndroidInjector for NgNoScreenLockBottomSheet; the nested abstract builder extends
 * AndroidInjector.Builder so an instance of it can be created.
 */
package app.login.di;

import com.renvetro.mobile.pt3.odyssey4.login.ui.NgNoScreenLockBottomSheet;

import dagger.android.AndroidInjector;

public interface NgNoScreenLockBottomSheetSubcomponent extends AndroidInjector<NgNoScreenLockBottomSheet> {

    abstract class NgNoScreenLockBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<NgNoScreenLockBottomSheet>{}
}
