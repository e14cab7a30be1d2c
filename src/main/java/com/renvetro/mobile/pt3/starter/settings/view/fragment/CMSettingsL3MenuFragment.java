/*
 * Shows a third-level settings submenu as a list built from the profile settings view model and
 * reacts to taps on its rows. newInstance packs the section, menu and content keys into the
 * arguments. onActivityCreated styles the header and prepares the list, then observeViewModel
 * copies the arguments into fields, fills a SessionState, registers observers and asks the view
 * model to fetch content. Loaded content triggers a section load whose items replace the list
 * adapter, and a row tap is tracked and then dials or forwards the row's action target.
 */
package com.renvetro.mobile.pt3.starter.settings.view.fragment;

import navigation.DashboardNavigator;

import profilesettings.ProfileSettingsViewModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.analytics.events.EventParamFactory;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.catalog.model.MenuAction;
import app.catalog.model.MenuItem2;
import app.catalog.model.MenuRow;
import app.session5.SessionState;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentSettingsSubMenuBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.SettingsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CMSettingsL3MenuFragment extends BaseBindingFragment<ProfileSettingsViewModel, FragmentSettingsSubMenuBinding> {

    /**
     * The three analytics labels are static, so every instance shares them; each newInstance call
     * overwrites them, and they are not kept in the arguments Bundle.
     */
    private static String analyticsPage ;
    private static String analyticsSection ;
    private static String analyticsScreen ;
    private FragmentSettingsSubMenuBinding binding;
    /**
     * These keys are copied from the arguments in observeViewModel and passed unchanged to each
     * loadMenuSectionTwo call.
     */
    private String menuId;
    private String sectionId;
    private String l2SectionId;
    private String l2MenuId;
    /**
     * Holds the activity's support fragment manager, so back navigation pops the activity-level
     * stack rather than a child stack.
     */
    private FragmentManager fragmentManager;
    private String sectionContentKey;
    private String titleContentKey;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardNavigator sessionManager;
    @Inject
    StorageSession tokenHelper;

    @Inject
    AnalyticsTracker analyticsTracker;

    private ProfileSettingsViewModel viewModel;

    /**
     * Returns null when the row, its action or the action's target is missing or empty; only
     * otherwise does the text lookup by key and target happen.
     */
    private String getContentText(String key, MenuRow menuRow) {
        if (menuRow == null || menuRow.getAction() == null) {
            return null;
        }
        MenuAction action = menuRow.getAction();

        if (action != null && !StringUtils.isNullOrEmpty(action.getTarget())) {
            return viewModel.getNestedText(key, action.getTarget());
        }

        return null;
    }

    /**
     * Expects a non-null row, and is true only when the action exists and its target is non-empty.
     */
    private boolean hasActionUrl(MenuRow menuRow) {
        if (menuRow.getAction() != null) {
            return !StringUtils.isNullOrEmpty(menuRow.getAction().getTarget());
        }
        return false;
    }

    private void setupBackButton() {
        binding.headerViewBackbtn.setVisibility(View.VISIBLE);
        binding.headerViewBackbtn.setLeftIconOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Builds a fresh adapter on each call, so every list update replaces the whole adapter rather
     * than updating items in place.
     */
    private void setupRecyclerView(List<CitiRecyclerItem> items) {
        CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(getActivity(), items,
                (viewHolder, view, position, model) -> onItemClicked(viewHolder, view, position, model),
                (view, position, model) -> onRecyclerItemSelected(view, position, model));
        binding.recyclerView.setAdapter(adaptor);
    }

    /**
     * Change animations are turned off only when the current animator is a SimpleItemAnimator; any
     * other animator is left as is.
     */
    private void configureLayoutManager() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // disables change animations
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setLayoutManager(mLayoutManager);
    }

    private void onBackClicked(View view) {
        fragmentManager.popBackStack();
    }

    private void onItemClicked(CitiViewHolder viewHolder, View view, int position, CitiRecyclerDataItem model) {
        // only row should respond to click
        if (model instanceof MenuRow) {
            MenuRow row = (MenuRow) model;
            onSectionClicked(row);
        }

    }

    private static void onRecyclerItemSelected(View view, int position, CitiRecyclerItem model) {

    }

    /**
     * Copies the observed list before conversion, so SettingsUtil never receives the list held by
     * the view model.
     */
    private void updateItems(List<MenuItem2> list) {
        List<MenuItem2> menuItemList = new ArrayList<>(list);
        setupRecyclerView(SettingsUtil.convertList(menuItemList, this::convertToUiItem));

    }

    private CitiRecyclerItem convertToUiItem(MenuItem2 menuItem) {
        return SettingsUtil.convertBusinessToUiObject(menuItem, getActivity() );
    }

    /**
     * Runs on every emission of getContentLoaded and ignores the Boolean it receives. The refresh
     * analytics event is sent only when the footer text LiveData exists and holds a value at this
     * point.
     */
    private void onSettingsUpdated(SessionState sessionState, Boolean settingsUpdateAvailable) {
        viewModel.setFooterText(sectionContentKey, titleContentKey);
        viewModel.loadMenuSectionTwo(sectionContentKey, sessionState, sectionId, menuId, l2SectionId, l2MenuId);
        updateAccessibilityLabels();
        if (viewModel.getFooterText() != null && viewModel.getFooterText().getValue() != null )
            analyticsTracker.trackLinkWithData("profile_and_settings_refresh", new java.util.HashMap<>(EventParamFactory.buildFlowSectionParams(analyticsPage, analyticsSection, analyticsScreen, viewModel.getFooterText().getValue())));
    }

    /**
     * Decides from viewModel.isTokenRefreshed() rather than the emitted value; when that is true
     * it writes the string "false" under the token-refresh key in the session store. It then
     * reloads the section either way.
     */
    private void onTokenRefreshChanged(SessionState sessionState, Boolean tokenRefreshed) {
        if (viewModel.isTokenRefreshed()){
            tokenHelper.getStore().put("CitiMobileTokenRefresh", "false");
        }
        viewModel.loadMenuSectionTwo(sectionContentKey, sessionState, sectionId, menuId, l2SectionId, l2MenuId);
    }

    /**
     * The fields must be filled from args before the observers are registered, because the
     * callbacks pass them to loadMenuSectionTwo. Observers are tied to the view lifecycle, so each
     * new view gets its own set along with a new SessionState.
     */
    private void observeViewModel(SessionState sessionState, Bundle args) {
        // Verified is true only when the dashboard is visible and userNavigatingThroughCards is
        // true, and a missing boolean argument reads as false.
        sessionState.setVerified(sessionManager.isDashboardVisible()
                && args.getBoolean("userNavigatingThroughCards"));
        sessionState.setLocked(viewModel.isBiometricEnrolled(getContext()));
        sessionState.setActive(SettingsUtil.isObneZaNotEnrolled(getActivity()));
        sessionState.setRegistered(SettingsUtil.isRegisteredForCFCA(getActivity()));
        sessionState.setToken(SettingsUtil.getCFCASerial(getActivity()));
        sessionState.setRemembered(SettingsUtil.isCPCTheme(getActivity()));

        // These keys must match those written in newInstance, including the underscored
        // l2_sectionId and l2_menuId.
        menuId = args.getString("menuId");
        sectionId = args.getString("sectionId");
        l2SectionId = args.getString("l2_sectionId");
        l2MenuId = args.getString("l2_menuId");
        sectionContentKey = args.getString("sectionContentKey");
        titleContentKey = args.getString("titleContentKey");

        viewModel.getFooterText().observe(getViewLifecycleOwner(), s -> binding.headerViewBackbtn.setHeaderTitleText(s));
        viewModel.getMenuSectionThree().observe(getViewLifecycleOwner(), this::updateItems);
        viewModel.getContentLoaded().observe(getViewLifecycleOwner() ,value-> onSettingsUpdated(sessionState,value));
        viewModel.fetchSettingsContent();
        viewModel.getBooleanFlagLive().observe(getViewLifecycleOwner(), aBoolean ->onTokenRefreshChanged(sessionState,aBoolean));


    }

    /**
     * Tracks the tap with the current footer title and the row's section name and headline, then
     * picks an action. For example, an image key of dial_russia opens the dialer, an empty key
     * with a non-empty target goes to openLink, and an empty key without a target does nothing.
     */
    private void onSectionClicked(MenuRow model) {
        analyticsTracker.trackStateWithData(null, new java.util.HashMap<>(EventParamFactory.buildDeepCtaParams(analyticsPage, analyticsSection, analyticsScreen, viewModel.getFooterText().getValue(), model.getSectionName(), model.getHeadline())));
        // A null getImageUrl() is switched as "". Any other value opens the action target only
        // when one exists.
        switch (model.getImageUrl() == null ? "" : model.getImageUrl()) {
            case "dial_petersburg":
            case "dial_mascow":
            case "dial_russia":
                dialPhoneNumber(model);
                break;
            default:
                if (hasActionUrl(model)) {
                    openLink(model);
                }
                break;

        }


    }

    /**
     * Does nothing when the looked-up text is null or equals Constants.DefaultValues.defaultEmpty,
     * ignoring case.
     */
    private void dialPhoneNumber(MenuRow model) {
        String phone = getContentText(sectionContentKey, model);

        if(phone != null && (!Constants.DefaultValues.defaultEmpty.equalsIgnoreCase(phone))) {
            // The prefix ends up as "tel:", because "tel:+" becomes "tel: " once the plus is
            // replaced and trim drops the space; so a phone text of 12345 yields the URI
            // tel:12345.
            String PHONE_PLUS_SIGN = "tel:+";
            PHONE_PLUS_SIGN = PHONE_PLUS_SIGN.replace('+', ' ').trim();

            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(PHONE_PLUS_SIGN + phone));
            getActivity().startActivity(intent);
        }
    }

    /**
     * Forwards only a non-empty action target to DashboardNavigator.updateStatus, with false as
     * the second argument; rows without a target are ignored.
     */
    private void openLink(MenuRow model) {
        if (model.getAction() != null) {
            String action = model.getAction().getTarget();

            if (!StringUtils.isNullOrEmpty(action)) {
                sessionManager.updateStatus(action,false);
            }
        }
    }

    public static CMSettingsL3MenuFragment newInstance(boolean userNavigatingThroughCards,
                                                       String sectionContentKey, String titleContentKey,
                                                       String sectionId, String menuId, String l2SectionId,
                                                       String l2MenuId, String page, String section, String screen) {

        Bundle args = new Bundle();
        args.putString("sectionContentKey", sectionContentKey);
        args.putString("titleContentKey", titleContentKey);
        args.putString("sectionId", sectionId);
        args.putString("menuId", menuId);
        args.putString("l2_sectionId", l2SectionId);
        args.putString("l2_menuId", l2MenuId);
        args.putBoolean("userNavigatingThroughCards", userNavigatingThroughCards);
        analyticsPage = page;
        analyticsSection = section;
        analyticsScreen = screen;
        CMSettingsL3MenuFragment fragment = new CMSettingsL3MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Runs only when accessibility is enabled, checked through the inherited
     * mAccessibilityManager. Each of the two header texts from section ProfileSettings_100 is
     * applied only when it differs from Constants.DefaultValues.defaultEmpty.
     */
    private void updateAccessibilityLabels() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (binding.headerViewBackbtn != null) {

                String icontext = viewModel.getNestedText("ProfileSettings_100", "Txt_HeaderBackButton" );
                if (!TextUtils.equals(icontext, Constants.DefaultValues.defaultEmpty)) {
                    binding.headerViewBackbtn.setHeaderLeftActionIconDesc(icontext);
                }

                String roleDescription =  viewModel.getNestedText("ProfileSettings_100", "Txt_Header_Button_Desc" );
                if (!TextUtils.equals(roleDescription, Constants.DefaultValues.defaultEmpty)) {
                    AccessibilityManager.addAccessInfoRoleDesc(binding.headerViewBackbtn.getHeaderLeftActionIcon(), roleDescription);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the header's left icon to have LinearLayout layout params, and any
        // other kind throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.headerViewBackbtn.getHeaderLeftActionIcon().getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        binding.headerViewBackbtn.getHeaderLeftActionIcon().setLayoutParams(layoutParams);
        SettingsUtil.applyBGColor(binding.profilesettingsSubmenuRoot,getActivity());
        SettingsUtil.applyBGDrawable(binding.headerViewBackbtn, getActivity());

        setupBackButton();
        configureLayoutManager();

        SessionState sessionState = new SessionState();
        SettingsUtil.doIfNotNull(getArguments(), args -> observeViewModel(sessionState, args));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. The binding's lifecycle owner is the
        // fragment itself, not its view lifecycle.
        binding = FragmentSettingsSubMenuBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        fragmentManager = getActivity().getSupportFragmentManager();
        return binding.getRoot();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Skipped when the fragment is not attached, because getResources needs an attached
        // fragment; the theme check picks one of two status bar colour resources.
        if (getActivity() != null && isAdded()) {
            super.setStatusBarColorWhenEnter();
            setLightStatusBarForOdyssey(getResources().getColor(SettingsUtil.isCPCTheme(getActivity()) ? R.color.c99cpc_ADDD000_CADD000 : R.color.cFFFFFFFFFdfdff));
        }
    }

    @Override
    protected ProfileSettingsViewModel getViewModel() {
        // Asks the factory directly on every call and replaces the field with the result, so
        // viewModelFactory must already be injected.
        viewModel = viewModelFactory.create(ProfileSettingsViewModel.class);
        return viewModel;
    }
}
