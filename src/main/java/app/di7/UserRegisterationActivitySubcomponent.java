/*
 * Declares the dagger.android injector for UserRegisterationActivity, with a nested builder
 * extending AndroidInjector.Builder for that activity type.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.cardregistration.view.activity.UserRegisterationActivity;

import dagger.android.AndroidInjector;

public interface UserRegisterationActivitySubcomponent extends AndroidInjector<UserRegisterationActivity>{
    abstract class UserRegisterationActivitySubcomponentBuilder extends AndroidInjector.Builder<UserRegisterationActivity> {
    }
}
