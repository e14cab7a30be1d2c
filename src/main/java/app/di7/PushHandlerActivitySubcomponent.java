/*
 * Declares the dagger.android injector for PushHandlerActivity together with its
 * AndroidInjector.Builder subclass.
 */
package app.di7;

import com.renvetro.mobile.pt3.PushHandlerActivity;

import dagger.android.AndroidInjector;

public interface PushHandlerActivitySubcomponent extends AndroidInjector<PushHandlerActivity>{
    abstract class PushHandlerActivitySubcomponentBuilder extends AndroidInjector.Builder<PushHandlerActivity> {
    }
}
