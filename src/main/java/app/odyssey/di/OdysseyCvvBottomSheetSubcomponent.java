/*
 * Lets dagger-android inject members into an OdysseyCvvBottomSheet; the nested Builder seeds that
 * instance before building.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyCvvBottomSheet;
import dagger.android.AndroidInjector;

public interface OdysseyCvvBottomSheetSubcomponent extends AndroidInjector<OdysseyCvvBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyCvvBottomSheet> {
    }
}
