/*
 * Declares the dagger.android injector for M63PDFUrlViewActivity together with its
 * AndroidInjector.Builder subclass.
 */
package app.di7;

import com.renvetro.mobile.pt3.M63PDFUrlViewActivity;

import dagger.android.AndroidInjector;

public interface M63PDFUrlViewActivitySubcomponent extends AndroidInjector<M63PDFUrlViewActivity>{
    abstract class M63PDFUrlViewActivitySubcomponentBuilder extends AndroidInjector.Builder<M63PDFUrlViewActivity> {
    }
}
