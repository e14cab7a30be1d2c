/*
 * Binds the edu intro bottom sheet to a HelpContentProvider by copying four strings from a nested
 * observable map into a continue button and three text views. setViewModel, or a change in either
 * watched map, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the flags under the lock, reads viewModel.mContent and its "RmEngagementIntro100" entry,
 * and re-registers listeners on both maps. It then pushes the four looked-up strings to the views.
 * A null at any step leaves the remaining strings null, and the views are then given null text.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvetro.mobile.pt3.BR;

import app.help.HelpContentProvider;

public class LayoutFragmentEduIntroBottomSheetBindingImpl extends LayoutFragmentEduIntroBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry no binding expression are found by id and put in these slots. The root
        // and the views with bound text are given slots 0 to 4.
        sViewsWithIds.put(R.id.view_layout_fragment_edu_intro_bottom_sheet_5, 5);
        sViewsWithIds.put(R.id.scrllviewMain, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.llEmbargoMain, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    public LayoutFragmentEduIntroBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, one slot for each index 0 to 9 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentEduIntroBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots: slot 0 is the inner
        // "RmEngagementIntro100" map and slot 1 is mContent, matching the cases in onFieldChange.
        // The array entries are cast in the order the parent constructor takes its view fields.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings read the tags on the bound views to find their slots. Clearing them here
        // leaves getTag null on these views afterwards.
        this.eduIntroContinueButton.setTag(null);
        this.eduIntroDescriptionTextView.setTag(null);
        this.eduIntroTitleTextView.setTag(null);
        this.root.setTag(null);
        this.tvRecyclerHeaderEmbargo.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the "null" entry in the mapping below. It lies inside the 0xf
                // mask that executeBindings tests, so a full invalidate reruns every binding.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because it contains no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id this binding accepts, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false so the caller can tell the variable
        // was not taken. A value that is not a HelpContentProvider throws ClassCastException at
        // the cast.
        if (26 == variableId) {
            setViewModel((HelpContentProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HelpContentProvider ViewModel) {
        // The field is written outside the lock, and only the flag update is synchronized. Flag 2
        // (0x4) marks the view model itself as changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the inner
        // map and 1 for mContent. Returning true lets the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMContentRmEngagementIntro100((androidx.databinding.ObservableMap<String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMContent((androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMContentRmEngagementIntro100(androidx.databinding.ObservableMap<String, java.lang.String> ViewModelMContentRmEngagementIntro100, int fieldId) {
        // Only a BR._all notification marks the inner map dirty. Any other fieldId returns false,
        // and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMContent(androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, java.lang.String>> ViewModelMContent, int fieldId) {
        // Same rule as for the inner map, but it sets flag 1 (0x2) for mContent.
        if (fieldId == BR._all) {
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
            // Taking a snapshot and clearing under the lock means that a change arriving while the
            // views are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfViewModelMContentRmEngagementIntro100Btn_VRE_INTRO_100_Start = null;
        HelpContentProvider viewModel = mViewModel;
        java.lang.String stringValueOfViewModelMContentRmEngagementIntro100Lbl_VRE_INTRO_100_FeaturesText = null;
        java.lang.String stringValueOfViewModelMContentRmEngagementIntro100Lbl_VRE_INTRO_100_HeaderText = null;
        androidx.databinding.ObservableMap<String, java.lang.String> viewModelMContentRmEngagementIntro100 = null;
        java.lang.String stringValueOfViewModelMContentRmEngagementIntro100Txt_VRE_INTRO_100_Desc = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelMContent = null;

        // The 0xf mask covers all four flags, so a change at any level rereads the whole chain
        // from viewModel down to the strings.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.mContent
                    viewModelMContent = viewModel.mContent;
                }
                // Registering again on each pass moves the slot 1 listener to the current
                // mContent. With a null map, slot 1 watches nothing.
                updateRegistration(1, viewModelMContent);


                // Example: with viewModel null, viewModelMContent stays null, the inner map stays
                // null, and all four strings end up null.
                if (viewModelMContent != null) {
                    // read viewModel.mContent.get("RmEngagementIntro100")
                    viewModelMContentRmEngagementIntro100 = viewModelMContent.get("RmEngagementIntro100");
                }
                // Slot 0 watches the inner map itself, so edits to its entries raise flag 0
                // without mContent changing.
                updateRegistration(0, viewModelMContentRmEngagementIntro100);


                // A key that is missing from the inner map makes get return null for that string
                // only.
                if (viewModelMContentRmEngagementIntro100 != null) {
                    // read viewModel.mContent.get("RmEngagementIntro100").get("Btn_VRE_INTRO_100_Start")
                    stringValueOfViewModelMContentRmEngagementIntro100Btn_VRE_INTRO_100_Start = viewModelMContentRmEngagementIntro100.get("Btn_VRE_INTRO_100_Start");
                    // read viewModel.mContent.get("RmEngagementIntro100").get("Lbl_VRE_INTRO_100_FeaturesText")
                    stringValueOfViewModelMContentRmEngagementIntro100Lbl_VRE_INTRO_100_FeaturesText = viewModelMContentRmEngagementIntro100.get("Lbl_VRE_INTRO_100_FeaturesText");
                    // read viewModel.mContent.get("RmEngagementIntro100").get("Lbl_VRE_INTRO_100_HeaderText")
                    stringValueOfViewModelMContentRmEngagementIntro100Lbl_VRE_INTRO_100_HeaderText = viewModelMContentRmEngagementIntro100.get("Lbl_VRE_INTRO_100_HeaderText");
                    // read viewModel.mContent.get("RmEngagementIntro100").get("Txt_VRE_INTRO_100_Desc")
                    stringValueOfViewModelMContentRmEngagementIntro100Txt_VRE_INTRO_100_Desc = viewModelMContentRmEngagementIntro100.get("Txt_VRE_INTRO_100_Desc");
                }
        }
        // The test uses the same mask as the read block, so the views are always set whenever the
        // values were just read, including the case where they are null.
        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.eduIntroContinueButton, stringValueOfViewModelMContentRmEngagementIntro100Btn_VRE_INTRO_100_Start);
            TextViewBindingAdapter.setText(this.eduIntroDescriptionTextView, stringValueOfViewModelMContentRmEngagementIntro100Txt_VRE_INTRO_100_Desc);
            TextViewBindingAdapter.setText(this.eduIntroTitleTextView, stringValueOfViewModelMContentRmEngagementIntro100Lbl_VRE_INTRO_100_HeaderText);
            TextViewBindingAdapter.setText(this.tvRecyclerHeaderEmbargo, stringValueOfViewModelMContentRmEngagementIntro100Lbl_VRE_INTRO_100_FeaturesText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mContent.get("RmEngagementIntro100")
        flag 1 (0x2L): viewModel.mContent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
