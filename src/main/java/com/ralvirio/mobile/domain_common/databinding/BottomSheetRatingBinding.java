/*
 * Holds typed references to the views of a card-rooted rating layout: a close image, five image
 * buttons and two text views. The inflate overloads build the layout and pass the root to bind,
 * which looks each view up once and hands them to the private constructor, so later access is
 * plain field reads.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.R;

public final class BottomSheetRatingBinding implements ViewBinding {
  /**
   * The CardView root; bind casts the given view to CardView only after all lookups have passed,
   * so a different root type fails with ClassCastException rather than a missing-view error.
   */
  private final CardView rootView;

  public final ImageView closeBtn;

  /**
   * imageView1 through imageView5 are five independent buttons; any rating value or selection
   * state is handled outside this class.
   */
  public final ImageButton imageView1;

  public final ImageButton imageView2;

  public final ImageButton imageView3;

  public final ImageButton imageView4;

  public final ImageButton imageView5;

  public final TextView textView2;

  public final TextView textView3;

  private BottomSheetRatingBinding(CardView rootView, ImageView closeBtn,
      ImageButton imageView1, ImageButton imageView2,
      ImageButton imageView3, ImageButton imageView4,
      ImageButton imageView5, TextView textView2, TextView textView3) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BottomSheetRatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent, when given, only shapes the root's layout params during inflation; the view is added
   * to it afterwards only if attachToParent is true, which needs a non-null parent.
   */
  public static BottomSheetRatingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetRatingBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Lookups go in field order, closeBtn first and textView3 last, so with both imageView2 and
    // textView2 absent the error names imageView2.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageButton imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageButton imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageButton imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageButton imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageButton imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new BottomSheetRatingBinding((CardView) rootView, closeBtn, imageView1, imageView2,
          imageView3, imageView4, imageView5, textView2, textView3);
    }
    // Builds the message from the resource name of whichever id was being looked up when the block
    // was left, such as a name ending in id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
