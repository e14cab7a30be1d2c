/*
 * Abstract base for dialog fragments. In onCreate it injects its fields before super.onCreate,
 * then caches the view model. While attached to a CommonBaseActivity it keeps that activity and
 * calls its onActivityReady. It logs any exception from show instead of throwing it, and trackView
 * sends a view to GlassboxManager.
 */
package com.ralvirio.mobile.domain_common.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import accessibility.AccessibilityManager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import glassbox.GlassboxManager;
import injection.FragmentInjector;
import app.logging2.Logger2;

import javax.inject.Inject;

public abstract class CommonBaseDialogFragment<V extends CommonBaseViewModel> extends InsetHandledDialogFragment {
  @Inject protected AccessibilityManager2 accessibilityManager;
  @Inject protected GlassboxManager analyticsTracker;

  protected abstract V getViewModel();
  private CommonBaseActivity baseActivity;
  private V viewModel;

  public CommonBaseActivity getBaseActivity(){
    return baseActivity;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Other hosts leave baseActivity null, so getBaseActivity returns null there.
    if (context instanceof CommonBaseActivity) {
      baseActivity = (CommonBaseActivity) context;
      baseActivity.onActivityReady();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    FragmentInjector.inject(this);
    super.onCreate(savedInstanceState);
    viewModel = getViewModel();
  }

  @Override
  public void onDetach() {
    baseActivity = null;
    super.onDetach();
  }

  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    try {
      super.show(manager, tag);
    } catch (Exception e) {
      Logger2.error("Exception during show in BaseDialogFragment " + e.getMessage());
    }
  }

  public void trackView(View view){
    try {
      // The runtime subclass's simple name is used as the screen name, e.g. "MFAAlertDialog"; a
      // failure here is logged only.
      analyticsTracker.trackView(view, this.getClass().getSimpleName());
    }catch (Exception e){
      Logger2.error("CommonBaseDialogFragment", e.getMessage());
    }
  }
}
