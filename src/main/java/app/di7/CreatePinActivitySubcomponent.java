/*
 * Declares a dagger.android injector for CreatePinActivity, with a nested Builder typed to the
 * same activity.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.createpin.view.activity.CreatePinActivity;

import dagger.android.AndroidInjector;

public interface CreatePinActivitySubcomponent extends AndroidInjector<CreatePinActivity> {

    abstract class Builder extends AndroidInjector.Builder<CreatePinActivity> {}
}
