/*
 * Declares the abstract binding for AppResources.layout.fragment_recurring, holding final
 * references to its frequency CitiSelectionButtons, two end options each made of a text view and
 * an image, headers, row layouts and setRecurringBtn. It declares no view model or bindable
 * variable, so it only gives typed access to views. A concrete subclass passes in the mapped views
 * through the protected constructor. Every static factory ends in ViewDataBinding.inflateInternal
 * or bind with that one layout id, and DataBindingUtil's default component is used when the caller
 * gives none.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiSelectionButton;
import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentRecurringBinding extends ViewDataBinding {
  /**
   * The frequency choices (weekly, biWeekly, monthly, quarterly, semiAnnually, annually) are all
   * CitiSelectionButtons exposed as separate fields.
   */
  @NonNull
  public final CitiSelectionButton annually;

  @NonNull
  public final CitiSelectionButton biWeekly;

  /**
   * Each end option pairs a text view with an image view, for example endOptionOne with
   * endOptionOneImg, inside optionOne or optionTwo.
   */
  @NonNull
  public final TextView endOptionOne;

  @NonNull
  public final ImageView endOptionOneImg;

  @NonNull
  public final TextView endOptionTwo;

  @NonNull
  public final ImageView endOptionTwoImg;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView header;

  @NonNull
  public final CitiHeaderView header1;

  @NonNull
  public final TextView header2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final CitiSelectionButton monthly;

  @NonNull
  public final RelativeLayout optionOne;

  @NonNull
  public final RelativeLayout optionTwo;

  @NonNull
  public final CitiSelectionButton quarterly;

  @NonNull
  public final LinearLayout selectableItems;

  @NonNull
  public final CitiSelectionButton semiAnnually;

  @NonNull
  public final CitiButton setRecurringBtn;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final CitiSelectionButton weekly;

  /**
   * The superclass must record the component, root and local field count first. Each final view
   * field is then assigned exactly once, in parameter order.
   */
  protected FragmentRecurringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiSelectionButton annually, CitiSelectionButton biWeekly, TextView endOptionOne,
      ImageView endOptionOneImg, TextView endOptionTwo, ImageView endOptionTwoImg,
      LinearLayout firstRow, TextView header, CitiHeaderView header1, TextView header2,
      LinearLayout linearLayout2, CitiSelectionButton monthly, RelativeLayout optionOne,
      RelativeLayout optionTwo, CitiSelectionButton quarterly, LinearLayout selectableItems,
      CitiSelectionButton semiAnnually, CitiButton setRecurringBtn, LinearLayout thirdRow,
      CitiSelectionButton weekly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annually = annually;
    this.biWeekly = biWeekly;
    this.endOptionOne = endOptionOne;
    this.endOptionOneImg = endOptionOneImg;
    this.endOptionTwo = endOptionTwo;
    this.endOptionTwoImg = endOptionTwoImg;
    this.firstRow = firstRow;
    this.header = header;
    this.header1 = header1;
    this.header2 = header2;
    this.linearLayout2 = linearLayout2;
    this.monthly = monthly;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.quarterly = quarterly;
    this.selectableItems = selectableItems;
    this.semiAnnually = semiAnnually;
    this.setRecurringBtn = setRecurringBtn;
    this.thirdRow = thirdRow;
    this.weekly = weekly;
  }

  @NonNull
  public static FragmentRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecurringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, through the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, binding.getRoot() is not yet in any hierarchy, so
    // the caller has to attach it.
    return ViewDataBinding.<FragmentRecurringBinding>inflateInternal(inflater, AppResources.layout.fragment_recurring, null, false, component);
  }

  @NonNull
  public static FragmentRecurringBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All factories share the layout id fragment_recurring, which ties this binding type to that
    // one layout.
    return ViewDataBinding.<FragmentRecurringBinding>inflateInternal(inflater, AppResources.layout.fragment_recurring, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRecurringBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for fragment_recurring producing a FragmentRecurringBinding.
    return (FragmentRecurringBinding)bind(component, view, AppResources.layout.fragment_recurring);
  }
}
