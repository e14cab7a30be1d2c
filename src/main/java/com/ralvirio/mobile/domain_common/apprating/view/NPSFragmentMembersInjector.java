/*
 * Static setters that put each dependency straight into a field of an NPSFragment, one field per
 * method, with no null checks, so a second call overwrites the first. The RemoteDataSource passed
 * to injectEventBus is stored in the fragment's ratingConfig field.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import androidx.lifecycle.ViewModelProvider;

import app.remote.RemoteDataSource;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

public final class NPSFragmentMembersInjector
    implements Yn.b_2<NPSFragment> {
  public static void injectPerfLogger(NPSFragment instance,
      AppFlowPerfLogger perfLogger) {
    instance.perfLogger = perfLogger;
  }

  public static void injectEventBus(NPSFragment instance,
      RemoteDataSource eventBus) {
    instance.ratingConfig = eventBus;
  }

  public static void injectGson(NPSFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectViewModelFactory(NPSFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
