/*
 * Holds typed references to the twenty-one views of the check image scan layout and a bindable
 * slot for the deposit view model. The static inflate and bind methods build or wrap that layout
 * and return the concrete subclass, which fills every view field once in its constructor. The view
 * model is written through the abstract setViewModel. getViewModel returns whatever that setter
 * last stored, or null if it has not run.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.billing.CheckDepositViewModel;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class CheckImageScanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView acclTextView;

  @NonNull
  public final ImageView btnCloseCamera;

  @NonNull
  public final CUCiruclarProgressButton btnCloseDialog;

  @NonNull
  public final ImageView btnClosePreview;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnRetake;

  @NonNull
  public final CUCiruclarProgressButton btnRetry;

  @NonNull
  public final ImageView btnTakePicture;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final RelativeLayout errorDialog;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final RelativeLayout llCloseBtn;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final TextView scanInfoText;

  @NonNull
  public final TextView scanPreviewText;

  @NonNull
  public final SurfaceView testCameraSurfaceView;

  @NonNull
  public final TextView txtBtnRetake;

  /**
   * The subclass setter writes this field and getViewModel reads it; nothing else in the class
   * touches it.
   */
  @Bindable
  protected CheckDepositViewModel mViewModel;

  /**
   * Arguments follow the fields' alphabetical order, not the slot order of the views. The subclass
   * maps slots to this order, so adding or renaming a view means keeping both lists in step.
   */
  protected CheckImageScanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acclTextView, ImageView btnCloseCamera, CUCiruclarProgressButton btnCloseDialog,
      ImageView btnClosePreview, ImageView btnNext, ImageView btnRetake,
      CUCiruclarProgressButton btnRetry, ImageView btnTakePicture, RelativeLayout cameraLayout,
      TextView errorContent, RelativeLayout errorDialog, TextView errorTitle,
      RelativeLayout header, ImageView imgPreview, RelativeLayout llCloseBtn,
      RelativeLayout previewLayout, RelativeLayout rlBottomLayout, TextView scanInfoText,
      TextView scanPreviewText, SurfaceView testCameraSurfaceView, TextView txtBtnRetake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acclTextView = acclTextView;
    this.btnCloseCamera = btnCloseCamera;
    this.btnCloseDialog = btnCloseDialog;
    this.btnClosePreview = btnClosePreview;
    this.btnNext = btnNext;
    this.btnRetake = btnRetake;
    this.btnRetry = btnRetry;
    this.btnTakePicture = btnTakePicture;
    this.cameraLayout = cameraLayout;
    this.errorContent = errorContent;
    this.errorDialog = errorDialog;
    this.errorTitle = errorTitle;
    this.header = header;
    this.imgPreview = imgPreview;
    this.llCloseBtn = llCloseBtn;
    this.previewLayout = previewLayout;
    this.rlBottomLayout = rlBottomLayout;
    this.scanInfoText = scanInfoText;
    this.scanPreviewText = scanPreviewText;
    this.testCameraSurfaceView = testCameraSurfaceView;
    this.txtBtnRetake = txtBtnRetake;
  }

  @NonNull
  public static CheckImageScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and lets the caller pick the parent and
    // whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CheckImageScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckImageScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here; the check_image_scan_layout id is what selects this binding
    // type.
    return ViewDataBinding.<CheckImageScanLayoutBinding>inflateInternal(inflater, R.layout.check_image_scan_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CheckImageScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller receives a detached view tree and must add
    // binding.getRoot() itself.
    return ViewDataBinding.<CheckImageScanLayoutBinding>inflateInternal(inflater, R.layout.check_image_scan_layout, null, false, component);
  }

  public static CheckImageScanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckImageScanLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from check_image_scan_layout instead of building a new tree.
    return (CheckImageScanLayoutBinding)bind(component, view, R.layout.check_image_scan_layout);
  }

  /**
   * The implementation only stores the reference and schedules no pass, so setting a model here
   * does not by itself change any view.
   */
  public abstract void setViewModel(@Nullable CheckDepositViewModel viewModel);

  @Nullable
  public CheckDepositViewModel getViewModel() {
    return mViewModel;
  }
}
