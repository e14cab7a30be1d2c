/*
 * Gives typed access to the seventeen views with ids in the fragment_microsite layout, among them
 * two web views, a PDF view and several buttons, plus one bindable LoanOfferViewModel. The static
 * inflate and bind overloads supply DataBindingUtil's default component where none is given. They
 * hand this layout's id to ViewDataBinding, which builds the concrete binding that fills the
 * fields. The model is written only through the subclass's setViewModel and is read back with
 * getViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.LoanOfferViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.github.barteksc.pdfviewer.PDFView;

public abstract class FragmentMicrositeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ctaButtonLayout;

  /**
   * A plain WebView, separate from the web-view subclass held in perxCitiwebview.
   */
  @NonNull
  public final WebView currencywebview;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout imgCloseLayout;

  @NonNull
  public final CitiButton interestedBtn;

  @NonNull
  public final LinearLayout lnrBottomView;

  @NonNull
  public final RelativeLayout navigatePanel;

  @NonNull
  public final CitiButton notInterestedBtn;

  @NonNull
  public final RelativeLayout parent;

  /**
   * The view class comes from the barteksc pdfviewer library.
   */
  @NonNull
  public final PDFView pdfShower;

  @NonNull
  public final RelativeLayout pdfViewParent;

  /**
   * A web-view subclass from the app's cordova package, separate from currencywebview.
   */
  @NonNull
  public final CitiWebView perxCitiwebview;

  @NonNull
  public final Button rewardsNavLeft;

  @NonNull
  public final Button rewardsNavRight;

  @NonNull
  public final TextView showUrlPdfPage;

  @NonNull
  public final CitiHeaderView updatebackArrow;

  @NonNull
  public final View viewShadow;

  @Bindable
  protected LoanOfferViewModel mViewModel;

  /**
   * The seventeen views arrive in alphabetical order of field name; the subclass maps each one to
   * its slot in the layout's id table.
   */
  protected FragmentMicrositeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ctaButtonLayout, WebView currencywebview, ImageView imgClose,
      LinearLayout imgCloseLayout, CitiButton interestedBtn, LinearLayout lnrBottomView,
      RelativeLayout navigatePanel, CitiButton notInterestedBtn, RelativeLayout parent,
      PDFView pdfShower, RelativeLayout pdfViewParent, CitiWebView perxCitiwebview,
      Button rewardsNavLeft, Button rewardsNavRight, TextView showUrlPdfPage,
      CitiHeaderView updatebackArrow, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButtonLayout = ctaButtonLayout;
    this.currencywebview = currencywebview;
    this.imgClose = imgClose;
    this.imgCloseLayout = imgCloseLayout;
    this.interestedBtn = interestedBtn;
    this.lnrBottomView = lnrBottomView;
    this.navigatePanel = navigatePanel;
    this.notInterestedBtn = notInterestedBtn;
    this.parent = parent;
    this.pdfShower = pdfShower;
    this.pdfViewParent = pdfViewParent;
    this.perxCitiwebview = perxCitiwebview;
    this.rewardsNavLeft = rewardsNavLeft;
    this.rewardsNavRight = rewardsNavRight;
    this.showUrlPdfPage = showUrlPdfPage;
    this.updatebackArrow = updatebackArrow;
    this.viewShadow = viewShadow;
  }

  /**
   * The subclass implements this and routes setVariable for the model's id here.
   */
  public abstract void setViewModel(@Nullable LoanOfferViewModel viewModel);

  @Nullable
  public LoanOfferViewModel getViewModel() {
    // Returns the field as last stored, or null if nothing has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentMicrositeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is declared NonNull here, although the overload it calls accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMicrositeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and has no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMicrositeBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_microsite.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicrositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root; false only borrows root's layout params.
    return ViewDataBinding.<FragmentMicrositeBinding>inflateInternal(inflater, R.layout.fragment_microsite, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMicrositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the new root detached.
    return ViewDataBinding.<FragmentMicrositeBinding>inflateInternal(inflater, R.layout.fragment_microsite, null, false, component);
  }

  @Deprecated
  public static FragmentMicrositeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding creates for the view.
    return (FragmentMicrositeBinding)bind(component, view, R.layout.fragment_microsite);
  }
}
