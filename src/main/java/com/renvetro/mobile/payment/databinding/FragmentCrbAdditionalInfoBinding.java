/*
 * Binds the fragment_crb_additional_info layout. It keeps final references to ten views of that
 * layout and a bindable CrbAdhocViewModel. Static factories either inflate the layout or wrap a
 * view already inflated from it. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which calls
 * ViewDataBinding with this layout id. The concrete subclass supplies the view references from its
 * mapped bindings array and implements setViewModel, which feeds the stored model into its
 * expressions.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;

import crb.viewmodel.CrbAdhocViewModel;

public abstract class FragmentCrbAdditionalInfoBinding extends ViewDataBinding {

  public final TextView confirmationText;

  public final CitiNextButton crbNextArrowButton;

  public final CitiFloatingLabelEditText editCrbAdditionalAddress;

  public final CitiBorderPaymentEditText editCrbAdditionalAddressRefresh;

  public final CitiFloatingLabelEditText editCrbAdditionalInformation;

  public final CitiBorderPaymentEditText editCrbAdditionalInformationRefresh;

  public final CitiHeaderView headerLayout;

  public final LinearLayout llWlParent;

  public final LinearLayout rlParent;

  public final RelativeLayout rlParentParent;

  @Bindable
  protected CrbAdhocViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass listens to. The views arrive
   * already cast from its bindings array, in this parameter order.
   */
  protected FragmentCrbAdditionalInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirmationText, CitiNextButton crbNextArrowButton,
      CitiFloatingLabelEditText editCrbAdditionalAddress,
      CitiBorderPaymentEditText editCrbAdditionalAddressRefresh,
      CitiFloatingLabelEditText editCrbAdditionalInformation,
      CitiBorderPaymentEditText editCrbAdditionalInformationRefresh,
      CitiHeaderView headerLayout, LinearLayout llWlParent, LinearLayout rlParent,
      RelativeLayout rlParentParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationText = confirmationText;
    this.crbNextArrowButton = crbNextArrowButton;
    this.editCrbAdditionalAddress = editCrbAdditionalAddress;
    this.editCrbAdditionalAddressRefresh = editCrbAdditionalAddressRefresh;
    this.editCrbAdditionalInformation = editCrbAdditionalInformation;
    this.editCrbAdditionalInformationRefresh = editCrbAdditionalInformationRefresh;
    this.headerLayout = headerLayout;
    this.llWlParent = llWlParent;
    this.rlParent = rlParent;
    this.rlParentParent = rlParentParent;
  }

  public abstract void setViewModel(CrbAdhocViewModel viewModel);

  public CrbAdhocViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentCrbAdditionalInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrbAdditionalInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the root's layout params are not resolved against
    // any container. The caller must add the returned root view itself.
    return ViewDataBinding.<FragmentCrbAdditionalInfoBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_additional_info, null, false, component);
  }

  public static FragmentCrbAdditionalInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrbAdditionalInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentCrbAdditionalInfoBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_additional_info, root, attachToRoot, component);
  }

  /**
   * Expects the root of a view tree inflated from fragment_crb_additional_info. The cast in the
   * deprecated overload relies on the library building a binding of this type for that layout id.
   */
  public static FragmentCrbAdditionalInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrbAdditionalInfoBinding bind(View view,
      Object component) {
    return (FragmentCrbAdditionalInfoBinding)bind(component, view, AppResources.layout.fragment_crb_additional_info);
  }
}
