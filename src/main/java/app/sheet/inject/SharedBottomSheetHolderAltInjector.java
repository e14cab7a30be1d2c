/*
 * Dagger subcomponent that injects dependencies into SharedBottomSheetHolderFragment through
 * dagger.android; its nested Builder lets a parent component create it.
 */
package app.sheet.inject;

import com.renvetro.mobile.pt3.odyssey4.common.ui.SharedBottomSheetHolderFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SharedBottomSheetHolderAltInjector extends AndroidInjector<SharedBottomSheetHolderFragment> {


    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SharedBottomSheetHolderFragment>{}
}
