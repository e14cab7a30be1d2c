/*
 * Sets the viewModelFactory field of a given Base64PDFViewActivity from a static helper, so an
 * injector can supply its view-model factory.
 */
package com.renvetro.mobile.pt3;

import androidx.lifecycle.ViewModelProvider;

public final class Base64PDFViewActivityMembersInjector implements Yn.b_2<Base64PDFViewActivity> {


  public static void injectViewModelFactory(Base64PDFViewActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
