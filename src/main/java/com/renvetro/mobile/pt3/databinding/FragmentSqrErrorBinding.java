/*
 * Declares the typed binding for fragment_sqr_error: four final views, a done button and three
 * text labels, assigned once by a concrete subclass, with no layout variables. Its single factory
 * inflates through ViewDataBinding.inflateInternal with DataBindingUtil's default component and
 * casts the result.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Holds the views of fragment_sqr_error, as SQRErrorFragment reads them.
 */
public abstract class FragmentSqrErrorBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnDone;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in the order btnDone, tvDesc, tvFail, tvTitle. A subclass passing the labels
   * in a different order would leave the fields pointing at the wrong text views.
   */
  protected FragmentSqrErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CUCiruclarProgressButton btnDone, TextView tvDesc, TextView tvFail, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.tvDesc = tvDesc;
    this.tvFail = tvFail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSqrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot takes effect only when root is non-null; with a null root the view comes back
    // detached.
    return (FragmentSqrErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sqr_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
