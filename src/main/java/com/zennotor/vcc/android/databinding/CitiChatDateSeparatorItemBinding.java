/*
 * Binds a date separator layout: a ConstraintLayout root holding a date text flanked by two
 * separator views. inflate builds the root and hands it to bind. bind finds the date, left and
 * right views by ID in that order and throws NullPointerException naming the first ID it cannot
 * find. The binding is constructed only when all three are present.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiChatDateSeparatorItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TypefaceTextView separatorDate;

  /**
   * Held as a plain View, so any view class under this ID satisfies the binding.
   */
  public final View separatorLeft;

  public final View separatorRight;

  private CitiChatDateSeparatorItemBinding(ConstraintLayout rootView,
      TypefaceTextView separatorDate, View separatorLeft,
      View separatorRight) {
    this.rootView = rootView;
    this.separatorDate = separatorDate;
    this.separatorLeft = separatorLeft;
    this.separatorRight = separatorRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CitiChatDateSeparatorItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CitiChatDateSeparatorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_date_separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CitiChatDateSeparatorItemBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the ID that just failed for the
    // message below.
    missingId: {
      id = ResourceIds.ViewIds.separator_date;
      TypefaceTextView separatorDate = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (separatorDate == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.separator_left;
      // No cast is applied, so this lookup can fail only by returning null, never with
      // ClassCastException.
      View separatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (separatorLeft == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.separator_right;
      View separatorRight = ViewBindings.findChildViewById(rootView, id);
      if (separatorRight == null) {
        break missingId;
      }

      // The root cast comes last; a root of the wrong type is reported only after all three
      // children are found.
      return new CitiChatDateSeparatorItemBinding((ConstraintLayout) rootView, separatorDate,
          separatorLeft, separatorRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
