/*
 * Binds three text views to strings read from the view model's nested content map, and redoes that
 * work when the model or any observed map changes. setViewModel and the onChange handlers set bits
 * in mDirtyFlags, and requestRebind schedules executeBindings. That method takes and clears the
 * bits under the lock, re-reads only the map chains whose bits are set, and re-registers observers
 * on the maps it reached. It then writes text only to the views whose masks match. The flag
 * mapping comment at the end of the class names each bit.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardRegistrationTncBindingImpl extends CardRegistrationTncBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two views with no bound expression are found by id; the three bound text views
        // take slots 1 to 3 without appearing in this map.
        sViewsWithIds.put(R.id.cardRegisterTncLinear, 4);
        sViewsWithIds.put(R.id.cardRegisterTncWebview, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CardRegistrationTncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the three bound text views at 1 to 3, and the two id-mapped
        // views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardRegistrationTncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching local field ids 0 to 3, which updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[5]
            );
        this.cardRegisterTncDrawerClose.setTag(null);
        this.cardRegisterTncError.setTag(null);
        this.cardRegisterTncTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit and falls inside every mask in executeBindings (0x3f,
                // 0x33, 0x35, 0x39), so all three texts are recomputed.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only id this class accepts; any other id changes nothing and returns false, so
        // the caller can tell the variable was not taken.
        if (26 == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.HelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 marks the model itself as changed, and it lies in every mask, so the next pass
            // re-reads the whole chain from contentMap down.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that property 26 changed; the views update later, on the
        // pass that requestRebind schedules.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each case links one watched map
        // to its own dirty bit. A true result asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentPrivacyPolicy100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContentCitiEULA100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelContentGetJavaLangStringCitiEULA100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Only fieldId 0 sets a bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentPrivacyPolicy100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentPrivacyPolicy100, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentCitiEULA100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentCitiEULA100, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentGetJavaLangStringCitiEULA100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentGetJavaLangStringCitiEULA100, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while this pass
        // runs sets fresh bits and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDatabindingExpressionValueARGet = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentGetJavaLangStringCitiEULA100 = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.HelpViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent = null;
        java.lang.String androidXDatabindingViewDatabindingExpressionValueARGet1 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentCitiEULA100 = null;
        java.lang.String androidXDatabindingViewDatabindingExpressionValueARGet2 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentPrivacyPolicy100 = null;

        // 0x3f covers every bit, so the outer map is re-read and re-registered whenever any flag
        // is set.
        if ((dirtyFlags & 0x3fL) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.content
                    ViewModelContent = ViewModel.contentMap;
                }
                // When the model or its map is null, registering null on slot 0 drops the observer
                // left from an earlier pass.
                updateRegistration(0, ViewModelContent);

            // Mask 0x33 is bits 0, 1, 4 and 5: the outer map, the PrivacyPolicy100 inner map, the
            // model, or a full invalidation. For example, if only 0x2 is set, 0x2 & 0x33 is 0x2
            // and the close label is refreshed. Both 0x2 & 0x35 and 0x2 & 0x39 are 0, so the other
            // two labels are left alone.
            if ((dirtyFlags & 0x33L) != 0) {

                if (ViewModelContent != null) {
                    // read ViewModel.content[PrivacyPolicy100]
                    ViewModelContentPrivacyPolicy100 = ViewModelContent.get("PrivacyPolicy100");
                }
                updateRegistration(1, ViewModelContentPrivacyPolicy100);


                // If the inner map or its key is missing, the string stays null, and null is what
                // gets passed to the close label.
                if (ViewModelContentPrivacyPolicy100 != null) {
                    // read ViewModel.content[PrivacyPolicy100][Lbl_OverlayClose]
                    androidXDatabindingViewDatabindingExpressionValueARGet = ViewModelContentPrivacyPolicy100.get("Lbl_OverlayClose");
                }
            }
            // Mask 0x35 swaps bit 1 for bit 2; this inner map supplies the network error text.
            if ((dirtyFlags & 0x35L) != 0) {

                if (ViewModelContent != null) {
                    // read ViewModel.content[CitiEULA100]
                    ViewModelContentCitiEULA100 = ViewModelContent.get("CitiEULA100");
                }
                updateRegistration(2, ViewModelContentCitiEULA100);


                if (ViewModelContentCitiEULA100 != null) {
                    // read ViewModel.content[CitiEULA100][Txt_HelpSupport_NetworkError]
                    androidXDatabindingViewDatabindingExpressionValueARGet1 = ViewModelContentCitiEULA100.get("Txt_HelpSupport_NetworkError");
                }
            }
            // Reads the same key as the block above into a separate variable and watches it on
            // slot 3, so the title label has its own bit, 0x8, apart from the error label's 0x4.
            if ((dirtyFlags & 0x39L) != 0) {

                if (ViewModelContent != null) {
                    // read ViewModel.content[CitiEULA100]
                    ViewModelContentGetJavaLangStringCitiEULA100 = ViewModelContent.get("CitiEULA100");
                }
                updateRegistration(3, ViewModelContentGetJavaLangStringCitiEULA100);


                if (ViewModelContentGetJavaLangStringCitiEULA100 != null) {
                    // read ViewModel.content[CitiEULA100][Txt_HelpSupportPrivacyCitiEULAHeader]
                    androidXDatabindingViewDatabindingExpressionValueARGet2 = ViewModelContentGetJavaLangStringCitiEULA100.get("Txt_HelpSupportPrivacyCitiEULAHeader");
                }
            }
        }
        // View writes come after all reads, and each uses the same mask as its read, so a view is
        // written only when a value it depends on may have changed.
        if ((dirtyFlags & 0x33L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardRegisterTncDrawerClose, androidXDatabindingViewDatabindingExpressionValueARGet);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardRegisterTncError, androidXDatabindingViewDatabindingExpressionValueARGet1);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardRegisterTncTitle, androidXDatabindingViewDatabindingExpressionValueARGet2);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.content[PrivacyPolicy100]
        flag 2 (0x4L): viewModel.content[CitiEULA100]
        flag 3 (0x8L): viewModel.content[CitiEULA100]
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
