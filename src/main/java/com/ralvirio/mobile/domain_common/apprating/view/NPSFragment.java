/*
 * Shows the rating or NPS bottom sheet for the logout flow. onCreateView reads the NPS flag and
 * the sub-app id from the arguments built by newInstance. On the NPS path with rating config
 * enabled, it asks the view model to load and observes getLogoutResult; on any other path it only
 * observes getLogoutPromptResult. Each emitted JSONObject is copied into the shared
 * bottomSheetState, and showBottomSheet then opens a sheet with this fragment as its listener.
 * Dismissing the sheet pops the activity's back stack.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.apprating2.AppRatingViewModel;
import logging.Logger;
import app.model.ContentItem;
import app.model.FeedbackDetails;
import app.remote.RemoteDataSource;
import constants.AppRatingKeys;
import constants.Defaults;

import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class NPSFragment extends CommonBaseFragment<AppRatingViewModel> implements AppRatingListener {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned only in getViewModel, and used directly by onCreateView and bindDrupalContent, so
     * getViewModel must have run before either of them.
     */
    private AppRatingViewModel npsViewModel;

    @Inject
    RemoteDataSource ratingConfig;

    // Content shown in the rating bottom sheet
    FeedbackDetails bottomSheetState = new FeedbackDetails();


    @Inject
    Gson gson;
/**
 * Set in onCreateView; it is false when the caller's map had no IS_NPS entry, because
 * Bundle.getBoolean defaults to false.
 */
private boolean isNpsFlow;
    private String subAppId;
    private static String IS_NPS_ARG = "isNps";
    /**
     * Captured by bindDrupalContent from the AppRatingPrompt_200 content and reused by
     * bindMobileServerContent as the token; it stays null until an emission carries that content.
     */
    private String rateUsLogoutText;

    /**
     * Resets every text field that the render methods fill to Defaults.TEXT, so that a null
     * emission leaves no text from an earlier one.
     */
    private void clearContent(FeedbackDetails feedback) {
        feedback.setDescription(Defaults.TEXT);
        feedback.setCode(Defaults.TEXT);
        feedback.setCategory(Defaults.TEXT);
        feedback.setLabel(Defaults.TEXT);
        feedback.setSummary(Defaults.TEXT);
        feedback.setStatus(Defaults.TEXT);
        feedback.setToken(Defaults.TEXT);
    }

    /**
     * The sheet chosen depends only on isLoggedIn, whether or not isEnabled holds. A logged-in
     * user gets NpsRatingEnhancedBottomSheet after an EnhancedAppRating page log, and anyone else
     * gets NpsRatingBottomSheet. Each emission builds and shows a new sheet.
     */
    private void showBottomSheet() {
        if (ratingConfig.isEnabled()) {
            if (ratingConfig.isLoggedIn()) {
                trackEnhancedRating();

                NpsRatingEnhancedBottomSheet bottomSheet =
                        new NpsRatingEnhancedBottomSheet(getContext(), R.style.citiRoundedCornerBottomSheetTheme);

                // requireActivity throws if the fragment is detached by the time content arrives.
                bottomSheet.setFragmentManager(requireActivity().getSupportFragmentManager());
                // Add two objects here, one for content and another one for listener
                bottomSheet.setupWithData(bottomSheetState, this);
                bottomSheet.show();
                return;
            }
            NpsRatingBottomSheet bottomSheet =
                    new NpsRatingBottomSheet(getContext(), R.style.citiRoundedCornerBottomSheetTheme);

            bottomSheet.setFragmentManager(requireActivity().getSupportFragmentManager());
            // Add two objects here, one for content and another one for listener
            bottomSheet.setupWithData(bottomSheetState, this);
            bottomSheet.show();
            return;
        }
        if (ratingConfig.isLoggedIn()) {
            trackEnhancedRating();

            NpsRatingEnhancedBottomSheet bottomSheet =
                    new NpsRatingEnhancedBottomSheet(getContext(), R.style.citiRoundedCornerBottomSheetTheme);

            bottomSheet.setFragmentManager(requireActivity().getSupportFragmentManager());
            // Add two objects here, one for content and another one for listener
            bottomSheet.setupWithData(bottomSheetState, this);
            bottomSheet.show();
            return;
        }
        NpsRatingBottomSheet bottomSheet =
                new NpsRatingBottomSheet(getContext(), R.style.citiRoundedCornerBottomSheetTheme);

        bottomSheet.setFragmentManager(requireActivity().getSupportFragmentManager());
        // Add two objects here, one for content and another one for listener
        bottomSheet.setupWithData(bottomSheetState, this);
        bottomSheet.show();
    }

    /**
     * Used on the NPS path. Drupal content is bound first because bindMobileServerContent reuses
     * the rateUsLogoutText captured there. That second step always rewrites description, summary,
     * status and token, so only code, category and label survive from the Drupal step. The count
     * field receives a drawable resource id.
     */
    private void renderRatingContent(JSONObject jsonObject) {
        if (jsonObject != null) {
            bindDrupalContent(jsonObject, bottomSheetState);
            bindMobileServerContent(jsonObject, bottomSheetState);
        } else {
           clearContent(bottomSheetState);
        }
        bottomSheetState.setCount(R.drawable.downarrow);
        bottomSheetState.setEnabled(isNpsFlow);//nps only
        // Null when the arguments lacked APP_RATING_SUBAPPID.
        bottomSheetState.setName(subAppId);
        showBottomSheet();

    }

    /**
     * Runs whenever the NPS path was not taken, which includes isNpsFlow being true while rating
     * config is disabled, so both key sets are reachable. The plain variant sets only description
     * and code, and category and label keep their earlier values. Token is untouched unless the
     * JSON is null.
     */
    private void renderLogoutContent(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (isNpsFlow) {
                bottomSheetState.setDescription(jsonObject.optString("Hdr_Logout_200_NPS"));
                bottomSheetState.setCode(jsonObject.optString("Txt_Logout_200_NPSDesc1"));
                bottomSheetState.setCategory(jsonObject.optString("Txt_Logout200_NPSDesc2"));
                bottomSheetState.setLabel(jsonObject.optString("Txt_Logout_200_NPSDesc3"));
            }else{
                bottomSheetState.setDescription(jsonObject.optString("Hdr_Logout_200"));
                bottomSheetState.setCode(jsonObject.optString("Txt_Logout_200_Desc1"));
            }
            bottomSheetState.setSummary(jsonObject.optString("Txt_Logout200_Cancel"));
            bottomSheetState.setStatus(jsonObject.optString("Txt_Logout_200_Logout"));
        } else {
            clearContent(bottomSheetState);
        }
        bottomSheetState.setCount(R.drawable.downarrow);
        bottomSheetState.setEnabled(isNpsFlow);//nps only
        bottomSheetState.setName(subAppId);
        showBottomSheet();

    }

    /**
     * Only the two known keys are copied. IS_NPS goes through Boolean.valueOf, so "true" in any
     * letter case gives true and any other text gives false, for example "yes" becomes false. A
     * missing key stores no argument, and onCreateView then reads false.
     */
    public static NPSFragment newInstance(Map<String, String> params) {
        NPSFragment fragment = new NPSFragment();
        Bundle args = new Bundle();
        if (params != null) {
            if (params.get(AppRatingKeys.IS_NPS) != null) {
                args.putBoolean(IS_NPS_ARG, Boolean.valueOf(params.get(AppRatingKeys.IS_NPS)));
            }
            if (params.get("APP_RATING_SUBAPPID") != null) {
                args.putString("APP_RATING_SUBAPPID", params.get("APP_RATING_SUBAPPID"));
            }
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when drupalContent is absent, so the fields keep their earlier values.
     * Otherwise code comes from the parsed ContentItem's description, category and label come from
     * the AppRatingPrompt_100 content, and token and status come from the AppRatingPrompt_200
     * content. Each falls back to Defaults.TEXT when the object holding it is missing.
     */
    private void bindDrupalContent(JSONObject jsonObject, FeedbackDetails bottomSheetState) {
        if (jsonObject.optJSONObject("drupalContent") != null) {
            // Drupal content parsed using content parser
            JSONObject drupalRaw = jsonObject.optJSONObject("drupalContent");
            // viewModel comes from the base class, while npsViewModel below is this class's own
            // field, so both need to be non-null here.
            ContentItem drupalContent = viewModel.parseDynamicContent(drupalRaw, gson);
            if (drupalContent != null && drupalContent.getAttributes() != null && !TextUtils.isEmpty(drupalContent.getAttributes().getDescription())) {
                bottomSheetState.setCode(drupalContent.getAttributes().getDescription());

            } else {
                bottomSheetState.setCode(Defaults.TEXT);
            }
            // Non specific content parsed using json handling
            JSONObject uiContent = npsViewModel.extractJsonContent(drupalRaw);
            if (uiContent != null
                    && uiContent.optJSONObject("AppRatingPrompt_100") != null) {
                if (uiContent.optJSONObject("AppRatingPrompt_100").optJSONObject("content") != null) {
                    // isNull is true both for an absent key and for a JSON null, and either case
                    // gives Defaults.TEXT instead of what optString would return.
                    bottomSheetState.setCategory(uiContent
                            .optJSONObject("AppRatingPrompt_100").optJSONObject("content").isNull("Txt_NPS_Description_Notlikely") ? Defaults.TEXT : uiContent.optJSONObject("AppRatingPrompt_100").optJSONObject("content")
                            .optString("Txt_NPS_Description_Notlikely"));
                    bottomSheetState.setLabel(uiContent
                            .optJSONObject("AppRatingPrompt_100").optJSONObject("content").isNull("Txt_NPS_Description_Extremelylikely") ? Defaults.TEXT : uiContent.optJSONObject("AppRatingPrompt_100").optJSONObject("content")
                            .optString("Txt_NPS_Description_Extremelylikely"));
                } else {
                    bottomSheetState.setCategory(Defaults.TEXT);
                    bottomSheetState.setLabel(Defaults.TEXT);
                }
            } else {
                bottomSheetState.setCategory(Defaults.TEXT);
                bottomSheetState.setLabel(Defaults.TEXT);
            }
            if (uiContent!=null && uiContent.optJSONObject("AppRatingPrompt_200") != null) {
                if (uiContent.optJSONObject("AppRatingPrompt_200").optJSONObject("content") != null) {
                    // The assignment inside the call also keeps the text in rateUsLogoutText for
                    // bindMobileServerContent. This key has no isNull guard, so a missing key
                    // yields optString's empty string.
                    bottomSheetState.setToken(rateUsLogoutText=uiContent.optJSONObject("AppRatingPrompt_200").optJSONObject("content").optString("Txt_AppRating200_RateUsLogout"));
                    bottomSheetState.setStatus(uiContent.optJSONObject("AppRatingPrompt_200").optJSONObject("content").isNull("Txt_AppRating200_RateUs") ? Defaults.TEXT : uiContent.optJSONObject("AppRatingPrompt_200").optJSONObject("content").optString("Txt_AppRating200_RateUs"));
                    // Returning early skips the default token and status below.
                    return;
                }
            }
            bottomSheetState.setToken(Defaults.TEXT);
            bottomSheetState.setStatus(Defaults.TEXT);
            bottomSheetState.setToken(Defaults.TEXT);
        }
    }


    /**
     * Every emission re-renders and opens another sheet.
     */
    private void observeRatingContent() {
        ((AppRatingViewModel) this.viewModel).getLogoutResult().observe(this, jsonObject -> renderRatingContent(jsonObject));
    }

    private void observeLogoutContent() {
        ((AppRatingViewModel) this.viewModel).getLogoutPromptResult().observe(this, jsonObject -> renderLogoutContent(jsonObject));
    }

    /**
     * Without mobileServerContent, description, summary, status and token are reset to
     * Defaults.TEXT, replacing what bindDrupalContent set. With it, the token is rateUsLogoutText,
     * which is null if no AppRatingPrompt_200 content has been seen.
     */
    private void bindMobileServerContent(JSONObject jsonObject, FeedbackDetails bottomSheetState) {
        if (jsonObject.optJSONObject("mobileServerContent") != null) {
            JSONObject drupalRaw = jsonObject.optJSONObject("mobileServerContent");
            bottomSheetState.setDescription(drupalRaw.optString("Hdr_Logout_200_NPS"));
            bottomSheetState.setSummary(drupalRaw.optString("Txt_Logout200_Cancel"));
            bottomSheetState.setStatus(drupalRaw.optString("Txt_Logout_200_Logout"));
            bottomSheetState.setToken(rateUsLogoutText);

        } else {
            bottomSheetState.setDescription(Defaults.TEXT);
            bottomSheetState.setSummary(Defaults.TEXT);
            bottomSheetState.setStatus(Defaults.TEXT);
            bottomSheetState.setToken(Defaults.TEXT);
        }
    }

    @Inject
    protected AppFlowPerfLogger perfLogger;

    public void trackEnhancedRating() {
        trackPage("EnhancedAppRating");
    }

    /**
     * Logs only when both the page name and the logger's module name are non-empty; otherwise the
     * call is ignored without notice.
     */
    public void trackPage(String pageName) {
        if (
                !StringUtils.isNullOrEmpty(pageName) &&
                        !StringUtils.isNullOrEmpty(perfLogger.getModuleName())) {

            perfLogger.setPageName(pageName);
            perfLogger.recordTheLog();
        }
    }

    @Override
    protected AppRatingViewModel getViewModel() {
        // ViewModelProviders returns the AppRatingViewModel scoped to this fragment, creating it
        // through the injected factory on first use, and the result is cached in npsViewModel.
        npsViewModel = ViewModelProviders.of(this, viewModelFactory).get(AppRatingViewModel.class);
        return npsViewModel;
    }

    @Override
    public void onRatingDismissed() {
        try {
            getActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            Logger.error("Error while popBackStack " + e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getArguments is assumed to be non-null, which holds when the fragment was built by
        // newInstance.
        View view = inflater.inflate(R.layout.nps_fragment, container, false);
         isNpsFlow = getArguments().getBoolean(IS_NPS_ARG);
         subAppId = getArguments().getString("APP_RATING_SUBAPPID");

        // Only this branch triggers a load. The other branch just observes getLogoutPromptResult,
        // and this fragment asks for nothing to be fetched there.
        if (ratingConfig.isEnabled() && isNpsFlow) {
            npsViewModel.logout();
            observeRatingContent();
        } else {
            observeLogoutContent();
        }
        return view;
    }
}
