/*
 * Declares the view-holding base for the create-PIN layout: final references to its buttons,
 * passcode views, layouts and text views, plus a view-model slot and static factories. Every
 * inflate and bind overload ends in the data-binding library with layout activity_createpin, and
 * the library builds the concrete subclass. setViewModel is left to that subclass, which owns the
 * dirty tracking and writes title, desc2 and activateButton.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.framework.ui.views.CitiPasscodeView;

import app.activation2.ActivationViewModel;

/**
 * Callers hold this abstract type; the instance they get back is built by the library for this
 * layout.
 */
public abstract class ActivityCreatepinBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor and may be null when the layout lacks that
     * view, because the subclass passes null for absent slots.
     */
    public final ImageView ImgCardart;

    public final CitiButton activateButton;

    public final ImageView backButton;

    public final RelativeLayout cardActivateLayout;

    public final FrameLayout cardLayout;

    public final TextView cardNumber;

    public final ImageView closeButton;

    public final CitiConfirmationView confirmationView;

    public final LinearLayout creatingPinLayout;

    public final TextView desc1;

    public final TextView desc2;

    public final LinearLayout passcodeConfirmLayout;

    public final LinearLayout passcodeCreateLayout;

    public final CitiPasscodeView passcodeViewConfirm;

    public final CitiPasscodeView passcodeViewCreate;

    public final ProgressBar progressBar;

    public final TextView skipButton;

    public final CitiNextButton submitBtn;

    public final RelativeLayout successLayout;

    public final TextView title;

    public final RelativeLayout titleBar;

    public final TextView txtButtonLeft;

    public final TextView userId;

    public final ViewFlipper viewFlipper;

    /**
     * Written only through the subclass's setViewModel; getViewModel returns null until that has
     * been called.
     */
    @Bindable
    protected ActivationViewModel mViewModel;

    /**
     * The base uses _localFieldCount to reserve observable slots for listener registration; the
     * subclass passes 2.
     */
    protected ActivityCreatepinBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ImgCardart, CitiButton activateButton, ImageView backButton,
        RelativeLayout cardActivateLayout, FrameLayout cardLayout, TextView cardNumber,
        ImageView closeButton, CitiConfirmationView confirmationView,
        LinearLayout creatingPinLayout, TextView desc1, TextView desc2,
        LinearLayout passcodeConfirmLayout, LinearLayout passcodeCreateLayout,
        CitiPasscodeView passcodeViewConfirm, CitiPasscodeView passcodeViewCreate,
        ProgressBar progressBar, TextView skipButton, CitiNextButton submitBtn,
        RelativeLayout successLayout, TextView title, RelativeLayout titleBar, TextView txtButtonLeft,
        TextView userId, ViewFlipper viewFlipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ImgCardart = ImgCardart;
        this.activateButton = activateButton;
        this.backButton = backButton;
        this.cardActivateLayout = cardActivateLayout;
        this.cardLayout = cardLayout;
        this.cardNumber = cardNumber;
        this.closeButton = closeButton;
        this.confirmationView = confirmationView;
        this.creatingPinLayout = creatingPinLayout;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.passcodeConfirmLayout = passcodeConfirmLayout;
        this.passcodeCreateLayout = passcodeCreateLayout;
        this.passcodeViewConfirm = passcodeViewConfirm;
        this.passcodeViewCreate = passcodeViewCreate;
        this.progressBar = progressBar;
        this.skipButton = skipButton;
        this.submitBtn = submitBtn;
        this.successLayout = successLayout;
        this.title = title;
        this.titleBar = titleBar;
        this.txtButtonLeft = txtButtonLeft;
        this.userId = userId;
        this.viewFlipper = viewFlipper;
    }

    /**
     * Implementations must store the model, mark the binding dirty and request a rebind so the
     * texts refresh.
     */
    public abstract void setViewModel(ActivationViewModel viewModel);

    public ActivationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated tree is added to
     * root.
     */
    public static ActivityCreatepinBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands the given component to the library's inflater for activity_createpin and returns the
     * binding tied to the new root view.
     */
    @Deprecated
    public static ActivityCreatepinBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityCreatepinBinding>inflateInternal(inflater, R.layout.activity_createpin, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the binding's root
     * view to a hierarchy itself.
     */
    public static ActivityCreatepinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCreatepinBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityCreatepinBinding>inflateInternal(inflater, R.layout.activity_createpin, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_createpin, using the default component.
     */
    public static ActivityCreatepinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCreatepinBinding bind(View view, Object component) {
        // Asks the library for the binding of activity_createpin with the given component and
        // casts it to this type.
        return (ActivityCreatepinBinding)bind(component, view, R.layout.activity_createpin);
    }
}
