/*
 * Binds the create-PIN screen's title, second description and activate button to strings in the
 * view model's nested observable map under key CardActivation_200. setViewModel and the listener
 * callbacks on the outer content map and its inner map set dirty bits, and executeBindings takes
 * them, re-registers listeners on the current maps and writes the three texts. Only four views are
 * data-bound. The other twenty-one are found by id and passed to the base so callers can drive
 * them directly. The constructor ends in invalidateAll so the first pass is scheduled.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.framework.ui.views.CitiPasscodeView;

import app.activation2.ActivationViewModel;

public class ActivityCreatepinBindingImpl extends ActivityCreatepinBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views used only by reference; they take slots 4 to 24, which leaves 0 to 3 for the
     * root, title, desc2 and activateButton.
     */
    private static final SparseIntArray sViewsWithIds =    new SparseIntArray();
    static {
        sViewsWithIds.put( R.id.titleBar , 4);
        sViewsWithIds.put( R.id.backButton , 5);
        sViewsWithIds.put( R.id.txtButtonLeft , 6);
        sViewsWithIds.put( R.id.skipButton , 7);
        sViewsWithIds.put( R.id.closeButton , 8);
        sViewsWithIds.put( R.id.cardLayout , 9);
        sViewsWithIds.put( R.id.ImgCardart , 10);
        sViewsWithIds.put( R.id.cardNumber , 11);
        sViewsWithIds.put( R.id.viewFlipper , 12);
        sViewsWithIds.put( R.id.cardActivateLayout , 13);
        sViewsWithIds.put( R.id.desc1 , 14);
        sViewsWithIds.put( R.id.passcodeCreateLayout , 15);
        sViewsWithIds.put( R.id.passcodeViewCreate , 16);
        sViewsWithIds.put( R.id.passcodeConfirmLayout , 17);
        sViewsWithIds.put( R.id.passcodeViewConfirm , 18);
        sViewsWithIds.put( R.id.creatingPinLayout , 19);
        sViewsWithIds.put( R.id.progressBar , 20);
        sViewsWithIds.put( R.id.successLayout , 21);
        sViewsWithIds.put( R.id.confirmationView , 22);
        sViewsWithIds.put( R.id.userId , 23);
        sViewsWithIds.put( R.id.submitBtn , 24);

    }

    /**
     * All bits are set at first, so a pass is pending from construction; invalidateAll then
     * narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root RelativeLayout at slot 0; the base does not expose it, and it is kept here to clear
     * its tag.
     */
    private final RelativeLayout mboundView0;

    public ActivityCreatepinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty-five slots, one for each data-bound or id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityCreatepinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is null-checked before the cast, so a view missing from this layout reaches
        // the base as null; two observable slots are reserved.
        super(bindingComponent, root, 2
            , bindings[10] !=null? (ImageView) bindings[10]: null
            , bindings[3] !=null? (CitiButton) bindings[3]: null
            , bindings[5] !=null? (ImageView) bindings[5]: null
            , bindings[13] !=null? (RelativeLayout) bindings[13]: null
            , bindings[9] !=null? (FrameLayout) bindings[9]: null
            , bindings[11] !=null? (TextView) bindings[11]: null
            , bindings[8] !=null? (ImageView) bindings[8]: null
            , bindings[22] !=null? (CitiConfirmationView) bindings[22]: null
            , bindings[19] !=null? (LinearLayout) bindings[19]: null
            , bindings[14] !=null? (TextView) bindings[14]: null
            , bindings[2] !=null? (TextView) bindings[2]: null
            , bindings[17] !=null? (LinearLayout) bindings[17]: null
            , bindings[15] !=null? (LinearLayout) bindings[15]: null
            , bindings[18] !=null? (CitiPasscodeView) bindings[18]: null
            , bindings[16] !=null? (CitiPasscodeView) bindings[16]: null
            , bindings[20] !=null? (ProgressBar) bindings[20]: null
            , bindings[7] !=null? (TextView) bindings[7]: null
            , bindings[24] !=null? (CitiNextButton) bindings[24]: null
            , bindings[21] !=null? (RelativeLayout) bindings[21]: null
            , bindings[1] !=null? (TextView) bindings[1]: null
            , bindings[4] !=null? (RelativeLayout) bindings[4]: null
            , bindings[6] !=null? (TextView) bindings[6]: null
            , bindings[23] !=null? (TextView) bindings[23]: null
            , bindings[12] !=null? (ViewFlipper) bindings[12]: null
            );

        // Clears the tags that mapBindings used to locate the four data-bound views.
        this.activateButton.setTag(null);
        this.desc2.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Ties the root view to this binding for later lookups.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setViewModel((ActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ActivationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentCardActivation200(((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object), fieldId);
            case 1 :
                return onChangeViewModelContent(((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentCardActivation200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentCardActivation200, int fieldId) {
        // Only field id 0 counts; it sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Same rule for the outer map, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under one lock, so changes made during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentCardActivation200TxtCardactivation200Desc2 = null;
        java.lang.String viewModelContentCardActivation200LblCardactivationActivate = null;
        ActivationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentCardActivation200TxtCardActivation = null;
        java.lang.String viewModelContentCardActivation200TxtCardactivation200Title = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;

        // After setViewModel the bits are 0x4, and 0x4 & 0xf = 4, so the map chain is read again;
        // any single bit has this effect.
        if ((dirtyFlags & 0xfL) != 0) {


                // Reads the field named content; a null model leaves the outer map null and every
                // text null.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Moves the slot-1 listener onto the current outer map, or registers null when
                // there is none.
                updateRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content['CardActivation_200']
                    viewModelContentCardActivation200TxtCardActivation = viewModelContent.get("CardActivation_200");
                }
                // Slot 0 tracks the inner map; when the CardActivation_200 entry is missing, null
                // is registered and no inner listener remains.
                updateRegistration(0, viewModelContentCardActivation200TxtCardActivation);


                // With no inner map, all three strings stay null.
                if (viewModelContentCardActivation200TxtCardActivation != null) {
                    // read viewModel.content['CardActivation_200']['Txt_Cardactivation_200_Desc2']
                    viewModelContentCardActivation200TxtCardactivation200Desc2 = viewModelContentCardActivation200TxtCardActivation.get("Txt_Cardactivation_200_Desc2");
                    // read viewModel.content['CardActivation_200']['Lbl_Cardactivation_activate']
                    viewModelContentCardActivation200LblCardactivationActivate = viewModelContentCardActivation200TxtCardActivation.get("Lbl_Cardactivation_activate");
                    // read viewModel.content['CardActivation_200']['Txt_Cardactivation_Title']
                    viewModelContentCardActivation200TxtCardactivation200Title = viewModelContentCardActivation200TxtCardActivation.get("Txt_Cardactivation_Title");
                }
        }
        // Same mask as the read step, so all three views are rewritten on every pass.
        if ((dirtyFlags & 0xfL) != 0) {

            // The activate button takes the Lbl_Cardactivation_activate value through its own
            // setButtonText, while desc2 and title use the standard TextView adapter.
            this.activateButton.setButtonText(viewModelContentCardActivation200LblCardactivationActivate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc2, viewModelContentCardActivation200TxtCardactivation200Desc2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelContentCardActivation200TxtCardactivation200Title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.content['CardActivation_200']
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
