/*
 * Gives callers typed, non-null references to the seven views of the photo-source sheet, and
 * static ways to obtain them. The three plain entry points supply DataBindingUtil's default
 * component and pass the call to the deprecated overloads. Those overloads hand
 * R.layout.file_upload_bottomsheet to ViewDataBinding, and the library builds the concrete binding
 * from it. The protected constructor is the only place the view fields are set. A subclass must
 * therefore pass the views in this order: header, browse, take photo, from album, delete-photo
 * container, delete-photo label, cancel.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of file_upload_bottomsheet, the photo-source sheet of MiveDexTemplateFragment: header, take/choose/delete photo options and cancel.
 */
public abstract class FileUploadBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvFromAlbum;

  @NonNull
  public final LinearLayout btnDeletePhoto;

  @NonNull
  public final TextView tvDeletePhoto;

  @NonNull
  public final TextView tvCancel;

  /**
   * The subclass finds and casts the views before calling this constructor. _localFieldCount is
   * the number of observable fields the subclass watches, and it goes straight to ViewDataBinding.
   */
  protected FileUploadBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHeader, TextView tvBrowse, TextView tvTakePhoto, TextView tvFromAlbum, LinearLayout btnDeletePhoto, TextView tvDeletePhoto, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
    this.tvBrowse = tvBrowse;
    this.tvTakePhoto = tvTakePhoto;
    this.tvFromAlbum = tvFromAlbum;
    this.btnDeletePhoto = btnDeletePhoto;
    this.tvDeletePhoto = tvDeletePhoto;
    this.tvCancel = tvCancel;
  }

  /**
   * Inflates a fresh sheet. With attachToRoot true the views are added to root; with false, root
   * only supplies the layout params.
   */
  @NonNull
  public static FileUploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileUploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileUploadBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileUploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FileUploadBottomsheetBinding>inflateInternal(inflater, R.layout.file_upload_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FileUploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FileUploadBottomsheetBinding>inflateInternal(inflater, R.layout.file_upload_bottomsheet, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FileUploadBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FileUploadBottomsheetBinding)bind(component, view, R.layout.file_upload_bottomsheet);
  }
}
