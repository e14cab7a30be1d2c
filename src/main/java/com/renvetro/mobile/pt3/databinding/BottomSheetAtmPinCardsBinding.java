/*
 * Declares typed view references for the bottom_sheet_atm_pin_cards layout and the static bind and
 * inflate entry points that produce them. bind wraps a view that is already inflated, and inflate
 * creates the tree first. Both go through the base class with this layout's resource id and cast
 * the result to this type. The seven view fields are assigned once in the constructor, so callers
 * reach views through them instead of looking them up by id.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetAtmPinCardsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardDebit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvDebit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubDebit;

  /**
   * Subclasses pass the views in this fixed order. _localFieldCount is the number of observable
   * slots the subclass tracks.
   */
  protected BottomSheetAtmPinCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardDebit, LinearLayout container, ImageView ivClose, RecyclerView rvDebit,
      TextView tvDesc, TextView tvHeader, TextView tvSubDebit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDebit = cardDebit;
    this.container = container;
    this.ivClose = ivClose;
    this.rvDebit = rvDebit;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvSubDebit = tvSubDebit;
  }

  /**
   * Uses the default component. The view should come from bottom_sheet_atm_pin_cards, since the
   * result is cast to this type.
   */
  public static BottomSheetAtmPinCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetAtmPinCardsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetAtmPinCardsBinding)bind(component, view, R.layout.bottom_sheet_atm_pin_cards);
  }

  @NonNull
  public static BottomSheetAtmPinCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added under root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetAtmPinCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetAtmPinCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, each with this layout's resource id.
    return (BottomSheetAtmPinCardsBinding)inflateInternal(inflater, R.layout.bottom_sheet_atm_pin_cards, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetAtmPinCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with a null parent and attachToRoot false.
    return (BottomSheetAtmPinCardsBinding)inflateInternal(inflater, R.layout.bottom_sheet_atm_pin_cards, null, false, component);
  }
}
