/*
 * Holds typed references to the ROP-selection screen's header, parent layout and list, plus one
 * bindable ui model. The static methods inflate layout kit_fragment_rop_selection or bind an
 * existing view, each through ViewDataBinding, which creates the concrete subclass for that layout
 * id. The subclass implements setUiModel and fills the header title from the model. getUiModel
 * returns the last stored model, or null before any call.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionUiModel;

public abstract class KitFragmentRopSelectionBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the views in the inflated layout.
   */
  @NonNull
  public final CitiHeaderView header;

  @NonNull
  public final ConstraintLayout parentPotSelection;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ROPSelectionUiModel mUiModel;

  protected KitFragmentRopSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView header, ConstraintLayout parentPotSelection, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.parentPotSelection = parentPotSelection;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass stores the model, marks the binding dirty and schedules a rebind. A null model
   * leads to a null header title.
   */
  public abstract void setUiModel(@Nullable ROPSelectionUiModel uiModel);

  @Nullable
  public ROPSelectionUiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static KitFragmentRopSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentRopSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentRopSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentRopSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflater adds the new view to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<KitFragmentRopSelectionBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_rop_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentRopSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitFragmentRopSelectionBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_rop_selection, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentRopSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the base bind looks up the binding class by this layout id.
    return (KitFragmentRopSelectionBinding)bind(component, view, AppResources.layout.kit_fragment_rop_selection);
  }
}
