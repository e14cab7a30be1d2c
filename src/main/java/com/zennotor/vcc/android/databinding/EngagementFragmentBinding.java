/*
 * Wraps the engagement fragment layout. inflate creates the views from the layout resource, and
 * bind looks up the tab item, the snack FrameLayout and the TabLayout under the root. If one of
 * them is not found, bind throws a NullPointerException that names the first one missing. getRoot
 * returns the root LinearLayout, which bind obtains by casting the view it was given.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.zennotor.vcc.android.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EngagementFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabItem serviceTeam;

  @NonNull
  public final FrameLayout snackView;

  @NonNull
  public final TabLayout tabLayout;

  private EngagementFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabItem serviceTeam,
      @NonNull FrameLayout snackView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.serviceTeam = serviceTeam;
    this.snackView = snackView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngagementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached to only through addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.engagement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngagementFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // service_team is checked first. If it and tab_layout are both missing, only service_team is
      // named in the exception.
      id = ResourceIds.ViewIds.service_team;
      TabItem serviceTeam = (TabItem) ViewBindings.findChildViewById(rootView, id);
      if (serviceTeam == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.snackView;
      FrameLayout snackView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all three lookups succeed. A root of another
      // type therefore surfaces as ClassCastException only when every child exists; otherwise the
      // missing-view error comes first.
      return new EngagementFragmentBinding((LinearLayout) rootView, serviceTeam, snackView,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
