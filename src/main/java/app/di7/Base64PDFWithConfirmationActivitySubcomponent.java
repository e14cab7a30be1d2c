/*
 * Declares a dagger.android injector for Base64PDFWithConfirmationActivity; the nested Builder
 * must carry the same activity type argument.
 */
package app.di7;

import com.renvetro.mobile.pt3.Base64PDFWithConfirmationActivity;

import dagger.android.AndroidInjector;

public interface Base64PDFWithConfirmationActivitySubcomponent extends AndroidInjector<Base64PDFWithConfirmationActivity> {

    abstract class Builder extends AndroidInjector.Builder<Base64PDFWithConfirmationActivity> {}
}
