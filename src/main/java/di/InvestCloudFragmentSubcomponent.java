/*
 * Declares the AndroidInjector type for ICFragment together with its abstract Builder.
 */
package di;

import com.renvetro.mobile.pt3.starter.investcloud.view.ICFragment;

import dagger.android.AndroidInjector;

public interface InvestCloudFragmentSubcomponent extends AndroidInjector<ICFragment> {
    abstract class Builder extends AndroidInjector.Builder<ICFragment> {

    }
}
