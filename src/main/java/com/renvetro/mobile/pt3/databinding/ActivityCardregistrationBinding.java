/*
 * Gives typed, non-null access to the views of the activity_cardregistration layout and a bindable
 * CardActivationViewModel slot, built on the Android data binding ViewDataBinding base. The static
 * inflate and bind factories resolve that layout resource and cast the resulting binding to this
 * type. A subclass passes the located views into the protected constructor and implements
 * setViewModel, which writes the mViewModel field that getViewModel reads.
 */
package com.renvetro.mobile.pt3.databinding;

import app.auth.viewmodel.CardActivationViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.pt3.R;

public abstract class ActivityCardregistrationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardDetailsLayout;

  @NonNull
  public final CitiHeaderView header;

  /**
   * This and the three other CitiFloatingLabelEditText fields are exposed as views only; nothing
   * in this class reads or checks their contents.
   */
  @NonNull
  public final CitiFloatingLabelEditText inCardnumber;

  @NonNull
  public final CitiFloatingLabelEditText inCvv;

  @NonNull
  public final CitiFloatingLabelEditText inDob;

  @NonNull
  public final CitiFloatingLabelEditText inPin;

  @NonNull
  public final FrameLayout mfaContainerFl;

  @NonNull
  public final CitiNextButton nextBtn;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView txtHeading;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected CardActivationViewModel mViewModel;

  /**
   * Parameters follow the order the fields are declared in; the four input fields share one type,
   * so swapping two of them in a subclass call still compiles.
   */
  protected ActivityCardregistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cardDetailsLayout, CitiHeaderView header,
      CitiFloatingLabelEditText inCardnumber, CitiFloatingLabelEditText inCvv,
      CitiFloatingLabelEditText inDob, CitiFloatingLabelEditText inPin, FrameLayout mfaContainerFl,
      CitiNextButton nextBtn, RelativeLayout rootLayout, TextView txtHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDetailsLayout = cardDetailsLayout;
    this.header = header;
    this.inCardnumber = inCardnumber;
    this.inCvv = inCvv;
    this.inDob = inDob;
    this.inPin = inPin;
    this.mfaContainerFl = mfaContainerFl;
    this.nextBtn = nextBtn;
    this.rootLayout = rootLayout;
    this.txtHeading = txtHeading;
  }

  @NonNull
  public static ActivityCardregistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCardregistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable CardActivationViewModel viewModel);

  @Nullable
  public CardActivationViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static ActivityCardregistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_cardregistration; the one-argument bind
    // reaches this with DataBindingUtil's default component.
    return (ActivityCardregistrationBinding)bind(component, view, R.layout.activity_cardregistration);
  }

  @Deprecated
  @NonNull
  public static ActivityCardregistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCardregistrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cardregistration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardregistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardregistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return (ActivityCardregistrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cardregistration, null, false, component);
  }
}
