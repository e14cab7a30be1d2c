/*
 * Gives typed access to the header, the switch and the two text views of the
 * fragment_manage_push_otp layout; the binding has no bindable variables. The static inflate and
 * bind overloads supply DataBindingUtil's default component where none is given. They pass this
 * layout's id to ViewDataBinding, which creates the concrete binding that fills these fields.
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

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentManagePushOtpBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView header;

  @NonNull
  public final CitiSwitch toggle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * The fields are final and set once here from views the subclass found; the count is the number
   * of observed local fields.
   */
  protected FragmentManagePushOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView header, CitiSwitch toggle, TextView tvDesc, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.toggle = toggle;
    this.tvDesc = tvDesc;
    this.tvItemTitle = tvItemTitle;
  }

  @NonNull
  public static FragmentManagePushOtpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is declared NonNull here, although the overload it forwards to accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManagePushOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManagePushOtpBinding bind(@NonNull View view) {
    // Forwards with the default component to the overload that names this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManagePushOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes layout params from
    // it.
    return ViewDataBinding.<FragmentManagePushOtpBinding>inflateInternal(inflater, R.layout.fragment_manage_push_otp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManagePushOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root.
    return ViewDataBinding.<FragmentManagePushOtpBinding>inflateInternal(inflater, R.layout.fragment_manage_push_otp, null, false, component);
  }

  @Deprecated
  public static FragmentManagePushOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_manage_push_otp instead of inflating a new one.
    return (FragmentManagePushOtpBinding)bind(component, view, R.layout.fragment_manage_push_otp);
  }
}
