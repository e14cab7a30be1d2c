/*
 * Declares the AndroidInjector for AutoAuthFlowFragment, with an abstract Builder based on
 * AndroidInjector.Builder.
 */
package authflow;

import com.renvetro.mobile.pt3.starter.autoauthflow.view.AutoAuthFlowFragment;

import dagger.android.AndroidInjector;

public interface AutoAuthFlowSubcomponent extends AndroidInjector<AutoAuthFlowFragment> {

    abstract class Builder extends AndroidInjector.Builder<AutoAuthFlowFragment> {

    }
}
