/*
 * Declares the four views of the FAQ layout (title, close and text views and a WebView) plus its
 * viewmodel variable of type BaseUrlCheckViewModel. All six factories end in ViewDataBinding's
 * inflateInternal or bind with R.layout.layout_payall_faq, so each returns the concrete subclass
 * for that layout. The overloads without a component use DataBindingUtil's default one.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.webkit.WebView;
import android.widget.TextView;
import app.payment.viewmodel.BaseUrlCheckViewModel;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of layout_payall_faq, the Pay All FAQ sheet of PayAllFaqFragment: title, close action, a text fallback and the FAQ web view.
 */
public abstract class LayoutPayallFaqBinding extends ViewDataBinding {
  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final TextView faqDrawerClose;

  @NonNull
  public final TextView faqTextview;

  @NonNull
  public final WebView faqWebview;

  /**
   * Called only by the subclass after it has cast the mapped views; the fields are final, so each
   * is stored once.
   */
  protected LayoutPayallFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView faqTitle, TextView faqDrawerClose, TextView faqTextview, WebView faqWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqTitle = faqTitle;
    this.faqDrawerClose = faqDrawerClose;
    this.faqTextview = faqTextview;
    this.faqWebview = faqWebview;
  }

  /**
   * Its BR id is viewmodel, which is the id the subclass's setVariable matches. It is null until
   * setViewmodel is called.
   */
  @Bindable
  protected BaseUrlCheckViewModel mViewmodel;

  public abstract void setViewmodel(@Nullable BaseUrlCheckViewModel viewmodel);

  @Nullable
  public BaseUrlCheckViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LayoutPayallFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPayallFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPayallFaqBinding bind(@NonNull View view) {
    // view must be the root of an inflated layout_payall_faq tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPayallFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPayallFaqBinding>inflateInternal(inflater, R.layout.layout_payall_faq, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPayallFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return ViewDataBinding.<LayoutPayallFaqBinding>inflateInternal(inflater, R.layout.layout_payall_faq, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPayallFaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPayallFaqBinding)bind(component, view, R.layout.layout_payall_faq);
  }
}
