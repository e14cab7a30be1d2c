/*
 * Gives typed access to the views of the cgw_file_viewer_controller layout. inflate builds the
 * view tree from that layout, and bind finds each expected child by its ID and hands all of them
 * to the private constructor. Calls always run inflate, then bind, then the constructor, so a
 * binding object exists only once every listed child was found; if any child is absent, bind
 * throws instead. The object keeps no state beyond final references to those views, and getRoot
 * returns the LinearLayout at the top of the tree for callers to put on screen.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvetro.mobile.framework.ui.cpb.CUPageHeader;
import com.renvetro.mobile.framework.ui.views.PrimaryButton;
import com.ralvirio.mobile.domain_common.AppResources;
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui.BetterViewAnimator;
import com.github.barteksc.pdfviewer.PDFView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.pt3.crop.photoview.PhotoView;

/**
 * Holds one final reference per listed child plus the root; it creates no views of its own, and no
 * field changes which view it points to after construction.
 */
public final class CgwFileViewerControllerBinding implements ViewBinding {
  /**
   * The layout's top view; it is private and reached only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null by construction, because bind refuses to build the object
   * when any lookup returns null.
   */
  @NonNull
  public final BetterViewAnimator contentSwitcher;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final Button errorRetryButton;

  @NonNull
  public final CUPageHeader fileViewHeader;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final PrimaryButton primaryButton;

  @NonNull
  public final ConstraintLayout primaryButtonContainer;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ScrollView textViewScrollView;

  /**
   * Private, so the only path to an instance is bind, which has already checked that every
   * argument is present; the arguments follow the same order as the fields.
   */
  private CgwFileViewerControllerBinding(@NonNull LinearLayout rootView,
      @NonNull BetterViewAnimator contentSwitcher, @NonNull LinearLayout errorContainer,
      @NonNull Button errorRetryButton, @NonNull CUPageHeader fileViewHeader,
      @NonNull PhotoView imageView, @NonNull PDFView pdfView, @NonNull PrimaryButton primaryButton,
      @NonNull ConstraintLayout primaryButtonContainer, @NonNull RelativeLayout progressBar,
      @NonNull TextView textView, @NonNull ScrollView textViewScrollView) {
    this.rootView = rootView;
    this.contentSwitcher = contentSwitcher;
    this.errorContainer = errorContainer;
    this.errorRetryButton = errorRetryButton;
    this.fileViewHeader = fileViewHeader;
    this.imageView = imageView;
    this.pdfView = pdfView;
    this.primaryButton = primaryButton;
    this.primaryButtonContainer = primaryButtonContainer;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textViewScrollView = textViewScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout_ attributes
   * have no parent to build parameters from until a caller adds it to a container.
   */
  @NonNull
  public static CgwFileViewerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgwFileViewerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because LayoutInflater would otherwise return the parent
    // rather than the layout's root, and bind needs the root; a given parent still lets the
    // inflater build fitting layout parameters.
    View root = inflater.inflate(AppResources.layout.cgw_file_viewer_controller, parent, false);
    // Attachment is done by hand after inflation, so a true flag needs a non-null parent for
    // addView to be called on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout whose descendants carry all eleven IDs below; a root of
   * another class, or a found child of another class than its cast, throws ClassCastException.
   */
  @NonNull
  public static CgwFileViewerControllerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The label lets every failed lookup jump past the return to the error code below while id
    // still holds the failing ID; for example, if pdf_view is absent, id equals
    // AppResources.ViewIds.pdf_view when the jump lands.
    missingId: {
      id = AppResources.ViewIds.content_switcher;
      // findChildViewById searches the root's descendants, not the root itself.
      BetterViewAnimator contentSwitcher = (BetterViewAnimator) ViewBindings.findChildViewById(rootView, id);
      if (contentSwitcher == null) {
        break missingId;
      }

      id = AppResources.ViewIds.error_container;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.error_retry_button;
      Button errorRetryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.file_view_header;
      CUPageHeader fileViewHeader = (CUPageHeader) ViewBindings.findChildViewById(rootView, id);
      if (fileViewHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_view;
      PhotoView imageView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pdf_view;
      PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.primaryButton;
      PrimaryButton primaryButton = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.primaryButtonContainer;
      ConstraintLayout primaryButtonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_bar;
      RelativeLayout progressBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_view_scroll_view;
      ScrollView textViewScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (textViewScrollView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so none of the constructor arguments is
      // null.
      return new CgwFileViewerControllerBinding((LinearLayout) rootView, contentSwitcher,
          errorContainer, errorRetryButton, fileViewHeader, imageView, pdfView, primaryButton,
          primaryButtonContainer, progressBar, textView, textViewScrollView);
    }
    // Turns the numeric ID into its package:type/entry resource name so the exception message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
