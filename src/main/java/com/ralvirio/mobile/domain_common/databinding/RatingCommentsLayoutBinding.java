/*
 * Binds the rating_comments_layout resource to typed references for its child views. Both inflate
 * overloads build the view tree and hand its root to bind, which looks up each required child by
 * resource ID in a fixed order and passes them to the private constructor. Every field is set once
 * at construction, and getRoot returns the FrameLayout root. If any required child is absent, bind
 * stops at the first missing ID and throws a NullPointerException naming that resource, so a
 * caller gets either a binding with every view present or no binding at all.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.ralvirio.mobile.domain_common.AppResources;

/**
 * Instances come only from bind because the constructor is private, and all fields are final, so a
 * binding never switches to a different view after it is created.
 */
public final class RatingCommentsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it
   * receives to FrameLayout before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final com.renvetro.mobile.framework.ui.views.CitiConfirmationView CFView;

  @NonNull
  public final com.renvetro.mobile.framework.ui.views.CitiButton ToolTipBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout disclmRl;

  @NonNull
  public final LinearLayout dynamicBtnLL;

  @NonNull
  public final TextView greetingTxt;

  @NonNull
  public final CitiHeaderView header;

  /**
   * The five ImageButtons imageView1 to imageView5 are separate fields, each looked up by its own
   * ID; nothing in this class groups or indexes them.
   */
  @NonNull
  public final ImageButton imageView1;

  @NonNull
  public final ImageButton imageView2;

  @NonNull
  public final ImageButton imageView3;

  @NonNull
  public final ImageButton imageView4;

  @NonNull
  public final ImageButton imageView5;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final LinearLayout linearSubmit;

  @NonNull
  public final CitiFloatingLabelEditText msgEdt;

  @NonNull
  public final TextView npsDisclaimerText;

  @NonNull
  public final TextView otherknowtv;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final CardView playstoreView;

  @NonNull
  public final TextView rateustv;

  @NonNull
  public final LinearLayout ratingLL;

  @NonNull
  public final ScrollView ratingScrollview;

  @NonNull
  public final RecyclerView recycleMultipleQuestion;

  @NonNull
  public final TextView reminder;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tellusTxt;

  @NonNull
  public final LinearLayout thanksLayout;

  private RatingCommentsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CitiConfirmationView CFView, @NonNull CitiButton ToolTipBtn,
      @NonNull ImageView closeBtn, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout disclmRl, @NonNull LinearLayout dynamicBtnLL,
      @NonNull TextView greetingTxt, @NonNull CitiHeaderView header,
      @NonNull ImageButton imageView1, @NonNull ImageButton imageView2,
      @NonNull ImageButton imageView3, @NonNull ImageButton imageView4,
      @NonNull ImageButton imageView5, @NonNull ImageView likeImg,
      @NonNull LinearLayout linearSubmit, @NonNull CitiFloatingLabelEditText msgEdt,
      @NonNull TextView npsDisclaimerText, @NonNull TextView otherknowtv,
      @NonNull RelativeLayout parentView, @NonNull CardView playstoreView,
      @NonNull TextView rateustv, @NonNull LinearLayout ratingLL, @NonNull ScrollView ratingScrollview,
      @NonNull RecyclerView recycleMultipleQuestion, @NonNull TextView reminder,
      @NonNull View separator, @NonNull TextView tellusTxt, @NonNull LinearLayout thanksLayout) {
    this.rootView = rootView;
    this.CFView = CFView;
    this.ToolTipBtn = ToolTipBtn;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.disclmRl = disclmRl;
    this.dynamicBtnLL = dynamicBtnLL;
    this.greetingTxt = greetingTxt;
    this.header = header;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.likeImg = likeImg;
    this.linearSubmit = linearSubmit;
    this.msgEdt = msgEdt;
    this.npsDisclaimerText = npsDisclaimerText;
    this.otherknowtv = otherknowtv;
    this.parentView = parentView;
    this.playstoreView = playstoreView;
    this.rateustv = rateustv;
    this.ratingLL = ratingLL;
    this.ratingScrollview = ratingScrollview;
    this.recycleMultipleQuestion = recycleMultipleQuestion;
    this.reminder = reminder;
    this.separator = separator;
    this.tellusTxt = tellusTxt;
    this.thanksLayout = thanksLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the tree is inflated with no container, so its root is not
    // attached anywhere until the caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout parameters suited to it, but
    // attachment is fixed at false; attaching here would make inflate return the parent, and bind
    // would then receive the wrong root.
    View root = inflater.inflate(AppResources.layout.rating_comments_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingCommentsLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it still holds the last ID tried when a break
    // skips the return, which is how the exception names the missing view.
    int id;
    // Lookups run in the order below, and a null result breaks out at once. For example, if header
    // is missing, the lookups from imageView1 onward never run, and the message names header.
    missingId: {
      id = AppResources.id.CFView;
      // The lookup result is assigned to a typed local, so if the view under this ID is of another
      // class, the implicit cast throws ClassCastException instead of the missing-view exception.
      CitiConfirmationView CFView = ViewBindings.findChildViewById(rootView, id);
      if (CFView == null) {
        break missingId;
      }

      id = AppResources.id.ToolTipBtn;
      CitiButton ToolTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (ToolTipBtn == null) {
        break missingId;
      }

      id = AppResources.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = AppResources.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.id.disclmRl;
      RelativeLayout disclmRl = ViewBindings.findChildViewById(rootView, id);
      if (disclmRl == null) {
        break missingId;
      }

      id = AppResources.id.dynamicBtnLL;
      LinearLayout dynamicBtnLL = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBtnLL == null) {
        break missingId;
      }

      id = AppResources.id.greetingTxt;
      TextView greetingTxt = ViewBindings.findChildViewById(rootView, id);
      if (greetingTxt == null) {
        break missingId;
      }

      id = AppResources.id.header;
      CitiHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = AppResources.id.imageView1;
      ImageButton imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = AppResources.id.imageView2;
      ImageButton imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = AppResources.id.imageView3;
      ImageButton imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = AppResources.id.imageView4;
      ImageButton imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = AppResources.id.imageView5;
      ImageButton imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = AppResources.id.likeImg;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      // The resource ID here uses underscores while the field is linearSubmit, as with
      // nps_disclaimer_text, recycle_multiple_question and thanks_layout, so the lookup follows
      // the XML ID, not the field name.
      id = AppResources.id.linear_submit;
      LinearLayout linearSubmit = ViewBindings.findChildViewById(rootView, id);
      if (linearSubmit == null) {
        break missingId;
      }

      id = AppResources.id.msgEdt;
      CitiFloatingLabelEditText msgEdt = ViewBindings.findChildViewById(rootView, id);
      if (msgEdt == null) {
        break missingId;
      }

      id = AppResources.id.nps_disclaimer_text;
      TextView npsDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (npsDisclaimerText == null) {
        break missingId;
      }

      id = AppResources.id.otherknowtv;
      TextView otherknowtv = ViewBindings.findChildViewById(rootView, id);
      if (otherknowtv == null) {
        break missingId;
      }

      id = AppResources.id.parentView;
      RelativeLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = AppResources.id.playstoreView;
      CardView playstoreView = ViewBindings.findChildViewById(rootView, id);
      if (playstoreView == null) {
        break missingId;
      }

      id = AppResources.id.rateustv;
      TextView rateustv = ViewBindings.findChildViewById(rootView, id);
      if (rateustv == null) {
        break missingId;
      }

      id = AppResources.id.ratingLL;
      LinearLayout ratingLL = ViewBindings.findChildViewById(rootView, id);
      if (ratingLL == null) {
        break missingId;
      }

      id = AppResources.id.ratingScrollview;
      ScrollView ratingScrollview = ViewBindings.findChildViewById(rootView, id);
      if (ratingScrollview == null) {
        break missingId;
      }

      id = AppResources.id.recycle_multiple_question;
      RecyclerView recycleMultipleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (recycleMultipleQuestion == null) {
        break missingId;
      }

      id = AppResources.id.reminder;
      TextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = AppResources.id.separator;
      // Declared as plain View, so any view class carrying this ID passes both the lookup and the
      // assignment.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = AppResources.id.tellusTxt;
      TextView tellusTxt = ViewBindings.findChildViewById(rootView, id);
      if (tellusTxt == null) {
        break missingId;
      }

      id = AppResources.id.thanks_layout;
      LinearLayout thanksLayout = ViewBindings.findChildViewById(rootView, id);
      if (thanksLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; a root of another class
      // throws ClassCastException here, after all child lookups have succeeded.
      return new RatingCommentsLayoutBinding((FrameLayout) rootView, CFView, ToolTipBtn, closeBtn,
          contentLayout, disclmRl, dynamicBtnLL, greetingTxt, header, imageView1, imageView2,
          imageView3, imageView4, imageView5, likeImg, linearSubmit, msgEdt, npsDisclaimerText,
          otherknowtv, parentView, playstoreView, rateustv, ratingLL, ratingScrollview,
          recycleMultipleQuestion, reminder, separator, tellusTxt, thanksLayout);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
