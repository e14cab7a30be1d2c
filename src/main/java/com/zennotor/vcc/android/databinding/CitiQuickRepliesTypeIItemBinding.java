/*
 * Binds the quick reply item layout, a ConstraintLayout root with one reply TextView. inflate
 * builds the view detached or adds it to a parent, and then calls bind. bind fails with a
 * NullPointerException naming the reply id if that view is absent.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;

public final class CitiQuickRepliesTypeIItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reply;

  private CitiQuickRepliesTypeIItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reply) {
    this.rootView = rootView;
    this.reply = reply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiQuickRepliesTypeIItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiQuickRepliesTypeIItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the view is added below, and that step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.citi_quick_replies_type_i_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiQuickRepliesTypeIItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: the null check and the throw sit
    // inline.
    int id = ResourceIds.ViewIds.reply;
    TextView reply = ViewBindings.findChildViewById(rootView, id);
    if (reply == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new CitiQuickRepliesTypeIItemBinding((ConstraintLayout) rootView, reply);
  }
}
