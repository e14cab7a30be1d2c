/*
 * Declares typed view handles for the fragment_template_edit layout and the static ways to obtain
 * them. Each of the ten fields is a final reference set once in the constructor, so callers read
 * views directly instead of looking them up by id. inflate creates the layout through
 * ViewDataBinding.inflateInternal, while bind wraps a view hierarchy that already exists. The
 * overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views in the order the
 * constructor lists them.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.overlaycropper.CutterImageView;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentTemplateEditBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton btnDone;

  @NonNull
  public final CitiButton btnEditCancel;

  @NonNull
  public final CutterImageView cutterImageView;

  @NonNull
  public final RelativeLayout cutterImageViewFooter;

  @NonNull
  public final LinearLayout footerTemplateLayout;

  @NonNull
  public final AppCompatImageView ivCameraAdjust;

  @NonNull
  public final ConstraintLayout parentTemplateLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvAdjust;

  @NonNull
  public final TextView tvDragDrop;

  /**
   * Parameters are positional and several share a type, so swapping the two RelativeLayouts or the
   * two TextViews in a caller would still compile and bind the wrong views; _localFieldCount is
   * the number of observable slots the base class allocates.
   */
  protected FragmentTemplateEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiButton btnDone, CitiButton btnEditCancel, CutterImageView cutterImageView,
      RelativeLayout cutterImageViewFooter, LinearLayout footerTemplateLayout,
      AppCompatImageView ivCameraAdjust, ConstraintLayout parentTemplateLayout,
      RelativeLayout rlHeader, TextView tvAdjust, TextView tvDragDrop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnEditCancel = btnEditCancel;
    this.cutterImageView = cutterImageView;
    this.cutterImageViewFooter = cutterImageViewFooter;
    this.footerTemplateLayout = footerTemplateLayout;
    this.ivCameraAdjust = ivCameraAdjust;
    this.parentTemplateLayout = parentTemplateLayout;
    this.rlHeader = rlHeader;
    this.tvAdjust = tvAdjust;
    this.tvDragDrop = tvDragDrop;
  }

  /**
   * Inflates into parent using the default binding component; when attachToParent is false, parent
   * only supplies layout parameters and the root is not added to it.
   */
  @NonNull
  public static FragmentTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link ViewDataBinding#bind(Object, View, int)} 
   */
  @NonNull
  @Deprecated
  public static FragmentTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateEditBinding>inflateInternal(inflater, AppResources.layout.fragment_template_edit, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentTemplateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link ViewDataBinding#bind(Object, View, int)} 
   */
  @NonNull
  @Deprecated
  public static FragmentTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateEditBinding>inflateInternal(inflater, AppResources.layout.fragment_template_edit, null, false, component);
  }

  /**
   * Binds an already inflated view, whose layout must be fragment_template_edit, using the default
   * component.
   */
  @NonNull
  public static FragmentTemplateEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link ViewDataBinding#bind(Object, View, int)} 
   */
  @NonNull
  @Deprecated
  public static FragmentTemplateEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTemplateEditBinding)bind(component, view, AppResources.layout.fragment_template_edit);
  }
}
