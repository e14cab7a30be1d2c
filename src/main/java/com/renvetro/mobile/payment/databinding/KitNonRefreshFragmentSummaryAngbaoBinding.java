/*
 * Declares the typed view fields and one bindable image model for the Angbao summary layout, plus
 * the static entry points that produce an instance. Each inflate overload ends in inflateInternal
 * with this layout's resource id, and each bind overload wraps a view that is already inflated.
 * Overloads without a component argument supply the library's default component. The concrete
 * subclass fills the final view fields through the protected constructor and implements
 * setImageUiModel.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel;

public abstract class KitNonRefreshFragmentSummaryAngbaoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bodyLayout;

  @NonNull
  public final LinearLayout bottomOrderLayout;

  @NonNull
  public final CitiConfirmationView confirmationView;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final LinearLayout headerOrderLayout;

  @NonNull
  public final CitiHeaderView headerSummary;

  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout nonRefreshSummaryParent;

  @NonNull
  public final NestedScrollView scrollViewSummary;

  /**
   * Holds the model stored by setImageUiModel; null until one is set.
   */
  @Bindable
  protected AngbaoImageUiModel mImageUiModel;

  /**
   * Called only by the subclass, with views already pulled out of the inflated tree;
   * _localFieldCount is how many observable fields the binding tracks.
   */
  protected KitNonRefreshFragmentSummaryAngbaoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bodyLayout, LinearLayout bottomOrderLayout,
      CitiConfirmationView confirmationView, LinearLayout contentHolder,
      LinearLayout headerOrderLayout, CitiHeaderView headerSummary, TextView message,
      ConstraintLayout nonRefreshSummaryParent, NestedScrollView scrollViewSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.bottomOrderLayout = bottomOrderLayout;
    this.confirmationView = confirmationView;
    this.contentHolder = contentHolder;
    this.headerOrderLayout = headerOrderLayout;
    this.headerSummary = headerSummary;
    this.message = message;
    this.nonRefreshSummaryParent = nonRefreshSummaryParent;
    this.scrollViewSummary = scrollViewSummary;
  }

  public abstract void setImageUiModel(@Nullable AngbaoImageUiModel imageUiModel);

  @Nullable
  public AngbaoImageUiModel getImageUiModel() {
    return mImageUiModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static KitNonRefreshFragmentSummaryAngbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitNonRefreshFragmentSummaryAngbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KitNonRefreshFragmentSummaryAngbaoBinding>inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_summary_angbao, root, attachToRoot, component);
  }

  @NonNull
  public static KitNonRefreshFragmentSummaryAngbaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  @Deprecated
  public static KitNonRefreshFragmentSummaryAngbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitNonRefreshFragmentSummaryAngbaoBinding>inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_summary_angbao, null, false, component);
  }

  public static KitNonRefreshFragmentSummaryAngbaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, because the result is cast to this type.
   */
  @Deprecated
  public static KitNonRefreshFragmentSummaryAngbaoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (KitNonRefreshFragmentSummaryAngbaoBinding)bind(component, view, AppResources.layout.kit_non_refresh_fragment_summary_angbao);
  }
}
