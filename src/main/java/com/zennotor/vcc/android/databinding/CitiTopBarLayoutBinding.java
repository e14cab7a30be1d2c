/*
 * Binds the top bar layout: a back action image, a themed divider view and a title text, all
 * children of a RelativeLayout root. inflate builds the tree and passes it to bind, which resolves
 * the three children by id and constructs the binding. The root is also published as topBarLayout,
 * so callers reach every part of the bar without further lookups.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiTopBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backAction;

  @NonNull
  public final View citiThemeGoldLine;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final TypefaceTextView topBarTitle;

  private CitiTopBarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backAction,
      @NonNull View citiThemeGoldLine, @NonNull RelativeLayout topBarLayout,
      @NonNull TypefaceTextView topBarTitle) {
    this.rootView = rootView;
    this.backAction = backAction;
    this.citiThemeGoldLine = citiThemeGoldLine;
    this.topBarLayout = topBarLayout;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout parameters for the root, leaving that
    // to whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.citi_top_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiTopBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.back_action;
      ImageView backAction = ViewBindings.findChildViewById(rootView, id);
      if (backAction == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.citi_theme_gold_line;
      View citiThemeGoldLine = ViewBindings.findChildViewById(rootView, id);
      if (citiThemeGoldLine == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once back_action and citi_theme_gold_line are found, and before
      // top_bar_title is checked.
      RelativeLayout topBarLayout = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.top_bar_title;
      TypefaceTextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      return new CitiTopBarLayoutBinding((RelativeLayout) rootView, backAction, citiThemeGoldLine,
          topBarLayout, topBarTitle);
    }
    // Reached only through a break; getResourceName turns the integer id into its resource name,
    // so the exception text says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
