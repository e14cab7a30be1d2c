/*
 * Declares the typed binding for the full-screen error layout. It exposes the description, header,
 * image and title views and holds the bindable `mErrorContent` variable. The getter reads
 * `mErrorContent` directly, while the abstract setter is left to the subclass, which also
 * schedules the rebind. The static `inflate` and `bind` methods resolve
 * `kit_fragment_fullscreen_error` through `ViewDataBinding`; the variants without a component pass
 * the default component from `DataBindingUtil`.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public abstract class KitFragmentFullscreenErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorDesc;
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView errorHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView errorImage;
    @NonNull
    public final TextView errorTitle;
    /**
     * Written by the subclass setter, read by `getErrorContent` and by the subclass when it binds;
     * it may be null.
     */
    @Bindable
    protected com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData mErrorContent;

    /**
     * The four views arrive from the subclass in this order after it has mapped them; none is
     * looked up again later.
     */
    protected KitFragmentFullscreenErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView errorDesc
        , com.renvetro.mobile.framework.ui.views.CitiHeaderView errorHeader
        , androidx.appcompat.widget.AppCompatImageView errorImage
        , TextView errorTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorDesc = errorDesc;
        this.errorHeader = errorHeader;
        this.errorImage = errorImage;
        this.errorTitle = errorTitle;
    }
    /**
     * Implementations must store the value in `mErrorContent` and mark the binding dirty, or the
     * views keep showing the old error.
     */
    public abstract void setErrorContent(@Nullable com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData ErrorContent);

    @Nullable
    public com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData getErrorContent() {
        // Returns the last value given to the setter, or null before any call.
        return mErrorContent;
    }
    @NonNull
    public static KitFragmentFullscreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and calls the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KitFragmentFullscreenErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, as the component overload does.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KitFragmentFullscreenErrorBinding bind(@NonNull View view) {
        // The view must be the root of this layout; the check happens in `ViewDataBinding.bind`.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KitFragmentFullscreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // `inflateInternal` returns the binding registered for this layout id, so the cast holds.
        return (KitFragmentFullscreenErrorBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_fragment_fullscreen_error, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static KitFragmentFullscreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (KitFragmentFullscreenErrorBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_fragment_fullscreen_error, null, false, component);
    }

    @NonNull
    @Deprecated
    public static KitFragmentFullscreenErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // The component argument comes before the view, which is the reverse of the public `bind`
        // signature.
        return (KitFragmentFullscreenErrorBinding) ViewDataBinding.bind(component, view, AppResources.layout.kit_fragment_fullscreen_error);
    }
}
