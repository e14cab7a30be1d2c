/*
 * Wraps the citi_dialog_recycler_view layout, whose root is the RecyclerView itself. Because of
 * that, `bind` does no child lookups, and `rootView` and `dialogRecyclerView` refer to the one
 * inflated view. `inflate` creates the view without attaching it, optionally adds it to a parent,
 * and then binds it.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennotor.vcc.android.ResourceIds;

public final class CitiDialogRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView dialogRecyclerView;

  private CitiDialogRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView dialogRecyclerView) {
    this.rootView = rootView;
    this.dialogRecyclerView = dialogRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiDialogRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiDialogRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.citi_dialog_recycler_view, parent, false);
    // Passing true with a null parent throws NullPointerException from `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiDialogRecyclerViewBinding bind(@NonNull View rootView) {
    // No lookup happens below this point, so this check is the only place a null root fails early,
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecyclerView dialogRecyclerView = (RecyclerView) rootView;

    return new CitiDialogRecyclerViewBinding((RecyclerView) rootView, dialogRecyclerView);
  }
}
