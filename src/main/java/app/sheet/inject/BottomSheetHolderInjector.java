/*
 * Dagger subcomponent that injects dependencies into BottomSheetHolderFragment through
 * dagger.android; its nested Builder lets a parent component create it.
 */
package app.sheet.inject;

import com.renvetro.mobile.pt3.odyssey4.common.ui.BottomSheetHolderFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BottomSheetHolderInjector extends AndroidInjector<BottomSheetHolderFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BottomSheetHolderFragment>{}
}
