/*
 * Declares the AndroidInjector for PushNotificationDialogFragment, with an abstract Builder
 * extending AndroidInjector.Builder for that fragment.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.PushNotificationDialogFragment;

import dagger.android.AndroidInjector;

public interface PushNotificationSubcomponent extends AndroidInjector<PushNotificationDialogFragment> {

    abstract class Builder extends AndroidInjector.Builder<PushNotificationDialogFragment> {

    }
}
