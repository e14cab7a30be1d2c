/*
 * Declares the AndroidInjector for PRPayBillsPasscodeFragment, together with an abstract Builder
 * based on AndroidInjector.Builder.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.PRPayBillsPasscodeFragment;

import dagger.android.AndroidInjector;

public interface PRPayBillsPasscodeSubcomponent extends AndroidInjector<PRPayBillsPasscodeFragment> {

    abstract class Builder extends AndroidInjector.Builder<PRPayBillsPasscodeFragment> {

    }
}
