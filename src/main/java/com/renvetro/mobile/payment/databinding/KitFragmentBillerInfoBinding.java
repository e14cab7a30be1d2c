/*
 * Declares the typed holder for the kit_fragment_biller_info layout. It holds a description text,
 * two floating-label edit fields for organization name and reference number, a header and a next
 * button, all fixed at construction, plus a bindable BillerInfoUiModel. The static inflate and
 * bind overloads create the holder by inflating or attach it to an existing root, and the short
 * forms supply DataBindingUtil's default component before delegating.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoUiModel;

public abstract class KitFragmentBillerInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView billOrganizationDescription;
    @NonNull
    public final CitiFloatingLabelEditText billOrganizationName;
    @NonNull
    public final CitiFloatingLabelEditText billReferenceNumber;
    @NonNull
    public final CitiHeaderView headerView;
    @NonNull
    public final CitiNextButton next;
    /**
     * Set through the subclass's setUiModel; getUiModel returns it exactly as stored, including
     * null.
     */
    @Bindable
    protected BillerInfoUiModel mUiModel;

    /**
     * _localFieldCount is how many observable fields the subclass watches; each view is passed in
     * already cast by the subclass.
     */
    protected KitFragmentBillerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView billOrganizationDescription
        , CitiFloatingLabelEditText billOrganizationName
        , CitiFloatingLabelEditText billReferenceNumber
        , CitiHeaderView headerView
        , CitiNextButton next
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billOrganizationDescription = billOrganizationDescription;
        this.billOrganizationName = billOrganizationName;
        this.billReferenceNumber = billReferenceNumber;
        this.headerView = headerView;
        this.next = next;
    }
    /**
     * Abstract so that the concrete holder can record the model and schedule its own rebind.
     */
    public abstract void setUiModel(@Nullable BillerInfoUiModel UiModel);

    @Nullable
    public BillerInfoUiModel getUiModel() {
        return mUiModel;
    }

    public static KitFragmentBillerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root provides layout params and is the parent only when attachToRoot is true.
     */
    @Deprecated
    public static KitFragmentBillerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<KitFragmentBillerInfoBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_fragment_biller_info, root, attachToRoot, component);
    }

    public static KitFragmentBillerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KitFragmentBillerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the view.
        return androidx.databinding.ViewDataBinding.<KitFragmentBillerInfoBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_fragment_biller_info, null, false, component);
    }

    public static KitFragmentBillerInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KitFragmentBillerInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a kit_fragment_biller_info layout.
        return (KitFragmentBillerInfoBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.kit_fragment_biller_info);
    }
}
