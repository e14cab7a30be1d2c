/*
 * Lets dagger-android inject members into an OdysseyLoginBottomSheet; the nested Builder seeds
 * that instance before building.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import dagger.android.AndroidInjector;

public interface OdysseyLoginBottomSheetSubcomponent extends AndroidInjector<OdysseyLoginBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyLoginBottomSheet> {
    }
}
