/*
 * Gives callers typed, non-null references to the slider's back icon, title, description and
 * template list, plus a slot for a MiveDexViewModel. The static inflate and bind methods take
 * DataBindingUtil's default component and pass the call to the deprecated overloads. Those
 * overloads give R.layout.fragment_share_trans_slider, a layout id that does not follow the class
 * name, to ViewDataBinding. The view fields are set only in the protected constructor. The model
 * field is written by the subclass setter and read back by getViewModel.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.mivedex.viewmodel.MiveDexViewModel;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of fragment_share_trans_slider, the receipt-template slider of MiveDexSliderFragment: back icon, title, description and the template list.
 */
public abstract class FragmentMiveDexSliderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView sheaderLeftActionIcon;

  @NonNull
  public final TextView sheaderTitleTextView;

  @NonNull
  public final TextView sdescriptionTextView;

  @NonNull
  public final RecyclerView simgRecylerview;

  /**
   * Views are taken by position: icon, title, description, then list. The subclass supplies them
   * already cast.
   */
  protected FragmentMiveDexSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView sheaderLeftActionIcon, TextView sheaderTitleTextView, TextView sdescriptionTextView, RecyclerView simgRecylerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sheaderLeftActionIcon = sheaderLeftActionIcon;
    this.sheaderTitleTextView = sheaderTitleTextView;
    this.sdescriptionTextView = sdescriptionTextView;
    this.simgRecylerview = simgRecylerview;
  }

  @Bindable
  protected MiveDexViewModel mViewModel;

  public abstract void setViewModel(@Nullable MiveDexViewModel viewModel);

  @Nullable
  public MiveDexViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMiveDexSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMiveDexSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMiveDexSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMiveDexSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMiveDexSliderBinding>inflateInternal(inflater, R.layout.fragment_share_trans_slider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMiveDexSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMiveDexSliderBinding>inflateInternal(inflater, R.layout.fragment_share_trans_slider, null, false, component);
  }

  /**
   * Wraps an already inflated view. The layout id tells DataBindingUtil which binding to build, so
   * the view should be the root of fragment_share_trans_slider.
   */
  @NonNull
  @Deprecated
  public static FragmentMiveDexSliderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMiveDexSliderBinding)bind(component, view, R.layout.fragment_share_trans_slider);
  }
}
