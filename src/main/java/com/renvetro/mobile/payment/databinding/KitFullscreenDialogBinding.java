/*
 * Declares the typed view references for the full-screen dialog layout, plus the static entry
 * points that create or attach a binding for it. Each inflate overload fills in the default
 * component where none is given and then goes through ViewDataBinding.inflateInternal with the
 * kit_fullscreen_dialog layout id, casting the result to this type. bind wraps a view that was
 * already inflated from that layout. The fields are final and are set once by the protected
 * constructor from the slots a subclass resolves.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;

public abstract class KitFullscreenDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogDescriptionTwo;

  @NonNull
  public final CitiButton dialogPrimaryButton;

  @NonNull
  public final CitiButton dialogSecondaryButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ScrollView scrollViewConfirmReview;

  @NonNull
  public final TextView secondTxt;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final ConstraintLayout timerLyt;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The ten views are
   * stored in parameter order, so a subclass must pass them in exactly this sequence.
   */
  protected KitFullscreenDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogDescription, TextView dialogDescriptionTwo, CitiButton dialogPrimaryButton,
      CitiButton dialogSecondaryButton, TextView dialogTitle, ImageView imgIcon,
      ScrollView scrollViewConfirmReview, TextView secondTxt, ImageView timerIcon,
      ConstraintLayout timerLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogDescription = dialogDescription;
    this.dialogDescriptionTwo = dialogDescriptionTwo;
    this.dialogPrimaryButton = dialogPrimaryButton;
    this.dialogSecondaryButton = dialogSecondaryButton;
    this.dialogTitle = dialogTitle;
    this.imgIcon = imgIcon;
    this.scrollViewConfirmReview = scrollViewConfirmReview;
    this.secondTxt = secondTxt;
    this.timerIcon = timerIcon;
    this.timerLyt = timerLyt;
  }

  public static KitFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KitFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false yields a detached view tree, so no parent layout
    // params are applied to the root.
    return (KitFullscreenDialogBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_fullscreen_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static KitFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KitFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root; either way the binding for the
    // layout root is returned.
    return (KitFullscreenDialogBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_fullscreen_dialog, root, attachToRoot, bindingComponent);
  }

  public static KitFullscreenDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitFullscreenDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from kit_fullscreen_dialog; the layout id is passed
    // so the library can pick the matching binding class.
    return (KitFullscreenDialogBinding)bind(bindingComponent, view, AppResources.layout.kit_fullscreen_dialog);
  }
}
