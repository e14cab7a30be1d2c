/*
 * Binds the activity_error layout, whose root is a TopBottomPanelLayout, to typed fields for two
 * LinearLayout groups, a close button and an error text. inflate() creates the tree and delegates
 * to bind(). bind() checks every required child in a fixed order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first absent id. The
 * fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was built from.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.TopBottomPanelLayout;
import com.zennotor.vcc.android.view.TypefaceButton;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final TopBottomPanelLayout rootView;

  @NonNull
  public final LinearLayout activityErrorButtonsGroup;

  @NonNull
  public final LinearLayout activityErrorHeaderGroup;

  /**
   * Holds the root itself, set by a cast in bind() rather than a lookup, so it is identical to
   * rootView.
   */
  @NonNull
  public final TopBottomPanelLayout activityErrorMainLayout;

  @NonNull
  public final TypefaceButton closeButton;

  @NonNull
  public final TypefaceTextView errorText;

  private ActivityErrorBinding(@NonNull TopBottomPanelLayout rootView,
      @NonNull LinearLayout activityErrorButtonsGroup,
      @NonNull LinearLayout activityErrorHeaderGroup,
      @NonNull TopBottomPanelLayout activityErrorMainLayout, @NonNull TypefaceButton closeButton,
      @NonNull TypefaceTextView errorText) {
    this.rootView = rootView;
    this.activityErrorButtonsGroup = activityErrorButtonsGroup;
    this.activityErrorHeaderGroup = activityErrorHeaderGroup;
    this.activityErrorMainLayout = activityErrorMainLayout;
    this.closeButton = closeButton;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public TopBottomPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself: parent only shapes the layout params, and addView
   * runs afterwards when attachToParent is true. That case requires a non-null parent, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves id set to the view that was not found. The four lookups run in field order,
    // so with both closeButton and errorText missing, the message names closeButton.
    missingId: {
      id = ViewIds.activity_error_buttons_group;
      LinearLayout activityErrorButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (activityErrorButtonsGroup == null) {
        break missingId;
      }

      id = ViewIds.activity_error_header_group;
      LinearLayout activityErrorHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (activityErrorHeaderGroup == null) {
        break missingId;
      }

      // The root cast comes after the two group lookups. A missing group is therefore reported as
      // a NullPointerException even when the root also has the wrong type; only with both groups
      // present does a wrong root surface as ClassCastException.
      TopBottomPanelLayout activityErrorMainLayout = (TopBottomPanelLayout) rootView;

      id = ViewIds.closeButton;
      TypefaceButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.errorText;
      TypefaceTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new ActivityErrorBinding((TopBottomPanelLayout) rootView,
          activityErrorButtonsGroup, activityErrorHeaderGroup, activityErrorMainLayout, closeButton,
          errorText);
    }
    // Resolves the stored id to its full resource name for the exception text, e.g. a missing
    // errorText yields a name ending in id/errorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
