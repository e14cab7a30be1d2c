/*
 * Binds the chat buttons layout, whose only required child is a RecyclerView. inflate creates the
 * view tree from the layout resource and calls bind. bind finds the RecyclerView by id and wraps
 * it with the root in a new instance, or throws a NullPointerException naming the missing id.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;

public final class CitiChatMessageButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buttonsRecycler;

  private CitiChatMessageButtonsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buttonsRecycler) {
    this.rootView = rootView;
    this.buttonsRecycler = buttonsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiChatMessageButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiChatMessageButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only supplies layout params until addView attaches it.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_message_buttons_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiChatMessageButtonsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.buttons_recycler;
      RecyclerView buttonsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (buttonsRecycler == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup, so a root that holds the recycler but is not
      // a ConstraintLayout throws ClassCastException at this point rather than the missing-view
      // exception.
      return new CitiChatMessageButtonsLayoutBinding((ConstraintLayout) rootView, buttonsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
