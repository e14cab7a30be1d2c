/*
 * Fills the live-bank terms screen from a ChatBotViewModel: the view model's contentMap is a map
 * of maps, and executeBindings reads the "VRE_TNC_100" inner map to set the title, the description
 * and three button labels. setViewmodel and the two map listeners only OR bits into mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, re-registers listeners on the
 * current outer and inner maps, and writes every bound view whenever any bit is set. Here slot 0
 * watches the outer map and slot 1 the inner one.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

import app.help.ChatBotViewModel;

public class FragmentHelpSupportLiveBankTcBindingImpl extends FragmentHelpSupportLiveBankTcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions (header, image, scroll view and terms row) are looked
        // up by id into fixed slots 6–9.
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.svTermsAndCondPost, 8);
        sViewsWithIds.put(R.id.helpTermButton, 9);
    }

    /**
     * mapBindings fills a 10-slot array (0–9). Slot 0 is the root RelativeLayout itself, which
     * becomes helpLivebankLayout, so this class keeps no separate root field.
     */
    public FragmentHelpSupportLiveBankTcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHelpSupportLiveBankTcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot from mapBindings: slot 1 is the header TextView, 2 the
        // description, 3 and 4 the proceed and decline buttons, and 5 the progress button.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[5]
            , (android.widget.ScrollView) bindings[8]
            );
        // Clears the layout tags of the root and of the five views written in executeBindings once
        // their references are stored.
        this.helpLivebankLayout.setTag(null);
        this.helpLivebankTcDecline.setTag(null);
        this.helpLivebankTcDesc.setTag(null);
        this.helpLivebankTcHeader.setTag(null);
        this.helpLivebankTcProceed.setTag(null);
        this.odysseyProcessButton.setTag(null);
        setRootTag(root);
        // Queues a full first bind, so the labels are set even before any view model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) alone is non-zero under the 0xf mask, so one bit is enough to force
                // a full rewrite.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewmodel((ChatBotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ChatBotViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentVRETNC100((ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Only fieldId 0 marks flag 0 (0x1); the returned boolean tells the caller whether a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentVRETNC100(ObservableMap<java.lang.String, java.lang.String> ViewmodelContentVRETNC100, int fieldId) {
        // Same rule for the inner map, marking flag 1 (0x2).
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
        // Reading and clearing under the lock lets a change that arrives mid-bind set fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringTxtVRETNCTitle = null;
        ChatBotViewModel Viewmodel = mViewmodel;
        java.lang.String stringLblVRETNCAccept = null;
        java.lang.String stringLblVRETNCDecline = null;
        java.lang.String stringTxtVRETNCDesc = null;
        java.lang.String stringLblVRETNCContinue = null;
        ObservableMap<java.lang.String, java.lang.String> ViewmodelContentVRETNC100 = null;
        ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent = null;

        // Every flag falls under 0xf, so any change re-reads the whole chain from the view model;
        // for example, an inner-map edit gives 0x2 & 0xf = 2.
        if ((dirtyFlags & 0xfL) != 0) {



                if (Viewmodel != null) {
                    // read viewmodel.contentMap
                    ViewmodelContent = Viewmodel.contentMap;
                }
                // Re-pointing slot 0 on each pass keeps the listener on the current contentMap;
                // with a null view model the slot is left with nothing to watch.
                updateRegistration(0, ViewmodelContent);

                if (ViewmodelContent != null) {
                    // read viewmodel.contentMap.get("VRE_TNC_100")
                    ViewmodelContentVRETNC100 = ViewmodelContent.get("VRE_TNC_100");
                }
                // Registered after the lookup, so a replaced "VRE_TNC_100" entry is watched from
                // this pass on.
                updateRegistration(1, ViewmodelContentVRETNC100);


                // If the map or a key is missing, the strings stay null, and those nulls are
                // written to the views below.
                if (ViewmodelContentVRETNC100 != null) {
                    // read viewmodel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_Continue")
                    stringLblVRETNCContinue = ViewmodelContentVRETNC100.get("Lbl_VRE_TNC_100_Continue");
                    // read viewmodel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_Decline")
                    stringLblVRETNCDecline = ViewmodelContentVRETNC100.get("Lbl_VRE_TNC_100_Decline");
                    // read viewmodel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_Accept")
                    stringLblVRETNCAccept = ViewmodelContentVRETNC100.get("Lbl_VRE_TNC_100_Accept");
                    // read viewmodel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_Desc")
                    stringTxtVRETNCDesc = ViewmodelContentVRETNC100.get("Txt_VRE_TNC_100_Desc");
                    // read viewmodel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_Title")
                    stringTxtVRETNCTitle = ViewmodelContentVRETNC100.get("Txt_VRE_TNC_100_Title");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The decline and proceed buttons take text through setButtonText, while the progress
            // button goes through TextViewBindingAdapter.setText, so it must be a TextView. The
            // proceed button shows the Accept label and the progress button the Continue label.
            this.helpLivebankTcDecline.setButtonText(stringLblVRETNCDecline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpLivebankTcDesc, stringTxtVRETNCDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpLivebankTcHeader, stringTxtVRETNCTitle);
            this.helpLivebankTcProceed.setButtonText(stringLblVRETNCAccept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.odysseyProcessButton, stringLblVRETNCContinue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.contentMap
        flag 1 (0x2L): viewmodel.contentMap.get("VRE_TNC_100")
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
