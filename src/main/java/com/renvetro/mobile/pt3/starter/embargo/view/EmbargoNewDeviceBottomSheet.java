/*
 * A bottom sheet shows the new-device notice and reports the user's choice to a
 * NavigationListener. onCreateView inflates the binding. onViewCreated registers the view with
 * mGlassboxManager, then caches the views in initView and wires them in initListner, which relies
 * on those cached views. The text and rows are filled by initData, but only when the view model's
 * content LiveData emits true, reading from the "PushDeviceChange_200" string map. Closing,
 * cancelling and both buttons each notify the callback, if one is set, and then dismiss the sheet.
 */
package com.renvetro.mobile.pt3.starter.embargo.view;

import rules.RulesManager;

import glassbox.GlassboxManager;

import app.prelogin4.PreLoginViewModel;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import callback.NavigationListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetEmbargoNewDeviceBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class EmbargoNewDeviceBottomSheet extends BaseBottomSheetDialogFragment<PreLoginViewModel> {

    private RecyclerView mRvItems;
    private ImageView mIvClose;
    private TextView mTvHeader;
    private TextView mTvDesc;
    private TextView mTvSubTitle;
    private CUCiruclarProgressButton mBtnWithOld;
    private CUCiruclarProgressButton mBtnWithoutOld;
    /**
     * Set only through setEmbargoCallback and may stay null, so every listener checks it before
     * calling it; the sheet still dismisses without it.
     */
    private NavigationListener mCallback;

    /**
     * Used by getViewModel to build the fragment-scoped PreLoginViewModel; it must be injected
     * before that call.
     */
    @Inject
    @Named("Embargo")
    ViewModelProvider.Factory mViewModelFactory;
    /**
     * Read in initData to choose which description string is shown.
     */
    @Inject
    protected RulesManager mRulesManager;
    /**
     * Receives the root view and this class's simple name in onViewCreated.
     */
    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager mGlassboxManager;
    @Inject
    IKeyValueStore mKeyValueStore;
    @Inject
    StorageSession mSessionManager;
    /**
     * Assigned in onCreateView; initView and onStart both read views from it.
     */
    private BottomSheetEmbargoNewDeviceBinding mBinding;
    /**
     * Assigned only in getViewModel, so that method must have run before onViewCreated reaches
     * initListner and initData, which dereference it.
     */
    private PreLoginViewModel mViewModel;
    /**
     * An empty argument bundle is attached, so getArguments returns a non-null bundle with no
     * keys.
     */
    public static EmbargoNewDeviceBottomSheet newInstance() {
        Bundle args = new Bundle();
        EmbargoNewDeviceBottomSheet fragment = new EmbargoNewDeviceBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog is built, so the dialog picks up the theme and
        // has no title.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent and without attaching; the dialog attaches the root later, which
        // is why onStart can read its parent.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_embargo_new_device,null,false);
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the root sits inside the sheet's container, and the cast expects that
        // container to be a FrameLayout.
        FrameLayout bottomSheet = (FrameLayout) mBinding.getRoot().getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Expanding opens the sheet at full height rather than its peek height.
        if (behavior != null)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The slide animation is set only when both the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideDown;
        mGlassboxManager.registerView(view, getClass().getSimpleName());
        initView();
        initListner();
    }

    /**
     * When the map has no "PushDeviceChange_200" entry nothing is set and the views keep their
     * layout defaults. The heading, description and table heading use plain map lookups, while the
     * rows and buttons go through getValueOrDefault.
     */
    private void initData() {
        ObservableMap<String, String> entry = mViewModel.dataMap.get("PushDeviceChange_200");
        if (entry != null) {
            mTvHeader.setText(entry.get("Txt_PushDeviceChange_200_Heading"));
            // The rule flag picks between the TelleTro description key and the standard one.
            String desc = mRulesManager.isEnabled("isTransmitTelletroFVEnabled") ?
                    entry.get("Txt_PushDeviceChange_200_TelleTro_Description") :
                    entry.get("Txt_PushDeviceChange_200_Description");
            mTvDesc.setText(desc);
            mTvSubTitle.setText(entry.get("Txt_PushDeviceChange_200_Table_Heading"));
            String title1 = mViewModel.getValueOrDefault(entry,"Txt_PushDeviceChange_200_Row1_Heading");
            String desc1 = mViewModel.getValueOrDefault(entry,"Txt_PushDeviceChange_200_Row1_Description");
            String title2 = mViewModel.getValueOrDefault(entry,"Txt_PushDeviceChange_200_Row2_Heading");
            String desc2 = mViewModel.getValueOrDefault(entry,"Txt_PushDeviceChange_200_Row2_Description");
            List<CitiRecyclerItem> itemList = new ArrayList<>();
            // The first row is added whenever the entry exists; only the second row is
            // conditional.
            itemList.add(new CitiRecyclerDataItem(70, title1, desc1, null, null, null,
                    R.drawable.ic_push_device_change_row_one));
            // The second row is shown only when its content is present
            if(!TextUtils.isEmpty(title2) && !TextUtils.equals(title2, Constants.UiStringConstants.missingContent))
                itemList.add(new CitiRecyclerDataItem(70, title2, desc2, null, null, null,
                        R.drawable.ic_push_device_change_row_two));
            // Nested scrolling is off, so the list does not hand scroll gestures on to the sheet.
            mRvItems.setNestedScrollingEnabled(false);
            // Both click callbacks are empty, so the rows are display-only.
            CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(requireContext(), itemList,
                    (viewHolder, view, position, item) -> {},
                    (view, position, item) -> {});
            mRvItems.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
            mRvItems.setAdapter(adaptor);
            mBtnWithoutOld.setText(mViewModel.getValueOrDefault(entry, "Btn_PushDeviceChange_WithoutOldDevice"));
            mBtnWithOld.setText(mViewModel.getValueOrDefault(entry, "Btn_PushDeviceChange_HaveOldDevice"));
        }
    }

    private void initListner() {

        // Closing reports "CANCELLATION", the same route onCancel uses for back press or tapping
        // outside.
        mIvClose.setOnClickListener(v -> {
            if(mCallback != null)
                mCallback.onNavigate("CANCELLATION");
            dismiss();
        });

        // Having the old device continues the current flow through onContinue rather than naming a
        // route.
        mBtnWithOld.setOnClickListener(v -> {
            if(mCallback != null)
                mCallback.onContinue();
            dismiss();
        });

        // Not having the old device reports the "FALLBACK" route.
        mBtnWithoutOld.setOnClickListener(v -> {
            if (mCallback != null)
                mCallback.onNavigate("FALLBACK");
            dismiss();
        });

        // Observed with this fragment as lifecycle owner; initData runs on every true emission,
        // while false or null are ignored through Boolean.TRUE.equals.
        mViewModel.getContentLiveData().observe(this, value -> {
            if (Boolean.TRUE.equals(value))
                initData();
        });
    }

    private void initView() {
        mRvItems = mBinding.rvItems;
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mTvSubTitle = mBinding.tvSubTitle;
        mBtnWithOld = mBinding.btnWithOld;
        mBtnWithoutOld = mBinding.btnWithoutOld;
    }

    @Override
    protected PreLoginViewModel getViewModel() {
        // The view model is scoped to this fragment through the injected factory, and the result
        // is cached in mViewModel for the other methods.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(PreLoginViewModel.class);
        return mViewModel;
    }

    /**
     * Must be called before the user acts; clicks made earlier dismiss the sheet without notifying
     * anyone.
     */
    public void setEmbargoCallback(NavigationListener callback) {
        mCallback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(mCallback != null)
            mCallback.onNavigate("CANCELLATION");
        this.dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + e.getMessage());
        }
    }

    /**
     * Returns customText unless it is null or empty; for example ("", "Cancel") gives "Cancel".
     */
    protected String getContent(String customText, String defaultText) {
        return !TextUtils.isEmpty(customText) ? customText : defaultText;
    }
}
