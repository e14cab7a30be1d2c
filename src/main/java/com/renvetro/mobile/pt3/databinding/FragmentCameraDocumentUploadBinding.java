/*
 * Holds final references to the eight views of the camera document upload layout: a border view, a
 * preview image, a button container, a SurfaceView and four text views. Static inflate overloads
 * create the layout together with its binding, and bind overloads wrap a view inflated elsewhere.
 * Each overload without a component argument forwards DataBindingUtil's default component to its
 * deprecated twin, which calls into ViewDataBinding with R.layout.fragment_camera_document_upload.
 * A concrete subclass finds the views and passes them to the protected constructor.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * Binding for R.layout.fragment_camera_document_upload: the views its screen reads.
 */
public abstract class FragmentCameraDocumentUploadBinding extends ViewDataBinding {

  /**
   * The view fields are final and set only in the constructor, so a binding keeps the same views
   * for its whole life.
   */
  @NonNull
  public final android.view.View borderView;

  @NonNull
  public final android.widget.ImageView ivPreviewImage;

  @NonNull
  public final android.widget.LinearLayout lltBtnContainer;

  @NonNull
  public final android.view.SurfaceView surfaceView;

  @NonNull
  public final android.widget.TextView txtAnotherBtn;

  @NonNull
  public final android.widget.TextView txtCaptureBtn;

  @NonNull
  public final android.widget.TextView txtDoneBtn;

  @NonNull
  public final android.widget.TextView txtUploadImageMsg;

  /**
   * The views arrive in alphabetical order by name. _localFieldCount is how many observable fields
   * the binding tracks, and the subclass sets it to 0.
   */
  protected FragmentCameraDocumentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View borderView, android.widget.ImageView ivPreviewImage, android.widget.LinearLayout lltBtnContainer, android.view.SurfaceView surfaceView, android.widget.TextView txtAnotherBtn, android.widget.TextView txtCaptureBtn, android.widget.TextView txtDoneBtn, android.widget.TextView txtUploadImageMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderView = borderView;
    this.ivPreviewImage = ivPreviewImage;
    this.lltBtnContainer = lltBtnContainer;
    this.surfaceView = surfaceView;
    this.txtAnotherBtn = txtAnotherBtn;
    this.txtCaptureBtn = txtCaptureBtn;
    this.txtDoneBtn = txtDoneBtn;
    this.txtUploadImageMsg = txtUploadImageMsg;
  }

  /**
   * When attachToRoot is false, root only lends layout params and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static FragmentCameraDocumentUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraDocumentUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraDocumentUploadBinding>inflateInternal(inflater, R.layout.fragment_camera_document_upload, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout params come from a container and nothing is attached.
   */
  @NonNull
  public static FragmentCameraDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraDocumentUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraDocumentUploadBinding>inflateInternal(inflater, R.layout.fragment_camera_document_upload, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout and returns its binding cast to this type. The
   * default component may be null.
   */
  public static FragmentCameraDocumentUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraDocumentUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCameraDocumentUploadBinding) bind(component, view, R.layout.fragment_camera_document_upload);
  }
}
