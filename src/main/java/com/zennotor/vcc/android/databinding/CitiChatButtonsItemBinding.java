/*
 * Binds a layout that has a ConstraintLayout root and one required TextView. inflate builds the
 * root and hands it to bind. Because bind has only one child to check, it tests that lookup inline
 * instead of using a labelled block, and throws NullPointerException naming the ID if the child is
 * absent.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotor.vcc.android.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiChatButtonsItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView buttonsItem;

  private CitiChatButtonsItemBinding(ConstraintLayout rootView,
      TextView buttonsItem) {
    this.rootView = rootView;
    this.buttonsItem = buttonsItem;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CitiChatButtonsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CitiChatButtonsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_buttons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CitiChatButtonsItemBinding bind(View rootView) {
    int id = ResourceIds.ViewIds.buttons_item;
    TextView buttonsItem = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (buttonsItem == null) {
      // getResourceName converts the numeric ID into its resource name so the exception message is
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child is found, so a missing child is reported before a
    // wrong root type.
    return new CitiChatButtonsItemBinding((ConstraintLayout) rootView, buttonsItem);
  }
}
