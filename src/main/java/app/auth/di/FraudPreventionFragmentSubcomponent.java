/*
 * Declares the Dagger Android subcomponent and builder used to inject the members of a
 * FraudPreventionFragment instance.
 */
package app.auth.di;

import com.renvetro.mobile.pt3.starter.education.view.fragment.FraudPreventionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FraudPreventionFragmentSubcomponent extends AndroidInjector<FraudPreventionFragment> {

    @Subcomponent.Builder
    abstract class FraudPreventionFragmentSubcomponentBuilder extends AndroidInjector.Builder<FraudPreventionFragment> {
    }
}
