/*
 * Declares typed view references for the bottom_sheet_block_detail layout and the static bind and
 * inflate entry points that produce them. The views are a header, a description and a subtitle, a
 * list, a checkbox with a separate label, two CUCiruclarProgressButton buttons, a background view
 * and a close icon. The field named root holds the top LinearLayout, which the subclass takes from
 * slot 0, the root of the tree. Every entry point resolves through the base class with this
 * layout's resource id and casts to this type.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class BottomSheetBlockDetailBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnNegative;

  @NonNull
  public final CUCiruclarProgressButton btnPositive;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView checkBoxText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View viewBg;

  /**
   * The parameter root is the LinearLayout view stored in the root field. It is separate from
   * _root, which goes to the base class, although the subclass passes the same view for both.
   */
  protected BottomSheetBlockDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CUCiruclarProgressButton btnNegative, CUCiruclarProgressButton btnPositive, CheckBox checkBox,
      TextView checkBoxText, ImageView ivClose, LinearLayout root, RecyclerView rvItems,
      TextView tvDesc, TextView tvHeader, TextView tvSubTitle, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.checkBox = checkBox;
    this.checkBoxText = checkBoxText;
    this.ivClose = ivClose;
    this.root = root;
    this.rvItems = rvItems;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
    this.viewBg = viewBg;
  }

  /**
   * Uses the default component. The view should come from bottom_sheet_block_detail, since the
   * result is cast to this type.
   */
  public static BottomSheetBlockDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBlockDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetBlockDetailBinding)bind(component, view, R.layout.bottom_sheet_block_detail);
  }

  @NonNull
  public static BottomSheetBlockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added under root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetBlockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBlockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, each with this layout's resource id.
    return (BottomSheetBlockDetailBinding)inflateInternal(inflater, R.layout.bottom_sheet_block_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetBlockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, matching inflate(inflater).
    return (BottomSheetBlockDetailBinding)inflateInternal(inflater, R.layout.bottom_sheet_block_detail, null, false, component);
  }
}
