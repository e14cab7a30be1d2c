/*
 * Binds a payee-entry screen layout to a view model and routes its clicks back to that view model.
 * The constructor places 67 binding slots, one of which holds an included button-bar binding. It
 * fills floating labels, a header title and a content description from string maps stored under
 * three keys of the view model's content map. Pending work is held in one bit mask, mDirtyFlags.
 * Setters and map-change callbacks set bits and schedule a pass, then executeBindings takes and
 * clears the mask and refreshes only the groups whose bits are set. Eight click listeners are
 * attached once, on the pass that follows invalidateAll, and each click is dispatched by id to a
 * view-model method.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.R;

import app.clicks.ClickListener;

import app.payee.CrbAdhocViewModel;

/**
 * The class holds the views and also serves as the click callback. Each of its eight ClickListener
 * fields is built with this instance and an id from 1 to 8. Each id matches one case of
 * _internalCallbackOnClick, which chooses the view-model method to call.
 */
public class FragmentP2pCrbAdhocBindingImpl extends FragmentP2pCrbAdhocBinding implements ClickListener.ClickCallback {

    /**
     * Static and shared by all instances; it is read only by mapBindings in the public
     * constructor, to place the one included layout into its slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slots, 47 to 66, so
     * mapBindings can place them in the bindings array by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 67 is the total number of slots and must equal the count passed to mapBindings in the
        // public constructor; slot 0 is the root RelativeLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(67);
        // Registers the include under the root at slot 0, with its binding stored in slot 46; the
        // private constructor casts slot 46 to LayoutBottomProceedSavePayeeBtnBinding, so the slot
        // and the layout resource here must stay in step.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_proceed_save_payee_btn"},
            new int[] {46},
            new int[] {R.layout.layout_bottom_proceed_save_payee_btn});
        sViewsWithIds = new SparseIntArray();
        // Slots continue from 47, right after the include at 46, with no gaps; each number is the
        // index the private constructor reads, so scroll_view at 47 becomes its ScrollView
        // argument.
        sViewsWithIds.put(R.id.scroll_view, 47);
        sViewsWithIds.put(R.id.root_layout, 48);
        sViewsWithIds.put(R.id.recipient_details_header_txt, 49);
        sViewsWithIds.put(R.id.linearLayout_local_parent, 50);
        sViewsWithIds.put(R.id.linearLayout_local_parent_refresh, 51);
        sViewsWithIds.put(R.id.linearLayout_local_ru_parent_refresh, 52);
        sViewsWithIds.put(R.id.linearLayout_local_ae_parent_refresh, 53);
        sViewsWithIds.put(R.id.edit_account_number_ae_refresh, 54);
        sViewsWithIds.put(R.id.edit_beneficial_masked_name_lcy_ae_local_refresh, 55);
        sViewsWithIds.put(R.id.linearLayout_foreign_parent, 56);
        sViewsWithIds.put(R.id.edit_bsb, 57);
        sViewsWithIds.put(R.id.edit_account_number_foreign, 58);
        sViewsWithIds.put(R.id.linearLayout_foreign_parent_refresh, 59);
        sViewsWithIds.put(R.id.edit_bsb_refresh, 60);
        sViewsWithIds.put(R.id.edit_beneficial_masked_name_fcy_ae_local_refresh, 61);
        sViewsWithIds.put(R.id.edit_address_foreign_refresh_two, 62);
        sViewsWithIds.put(R.id.edit_address_foreign_refresh_three, 63);
        sViewsWithIds.put(R.id.tv_refresh_disclaimer_header, 64);
        sViewsWithIds.put(R.id.bottom_text_view, 65);
        // 66 is the last index that fits in 67 slots; adding a view means raising 67 both in the
        // static block and in the public constructor.
        sViewsWithIds.put(R.id.next_button_crb, 66);
    }
    /**
     * Created with id 8 and attached to editBankForeignRefresh, which leads to
     * onForeignBankClicked. The number in each field name differs from the id it carries.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Created with id 2 and attached to editCountryDetailsRefresh, which leads to
     * markCountrySelected.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Created with id 6 and attached to editBankForeign, which leads to onForeignBankClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Created with id 1 and attached to editCountryDetails, which leads to markCountrySelected.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Created with id 7 and attached to editTransferTypeForeignRefresh, which leads to
     * onTransferTypeClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Created with id 4 and attached to editBankLocalRefresh, which leads to markCountryChanged.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Created with id 5 and attached to editTransferTypeAeRefresh, which leads to
     * onTransferTypeClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Created with id 3 and attached to editBankLocal, which leads to markCountryChanged.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the views under root and returns one Object per slot, 67 in all, which the
     * private constructor unpacks. A root inflated from another layout would make the casts there
     * throw ClassCastException wherever a slot holds a view of another class.
     */
    public FragmentP2pCrbAdhocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and hands it to the parent. It then clears view tags, links
     * the include, builds the listeners and schedules the first pass, in that order.
     */
    private FragmentP2pCrbAdhocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local field ids this binding tracks, 0 to 4, matching
        // the cases of onFieldChange. The slot arguments follow the parent's parameter order, not
        // slot order, so reordering them would assign views to the wrong fields.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[65]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[45]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[54]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[58]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[39]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[15]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[18]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[16]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[32]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[40]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[63]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[62]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[36]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[12]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[27]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[37]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[28]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[25]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[30]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[34]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[10]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[19]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[61]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[55]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[29]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[20]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[17]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[35]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[57]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[60]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[44]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[21]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[22]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[31]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[38]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[14]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[42]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[43]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[41]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[24]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[33]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[26]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[23]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[52]
            , (com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding) bindings[46]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.ScrollView) bindings[47]
            , (android.widget.TextView) bindings[64]
            );
        // Clears the tag of each view that has a label or listener bound here, once mapBindings
        // has matched it. Views placed by id through sViewsWithIds are left alone.
        this.citiheaderAddPayee.setTag(null);
        this.crbNextArrow.setTag(null);
        this.editAccountNumberForeignRefresh.setTag(null);
        this.editAccountNumberLocal.setTag(null);
        this.editAccountNumberLocalRefresh.setTag(null);
        this.editAccountNumberRuRefresh.setTag(null);
        this.editAccountTypeRefresh.setTag(null);
        this.editAddressForeign.setTag(null);
        this.editAddressForeignRefresh.setTag(null);
        this.editBankAddress1ForeignRefresh.setTag(null);
        this.editBankAddress1LocalRefresh.setTag(null);
        this.editBankAddress1UaeRefresh.setTag(null);
        this.editBankAddress2ForeignRefresh.setTag(null);
        this.editBankAddress2LocalRefresh.setTag(null);
        this.editBankAddress2UaeRefresh.setTag(null);
        this.editBankAeRefresh.setTag(null);
        this.editBankForeign.setTag(null);
        this.editBankForeignRefresh.setTag(null);
        this.editBankLocal.setTag(null);
        this.editBankLocalRefresh.setTag(null);
        this.editBankRuRefresh.setTag(null);
        this.editBeneficialNameAeLocalRefresh.setTag(null);
        this.editBeneficialNameLocalRefresh.setTag(null);
        this.editBeneficiaryResidencyRefresh.setTag(null);
        this.editBeneficiaryTypeRefresh.setTag(null);
        this.editBillReferenceNumber.setTag(null);
        this.editBranchForeignRefresh.setTag(null);
        this.editBranchLocalRefresh.setTag(null);
        this.editCountryDetails.setTag(null);
        this.editCountryDetailsRefresh.setTag(null);
        this.editCountryOfPayeeRefresh.setTag(null);
        this.editInnLocalRefresh.setTag(null);
        this.editKppLocalRefresh.setTag(null);
        this.editNameForeign.setTag(null);
        this.editNameForeignRefresh.setTag(null);
        this.editNameLocal.setTag(null);
        this.editNameLocalRefresh.setTag(null);
        this.editPostalCodeRefresh.setTag(null);
        this.editStateRefresh.setTag(null);
        this.editSuburbRefresh.setTag(null);
        this.editTransferTypeAeRefresh.setTag(null);
        this.editTransferTypeForeignRefresh.setTag(null);
        this.editTransferTypeRefresh.setTag(null);
        this.editUaeBranchLocalRefresh.setTag(null);
        this.editUipLocalRefresh.setTag(null);
        // The include is not retagged but recorded as a contained binding of this one.
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also forward to
        // it directly.
        setContainedBinding(this.llProceedSavePayeeBtn);
        this.rlParent.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new ClickListener(this, 8);
        // The ids given here are the sourceId values that _internalCallbackOnClick switches on.
        // The listeners are built before invalidateAll, so the first pass, which attaches them
        // under bit 0x40, has non-null objects to attach.
        mCallback9 = new ClickListener(this, 2);
        mCallback13 = new ClickListener(this, 6);
        mCallback8 = new ClickListener(this, 1);
        mCallback14 = new ClickListener(this, 7);
        mCallback11 = new ClickListener(this, 4);
        mCallback12 = new ClickListener(this, 5);
        mCallback10 = new ClickListener(this, 3);
        // Runs last so that every field is ready. It replaces the all-ones value from the field
        // initializer with 0x40 and requests the first pass, which fills every label and attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Marks the whole screen, include included, for a full refresh.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this lock, so a bit set by a setter or
        // change callback is not lost while executeBindings swaps the mask out.
        synchronized(this) {
                // The assignment drops any bits already pending, yet nothing is lost. 0x40 lies
                // inside every mask executeBindings tests, for example 0x40 & 0x72 = 0x40, so the
                // next pass redoes every group and also attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        // Without this the button bar would keep its old values after a full refresh.
        llProceedSavePayeeBtn.invalidateAll();
        // Schedules the pass instead of running it here, so repeated invalidations before the pass
        // collapse into one.
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or the include has work. The lock is released
     * before the include is asked, so the two checks are not taken together atomically.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, even 0x8 alone, which changes none of this binding's own
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llProceedSavePayeeBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a variable chosen by id. Only BR.viewModel is recognised; any other id returns false
     * and changes nothing. A value that is not a CrbAdhocViewModel throws ClassCastException at
     * the cast, while null passes the cast and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CrbAdhocViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x20. That bit lies inside masks 0x71, 0x72 and 0x74, so
     * the next pass rereads content and every label group. It lies outside 0x40, so the listeners
     * are not reattached; they need no reattaching because the click handler reads mViewModel at
     * click time.
     */
    @Override
    public void setViewModel(@Nullable CrbAdhocViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Lets anything observing this binding see the viewModel property change before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The include is given the same owner, so its lifecycle-aware work follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        llProceedSavePayeeBtn.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered object reports a change. localFieldId is the first argument of
     * updateRegistration in executeBindings: 0 is the P2P_Adhoc_300 map, 1 is PayNow_200, 2 is
     * CRB_Adhoc_300 and 4 is the content map; 3 is cast to the include binding. The result says
     * whether a rebind is needed, and ids outside 0 to 4 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentP2PAdhoc300((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContentPayNow200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContentCRBAdhoc300((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLlProceedSavePayeeBtn((com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding) object, fieldId);
            case 4 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the five handlers sets its own bit, from 0x1 for id 0 up to 0x10 for id 4, but only
     * when fieldId is BR._all. Any other property id is ignored and returns false.
     */
    private boolean onChangeViewModelContentP2PAdhoc300(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentP2PAdhoc300, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 alone reaches only the P2P_Adhoc_300 group: 0x1 & 0x71 = 0x1, while
                    // 0x1 & 0x72 and 0x1 & 0x74 are both 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentPayNow200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentPayNow200, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 alone refreshes only the next-arrow content description, through
                    // mask 0x72.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentCRBAdhoc300(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentCRBAdhoc300, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 alone refreshes only the CRB_Adhoc_300 labels, through mask 0x74.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlProceedSavePayeeBtn(com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding LlProceedSavePayeeBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 falls outside every mask executeBindings tests (0x8 & 0x77 = 0), so
                    // such a pass skips all map reads and only runs the include.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 lies inside 0x71, 0x72 and 0x74, because every sub-map is read from
                    // content; replacing content therefore rereads all three groups.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebind pass. It takes the mask, reads content and the three sub-maps for the groups
     * whose bits are set, writes those groups' views, attaches listeners on a full refresh, then
     * runs the include.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means any bit set while the views are being
            // updated lands in a fresh mask and causes another pass, instead of being cleared
            // unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null, so a group whose source map or key is missing writes null
        // labels instead of keeping old ones.
        java.lang.String viewModelContentP2PAdhoc300BeneficiaryResidency = null;
        java.lang.String lblPayNowNext = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        java.lang.String viewModelContentP2PAdhoc300UIP = null;
        java.lang.String viewModelContentP2PAdhoc300BenName = null;
        java.lang.String viewModelContentP2PAdhoc300Bank = null;
        java.lang.String viewModelContentCRBAdhoc300Address = null;
        java.lang.String viewModelContentP2PAdhoc300ReferNoRmks = null;
        java.lang.String viewModelContentCRBAdhoc300BankAdd1 = null;
        java.lang.String viewModelContentP2PAdhoc300BankAdd1 = null;
        java.lang.String viewModelContentCRBAdhoc300State = null;
        // mViewModel is read once into a local, so all reads in this pass come from the same view
        // model even if a setter runs meanwhile.
        com.renvetro.mobile.payment.pay.viewmodel.PayViewModel viewModel = mViewModel;
        java.lang.String viewModelContentP2PAdhoc300AcctType = null;
        java.lang.String viewModelContentCRBAdhoc300CountryOfPayee = null;
        java.lang.String viewModelContentP2PAdhoc300BeneficiaryType = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentPayNow200 = null;
        java.lang.String viewModelContentCRBAdhoc300Suburb = null;
        java.lang.String viewModelContentCRBAdhoc300BankAdd2 = null;
        java.lang.String viewModelContentP2PAdhoc300BankAdd2 = null;
        java.lang.String viewModelContentCRBAdhoc300PostCode = null;
        java.lang.String viewModelContentCRBAdhoc300BankRoutingCode = null;
        java.lang.String viewModelContentP2PAdhoc300Branch = null;
        java.lang.String viewModelContentCRBAdhoc300Branch = null;
        java.lang.String viewModelContentP2PAdhoc300NewPayee = null;
        java.lang.String viewModelContentP2PAdhoc300AccountNumber = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentP2PAdhoc300 = null;
        java.lang.String viewModelContentP2PAdhoc300Country = null;
        java.lang.String viewModelContentP2PAdhoc300Name = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentCRBAdhoc300 = null;
        java.lang.String viewModelContentP2PAdhoc300TransferType = null;
        java.lang.String viewModelContentP2PAdhoc300KPP = null;
        java.lang.String viewModelContentP2PAdhoc300INN = null;

        // 0x77 covers bits 0x1, 0x2, 0x4, 0x10, 0x20 and 0x40, which is every bit except 0x8. A
        // pass triggered only by the include reads nothing here.
        if ((dirtyFlags & 0x77L) != 0) {


                // A null view model leaves content null, which in turn leaves every sub-map and
                // every label null for this pass.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Registers content under local id 4 on each pass, so the change listener follows
                // whichever map is current; a change to it then sets bit 0x10 through
                // onFieldChange.
                updateRegistration(4, viewModelContent);


                // 0x71 is 0x40, 0x20, 0x10 and 0x1. The P2P_Adhoc_300 group reloads when its own
                // map changed or when anything it is read through changed.
                if ((dirtyFlags & 0x71L) != 0) {

                        // read viewModel.content.get("P2P_Adhoc_300")
                        viewModelContentP2PAdhoc300 = null;
                    if (viewModelContent != null) {
                        // read viewModel.content.get("P2P_Adhoc_300")
                        viewModelContentP2PAdhoc300 = viewModelContent.get("P2P_Adhoc_300");
                    }
                    // Id 0 ties this sub-map to bit 0x1. The registration is made even when get
                    // returned null.
                    updateRegistration(0, viewModelContentP2PAdhoc300);


                    if ((dirtyFlags & 0x71L) != 0) {

                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BeneficiaryResidency")
                            viewModelContentP2PAdhoc300BeneficiaryResidency = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_INN")
                            viewModelContentP2PAdhoc300INN = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_Bank")
                            viewModelContentP2PAdhoc300Bank = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_KPP")
                            viewModelContentP2PAdhoc300KPP = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_Country")
                            viewModelContentP2PAdhoc300Country = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_TransferType")
                            viewModelContentP2PAdhoc300TransferType = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BankAdd1")
                            viewModelContentP2PAdhoc300BankAdd1 = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_Name")
                            viewModelContentP2PAdhoc300Name = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BenName")
                            viewModelContentP2PAdhoc300BenName = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_UIP")
                            viewModelContentP2PAdhoc300UIP = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_ReferNo_Rmks")
                            viewModelContentP2PAdhoc300ReferNoRmks = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BeneficiaryType")
                            viewModelContentP2PAdhoc300BeneficiaryType = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_Branch")
                            viewModelContentP2PAdhoc300Branch = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_NewPayee")
                            viewModelContentP2PAdhoc300NewPayee = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_AccountNumber")
                            viewModelContentP2PAdhoc300AccountNumber = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BankAdd2")
                            viewModelContentP2PAdhoc300BankAdd2 = null;
                            // read viewModel.content.get("P2P_Adhoc_300").get("Txt_P2PAdhoc300_AcctType")
                            viewModelContentP2PAdhoc300AcctType = null;
                        // All 17 keys are read only when the map exists. A key the map lacks gives
                        // null per the Map contract, which clears that label.
                        if (viewModelContentP2PAdhoc300 != null) {
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BeneficiaryResidency")
                            viewModelContentP2PAdhoc300BeneficiaryResidency = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_BeneficiaryResidency");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_INN")
                            viewModelContentP2PAdhoc300INN = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_INN");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_Bank")
                            viewModelContentP2PAdhoc300Bank = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_Bank");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_KPP")
                            viewModelContentP2PAdhoc300KPP = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_KPP");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_Country")
                            viewModelContentP2PAdhoc300Country = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_Country");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_TransferType")
                            viewModelContentP2PAdhoc300TransferType = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_TransferType");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BankAdd1")
                            viewModelContentP2PAdhoc300BankAdd1 = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_BankAdd1");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_Name")
                            viewModelContentP2PAdhoc300Name = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_Name");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BenName")
                            viewModelContentP2PAdhoc300BenName = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_BenName");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_UIP")
                            viewModelContentP2PAdhoc300UIP = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_UIP");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_ReferNo_Rmks")
                            viewModelContentP2PAdhoc300ReferNoRmks = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_ReferNo_Rmks");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BeneficiaryType")
                            viewModelContentP2PAdhoc300BeneficiaryType = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_BeneficiaryType");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_Branch")
                            viewModelContentP2PAdhoc300Branch = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_Branch");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_NewPayee")
                            viewModelContentP2PAdhoc300NewPayee = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_NewPayee");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_AccountNumber")
                            viewModelContentP2PAdhoc300AccountNumber = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_AccountNumber");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_BankAdd2")
                            viewModelContentP2PAdhoc300BankAdd2 = viewModelContentP2PAdhoc300.get("Lbl_P2PAdhoc300_BankAdd2");
                            // read viewModel.content.get("P2P_Adhoc_300").get("Txt_P2PAdhoc300_AcctType")
                            viewModelContentP2PAdhoc300AcctType = viewModelContentP2PAdhoc300.get("Txt_P2PAdhoc300_AcctType");
                        }
                    }
                }
                // 0x72 is 0x40, 0x20, 0x10 and 0x2, which covers the PayNow_200 group.
                if ((dirtyFlags & 0x72L) != 0) {

                        // read viewModel.content.get("PayNow_200")
                        viewModelContentPayNow200 = null;
                    if (viewModelContent != null) {
                        // read viewModel.content.get("PayNow_200")
                        viewModelContentPayNow200 = viewModelContent.get("PayNow_200");
                    }
                    // Id 1 ties this sub-map to bit 0x2.
                    updateRegistration(1, viewModelContentPayNow200);


                    if ((dirtyFlags & 0x72L) != 0) {

                            // read viewModel.content.get("PayNow_200").get("Lbl_PayNow_Next")
                            lblPayNowNext = null;
                        // Only one key is used from this map: the content description for the next
                        // arrow.
                        if (viewModelContentPayNow200 != null) {
                            // read viewModel.content.get("PayNow_200").get("Lbl_PayNow_Next")
                            lblPayNowNext = viewModelContentPayNow200.get("Lbl_PayNow_Next");
                        }
                    }
                }
                // 0x74 is 0x40, 0x20, 0x10 and 0x4, which covers the CRB_Adhoc_300 group.
                if ((dirtyFlags & 0x74L) != 0) {

                        // read viewModel.content.get("CRB_Adhoc_300")
                        viewModelContentCRBAdhoc300 = null;
                    if (viewModelContent != null) {
                        // read viewModel.content.get("CRB_Adhoc_300")
                        viewModelContentCRBAdhoc300 = viewModelContent.get("CRB_Adhoc_300");
                    }
                    // Id 2 ties this sub-map to bit 0x4.
                    updateRegistration(2, viewModelContentCRBAdhoc300);


                    if ((dirtyFlags & 0x74L) != 0) {

                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_Address")
                            viewModelContentCRBAdhoc300Address = null;
                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_State")
                            viewModelContentCRBAdhoc300State = null;
                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_CountryOfPayee")
                            viewModelContentCRBAdhoc300CountryOfPayee = null;
                            // read viewModel.content.get("CRB_Adhoc_300").get("Lbl_CRBAdhoc300_BankAdd2")
                            viewModelContentCRBAdhoc300BankAdd2 = null;
                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_PostCode")
                            viewModelContentCRBAdhoc300PostCode = null;
                            // read viewModel.content.get("CRB_Adhoc_300").get("Lbl_CRBAdhoc300_Branch")
                            viewModelContentCRBAdhoc300Branch = null;
                            // read viewModel.content.get("CRB_Adhoc_300").get("Lbl_CRBAdhoc300_Bank_Routing_Code")
                            viewModelContentCRBAdhoc300BankRoutingCode = null;
                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_Suburb")
                            viewModelContentCRBAdhoc300Suburb = null;
                            // read viewModel.content.get("CRB_Adhoc_300").get("Lbl_CRBAdhoc300_BankAdd1")
                            viewModelContentCRBAdhoc300BankAdd1 = null;
                        // Nine keys are read here, some with a Txt_ prefix and some with Lbl_,
                        // exactly as they appear in the map.
                        if (viewModelContentCRBAdhoc300 != null) {
                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_Address")
                            viewModelContentCRBAdhoc300Address = viewModelContentCRBAdhoc300.get("Txt_CRBAdhoc300_Address");
                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_State")
                            viewModelContentCRBAdhoc300State = viewModelContentCRBAdhoc300.get("Txt_CRBAdhoc300_State");
                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_CountryOfPayee")
                            viewModelContentCRBAdhoc300CountryOfPayee = viewModelContentCRBAdhoc300.get("Txt_CRBAdhoc300_CountryOfPayee");
                            // read viewModel.content.get("CRB_Adhoc_300").get("Lbl_CRBAdhoc300_BankAdd2")
                            viewModelContentCRBAdhoc300BankAdd2 = viewModelContentCRBAdhoc300.get("Lbl_CRBAdhoc300_BankAdd2");
                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_PostCode")
                            viewModelContentCRBAdhoc300PostCode = viewModelContentCRBAdhoc300.get("Txt_CRBAdhoc300_PostCode");
                            // read viewModel.content.get("CRB_Adhoc_300").get("Lbl_CRBAdhoc300_Branch")
                            viewModelContentCRBAdhoc300Branch = viewModelContentCRBAdhoc300.get("Lbl_CRBAdhoc300_Branch");
                            // read viewModel.content.get("CRB_Adhoc_300").get("Lbl_CRBAdhoc300_Bank_Routing_Code")
                            viewModelContentCRBAdhoc300BankRoutingCode = viewModelContentCRBAdhoc300.get("Lbl_CRBAdhoc300_Bank_Routing_Code");
                            // read viewModel.content.get("CRB_Adhoc_300").get("Txt_CRBAdhoc300_Suburb")
                            viewModelContentCRBAdhoc300Suburb = viewModelContentCRBAdhoc300.get("Txt_CRBAdhoc300_Suburb");
                            // read viewModel.content.get("CRB_Adhoc_300").get("Lbl_CRBAdhoc300_BankAdd1")
                            viewModelContentCRBAdhoc300BankAdd1 = viewModelContentCRBAdhoc300.get("Lbl_CRBAdhoc300_BankAdd1");
                        }
                    }
                }
        }
        // Writes happen under the same mask as the reads above. If a view were written under a bit
        // its read did not cover, it would receive the null its variable started with. Several
        // views share one key; for example, Name feeds five views.
        if ((dirtyFlags & 0x71L) != 0) {

            // The header title takes the NewPayee text from the P2P_Adhoc_300 map.
            this.citiheaderAddPayee.setHeaderTitleText(viewModelContentP2PAdhoc300NewPayee);
            this.editAccountNumberForeignRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300AccountNumber);
            this.editAccountNumberLocal.setFloatingLabelText(viewModelContentP2PAdhoc300AccountNumber);
            this.editAccountNumberLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300AccountNumber);
            this.editAccountNumberRuRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300AccountNumber);
            this.editAccountTypeRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300AcctType);
            this.editBankAddress1LocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300BankAdd1);
            this.editBankAddress1UaeRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300BankAdd1);
            this.editBankAddress2LocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300BankAdd2);
            this.editBankAddress2UaeRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300BankAdd2);
            this.editBankAeRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300Bank);
            this.editBankLocal.setFloatingLabelText(viewModelContentP2PAdhoc300Bank);
            this.editBankLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300Bank);
            this.editBankRuRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300Bank);
            this.editBeneficialNameAeLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300Name);
            // Only this view uses the BenName key, while the AE beneficial-name field above uses
            // Name.
            this.editBeneficialNameLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300BenName);
            this.editBeneficiaryResidencyRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300BeneficiaryResidency);
            this.editBeneficiaryTypeRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300BeneficiaryType);
            this.editBillReferenceNumber.setFloatingLabelText(viewModelContentP2PAdhoc300ReferNoRmks);
            this.editBranchLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300Branch);
            this.editCountryDetails.setFloatingLabelText(viewModelContentP2PAdhoc300Country);
            this.editCountryDetailsRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300Country);
            this.editInnLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300INN);
            this.editKppLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300KPP);
            this.editNameForeign.setFloatingLabelText(viewModelContentP2PAdhoc300Name);
            this.editNameForeignRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300Name);
            this.editNameLocal.setFloatingLabelText(viewModelContentP2PAdhoc300Name);
            this.editNameLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300Name);
            this.editTransferTypeAeRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300TransferType);
            this.editTransferTypeForeignRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300TransferType);
            this.editTransferTypeRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300TransferType);
            this.editUaeBranchLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300Branch);
            this.editUipLocalRefresh.setFloatingLabelText(viewModelContentP2PAdhoc300UIP);
        }
        // Uses the same 0x72 mask as the PayNow_200 read, so the description is rewritten exactly
        // when it was reloaded.
        if ((dirtyFlags & 0x72L) != 0) {

            // View.setContentDescription exists from API level 4 onward, so the call is guarded;
            // on older platforms the description is never applied.
            if(getBuildSdkInt()>=4){

                this.crbNextArrow.setContentDescription(lblPayNowNext);
            }
        }
        // The foreign address, bank, branch and region labels come from CRB_Adhoc_300. The foreign
        // name and account-number labels come from P2P_Adhoc_300 in the block above.
        if ((dirtyFlags & 0x74L) != 0) {

            this.editAddressForeign.setFloatingLabelText(viewModelContentCRBAdhoc300Address);
            this.editAddressForeignRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300Address);
            this.editBankAddress1ForeignRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300BankAdd1);
            this.editBankAddress2ForeignRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300BankAdd2);
            // Both foreign bank fields show the Bank_Routing_Code text.
            this.editBankForeign.setFloatingLabelText(viewModelContentCRBAdhoc300BankRoutingCode);
            this.editBankForeignRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300BankRoutingCode);
            this.editBranchForeignRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300Branch);
            this.editCountryOfPayeeRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300CountryOfPayee);
            this.editPostalCodeRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300PostCode);
            this.editStateRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300State);
            this.editSuburbRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300Suburb);
        }
        // Only bit 0x40 attaches listeners, and among the shown setters only invalidateAll sets
        // it. Passes caused by setViewModel or a map change leave the same final listener objects
        // in place.
        if ((dirtyFlags & 0x40L) != 0) {

            // The listeners attached here are id 6 on editBankForeign, 8 on its refresh twin, 3 on
            // editBankLocal, 4 on its refresh twin, 1 on editCountryDetails, 2 on its refresh
            // twin, 5 on editTransferTypeAeRefresh and 7 on editTransferTypeForeignRefresh.
            this.editBankForeign.setOnClickListener(mCallback13);
            this.editBankForeignRefresh.setOnClickListener(mCallback15);
            this.editBankLocal.setOnClickListener(mCallback10);
            this.editBankLocalRefresh.setOnClickListener(mCallback11);
            this.editCountryDetails.setOnClickListener(mCallback8);
            this.editCountryDetailsRefresh.setOnClickListener(mCallback9);
            this.editTransferTypeAeRefresh.setOnClickListener(mCallback12);
            this.editTransferTypeForeignRefresh.setOnClickListener(mCallback14);
        }
        // Runs on every pass, whatever bits were set, so the include gets its own pass after this
        // binding's views have been updated.
        executeBindingsOn(llProceedSavePayeeBtn);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CrbAdhocViewModel viewModel = mViewModel;

        // Each case checks for a null view model first; until setViewModel supplies one, a click
        // does nothing. Ids outside 1 to 8 match no case and are ignored.
        switch(sourceId) {
            // Id 1 comes from editCountryDetails.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.markCountrySelected();
                }
                break;
            }
            // Id 2 comes from editCountryDetailsRefresh and calls the same method as id 1.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.markCountrySelected();
                }
                break;
            }
            // Id 3 comes from editBankLocal and calls markCountryChanged.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.markCountryChanged();
                }
                break;
            }
            // Id 4 comes from editBankLocalRefresh and calls the same method as id 3.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.markCountryChanged();
                }
                break;
            }
            // Id 5 comes from editTransferTypeAeRefresh.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTransferTypeClicked();
                }
                break;
            }
            // Id 6 comes from editBankForeign.
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onForeignBankClicked();
                }
                break;
            }
            // Id 7 comes from editTransferTypeForeignRefresh and calls the same method as id 5.
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTransferTypeClicked();
                }
                break;
            }
            // Id 8 comes from editBankForeignRefresh and calls the same method as id 6.
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onForeignBankClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content.get("P2P_Adhoc_300")
        flag 1 (0x2L): viewModel.content.get("PayNow_200")
        flag 2 (0x4L): viewModel.content.get("CRB_Adhoc_300")
        flag 3 (0x8L): llProceedSavePayeeBtn
        flag 4 (0x10L): viewModel.content
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
