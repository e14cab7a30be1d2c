/*
 * Declares a dagger.android injector for LoginActivity, with a nested Builder typed to that same
 * activity.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
}
