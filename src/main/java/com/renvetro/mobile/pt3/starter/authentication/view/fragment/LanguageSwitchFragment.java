package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import events.BusEvent;

import features.FeatureFlags;

import events.EventBus;

import common.SchedulerProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.profile.UserProfileManager;

import app.login3.LoginNavigationControllerImpl;

import app.logging2.Logger2;

import app.elvolor.ElvoLorTracker;

import app.payment.qr.PaymentUtils;

import app.context.SessionPrefs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiSelectableTransButton;
import com.renvetro.mobile.framework.ui.views.CitiTransparentButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentLanguageSwitchBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentSetupViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class LanguageSwitchFragment extends BaseBindingFragment<ContentSetupViewModel, FragmentLanguageSwitchBinding>
{

    private ContentSetupViewModel viewModel;

    @Inject @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navController;

    @Inject
    RulesManager preferenceStore;

    @Inject
    UIUtils uiUtils;

    /**
     * Named deviceInfo but typed FeatureFlags; here it is read only for the seasonal-theme check.
     */
    @Inject
    FeatureFlags deviceInfo;

    @Inject
    UserProfileManager languageConfig;

    private FragmentLanguageSwitchBinding binding;
    /**
     * Only ever assigned false in this class, so setStatusBarColorWhenExit leaves the status bar
     * as it is.
     */
    private boolean darkStatusBarOnExit = false;
    /**
     * Copied from getArguments in onActivityCreated and passed to launchLogin once a language is
     * chosen.
     */
    private Bundle arguments;
    /**
     * Makes the interactive-time record fire only on the first content emission.
     */
    private boolean languagesLoaded = false;
    /**
     * Set in onCreate; it chooses the offer background in loadBackground.
     */
    private boolean showOfferProLogin; // true - if offer + pro login page is on

    public ObservableMap<String, ObservableMap<String, String>> languageMap = new ObservableArrayMap<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Chooses one background in priority order: seasonal theme, then the offer page, then the
     * default picture. A decoded bitmap is blurred only when an activity is attached; the offer
     * branch needs the activity up front because it resolves the drawable id by name through it.
     */
    private void loadBackground()
    {
        Bitmap bitmap;
        if (deviceInfo.isSeasonalThemeEnabled())
        {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.language_xmas_bg);
            if (bitmap != null && getActivity() != null)
            {
                bitmap = uiUtils.blurImage(getActivity(), bitmap);
            }
        }
        else if (showOfferProLogin && getActivity() != null)
        {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    new ResourcesUtils().getDrawableId(getActivity(), "drawable_cn_bg"));
            if (bitmap != null)
            {
                bitmap = uiUtils.blurImage(getActivity(), bitmap);
            }
        }
        else
        {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_picture);
            if (bitmap != null && getActivity() != null)
            {
                bitmap = uiUtils.blurImage(getActivity(), bitmap);
            }
        }

        // If decoding gave null, the image view keeps whatever the layout already shows.
        if (bitmap != null)
        {
            this.binding.bgImage.setImageBitmap(bitmap);
        }
    }

    private void setupLanguageButtons()
    {
        // The selection is captured once here, and the callback treats its index as a position in
        // that selection's supported-language list, so that list must line up with the labels
        // passed below.
        LanguageSelection languageSelection = viewModel.getSavedLanguageSelection();
        ArrayList<String> languageRes = viewModel.getSupportedLanguages();
        CitiSelectableTransButton languageButtonView = this.binding.languageButtonContainer;
        languageButtonView.setChildMargins(15, 15, 15, 0, R.drawable.checkmark, 44);
        languageButtonView.setSelectableItemsList(languageRes);
        // setupLanguageButtons runs on every content emission, so the items and this listener are
        // set again each time.
        languageButtonView.setOnSelectionListener((i, state, v) ->
        {
            onLanguageSelected(languageSelection, i, state, v);
        });
    }

    private void onLanguageSelected(LanguageSelection languageSelection, int position, boolean state, CitiTransparentButton view)
    {
        // The loader appears for every selection callback, whether state is true or false; only a
        // true state goes on to switch the language.
        clearAccessibilityActionWithDelay();
        ((CitiFullScreenLoader)binding.getRoot().findViewById(R.id.view_loader)).showLoading();
        if (state)
        {
            // Saves the chosen language in the view model and profile manager, and its key in
            // session prefs, before updating the view model. It then pops this screen, launches
            // login, and refreshes web-view and content data for the new key.
            viewModel.storeSelectedLanguage(languageSelection.getSupportedLanguages().get(position), languageConfig);
            SessionPrefs.getInstance(getContext()).saveValue(languageSelection.getSupportedLanguages().get(position).getKey());
            viewModel.setLanguage(languageSelection.getSupportedLanguages().get(position).getKey());
            this.navController.popBackStack();
            this.navController.launchLogin(arguments);
            AppLevelCordovaWebViewCreator.reloadWebView(false);
            viewModel.loadErrorContent(languageSelection.getSupportedLanguages().get(position).getKey());
            viewModel.checkContentVersion();
            checkOfferABTesting(languageSelection.getSupportedLanguages().get(position).getKey());

        }
    }

    /**
     * An "en" key returns at once; any other key, such as "fr", checks the offer A/B rule and may
     * fetch offer content.
     */
    private void checkOfferABTesting(String key)
    {
        // check if selected language is not English
        if (!TextUtils.equals("en", key))
        {
            RuleUtils.RuleCallBack callBack = (isEnabled) -> applyWelteRenOffer(key, isEnabled);
            RuleUtils.commonRuleWithChecking("isOfferABTesting", this.preferenceStore, callBack, this);
        }
    }

    private void applyWelteRenOffer(String key, boolean isEnabled)
    {
        // Logs the rule result; offer content for the key is fetched only when the rule is
        // enabled.
        Logger2.info("Adobe Target isEnabled : " + isEnabled);
        if (isEnabled)
        {
            viewModel.fetchAdobeOfferContent(key);
        }
    }

    private void clearAccessibilityActionNow()
    {
        clearAccessibilityAction();
    }

    /**
     * Filter predicate that keeps only bus events whose code is 4000.
     */
    private static boolean isLanguageChangeEvent(BusEvent event) throws Throwable {
        return event.getCode() == 4000;
    }
    /**
     * The event's content is ignored; if the view still exists, clearing is posted with a 200 ms
     * delay on the current thread's looper, which is the main thread because of observeOn.
     */
    private void onRuleEvent(BusEvent event) throws Throwable
    {
        if (this.getView() != null)
        {
            new Handler().postDelayed(()->clearAccessibilityActionNow(), 200);
        }
    }

    public static LanguageSwitchFragment newInstance()
    {
        return new LanguageSwitchFragment();
    }

    @Override
    protected ContentSetupViewModel getViewModel()
    {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContentSetupViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Cached here so onLanguageSelected can pass it on to login.
        arguments = getArguments();

        viewModel.getContentState().observe(this, languageMapData ->
        {
            this.binding.title.setText(PaymentUtils.getMapValueOrDefault(
                    "LanguageSelection_100",
                    "Lbl_selectPreferredLanguage",
                    viewModel.contentMap,
                    Constants.UiStringConstants.missingContent)
            );
            this.binding.txtCopyrightMessage.setText(PaymentUtils.getMapValueOrDefault(
                    "LanguageSelection_100",
                    "Txt_Copyright",
                    viewModel.contentMap,
                    Constants.UiStringConstants.missingContent));

            if (mAccessibilityManager.isAccessibilityEnabled())
            {
                this.binding.txtCopyrightMessage.setFocusable(true);
                this.binding.txtCopyrightMessage.setContentDescription(PaymentUtils.getMapValueOrDefault(
                        "LanguageSelection_100",
                        "Txt_CopyrightVoiceOver",
                        viewModel.contentMap,
                        Constants.UiStringConstants.missingContent));
            }
            //trigger after we have content
            setupLanguageButtons();

            if (!languagesLoaded)
            {
                languagesLoaded = true;

                // Posting to the root runs the record in a later main-thread message, after this
                // batch of view updates.
                binding.getRoot().post(ElvoLorTracker::recordInteractiveNow);
            }
        });

        // The bus subscription is made only if accessibility is on at this moment; the stream is
        // subscribed on a background scheduler and delivered on the main thread, and it is kept in
        // the disposables container.
        if (mAccessibilityManager.isAccessibilityEnabled())
        {
            disposables.add(EventBus.getInstance().toObservable(BusEvent.class)
                    .filter(LanguageSwitchFragment::isLanguageChangeEvent)
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onRuleEvent));
        }
        // Runs after onCreate, so showOfferProLogin is already known.
        loadBackground();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read the pre-login offer flag saved in the rules manager
        try
        {
            // A null rule value gives false; a NullPointerException is logged and leaves the flag
            // at its default of false.
            showOfferProLogin = this.preferenceStore.getRuleValue("preLoginOffer", "isShowOfferProLogin") == null ? false : (boolean) this.preferenceStore.getRuleValue("preLoginOffer", "isShowOfferProLogin");
        }
        catch (NullPointerException e)
        {
            Logger2.error(e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Created here because onActivityCreated and loadBackground both use binding and the
        // viewModel field that getViewModel fills.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_language_switch, container, false);
        binding.setViewModel(getViewModel());

        // The overlay is made visible only when the accessibility manager asks for it; otherwise
        // it keeps the layout's visibility.
        if (mAccessibilityManager.shouldShowOverlay())
        {
            binding.overlay.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Posting defers the first-draw record until after the view has been attached.
        view.post(ElvoLorTracker::recordFirstDrawNow);

        if (getActivity() instanceof LoginActivity)
        {
            ((LoginActivity) getActivity()).setScreenName("Language_Selection");
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter()
    {
        this.setDarkStatusBar();
    }

    @Override
    protected void setStatusBarColorWhenExit()
    {
        if (darkStatusBarOnExit)
        {
            this.setDarkStatusBar();
        }
    }

}
