/*
 * Declares final references to eight views of one inflated layout, plus the static factories that
 * create an instance from a LayoutInflater or from an existing view. Each public inflate or bind
 * overload supplies the library's default binding component and forwards to a deprecated overload.
 * That overload asks ViewDataBinding to inflate or bind the fixed layout resource, and
 * FragmentMiveDexTemplateBindingImpl then fills the fields from the view array it maps. A
 * MiveDexConfigViewModel can be attached through the abstract setter and read back through
 * getViewModel, which returns null until a setter call.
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

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.mivedex.viewmodel.MiveDexConfigViewModel;
import com.renvetro.mobile.framework.ui.views.CitiPillButton;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of fragment_share_trans_template, the receipt-template editor of MiveDexTemplateFragment: the template area, edit buttons and the share/cancel footer.
 */
public abstract class FragmentMiveDexTemplateBinding extends ViewDataBinding {
  /**
   * The layout's root view. The subclass passes slot 0 of its mapped array here, even though this
   * parameter comes last in the constructor.
   */
  @NonNull
  public final RelativeLayout rlParentLayout;

  @NonNull
  public final FrameLayout flTemplateHolder;

  @NonNull
  public final LinearLayout clEditLayout;

  @NonNull
  public final CitiPillButton btnFontColor;

  @NonNull
  public final CitiPillButton btnUploadImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnCancel;

  /**
   * Stores each view exactly as handed in. Parameter order, not naming, decides which field gets
   * which view, so the subclass must pass them in this order. _localFieldCount is how many
   * observable fields the binding watches.
   */
  protected FragmentMiveDexTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTemplateHolder, LinearLayout clEditLayout, CitiPillButton btnFontColor, CitiPillButton btnUploadImage, LinearLayout footerLayout, Button btnShare, Button btnCancel, RelativeLayout rlParentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTemplateHolder = flTemplateHolder;
    this.clEditLayout = clEditLayout;
    this.btnFontColor = btnFontColor;
    this.btnUploadImage = btnUploadImage;
    this.footerLayout = footerLayout;
    this.btnShare = btnShare;
    this.btnCancel = btnCancel;
    this.rlParentLayout = rlParentLayout;
  }

  @Bindable
  protected MiveDexConfigViewModel mViewModel;

  /**
   * In the shown code, only the subclass's implementation of this setter assigns mViewModel.
   */
  public abstract void setViewModel(@Nullable MiveDexConfigViewModel viewModel);

  @Nullable
  public MiveDexConfigViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. The binding is returned in both
   * cases.
   */
  @NonNull
  public static FragmentMiveDexTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentMiveDexTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  @NonNull
  public static FragmentMiveDexTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload ends here or in the next one. inflateInternal inflates
   * fragment_share_trans_template with the given component and returns the binding typed by the
   * explicit type argument.
   */
  @NonNull
  @Deprecated
  public static FragmentMiveDexTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMiveDexTemplateBinding>inflateInternal(inflater, R.layout.fragment_share_trans_template, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMiveDexTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMiveDexTemplateBinding>inflateInternal(inflater, R.layout.fragment_share_trans_template, null, false, component);
  }

  /**
   * Calls ViewDataBinding's static bind with this layout's id; the cast narrows the result to this
   * binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentMiveDexTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMiveDexTemplateBinding)bind(component, view, R.layout.fragment_share_trans_template);
  }
}
