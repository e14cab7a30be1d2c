/*
 * Shows an intro bottom sheet that neither back nor an outside tap can cancel. Once the help
 * content has loaded, the sheet fills with two text rows. The view model is fetched in
 * onCreateView and reused by onViewCreated to observe the loaded state, so the view must be
 * created first. The user leaves through the accordion icon or the continue button. The icon
 * closes the sheet and pops the dashboard navigation to the "dashboard_more" tag. The button
 * records that the intro was shown and posts a bus event.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bridge.StorageSession;
import events.BusEvent;
import events.EventBus;
import app.help.HelpContentProvider;
import navigation.DashboardNavigator;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LayoutFragmentEduIntroBottomSheetBinding;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class EngagementIntroBottomSheetDialogFragment extends CommonBaseBindingDialogFragment<HelpContentProvider, LayoutFragmentEduIntroBottomSheetBinding> {

    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;

    protected HelpContentProvider viewModel;

    @Inject
    DashboardNavigator dashboardNavigator;

    @Inject
    StorageSession eventTracker;

    @Inject
    IKeyValueStore keyValueStore;

    private LayoutFragmentEduIntroBottomSheetBinding binding;


    @Override
    protected HelpContentProvider getViewModel() {
        // ViewModelProviders scopes the view model to this fragment, so repeated calls return the
        // same instance. The field keeps it for later methods.
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(HelpContentProvider.class);
        return this.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment_edu_intro_bottom_sheet, container, false);
        // Calling getViewModel here sets the viewModel field that initData reads later.
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding and viewModel are set before the listeners and the
        // observer use them.
        configureDialogAndListeners();
        initData();
    }


    private void configureDialogAndListeners() {
        if (getDialog() != null) {
            // Anchors the sheet to the bottom edge on a transparent window, with a light 0.2 dim
            // behind it.
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setDimAmount(0.2f);

            // Full width, content height and the slide up and down animation style are written
            // into the window's attributes.
            getDialog().getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation_up_and_down;
            // With both flags off, neither back nor an outside tap cancels the sheet. The
            // accordion icon and the continue button are what dismiss it in this class.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(EngagementIntroBottomSheetDialogFragment::onDialogKey);
        }
        binding.eduIntroAccordionImageView.setOnClickListener(this::onAccordionClick);
        binding.eduIntroContinueButton.setOnClickListener(this::onContinueClick);
    }

    private void initData() {
        // The fragment is the lifecycle owner, and every emission rebuilds the list.
        viewModel.getLoadedState().observe(this, this::showServicingTeamItems);
    }

    private void showServicingTeamItems(Boolean isLoaded) {
        // Only a non-null true value goes on. Null or false leaves the list empty until a later
        // true.
        if (isLoaded == null || !Boolean.TRUE.equals(isLoaded))
            return;
        String firstTitle = viewModel.getText("Lbl_VRE_INTRO_100_ServicingTeamText");
        String firstDesc = viewModel.getText("Txt_VRE_INTRO_100_ServicingTeamDesc");
        String secondTitle = viewModel.getText("Lbl_VRE_INTRO_100_ChooseConnectText");
        String secondDesc = viewModel.getText("Txt_VRE_INTRO_100_ChooseConnectDesc");
        List<CitiRecyclerItem> servicingItems = new ArrayList<>();
        // Both rows share the same first argument and differ in their title, description, icon
        // drawable and one further value. The remaining slots are null.
        servicingItems.add(new CitiRecyclerDataItem(69, firstTitle, firstDesc, null, null, null, R.drawable.ic_file_edu_servicing, 2131231140));
        servicingItems.add(new CitiRecyclerDataItem(69, secondTitle, secondDesc, null, null, null, R.drawable.ic_callback, 2131231138));
        binding.recyclerView.setNestedScrollingEnabled(false);

        CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(getContext(), servicingItems, null, EngagementIntroBottomSheetDialogFragment::onServicingItemClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adaptor);
        // The continue button is set up only after the content has loaded, since its text comes
        // from that content.
        setupContinueButton();
    }

    private void setupContinueButton() {
        // Without custom text enabled, the button keeps the text from its layout.
        if (ContinueButtonConfig.isCustomTextEnabled()) {
            String continueTxt = viewModel.getText("Btn_VRE_INTRO_100_Start");
            binding.eduIntroContinueButton.setText(continueTxt);
            // The button gets both the visible text and an accessibility description taken from
            // the HelpSupportMenu100 content.
            String descTitle = viewModel.getTextOrDefault("HelpSupportMenu100", "Txt_Header_Button_Desc");
                viewModel.setAccessibleText(binding.eduIntroContinueButton, continueTxt, descTitle);
        }
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    private static boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Any other key returns false and keeps its normal handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private static void onServicingItemClick(View view, int position, CitiRecyclerItem recyclerItem) {

    }

    private void onAccordionClick(View view){
        // The sheet is dismissed even after state is saved. The dashboard then pops to the
        // "dashboard_more" tag, but only when the host is a DashboardTabbarActivity.
        dismissAllowingStateLoss();
        if (getActivity() instanceof DashboardTabbarActivity)
            ((DashboardNavigator)((DashboardTabbarActivity)getActivity()).getNavigationController()).popToTagAndHideLoader("dashboard_more");
    }

    private void onContinueClick(View view) {
        // The flag is saved as the string "true" first. Then the sheet closes and the
        // "show_engagement_dialog" event is posted.
        keyValueStore.storeItem("isIntroShowed", "true");
        dismissAllowingStateLoss();
        EventBus.getInstance().post(new BusEvent("show_engagement_dialog", 2122));
    }

    public static EngagementIntroBottomSheetDialogFragment newInstance() {
        // Takes no arguments; all content comes from the view model.
        return new EngagementIntroBottomSheetDialogFragment();
    }
}
