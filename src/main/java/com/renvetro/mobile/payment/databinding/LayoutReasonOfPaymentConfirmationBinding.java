package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;

/**
 * Holds references to the views of the reason-of-payment confirmation layout. It declares no
 * variables, so callers set view content directly.
 */
public abstract class LayoutReasonOfPaymentConfirmationBinding extends ViewDataBinding {
    // region bindings

    @NonNull
    public final NestedScrollView adScrollView;
    @NonNull
    public final CitiButton copPrimaryButton;
    @NonNull
    public final CitiButton copSecondaryButton;
    @NonNull
    public final CitiButton copTernaryButton;
    @NonNull
    public final TextView descriptionMoreTextView;
    @NonNull
    public final TextView descriptionPhoneTextView;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final ConstraintLayout parentLayout;
    @NonNull
    public final CitiButton primaryButton;
    @NonNull
    public final CitiButton secondaryButton;
    @NonNull
    public final TextView titleTextView;
    // endregion bindings

    // region constructor
    protected LayoutReasonOfPaymentConfirmationBinding(Object bindingComponent, View root, int localFieldCount,
            NestedScrollView adScrollView,
            CitiButton copPrimaryButton,
            CitiButton copSecondaryButton,
            CitiButton copTernaryButton,
            TextView descriptionMoreTextView,
            TextView descriptionPhoneTextView,
            TextView descriptionTextView,
            ImageView imgIcon,
            ConstraintLayout parentLayout,
            CitiButton primaryButton,
            CitiButton secondaryButton,
            TextView titleTextView
            ) {
        // localFieldCount is the number of observable fields the subclass tracks. The view fields
        // below are final and assigned only here.
        super(bindingComponent, root, localFieldCount);
        this.adScrollView = adScrollView;
        this.copPrimaryButton = copPrimaryButton;
        this.copSecondaryButton = copSecondaryButton;
        this.copTernaryButton = copTernaryButton;
        this.descriptionMoreTextView = descriptionMoreTextView;
        this.descriptionPhoneTextView = descriptionPhoneTextView;
        this.descriptionTextView = descriptionTextView;
        this.imgIcon = imgIcon;
        this.parentLayout = parentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleTextView = titleTextView;
    }
    // endregion constructor

    // region static inflate methods

    /**
     * Inflates the layout using {@link DataBindingUtil#getDefaultComponent()}.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param root        The parent the View may be attached to.
     * @param attachToRoot Whether the inflated View should be attached to the root layout.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LayoutReasonOfPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent the View may be attached to.
     * @param attachToRoot Whether the inflated View should be attached to the root layout.
     * @param bindingComponent The binding component for binding adapters.
     * @return The binding for the inflated layout.
     */
    @NonNull
    @Deprecated
    public static LayoutReasonOfPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout id producing this binding type. With attachToRoot true,
        // the inflated view is added to root before returning.
        return (LayoutReasonOfPaymentConfirmationBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.layout_reason_of_payment_confirmation, root, attachToRoot, bindingComponent);
    }

    /**
    * Inflates the layout without a parent using {@link DataBindingUtil#getDefaultComponent()}.
    *
    * @param inflater The LayoutInflater used to inflate the View.
     * @return The binding for the inflated layout.
    */
    @NonNull
    public static LayoutReasonOfPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    * Inflates the layout without a parent using the given binding component.
    *
    * @param inflater The LayoutInflater used to inflate the View.
    * @param bindingComponent The binding component for binding adapters.
     * @return The binding for the inflated layout.
    */
    @NonNull
    @Deprecated
    public static LayoutReasonOfPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false mean the caller must add the returned root view to
        // a hierarchy.
        return (LayoutReasonOfPaymentConfirmationBinding)
        ViewDataBinding.inflateInternal(inflater, AppResources.layout.layout_reason_of_payment_confirmation, null, false, bindingComponent);
    }

    // endregion static inflate methods

    // region static bind methods

    /**
    * Binds an existing view using {@link DataBindingUtil#getDefaultComponent()}.
    *
    * @param view The root view of the layout.
     * @return The binding for the given view.
    */
    public static LayoutReasonOfPaymentConfirmationBinding bind(@NonNull View view) {
        // view must be the root of a hierarchy inflated from this same layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    * Binds an existing view using the given binding component.
    * @param view The root view of the layout.
     * @param bindingComponent The binding component for binding adapters.
     * @return The binding for the given view.
    */
    @Deprecated
    public static LayoutReasonOfPaymentConfirmationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here selects which binding class is built for the view.
        return (LayoutReasonOfPaymentConfirmationBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.layout.layout_reason_of_payment_confirmation);
    }

    // endregion static bind methods
}
