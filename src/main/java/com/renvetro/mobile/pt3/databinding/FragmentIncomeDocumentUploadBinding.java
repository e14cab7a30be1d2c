/*
 * Declares the typed handle for the fragment_income_document_upload layout. It holds fifteen final
 * view references and a bindable DocumentUploadViewModel. The views are a header view, a title
 * row, a proof-of-income image, an uploaded-image container with file name and preview,
 * description and document-type texts, and the txtLaterBtn and txtStartBtn text views. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, which builds the concrete
 * subclass and feeds the located views into the protected constructor. setViewmodel is implemented
 * in that subclass.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.DocumentUploadViewModel;

public abstract class FragmentIncomeDocumentUploadBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final ImageView ivProofOfIncome;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final ImageView ivUploadedImage;

  @NonNull
  public final LinearLayout lltHeaderContainer;

  @NonNull
  public final LinearLayout lltUploadedFileContainer;

  @NonNull
  public final RelativeLayout rltUploadedImageContainer;

  @NonNull
  public final TextView txtDocumentType;

  @NonNull
  public final TextView txtDocumentTypeLabel;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtIncomeDesc;

  @NonNull
  public final TextView txtLaterBtn;

  @NonNull
  public final TextView txtStartBtn;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUploadedDescTitle;

  /**
   * Returned by getViewmodel and written by the subclass's setViewmodel.
   */
  @Bindable
  protected DocumentUploadViewModel mViewmodel;

  /**
   * The view arguments arrive in alphabetical field order rather than layout order, and each is
   * stored unchanged. The field count goes to ViewDataBinding.
   */
  protected FragmentIncomeDocumentUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView headerView, ImageView ivProofOfIncome,
      ImageView ivTitleIcon, ImageView ivUploadedImage, LinearLayout lltHeaderContainer,
      LinearLayout lltUploadedFileContainer, RelativeLayout rltUploadedImageContainer,
      TextView txtDocumentType, TextView txtDocumentTypeLabel, TextView txtFileName,
      TextView txtIncomeDesc, TextView txtLaterBtn, TextView txtStartBtn, TextView txtTitle,
      TextView txtUploadedDescTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.ivProofOfIncome = ivProofOfIncome;
    this.ivTitleIcon = ivTitleIcon;
    this.ivUploadedImage = ivUploadedImage;
    this.lltHeaderContainer = lltHeaderContainer;
    this.lltUploadedFileContainer = lltUploadedFileContainer;
    this.rltUploadedImageContainer = rltUploadedImageContainer;
    this.txtDocumentType = txtDocumentType;
    this.txtDocumentTypeLabel = txtDocumentTypeLabel;
    this.txtFileName = txtFileName;
    this.txtIncomeDesc = txtIncomeDesc;
    this.txtLaterBtn = txtLaterBtn;
    this.txtStartBtn = txtStartBtn;
    this.txtTitle = txtTitle;
    this.txtUploadedDescTitle = txtUploadedDescTitle;
  }

  /**
   * The subclass implementation stores the value in mViewmodel.
   */
  public abstract void setViewmodel(@Nullable DocumentUploadViewModel viewmodel);

  @Nullable
  public DocumentUploadViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component. attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static FragmentIncomeDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view is not attached.
   */
  @NonNull
  public static FragmentIncomeDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentIncomeDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_income_document_upload, null, false, component);
  }

  /**
   * Shared end point for the inflate overloads that take a parent and attach flag.
   */
  @NonNull
  @Deprecated
  public static FragmentIncomeDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIncomeDocumentUploadBinding>inflateInternal(inflater, R.layout.fragment_income_document_upload, root, attachToRoot, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static FragmentIncomeDocumentUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having come from fragment_income_document_upload, the layout id
   * passed along.
   */
  @Deprecated
  public static FragmentIncomeDocumentUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentIncomeDocumentUploadBinding)bind(component, view, R.layout.fragment_income_document_upload);
  }
}
