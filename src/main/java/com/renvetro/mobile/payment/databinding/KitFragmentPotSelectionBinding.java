/*
 * Holds typed references to the pot-selection screen's header, frame, parent layout and list, plus
 * one bindable ui model. The static inflate and bind methods load layout
 * kit_fragment_pot_selection through ViewDataBinding, which creates the concrete subclass. That
 * subclass implements setUiModel and turns the model into the header's title. getUiModel only
 * reads back the last stored value, so it is null until a model is set.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel;

public abstract class KitFragmentPotSelectionBinding extends ViewDataBinding {
  /**
   * The four view fields are set once by the constructor and never reassigned.
   */
  @NonNull
  public final FrameLayout frameLayoutPotSelection;

  @NonNull
  public final CitiHeaderView headerPotSelection;

  @NonNull
  public final ConstraintLayout parentPotSelection;

  @NonNull
  public final RecyclerView recyclerviewPotSelection;

  @Bindable
  protected POTSelectionUiModel mUiModel;

  protected KitFragmentPotSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutPotSelection, CitiHeaderView headerPotSelection,
      ConstraintLayout parentPotSelection, RecyclerView recyclerviewPotSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutPotSelection = frameLayoutPotSelection;
    this.headerPotSelection = headerPotSelection;
    this.parentPotSelection = parentPotSelection;
    this.recyclerviewPotSelection = recyclerviewPotSelection;
  }

  /**
   * The subclass stores the model, marks the binding dirty and schedules a rebind. A null model is
   * accepted and leads to a null header title.
   */
  public abstract void setUiModel(@Nullable POTSelectionUiModel uiModel);

  @Nullable
  public POTSelectionUiModel getUiModel() {
    return mUiModel;
  }

  /**
   * Uses the component registered with DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static KitFragmentPotSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentPotSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentPotSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentPotSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflater adds the new view to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<KitFragmentPotSelectionBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_pot_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentPotSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and nothing attached.
    return ViewDataBinding.<KitFragmentPotSelectionBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_pot_selection, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentPotSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the base bind looks up the binding class by this layout id.
    return (KitFragmentPotSelectionBinding)bind(component, view, AppResources.layout.kit_fragment_pot_selection);
  }
}
