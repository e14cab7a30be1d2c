/*
 * Declares the dagger.android injector for M63PDFViewActivity together with its
 * AndroidInjector.Builder subclass.
 */
package app.di7;

import com.renvetro.mobile.pt3.M63PDFViewActivity;

import dagger.android.AndroidInjector;

public interface M63PDFViewActivitySubcomponent extends AndroidInjector<M63PDFViewActivity>{
    abstract class M63PDFViewActivitySubcomponentBuilder extends AndroidInjector.Builder<M63PDFViewActivity> {
    }
}
