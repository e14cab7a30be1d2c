/*
 * Binds the wt_bottom_sheet_list_layout resource, whose root must be a RelativeLayout, to three
 * typed child views: an ImageView, a ListView and a TextView. inflate builds the tree without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind looks up
 * each ID in order and throws a NullPointerException naming the first one not found.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.AppResources;

public final class WtBottomSheetListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bsHeader;

  /**
   * A ListView found under rv_stock_services; a view of another class under that ID fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final ListView rvStockServices;

  @NonNull
  public final TextView textHeader;

  private WtBottomSheetListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bsHeader,
      @NonNull ListView rvStockServices, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.bsHeader = bsHeader;
    this.rvStockServices = rvStockServices;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtBottomSheetListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtBottomSheetListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's own root rather than the
    // parent; asking to attach with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.wt_bottom_sheet_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtBottomSheetListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.bs_header;
      ImageView bsHeader = ViewBindings.findChildViewById(rootView, id);
      if (bsHeader == null) {
        break missingId;
      }

      id = AppResources.id.rv_stock_services;
      ListView rvStockServices = ViewBindings.findChildViewById(rootView, id);
      if (rvStockServices == null) {
        break missingId;
      }

      id = AppResources.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new WtBottomSheetListLayoutBinding((RelativeLayout) rootView, bsHeader, rvStockServices,
          textHeader);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
