/*
 * Declares the binding for the fragment_pfm_carousel layout: it exposes the card view, an image
 * and two text views as fields, plus a bindable PfmOnboardingCard. The static inflate and bind
 * methods pass the layout id to inflateInternal or to the base bind, and use DataBindingUtil's
 * default component when none is given. A subclass implements setPfmCorouselModel and writes the
 * card's text into the views.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.pfm.model.PfmOnboardingCard;

public abstract class FragmentPfmCarouselBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgPfmCard;

  @NonNull
  public final TextView tvPfmCardDesc;

  @NonNull
  public final TextView tvPfmCardTitle;

  /**
   * Holds the card being shown. getPfmCorouselModel reads it, and only the subclass setter writes
   * it; that setter also schedules a rebind.
   */
  @Bindable
  protected PfmOnboardingCard mPfmCorouselModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
   * already found and cast, and are stored once in final fields.
   */
  protected FragmentPfmCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imgPfmCard, TextView tvPfmCardDesc, TextView tvPfmCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imgPfmCard = imgPfmCard;
    this.tvPfmCardDesc = tvPfmCardDesc;
    this.tvPfmCardTitle = tvPfmCardTitle;
  }

  public abstract void setPfmCorouselModel(@Nullable PfmOnboardingCard pfmCorouselModel);

  @Nullable
  public PfmOnboardingCard getPfmCorouselModel() {
    return mPfmCorouselModel;
  }

  @NonNull
  public static FragmentPfmCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the two methods after it, this adds only the default component and delegates to a
    // deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPfmCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPfmCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPfmCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPfmCarouselBinding>inflateInternal(inflater, R.layout.fragment_pfm_carousel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPfmCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<FragmentPfmCarouselBinding>inflateInternal(inflater, R.layout.fragment_pfm_carousel, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPfmCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_pfm_carousel. The cast relies
    // on that layout id.
    return (FragmentPfmCarouselBinding)bind(component, view, R.layout.fragment_pfm_carousel);
  }
}
