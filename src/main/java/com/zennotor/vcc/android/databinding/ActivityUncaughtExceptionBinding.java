/*
 * Gives typed access to the views of the uncaught-exception screen layout, so callers avoid
 * repeated ID lookups and casts. The inflate overloads create the root and pass it to bind; a root
 * inflated elsewhere can go straight to bind. bind resolves two LinearLayout groups, a close
 * button and an error text by ID, in that order, and stops at the first one that is absent. The
 * main-layout field is the root itself rather than a looked-up child.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TopBottomPanelLayout;
import com.zennotor.vcc.android.view.TypefaceButton;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUncaughtExceptionBinding implements ViewBinding {
  private final TopBottomPanelLayout rootView;

  public final LinearLayout activityErrorButtonsGroup;

  public final LinearLayout activityErrorHeaderGroup;

  /**
   * Same object as rootView: bind fills both from one cast of the root.
   */
  public final TopBottomPanelLayout activityErrorMainLayout;

  public final TypefaceButton closeButton;

  public final TypefaceTextView errorText;

  private ActivityUncaughtExceptionBinding(TopBottomPanelLayout rootView,
      LinearLayout activityErrorButtonsGroup,
      LinearLayout activityErrorHeaderGroup,
      TopBottomPanelLayout activityErrorMainLayout, TypefaceButton closeButton,
      TypefaceTextView errorText) {
    this.rootView = rootView;
    this.activityErrorButtonsGroup = activityErrorButtonsGroup;
    this.activityErrorHeaderGroup = activityErrorHeaderGroup;
    this.activityErrorMainLayout = activityErrorMainLayout;
    this.closeButton = closeButton;
    this.errorText = errorText;
  }

  @Override
  public TopBottomPanelLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent-derived layout params.
   */
  public static ActivityUncaughtExceptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUncaughtExceptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params.
    // Attachment is done below by addView, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(ResourceIds.layout.activity_uncaught_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUncaughtExceptionBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup fails and the code breaks out of this
    // block, the code below therefore names exactly that view.
    missingId: {
      id = ResourceIds.ViewIds.activity_error_buttons_group;
      LinearLayout activityErrorButtonsGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityErrorButtonsGroup == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.activity_error_header_group;
      LinearLayout activityErrorHeaderGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityErrorHeaderGroup == null) {
        break missingId;
      }

      // The main layout is the root, so it comes from a cast, not a search. A root of another type
      // throws ClassCastException here, but only after both groups have been found.
      TopBottomPanelLayout activityErrorMainLayout = (TopBottomPanelLayout) rootView;

      id = ResourceIds.ViewIds.closeButton;
      TypefaceButton closeButton = (TypefaceButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.errorText;
      TypefaceTextView errorText = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new ActivityUncaughtExceptionBinding((TopBottomPanelLayout) rootView,
          activityErrorButtonsGroup, activityErrorHeaderGroup, activityErrorMainLayout, closeButton,
          errorText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
