/*
 * Declares a dagger.android injector for GMPDFViewActivity, with a Builder typed to the same
 * activity.
 */
package app.di7;

import com.renvetro.mobile.pt3.GMPDFViewActivity;

import dagger.android.AndroidInjector;

public interface GMPDFViewActivitySubcomponent extends AndroidInjector<GMPDFViewActivity> {

    abstract class Builder extends AndroidInjector.Builder<GMPDFViewActivity> {}
}
