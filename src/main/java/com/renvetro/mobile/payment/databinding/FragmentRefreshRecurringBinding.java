/*
 * Declares the public view references for the fragment_refresh_recurring layout, plus the static
 * entry points that create or attach a binding for it. The bind and inflate overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those pass the fixed layout id to ViewDataBinding and cast the result to this type. The
 * constructor only stores the views it is handed, so which view lands in which field is decided by
 * the subclass that calls it, such as FragmentRefreshRecurringBindingImpl.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

/**
 * Abstract because view lookup and the rebinding cycle live in the subclass; callers work through
 * this type and its static factories.
 */
public abstract class FragmentRefreshRecurringBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton btnCancel;

  @NonNull
  public final CitiButton btnSave;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView header;

  @NonNull
  public final CitiHeaderView header1;

  @NonNull
  public final ImageView ivEndOnSelectDate;

  @NonNull
  public final ImageView ivFrequencyDropdown;

  @NonNull
  public final ImageView ivStartDateDropdown;

  @NonNull
  public final ImageView ivUntilCancelled;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView tvEarliestStartDateDisclaimer;

  @NonNull
  public final TextView tvEndOnHeader;

  @NonNull
  public final TextView tvEndOnSelectDate;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvFrequencyHeader;

  @NonNull
  public final TextView tvRecurringPaymentDisclaimer;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateLabel;

  @NonNull
  public final TextView tvTransferDisclaimer;

  @NonNull
  public final TextView tvUntilCancelled;

  /**
   * Parameters arrive in the same order as the fields. _localFieldCount tells the base class how
   * many observable slots to reserve, and the subclass passes 0.
   */
  protected FragmentRefreshRecurringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiButton btnCancel, CitiButton btnSave, CardView cardView1, CardView cardView2, TextView header,
      CitiHeaderView header1, ImageView ivEndOnSelectDate, ImageView ivFrequencyDropdown,
      ImageView ivStartDateDropdown, ImageView ivUntilCancelled, LinearLayout linearLayout1,
      LinearLayout linearLayout3, LinearLayout linearLayout4, TextView tvEarliestStartDateDisclaimer,
      TextView tvEndOnHeader, TextView tvEndOnSelectDate, TextView tvFrequency, TextView tvFrequencyHeader,
      TextView tvRecurringPaymentDisclaimer, TextView tvStartDate, TextView tvStartDateLabel,
      TextView tvTransferDisclaimer, TextView tvUntilCancelled) {
    // Hands the component, root and slot count to ViewDataBinding, which owns scheduling and
    // running binding passes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.header = header;
    this.header1 = header1;
    this.ivEndOnSelectDate = ivEndOnSelectDate;
    this.ivFrequencyDropdown = ivFrequencyDropdown;
    this.ivStartDateDropdown = ivStartDateDropdown;
    this.ivUntilCancelled = ivUntilCancelled;
    this.linearLayout1 = linearLayout1;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.tvEarliestStartDateDisclaimer = tvEarliestStartDateDisclaimer;
    this.tvEndOnHeader = tvEndOnHeader;
    this.tvEndOnSelectDate = tvEndOnSelectDate;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyHeader = tvFrequencyHeader;
    this.tvRecurringPaymentDisclaimer = tvRecurringPaymentDisclaimer;
    this.tvStartDate = tvStartDate;
    this.tvStartDateLabel = tvStartDateLabel;
    this.tvTransferDisclaimer = tvTransferDisclaimer;
    this.tvUntilCancelled = tvUntilCancelled;
  }

  /**
   * Attaches a binding to a view already inflated from this layout, using whatever component
   * DataBindingUtil holds as default.
   */
  @NonNull
  public static FragmentRefreshRecurringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the new view is not added to root. Root still supplies layout
   * parameters, as LayoutInflater normally does.
   */
  @NonNull
  public static FragmentRefreshRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new root is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentRefreshRecurringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object and goes straight to ViewDataBinding.bind together with the
   * layout id. The cast assumes the view came from fragment_refresh_recurring.
   */
  @Deprecated
  public static FragmentRefreshRecurringBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRefreshRecurringBinding)bind(component, view, AppResources.layout.fragment_refresh_recurring);
  }

  @Deprecated
  @NonNull
  public static FragmentRefreshRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one call. The cast holds
    // because the layout id is fixed to fragment_refresh_recurring.
    return (FragmentRefreshRecurringBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_refresh_recurring, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRefreshRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (FragmentRefreshRecurringBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_refresh_recurring, null, false, component);
  }
}
