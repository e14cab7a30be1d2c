/*
 * Gives typed access to the fragment_base_webview layout: a ConstraintLayout root with a WebView,
 * a FrameLayout container and a CUPageHeader. inflate builds the tree, and bind looks up the three
 * children by ID before the private constructor stores them, so a returned binding always has all
 * three set.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvetro.mobile.framework.ui.cpb.CUPageHeader;
import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps only final references to the root and three children; it neither configures the WebView
 * nor holds any other state.
 */
public final class FragmentBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView baseWebView;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final CUPageHeader webViewHeader;

  private FragmentBaseWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView baseWebView, @NonNull FrameLayout webViewContainer,
      @NonNull CUPageHeader webViewHeader) {
    this.rootView = rootView;
    this.baseWebView = baseWebView;
    this.webViewContainer = webViewContainer;
    this.webViewHeader = webViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so inflate yields the layout root; the caller's flag is
    // honoured right after by addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; only its descendants are searched, and a view found under
   * an ID must be of the listed class or the cast throws.
   */
  @NonNull
  public static FragmentBaseWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run baseWebView, webViewContainer, webViewHeader; when the first is missing, the
    // other two are never searched and the message names baseWebView.
    missingId: {
      id = AppResources.ViewIds.baseWebView;
      WebView baseWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webViewContainer;
      FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webViewHeader;
      CUPageHeader webViewHeader = (CUPageHeader) ViewBindings.findChildViewById(rootView, id);
      if (webViewHeader == null) {
        break missingId;
      }

      // Reached only after all three lookups found views, so the binding's fields are all
      // non-null.
      return new FragmentBaseWebviewBinding((ConstraintLayout) rootView, baseWebView,
          webViewContainer, webViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
