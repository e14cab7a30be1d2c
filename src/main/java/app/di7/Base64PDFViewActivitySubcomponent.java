/*
 * Declares a dagger.android injector for Base64PDFViewActivity, with a nested Builder typed to
 * that same activity.
 */
package app.di7;

import com.renvetro.mobile.pt3.Base64PDFViewActivity;

import dagger.android.AndroidInjector;

public interface Base64PDFViewActivitySubcomponent extends AndroidInjector<Base64PDFViewActivity> {

    abstract class Builder extends AndroidInjector.Builder<Base64PDFViewActivity> {}
}
