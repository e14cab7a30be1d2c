/*
 * Lets dagger-android inject members into an OdysseyFcoBottomSheet; the nested Builder seeds that
 * instance before building.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyFcoBottomSheet;
import dagger.android.AndroidInjector;

public interface OdysseyFcoBottomSheetSubcomponent extends AndroidInjector<OdysseyFcoBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyFcoBottomSheet> {
    }
}
