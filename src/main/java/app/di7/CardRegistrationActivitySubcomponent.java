/*
 * Declares a dagger.android injector for CardRegistrationActivity, whose nested Builder is typed
 * to that same activity.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.cardregistration.view.activity.CardRegistrationActivity;

import dagger.android.AndroidInjector;

public interface CardRegistrationActivitySubcomponent extends AndroidInjector<CardRegistrationActivity> {

    abstract class Builder extends AndroidInjector.Builder<CardRegistrationActivity> {}
}
