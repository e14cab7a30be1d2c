/*
 * Exposes the single video player view of the video player layout, plus static factories that
 * inflate that layout or bind an existing view to get it. The binding declares no bindable
 * variable, so callers drive the player directly through gwVideoPlayerComponent. The short
 * overloads add the default binding component and forward to deprecated overloads, which pass the
 * layout resource to the library and cast the result.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerStd;

public abstract class FragmentGwVideoPlayerBinding extends ViewDataBinding {
    public final CitiVideoPlayerStd gwVideoPlayerComponent;

    protected FragmentGwVideoPlayerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CitiVideoPlayerStd gwVideoPlayerComponent) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here; the field is final, so the player reference stays fixed for the life of
        // the binding.
        this.gwVideoPlayerComponent = gwVideoPlayerComponent;
    }

    public static FragmentGwVideoPlayerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false the root is not added to root, which only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGwVideoPlayerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout parameters until it is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGwVideoPlayerBinding bind(View inflated,
            Object component) {
        return (FragmentGwVideoPlayerBinding) ViewDataBinding.bind(component, inflated, R.layout.fragment_gw_video_player);
    }

    @Deprecated
    public static FragmentGwVideoPlayerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentGwVideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gw_video_player, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentGwVideoPlayerBinding inflate(LayoutInflater inflater,
            Object component) {
        return (FragmentGwVideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gw_video_player, null, false, component);
    }

    public static FragmentGwVideoPlayerBinding bind(View view) {
        // Binds a view already inflated from this layout, using the current default binding
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
