/*
 * Holds direct references to the views of the nps_enhanced_layout layout for code that drives that
 * screen. Both inflate methods inflate the layout and pass its root to bind, which can also be
 * called on an existing root. bind fetches each required child by id in a fixed order and throws
 * on the first absent one, so a returned instance has every field non-null. getRoot returns the
 * enclosing FrameLayout.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.PrimaryButton;
import com.ralvirio.mobile.domain_common.AppResources;

/**
 * Same shape as the other bindings in this package, but here ToolTipBtn is a PrimaryButton and
 * parentView a LinearLayout, so code shared between screens cannot assume those field types.
 */
public final class NpsEnhancedLayoutBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; typed FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CitiConfirmationView CFView;

  @NonNull
  public final PrimaryButton ToolTipBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final CitiButton doneBtn;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final LinearLayout linearSubmit;

  @NonNull
  public final TextView npsDisclaimerText;

  @NonNull
  public final TextView otherknowtv;

  /**
   * A LinearLayout inside the hierarchy, distinct from rootView, the FrameLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final CardView playstoreView;

  @NonNull
  public final TextView rateustv;

  /**
   * No adapter is attached by this class, so the list stays empty until the using code sets one.
   */
  @NonNull
  public final RecyclerView ratingRecycler;

  @NonNull
  public final TextView reminder;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout thanksLayout;

  @NonNull
  public final TextView tvNpsDocument;

  private NpsEnhancedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CitiConfirmationView CFView, @NonNull PrimaryButton ToolTipBtn,
      @NonNull ImageView closeBtn, @NonNull CitiButton doneBtn, @NonNull ImageView likeImg,
      @NonNull LinearLayout linearSubmit, @NonNull TextView npsDisclaimerText,
      @NonNull TextView otherknowtv, @NonNull LinearLayout parentView,
      @NonNull CardView playstoreView, @NonNull TextView rateustv,
      @NonNull RecyclerView ratingRecycler, @NonNull TextView reminder, @NonNull View separator,
      @NonNull LinearLayout thanksLayout, @NonNull TextView tvNpsDocument) {
    this.rootView = rootView;
    this.CFView = CFView;
    this.ToolTipBtn = ToolTipBtn;
    this.closeBtn = closeBtn;
    this.doneBtn = doneBtn;
    this.likeImg = likeImg;
    this.linearSubmit = linearSubmit;
    this.npsDisclaimerText = npsDisclaimerText;
    this.otherknowtv = otherknowtv;
    this.parentView = parentView;
    this.playstoreView = playstoreView;
    this.rateustv = rateustv;
    this.ratingRecycler = ratingRecycler;
    this.reminder = reminder;
    this.separator = separator;
    this.thanksLayout = thanksLayout;
    this.tvNpsDocument = tvNpsDocument;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters declared on the root are
   * not applied and the caller must place the view.
   */
  @NonNull
  public static NpsEnhancedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only guides how the root's layout attributes are resolved; attaching is done by
   * addView afterwards when attachToParent is true, which requires a non-null parent or throws
   * NullPointerException.
   */
  @NonNull
  public static NpsEnhancedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.nps_enhanced_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a missing id surfaces as soon as the layout is inflated.
    return bind(root);
  }

  /**
   * The root must be a FrameLayout holding every required id; a missing id throws
   * NullPointerException naming it, and a root of another class throws ClassCastException at the
   * final cast.
   */
  @NonNull
  public static NpsEnhancedLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks to the throw after this block, and only a run where all lookups
    // succeed returns from inside it.
    missingId: {
      id = AppResources.Ids.CFView;
      // Returns null when no view below rootView has this id; a view with this id but another
      // class throws ClassCastException at the assignment.
      CitiConfirmationView CFView = ViewBindings.findChildViewById(rootView, id);
      if (CFView == null) {
        break missingId;
      }

      id = AppResources.Ids.ToolTipBtn;
      PrimaryButton ToolTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (ToolTipBtn == null) {
        break missingId;
      }

      id = AppResources.Ids.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = AppResources.Ids.doneBtn;
      CitiButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = AppResources.Ids.likeImg;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = AppResources.Ids.linear_submit;
      LinearLayout linearSubmit = ViewBindings.findChildViewById(rootView, id);
      if (linearSubmit == null) {
        break missingId;
      }

      id = AppResources.Ids.nps_disclaimer_text;
      TextView npsDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (npsDisclaimerText == null) {
        break missingId;
      }

      id = AppResources.Ids.otherknowtv;
      TextView otherknowtv = ViewBindings.findChildViewById(rootView, id);
      if (otherknowtv == null) {
        break missingId;
      }

      id = AppResources.Ids.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = AppResources.Ids.playstoreView;
      CardView playstoreView = ViewBindings.findChildViewById(rootView, id);
      if (playstoreView == null) {
        break missingId;
      }

      id = AppResources.Ids.rateustv;
      TextView rateustv = ViewBindings.findChildViewById(rootView, id);
      if (rateustv == null) {
        break missingId;
      }

      id = AppResources.Ids.ratingRecycler;
      RecyclerView ratingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ratingRecycler == null) {
        break missingId;
      }

      id = AppResources.Ids.reminder;
      TextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = AppResources.Ids.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = AppResources.Ids.thanks_layout;
      LinearLayout thanksLayout = ViewBindings.findChildViewById(rootView, id);
      if (thanksLayout == null) {
        break missingId;
      }

      id = AppResources.Ids.tv_nps_document;
      TextView tvNpsDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvNpsDocument == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups have succeeded; the cast of the root comes
      // last.
      return new NpsEnhancedLayoutBinding((FrameLayout) rootView, CFView, ToolTipBtn, closeBtn,
          doneBtn, likeImg, linearSubmit, npsDisclaimerText, otherknowtv, parentView, playstoreView,
          rateustv, ratingRecycler, reminder, separator, thanksLayout, tvNpsDocument);
    }
    // Turns the numeric id into its package:type/name form so the exception message shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
