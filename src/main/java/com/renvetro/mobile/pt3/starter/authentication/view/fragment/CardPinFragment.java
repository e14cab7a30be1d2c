/*
 * Runs a card PIN set-up screen. The user enters a PIN, confirms it, and the fragment submits it
 * either as a card activation request or as a PIN change request. The reply then routes to login,
 * to registration or to an error sheet. newInstance packs the card response into arguments, and
 * onActivityCreated reads them back in initView, resolves the PIN length, reads two flow flags
 * from the key-value store, and attaches view listeners and view model observers. A ViewFlipper
 * moves from the create step to the confirm step and then to the creating step; the back icon
 * reverses one step. When the view model enables the alternate keyboard, a class loaded by name
 * replaces both passcode views, and it is driven only through reflection.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.encryption.EncryptionManagerImpl;
import com.renvetro.mobile.framework.security.encryption.helpers.EncryptionHelper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentCardPinBinding;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.RegUserFields;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.util.CFCAPublicDataUtils;
import com.renvetro.mobile.pt3.util.ReflectToolUtils;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import app.login3.LoginNavigationControllerImpl;
import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import app.security.pin.PinValidator;
import app.registration.RegistrationRouter;
import security4.CertEncryptionUtil;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import glassbox.GlassboxManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics4.PreLoginQuaviTroHelper;

import app.common.model.ItemInfo;

/**
 * The generic parameters tie the base fragment to the card activation view model and to the
 * binding generated for the card PIN layout.
 */
public class CardPinFragment extends BaseBindingFragment<CardActivationViewModel, FragmentCardPinBinding> {

    /**
     * Decrypts the encrypted maximum PIN length in initView. handleServerRandomNumber also reads
     * its private encryption manager by reflection to get the seed key.
     */
    @Inject
    com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    /**
     * Certificate settings passed to both PIN encryption variants in submitPinChange.
     */
    @Inject
    CertConfig certConfig;
    /**
     * isEnabled picks the PIN encryption variant, isVisible is extra input to the proxy-key
     * variant, and getTitle fills the key device id of the change request.
     */
    @Inject
    ItemInfo keyDeviceProvider;

    /**
     * Factory used by getViewModel; the "FRAGMENT" qualifier selects which injected factory is
     * used.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Read from the "newuser" argument and passed unchanged to the navigator and the registration
     * router.
     */
    private boolean newUser = false;
    /**
     * Full card number from the response. Only its last four digits are shown or announced, and
     * only when it is longer than four characters.
     */
    private String cardNumber = "";
    /**
     * Text shown instead of the masked number when cardNumber is empty or four characters or
     * fewer.
     */
    private String displayCardNumber = "";

    private boolean pinFlowStarted = false;
    /**
     * Static, so one value is shared by all instances of this fragment and outlives any single
     * instance. onPinEntered writes it, and onConfirmPinEntered compares the second entry against
     * it.
     */
    private static String createdPin = "";

    /**
     * Created in initView and only ever hidden here, when the closed-flow state reports true.
     */
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * Card data from the arguments. handleActivateNowResponse overwrites its fek, fek name,
     * transaction id and user ids with each reply, so later navigation and resends use the latest
     * values.
     */
    private ValidateCardResponse validateCardResponse;
    /**
     * These localized texts start empty and are filled by applyContent. Every consumer skips an
     * empty value, so layout defaults stay until content arrives.
     */
    private String doneLinkText = "";
    private String whySetUpHeader = "";
    private String whySetUpText = "";
    private String whySetUpLinkText = "";
    private String pinTitleText = "";
    private String privacyText = "";
    private String pinMatchText = "";
    /**
     * controlFlowId comes from the server random response. It is used together with the next two
     * values in createPin only when the alternate keyboard is enabled.
     */
    private String controlFlowId;
    private String encryptedClientRandomNumber;
    private String changeAtmPin;
    /**
     * Both helpers are built in onCreate. handleServerRandomNumber uses them to read private
     * fields and to decrypt the server seed.
     */
    private CFCAPublicDataUtils cfcaPublicDataUtils;
    private ReflectToolUtils reflectTools;
    /**
     * Instance of the keyboard class loaded by name. It stays null if loading fails; later
     * reflective calls either check it or run inside the catch-all of handleServerRandomNumber.
     */
    private Object cfcaKeyboard;
    /**
     * Read from the key-value store in onActivityCreated. If either of the two flags is true,
     * createPin takes the PIN change path instead of activation.
     */
    private boolean isFromMasActivation;
    private boolean isFromAddCvvFlow;

    /**
     * Passed to the helper that reads the alternate keyboard's public key data.
     */
    @Inject
    Gson gson;
    /**
     * Carries every screen transition out of this fragment; most of them pop this screen first.
     */
    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxHelper;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Read synchronously with blockingGet, for the two flow flags and for the stored card id.
     */
    @Inject
    IKeyValueStore keyValueStore;
    /**
     * Shows the alert for network error codes and runs the supplied callback from it.
     */
    @Inject
    PreLoginFlashErrorHandler flashErrorHandler;

    /**
     * binding is set in onCreateView. viewModel is assigned on every getViewModel call, so it is
     * non-null from onCreateView onward.
     */
    private FragmentCardPinBinding binding;
    private CardActivationViewModel viewModel;

    /**
     * May be replaced in initView. applyContent picks a different title text when it is not 6.
     */
    private int pinLength = 6; // default value

    /**
     * Stores the new-user flag and the card response under the keys initView reads back.
     * putSerializable needs the response type to be Serializable.
     */
    public static CardPinFragment newInstance(boolean newUser, ValidateCardResponse validateCardResponse) {

        CardPinFragment fragment = new CardPinFragment();
        Bundle args = new Bundle();
        args.putBoolean("newuser", newUser);
        args.putSerializable("activateNow", validateCardResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CardActivationViewModel getViewModel() {
        // Each call asks the provider again. For the same fragment store it yields the same scoped
        // instance, and the call refreshes the cached field.
        this.viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(CardActivationViewModel.class);
        return this.viewModel;
    }

    /**
     * initView must run first: it resolves pinLength and creates the keyboard object that
     * applyContent and handleServerRandomNumber later use. initMASCardActivationLog reads its flag
     * and then sends the first create-PIN state.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initMASCardActivationLog();
        getCVVCardActivationFlowValue();
        observeViewModel();
    }

    /**
     * The helpers are built before any view exists, so the random-number handler can use them
     * whenever its state arrives.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reflectTools = new ReflectToolUtils();
        cfcaPublicDataUtils = new CFCAPublicDataUtils(gson);
    }

    /**
     * Inflates without attaching to the container and binds the view model. This is where the
     * viewModel field is first set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_pin, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void setAccessibilityAction() {
        // With accessibility on, the base class's delayed variant replaces the default action.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            setAccessibilityActionWithDelay();
        } else {
            super.setAccessibilityAction();
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // On entry the status bar uses the semi-light colour. On exit it becomes translucent and
        // dark, using the theme's colorPrimaryDark.
        setLightStatusBar(getResources().getColor(R.color.app_semiLight));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.colorPrimaryDark));
    }

    /**
     * Reads the arguments, shows the card number, adjusts the help links, resolves the PIN length,
     * and opens either the alternate keyboard or the system keyboard.
     */
    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            newUser = arguments.getBoolean("newuser", false);
            if (arguments.containsKey("activateNow")) {
                validateCardResponse = (ValidateCardResponse) arguments.getSerializable("activateNow");
                if (validateCardResponse != null) {
                    cardNumber = validateCardResponse.getCardNumber();
                    displayCardNumber = validateCardResponse.getDisplayCardNumber();
                }
            }
            // Masks all but the last four digits; for example, a sixteen-digit number ending 4321
            // is shown as "**** 4321". A shorter or empty number falls back to the display number,
            // and if both are empty the layout text stays.
            if (TextUtils.isEmpty(cardNumber) == false && cardNumber.length() > 4) {
                String showCardNum = "**** " + cardNumber.substring((cardNumber.length()) - 4);
                binding.cardNumber.setText(showCardNum);
            } else if (displayCardNumber != null && !TextUtils.isEmpty(displayCardNumber)) {
                binding.cardNumber.setText(displayCardNumber);
            }

            // With accessibility on, the card row becomes clickable so it can take focus. Both
            // help links share one params object with a 25 dp top margin; the cast requires their
            // parent to be a LinearLayout.
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                binding.cardLayout.setClickable(true);
                ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) binding.whySetupAtm.getLayoutParams();
                params.setMargins(0, DisplayUtils.dpToPx(getContext(), 25.0F), 0, 0);
                binding.whySetupAtm.setLayoutParams(params);
                binding.whySetupAtmPin.setLayoutParams(params);
            }
        }
        // Both help links get 40 dp padding on every side, whether or not accessibility is on.
        binding.whySetupAtm.setPadding(DisplayUtils.dpToPx(getContext(), 40.0F), DisplayUtils.dpToPx(getContext(), 40.0F), DisplayUtils.dpToPx(getContext(), 40.0F), DisplayUtils.dpToPx(getContext(), 40.0F));
        binding.whySetupAtmPin.setPadding(DisplayUtils.dpToPx(getContext(), 40.0F), DisplayUtils.dpToPx(getContext(), 40.0F), DisplayUtils.dpToPx(getContext(), 40.0F), DisplayUtils.dpToPx(getContext(), 40.0F));

        loaderDialog = new CitiFullScreenLoaderDialog(getContext());

        // mutate gives this spinner its own drawable state, so the blue tint does not reach other
        // views that share the same drawable.
        binding.progressBar.getIndeterminateDrawable().mutate().setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_IN);
        // The back icon is hidden on the first step; onPinEntered shows it on the confirm step.
        setBackIconVisible(false);

        // Precedence is: the decrypted encrypted maximum if it decrypts to a non-empty value, then
        // a positive plain maximum, then a positive view model length, else 6. For example, no
        // encrypted value and a plain maximum of 4 gives 4. Non-numeric decrypted text makes
        // Integer.valueOf throw NumberFormatException.
        if (validateCardResponse != null && TextUtils.isEmpty(validateCardResponse.getEncryptedAtmPinMax()) == false
                && TextUtils.isEmpty(securityManager.decryptActPass(validateCardResponse.getEncryptedAtmPinMax())) == false) {
            pinLength = Integer.valueOf(securityManager.decryptActPass(validateCardResponse.getEncryptedAtmPinMax()));
        } else if (validateCardResponse != null && validateCardResponse.getATMPINMAX() > 0) {
            pinLength = validateCardResponse.getATMPINMAX();
        } else if (viewModel.getPasscodeLength() > 0)
            pinLength = viewModel.getPasscodeLength();
        // Both entry steps must use the same length, so that the create and confirm entries can
        // match.
        binding.passcodeViewCreate.setPinLength(pinLength);
        binding.passcodeViewConfirm.setPinLength(pinLength);
        // The privacy texts on both steps share the view model switch.
        if (viewModel.isPrivacyDescriptionEnabled()) {
            binding.privacyDesc.setVisibility(View.VISIBLE);
            binding.privacyDescription.setVisibility(View.VISIBLE);
        } else {
            binding.privacyDesc.setVisibility(View.GONE);
            binding.privacyDescription.setVisibility(View.GONE);
        }
        // Focus goes to the create view before the keyboard is requested.
        binding.passcodeViewCreate.requestFocus();
        // The alternate keyboard hides the regular passcode views; otherwise the system soft
        // keyboard is forced open.
        if(viewModel.isCfcaKeyboardEnabled()){
            initCfcaKeyboard();
        }else
            showKeyboard();
    }

    /**
     * Shows an error sheet with only the secondary button, and that button also pops this screen.
     * Nothing is shown if the view model or its error content is null. With the ATM PIN error
     * switch on, the title is left empty; otherwise it falls back to "Error".
     */
    private void showWeakPinError(String message) {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
        if (getViewModel() == null || getViewModel().getErrorContent() == null)
            return;
        bottomSheet.createBottomSheet("ERROR", viewModel.isAtmPinErrorEnabled() ? "" : getViewModel().getErrorContent().optString("Title_EOT06_CARDACTFAILED", "Error"), message,
                R.drawable.ic_error_icon, "", getViewModel().getErrorContent().optString("Txtok_Default"));
        bottomSheet.setSecondaryButtonClickListener((View view) -> {
            onSheetDismissClicked(bottomSheet, view);
        });
        bottomSheet.show();
        // After show, the sheet's root view is passed to the session masking helper, labelled with
        // the sheet type name.
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxHelper, bottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
    }

    /**
     * Hides the keyboard and shows the localized weak-PIN text in the activity's error sheet. Any
     * exception, such as a content group not loaded yet so that get returns null, is only logged.
     */
    private void showWeakPinMessage() {
        try {
            KeyboardListener.hideKeyBoard(getActivity());
            getBaseActivity().showErrorSheet(viewModel.contentMap.get("Cardactivation_220").get("Lbl_NGA_WEAK_ATMPIN"));
        } catch (Exception e) {
            Logger2.debug("Exception: " + e.getMessage());
        }
    }

    /**
     * Handles the first entry. The PIN is stored in createdPin and analytics are sent; then either
     * a weak PIN is rejected and the screen stays on the create step, or the flipper moves to the
     * confirm step.
     */
    private void onPinEntered(String pin) {
        createdPin = pin.toString();
        trackState("");
        // The weak-PIN check runs only when one of the two rules is enabled. With both rules off,
        // any complete PIN moves on to the confirm step.
        if ((RuleUtils.isFeatureRuleEnable("isMASPreloginCardActivationEnabled", mRulesManager) || RuleUtils.isFeatureRuleEnable("isAddCVVForPreloginCardActivationEnabled", mRulesManager))
                && PinValidator.isWeakPin(createdPin)) {
            showKeyboard();
            showWeakPinMessage();
            return;
        }
        // Forward animations are set before showNext so that they apply to this transition.
        animateViewFlipper(true);
        binding.viewFlipper.showNext();
        setBackIconVisible(true);
        // Moves accessibility focus onto the confirm view, which is now the visible step.
        if (mAccessibilityManager.isAccessibilityEnabled())
            binding.passcodeViewConfirm.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        showKeyboard();
        analytics.trackLinkWithData("confirmpin", null);
    }

    /**
     * INVISIBLE keeps the icon's space in the header. With accessibility on, a hidden icon and its
     * children are also removed from accessibility traversal.
     */
    private void setBackIconVisible(boolean isVisible) {
        binding.title.getHeaderLeftActionIcon().setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.title.getHeaderLeftActionIconLL().setImportantForAccessibility(isVisible ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Sends state analytics only in the flow flagged by isFromMasActivation. "createPin" selects
     * the create-PIN context data; any other value, such as the empty string from onPinEntered,
     * selects the PIN-entered data.
     */
    private void trackState(String flow) {
        if (isFromMasActivation) {
            if (flow.equals("createPin")) {

                analytics.trackLinkWithData("State_cardActivation", PreLoginQuaviTroHelper.getInstance().getCreatePinContextData());
            } else {

                analytics.trackLinkWithData("State_cardActivation", PreLoginQuaviTroHelper.getInstance().getPinEnteredContextData());
            }
        }
    }

    /**
     * When the strings are equal, the screen moves to the creating step, hides back, announces the
     * loader text when accessibility is on, and submits. On a mismatch the localized error is
     * shown on the confirm view, or nothing if that text has not loaded.
     */
    private void onConfirmPinEntered(String pin) {
        if (pin.equals(createdPin)) {
            binding.viewFlipper.showNext();
            setBackIconVisible(false);
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                if (viewModel != null && viewModel.contentMap != null && viewModel.contentMap.containsKey("Cardactivation_220")) {
                    binding.creatingPin.announceForAccessibility(viewModel.contentMap.get("Cardactivation_220").get("Lbl_CreatePin_LoaderText"));
                }
            }
            createPin(pin);
        } else {
            if (!TextUtils.isEmpty(pinMatchText)) {
                binding.passcodeViewConfirm.showError(pinMatchText);
            }
        }
    }

    /**
     * Hides the regular passcode views and finds the alternate views by resource name. It then
     * builds the keyboard class by name, passing the two views and this fragment twice, and
     * initializes it with pinLength and the public key.
     */
    private void initCfcaKeyboard() {

        setVisibilityIfChanged(binding.passcodeViewCreate,View.GONE);
        setVisibilityIfChanged(binding.passcodeViewConfirm,View.GONE);

        // This local helper shadows the field of the same name. The public key falls back to the
        // empty constant when the map has no entry for it.
        CFCAPublicDataUtils cfcaPublicDataUtils = new CFCAPublicDataUtils(gson);
        HashMap<String, String> resp = cfcaPublicDataUtils.getCFCARelatedData();
        String cfca_pidKey = Constants.UiStringConstants.empty;
        if (resp.get("cfca_public_key") != null) {
            cfca_pidKey = resp.get("cfca_public_key");
        }

        try {
            ResourcesUtils resourcesUtils = new ResourcesUtils();
            View passcodeViewCreate = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "cfcaPasscodeViewCreate"));
            View passcodeViewConfirm = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "cfcaPasscodeViewConfirm"));

            // The constructor lookup uses the runtime classes of the found views and of this
            // fragment, so a constructor with exactly those parameter types must exist.
            // setAccessible also allows a non-public one.
            Class<?> cfcaKeyboardForCardPinClass = Class.forName("com.renvetro.mobile.pt3.view.CardPinKeyboardForCFCA");

            Constructor<?> cfcaKeyboardForCardPinClassConstructor = cfcaKeyboardForCardPinClass.getDeclaredConstructor(new Class<?>[]{passcodeViewCreate.getClass(), passcodeViewConfirm.getClass(), getClass(), getClass()});
            cfcaKeyboardForCardPinClassConstructor.setAccessible(true);
            this.cfcaKeyboard = cfcaKeyboardForCardPinClassConstructor.newInstance(new Object[]{passcodeViewCreate, passcodeViewConfirm, this, this});

            Method cfcaMethod;
            // getMethod finds only a public method declared with Integer and String; pinLength is
            // autoboxed to Integer for the call.
            cfcaMethod = cfcaKeyboard.getClass().getMethod("initViewForCFCA", new Class[]{Integer.class, String.class});
            cfcaMethod.invoke(cfcaKeyboard, pinLength, cfca_pidKey);

        } catch (final ClassNotFoundException | NoSuchMethodException ex) {
            // Reflective failures are only logged; if construction failed, cfcaKeyboard stays
            // null.
            Logger2.error(ex.getMessage());
        } catch (IllegalAccessException ex) {
            Logger2.error(ex.getMessage());
        } catch (java.lang.InstantiationException ex) {
            Logger2.error(ex.getMessage());
        } catch (InvocationTargetException ex) {
            Logger2.error(ex.getMessage());
        }

    }

    /**
     * Tolerates a null view and skips setVisibility when the value would not change.
     */
    private void setVisibilityIfChanged(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Forward uses the right-in and left-out animations, backward uses their reverse variants. It
     * is called before showNext or showPrevious so that the step change is animated.
     */
    private void animateViewFlipper(boolean isForward) {
        binding.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), isForward ? R.anim.flipper_right_in_animation : R.anim.flipper_right_in_reverse_animation));
        binding.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), isForward ? R.anim.flipper_left_out_animation : R.anim.flipper_left_out_reverse_animation));
    }

    /**
     * Sends an activation request unless either flow flag is set; otherwise it delegates to
     * submitPinChange. In both cases it then attaches observers for the PIN change result, the
     * activation result, general errors and network error codes.
     */
    private void createPin(CharSequence pin) {
        KeyboardListener.hideKeyBoard(getActivity());
        final ActivateNowRequest activateNowRequest = new ActivateNowRequest();
        // The activation path reads the fek fields from validateCardResponse, so it needs the card
        // arguments to have been supplied.
        if (!isFromMasActivation && !isFromAddCvvFlow) {
            activateNowRequest.setFek(validateCardResponse.getFek());
            activateNowRequest.setEiName(validateCardResponse.getEiName());
            activateNowRequest.setFekName(validateCardResponse.getFekName());
            // With the alternate keyboard, the typed pin argument is not used; the control flow
            // id, client random and PIN come from fields instead. Otherwise the plain PIN goes
            // into the request.
            if (viewModel.isCfcaKeyboardEnabled()) {
                activateNowRequest.setControlFlowId(controlFlowId);
                activateNowRequest.setEncryptedClientRandomNumber(encryptedClientRandomNumber);
                activateNowRequest.setChangeATMPin(changeAtmPin);
            } else
                activateNowRequest.setChangeATMPin(pin.toString());
            // Encrypts only when the rule is on, the card carries a random string and a PIN is
            // present. The hex-decoded native key and the hex-decoded random string are the key
            // inputs. On failure or an empty result the PIN is left as set above and is not marked
            // encrypted.
            if (mRulesManager.isRuleEnabled("isPINEncryptionEnabled") && !TextUtils.isEmpty(validateCardResponse.getRandomString()) && !TextUtils.isEmpty(activateNowRequest.getChangeATMPin())) {
                try {
                    String encryptedPIN = EncryptionHelper.encryptData(activateNowRequest.getChangeATMPin()
                            .getBytes(), EncryptionHelper.hexStringToByteArray(GMPAppUtils.aesKeyNative), EncryptionHelper.hexStringToByteArray(validateCardResponse.getRandomString()));
                    if (!TextUtils.isEmpty(encryptedPIN)) {
                        activateNowRequest.setChangeATMPin(encryptedPIN);
                        activateNowRequest.setPinEncrypted(true);
                    }
                } catch (Exception e) {
                    Logger2.error("occur exception when encrypted pin");
                }
            }
            viewModel.activateNow(activateNowRequest);
        } else
            submitPinChange(pin);
        // The activation observer keeps this request so that a crda-confirmation reply can resend
        // it with the refreshed fek.
        viewModel.getCreatePinResponseState().observe(this, this::handleCreatePinResponse);
        viewModel.getActivateNowResponseState().observe(this, activateNowResponse -> handleActivateNowResponse(activateNowRequest, activateNowResponse));
        viewModel.getErrorState().observe(this, this::handleActivateError);
        viewModel.getNgaErrorState().observe(this, this::showTransmitError);
    }

    /**
     * Ignores a null reply. Otherwise it copies the reply's fek, fek name, transaction id and user
     * ids into validateCardResponse, then branches on the transaction id, ignoring case.
     */
    private void handleActivateNowResponse(ActivateNowRequest activateNowRequest, ActivateNowResponse activateNowResponse) {
        if (activateNowResponse == null) {
            return;
        }

        if (validateCardResponse != null) {
            validateCardResponse.setFek(activateNowResponse.getFek());
            validateCardResponse.setFekName(activateNowResponse.getFekName());
            validateCardResponse.setTransID(activateNowResponse.getTransID());
            validateCardResponse.setUserIdList(activateNowResponse.getUserIdList());
            validateCardResponse.setActiveUserId(activateNowResponse.getActiveUserId());
        }

        // activationConfirmation goes straight to login. crda-confirmation goes to login unless
        // the card is reported as not registered. The other ids are checked in order: weak PIN,
        // embargo failure, already registered, and finally the registration sheet.
        if (activateNowResponse.getTransID().equalsIgnoreCase("activationConfirmation")) {
            navigateToLogin();
            return;
        } else if (activateNowResponse.getTransID().equalsIgnoreCase("crda-confirmation")) {
            if (activateNowResponse.getCardNotRegistered().equalsIgnoreCase("true")) {
                // Uses the fek just copied from this reply, so the activateCard resend carries the
                // new values; cardNotRegistered is compared with "true", ignoring case.
                activateNowRequest.setFek(validateCardResponse.getFek());
                activateNowRequest.setFekName(validateCardResponse.getFekName());
                viewModel.activateCard(activateNowRequest);
            } else
                navigateToLogin();
        } else if (viewModel.isAtmPinErrorEnabled() && !TextUtils.isEmpty(activateNowResponse.getWeakAPIN()) && "true".equalsIgnoreCase(activateNowResponse.getWeakAPIN()) && viewModel.contentMap.get("Cardactivation_220").containsKey("Msg_ATM_PIN_WEAKPIN")) {
            // Reached only with the switch on, weakAPIN equal to "true" in any case, and the
            // weak-PIN message key present in the content.
            showWeakPinError(viewModel.contentMap.get("Cardactivation_220").get("Msg_ATM_PIN_WEAKPIN"));
        } else if (activateNowResponse.getTransID().equalsIgnoreCase("activationFailureEmbargoPeriod")) {
            // The embargo case reuses the weak-PIN sheet, with the generic card activation failure
            // message, defaulting to "GenericError".
            showWeakPinError(getViewModel().getErrorContent().optString("Msg_EOT06_CARDACTFAILED", "GenericError"));
        } else if (activateNowResponse.getTransID().equalsIgnoreCase("M63coreAlreadyRegActivated") || activateNowResponse.getTransID().equalsIgnoreCase("regUseridPwd")) {
            // Pops this screen before opening the card-activated screen with the refreshed
            // response.
            navigator.popBackStack();
            navigator.openCardActivatedWithResponse(newUser, validateCardResponse);
        } else
            showRegistrationErrorSheet(activateNowResponse);
    }

    /**
     * Only the first registered-user entry is checked, and "Y" in any case counts as already
     * registered. That case gets a one-button sheet leading to login; otherwise a two-button sheet
     * offers registration or cancel. A null or empty list counts as not registered.
     */
    private void showRegistrationErrorSheet(ActivateNowResponse activateNowResponse) {
        CitiBottomSheet citiBottomSheet;
        boolean isAlreadyRegistered = false;

        List<RegUserFields> regUserFieldsList = activateNowResponse.getRegUserFields();
        if (regUserFieldsList != null && regUserFieldsList.size() > 0)
            isAlreadyRegistered = regUserFieldsList.get(0).getIsAlreadyRegistered().equalsIgnoreCase("Y");

        if (isAlreadyRegistered) {
            citiBottomSheet = new CitiBottomSheet(getContext());
            citiBottomSheet.createBottomSheet("ERROR", "Something went wrong", "You can create User ID and password without need to re-enter your account/card details.", R.drawable.ic_error_icon, "", getString(R.string.ok_button_text));
            citiBottomSheet.setSecondaryButtonClickListener((View view) -> onTermsAgreed(citiBottomSheet, view));
        } else {
            citiBottomSheet = new CitiBottomSheet(getContext());
            citiBottomSheet.createBottomSheet("ERROR", "Something went wrong", "You can create User ID and password without need to re-enter your account/card details.", R.drawable.ic_error_icon, getString(R.string.ok_button_text), getString(R.string.cancel_button_text));
            citiBottomSheet.setSecondaryButtonClickListener((View view) -> onSheetSecondaryClicked(citiBottomSheet, view));
            citiBottomSheet.setPrimaryButtonClickListener((View view) -> onSheetPrimaryClicked(citiBottomSheet, view));
        }
        citiBottomSheet.show();
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxHelper, citiBottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
    }

    /**
     * Stores the active-or-first user id as paired, then pops this screen and launches login with
     * that id and the first id for display.
     */
    private void onTermsAgreed(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        String userId = getActiveOrFirstUserId(validateCardResponse);
        String displayUserId = getFirstUserId(validateCardResponse);
        viewModel.storePairedUserId(userId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("PreLoginTermsAgreed", true);
        bundle.putString("UserIdPaired", userId);
        bundle.putString("DisplayUserIdPaired", displayUserId);
        navigator.popBackStack();
        navigator.launchLogin(bundle);
    }

    /**
     * Cancel dismisses the sheet and only pops this screen.
     */
    private void onSheetSecondaryClicked(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        navigator.popBackStack();
    }

    /**
     * OK dismisses the sheet, pops this screen and opens user registration with the refreshed card
     * response.
     */
    private void onSheetPrimaryClicked(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        navigator.popBackStack();
        navigator.openUserRegistration(newUser, validateCardResponse);
    }

    /**
     * Dismissing the weak-PIN sheet also leaves this screen.
     */
    private void onSheetDismissClicked(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        navigator.popBackStack();
    }

    /**
     * Does the same as onTermsAgreed, and also sets a login-now flag in private shared preferences
     * and marks the login screen flow as card activation. apply writes the flag asynchronously.
     */
    private void navigateToLogin() {
        String userId = getActiveOrFirstUserId(validateCardResponse);
        String displayUserId = getFirstUserId(validateCardResponse);
        viewModel.storePairedUserId(userId);
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE).edit();
        editor.putBoolean("fuipLoginNow", true);
        editor.apply();
        Bundle args = new Bundle();
        args.putBoolean("PreLoginTermsAgreed", true);
        args.putString("UserIdPaired", userId);
        args.putString("DisplayUserIdPaired", displayUserId);
        args.putString("LoginDrawerScreenFlow", "ActivateCardFlow");
        navigator.popBackStack();
        navigator.launchLogin(args);
    }

    /**
     * Returns the first list entry cast to String, or the empty string when the list is null or
     * empty.
     */
    private String getFirstUserId(ValidateCardResponse validateCardResponse) {
        String userId = "";
        if (validateCardResponse.getUserIdList() != null && validateCardResponse.getUserIdList().size() > 0) {
            userId = (String) validateCardResponse.getUserIdList().get(0);
        }
        return userId;
    }

    /**
     * Prefers a non-empty active id. For example, an empty active id and the list [u1, u2] give
     * u1, while getFirstUserId gives u1 either way.
     */
    private String getActiveOrFirstUserId(ValidateCardResponse validateCardResponse) {
        String userId = "";
        if (!TextUtils.isEmpty(validateCardResponse.getActiveUserId())) {
            userId = validateCardResponse.getActiveUserId();
        } else {
            userId = getFirstUserId(validateCardResponse);
        }
        return userId;
    }

    /**
     * Any error from the view model's error state is handed to the navigator to display, with no
     * extra argument.
     */
    private void handleActivateError(BaseException e) {
        navigator.showError(e, null);
    }

    /**
     * Ignores null codes. Otherwise it hides the spinner and shows the alert, whose action returns
     * to the login home.
     */
    private void showTransmitError(NGAErrorCode ngaErrorCode) {
        if (ngaErrorCode == null)
            return;

        binding.progressBar.setVisibility(View.GONE);
        flashErrorHandler.showTransmitErrorAlert(getContext(), ngaErrorCode, this::goBackToCardEntry);
    }

    /**
     * Pops this screen first, then goes to the login home.
     */
    private void goBackToCardEntry() {
        navigator.popBackStack();
        navigator.navigateToLoginHome();
    }

    /**
     * Hides the spinner even for a null reply. A non-null reply with card data pops this screen
     * and lets the router choose the next one; without card data nothing else happens.
     */
    private void handleCreatePinResponse(CreatePinResponse createPinResponse) {
        binding.progressBar.setVisibility(View.GONE);
        if (createPinResponse == null) {
            return;
        }
        if (validateCardResponse != null) {
            navigator.popBackStack();
            RegistrationRouter.routeValidatedCard(newUser, validateCardResponse, navigator);
        }
    }

    /**
     * Builds the change request with fixed flow names and path, encrypts the PIN, adds the stored
     * card id and the activity's control flow id, and sends it through the view model.
     */
    private void submitPinChange(CharSequence pin) {
        String changeAtmPin = pin.toString();
        CreatePinRequest createPinRequest = new CreatePinRequest("activateCardNGAPrelogin", "changePinNGAPrelogin", "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/cards/atmPin/change");
        // When the key device provider is enabled, the PIN uses payload encryption with "#v2"
        // appended. Otherwise it uses proxy-key encryption, with the provider's visible flag as
        // extra input.
        createPinRequest.setNewPin(keyDeviceProvider.isEnabled() ? CertEncryptionUtil.encryptApiPayload(getContext(), changeAtmPin, certConfig) + "#v2" : CertEncryptionUtil.encryptApiProxyKey(getContext(), changeAtmPin, certConfig, keyDeviceProvider.isVisible()));
        // blockingGet waits for the store on the calling thread; a missing card id gives the empty
        // default.
        createPinRequest.setCardId((String) keyValueStore.retrieveString("cardId", "").blockingGet());
        createPinRequest.setControlFlowId(getBaseActivity().getControlFlowId());
        CreatePinRequest.RequestParam requestParam = new CreatePinRequest.RequestParam();
        requestParam.setKeydeviceID(keyDeviceProvider.getTitle());
        createPinRequest.setReqParam(requestParam);
        viewModel.createPin(createPinRequest);
    }

    /**
     * Reverses one flipper step, clears both entry views, returns accessibility focus to the
     * create view, and resets the alternate keyboard when present. createdPin is not cleared, but
     * the next first entry overwrites it.
     */
    private void onBackClicked(View view) {
        animateViewFlipper(false);
        binding.viewFlipper.showPrevious();
        setBackIconVisible(false);
        binding.passcodeViewCreate.reset();
        binding.passcodeViewConfirm.reset();
        if (mAccessibilityManager.isAccessibilityEnabled())
            binding.passcodeViewCreate.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);

        if(viewModel.isCfcaKeyboardEnabled() && this.cfcaKeyboard != null) {
            try {
                Method sendCfcaReset = cfcaKeyboard.getClass().getMethod("onReset");
                sendCfcaReset.invoke(cfcaKeyboard);
            } catch (NoSuchMethodException e) {
                Logger2.error(e.getMessage());
            } catch (IllegalAccessException e) {
                Logger2.error(e.getMessage());
            } catch (InvocationTargetException e) {
                Logger2.error(e.getMessage());
            }
        }
    }

    private void onMessagesLoaded(ObservableMap<String, ObservableMap<String, String>> messages) {
        applyContent(messages);
    }

    /**
     * The flag is unboxed, so it must be non-null; only true hides the loader.
     */
    private void hideLoaderIfDone(Boolean isClosedFlow) {
        if (isClosedFlow) {
            loaderDialog.hideLoading();
        }
    }

    /**
     * Both help links open the same dialog.
     */
    private void onWhySetupClicked(View view) {
        showHelpDialog();
    }

    private void onWhySetupPinClicked(View view) {
        showHelpDialog();
    }

    /**
     * Sends the create-PIN analytics, then wires the content, click, PIN-entered and back
     * handlers. The closed-flow observer hides the loader, and the random-number observer feeds
     * the seed to the keyboard object created in initView.
     */
    private void observeViewModel() {
        analytics.trackLinkWithData("createpin", null);
        viewModel.getContentMapState().observe(this, this::onMessagesLoaded);
        binding.whySetupAtm.setOnClickListener(this::onWhySetupClicked);
        binding.whySetupAtmPin.setOnClickListener(this::onWhySetupPinClicked);
        binding.passcodeViewCreate.setPinEnteredListener(this::onPinEntered);
        binding.passcodeViewConfirm.setPinEnteredListener(this::onConfirmPinEntered);
        binding.title.setLeftIconOnClickListener(this::onBackClicked);
        viewModel.getMfaClosedState().observe(this, this::hideLoaderIfDone);
        viewModel.getRandomNumberState().observe(this, this::handleServerRandomNumber);
    }

    /**
     * Copies texts from two content groups into fields and views; a missing group keeps the
     * earlier values. Empty texts are skipped, so layout defaults remain.
     */
    private void applyContent(ObservableMap<String, ObservableMap<String, String>> messages) {
        if (messages == null) {
            return;
        }
        if (messages.containsKey("CardActivation_225")) {
            doneLinkText = messages.get("CardActivation_225").get("Link_cardActivation225_done");
            whySetUpHeader = messages.get("CardActivation_225").get("Hdr_cardActivation225_whySetUp");
            whySetUpText = messages.get("CardActivation_225").get("Txt_cardActivation225_text");
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                AccessibilityManager.addAccessInfoContentDesc(binding.title.getHeaderLeftActionIcon(), messages.get("CardActivation_225").get("Txt_Back"));

            }
        }

        if (messages.containsKey("Cardactivation_220")) {
            whySetUpLinkText = messages.get("Cardactivation_220").get("Link_cardActivation220_whySetUp");
            // A pinLength of 6 selects Desc1 and any other length selects Desc3. initView has
            // already resolved pinLength before this observer was attached.
            if (pinLength == 6)
                pinTitleText = messages.get("Cardactivation_220").get("Txt_Cardactivation_220_Desc1");
            else
                pinTitleText = messages.get("Cardactivation_220").get("Txt_Cardactivation_220_Desc3");
            privacyText = messages.get("Cardactivation_220").get("Txt_Cardactivation_220_Desc2");
            pinMatchText = messages.get("Cardactivation_220").get("Lbl_CardActivation_PinMatch");
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                binding.passcodeViewCreate.setContentDesc(messages.get("Cardactivation_220").get("Txt_CardPin"));
                binding.passcodeViewConfirm.setContentDesc(messages.get("Cardactivation_220").get("Txt_ConfirmCardPin"));
                // The card-ending announcement uses the same masking rule as the visible number:
                // it is built only for numbers longer than four characters.
                if (TextUtils.isEmpty(cardNumber) == false && cardNumber.length() > 4) {
                    AccessibilityManager.addAccessInfoContentDesc(binding.cardLayout, String.format(getString(R.string.cardActivation_220_Accessibility_text), messages.get("Cardactivation_220").get("Txt_CardEndingNumber"), cardNumber.substring((cardNumber.length()) - 4)));
                }

            }
        }
        // With accessibility on, both help links and the back icon get a button role text from the
        // language selection group.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (messages.containsKey("LanguageSelection_100")) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.whySetupAtm, messages.get("LanguageSelection_100").get("Txt_Button"));
                AccessibilityManager.addAccessInfoRoleDesc(binding.whySetupAtmPin, messages.get("LanguageSelection_100").get("Txt_Button"));
                AccessibilityManager.addAccessInfoRoleDesc(binding.title.getHeaderLeftActionIcon(), messages.get("LanguageSelection_100").get("Txt_Button"));
            }
        }

        // The title goes to the alternate keyboard's public setter when that keyboard exists;
        // otherwise it is set on the regular create view.
        if (!TextUtils.isEmpty(pinTitleText)) {
            if(viewModel.isCfcaKeyboardEnabled() && cfcaKeyboard != null) {
                try {
                    Method cfcaTitleMethod;
                    cfcaTitleMethod = cfcaKeyboard.getClass().getMethod("setTitleTextForCreateCFCAPasscodeView", new Class[]{String.class});
                    cfcaTitleMethod.invoke(cfcaKeyboard, pinTitleText);
                } catch (NoSuchMethodException e) {
                    Logger2.error(e.getMessage());
                } catch (IllegalAccessException e) {
                    Logger2.error(e.getMessage());
                } catch (InvocationTargetException e) {
                    Logger2.error(e.getMessage());
                }
            }else
                binding.passcodeViewCreate.setTitleText(pinTitleText);
        }

        // The mismatch text is forwarded so the alternate keyboard can show it on its own confirm
        // step.
        if(viewModel.isCfcaKeyboardEnabled() && cfcaKeyboard != null && !TextUtils.isEmpty(pinMatchText)){
            try {
                Method cfcaTitleMethod;
                cfcaTitleMethod = cfcaKeyboard.getClass().getMethod("setmPinMatchText",  new Class[]{String.class});
                cfcaTitleMethod.invoke(cfcaKeyboard,pinMatchText);

            } catch (final NoSuchMethodException ex) {
                Logger2.error(ex.getMessage());
            } catch (IllegalAccessException ex) {
                Logger2.error(ex.getMessage());
            } catch (InvocationTargetException ex) {
                Logger2.error(ex.getMessage());
            }
        }
        // The same privacy text fills both steps.
        if (!TextUtils.isEmpty(privacyText)) {
            binding.privacyDesc.setText(privacyText);
            binding.privacyDescription.setText(privacyText);
        }

        if (!TextUtils.isEmpty(whySetUpLinkText)) {
            binding.whySetupAtmPin.setText(whySetUpLinkText);
            binding.whySetupAtm.setText(whySetUpLinkText);
        }
    }

    /**
     * Stores the control flow id, then decrypts the seed with the key read by reflection from the
     * security manager's private encryption manager, and passes it to the keyboard. If a
     * StringIndexOutOfBoundsException occurs inside the inner block, the raw seed is passed
     * instead; other failures are logged.
     */
    private void handleServerRandomNumber(CreateServerRandomNumberResponse response){
        if (response == null) {
            return;
        }

        try{
            String seed = response.getServerRandomNumber();
            controlFlowId = response.getControlFlowId();
            try {
                EncryptionManagerImpl encryptionManager = (EncryptionManagerImpl) reflectTools.getAttributeObjectForPrivate(securityManager,"mEncryptionManager");
                String decryptKey = (String)reflectTools.getAttributeObjectForPrivate(encryptionManager, "aesKey");
                seed = cfcaPublicDataUtils.decryptActPass(seed,decryptKey);
                setServerRandomInCfca(seed);
            } catch (NoSuchMethodException e) {
                Logger2.error(e.getMessage());
            } catch (IllegalAccessException e) {
                Logger2.error(e.getMessage());
            } catch (InvocationTargetException e) {
                Logger2.error(e.getMessage());
            } catch (StringIndexOutOfBoundsException e){
                setServerRandomInCfca(seed);
            } catch (Exception e){
                Logger2.error(e.getMessage());
            }
        }catch (Exception e){
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Calls the keyboard's public setServerRandom with one String. Reflective exceptions go to the
     * caller, and a null cfcaKeyboard throws NullPointerException, which the caller's catch-all
     * logs.
     */
    private void setServerRandomInCfca(String seed) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method cfcaEncryptMethod;
        cfcaEncryptMethod = cfcaKeyboard.getClass().getMethod("setServerRandom", new Class[]{String.class});
        cfcaEncryptMethod.invoke(cfcaKeyboard,seed);
    }

    /**
     * Used by the Done action; the clicked view is not used.
     */
    private static void dismissDialog(CitiDialogFragment dialogFragment, View view) {

        dialogFragment.dismiss();
    }

    /**
     * Inflates the help layout and shows it as a white dialog that slides in from the bottom. The
     * header, body and Done text are then filled only where the loaded content is non-empty.
     */
    private void showHelpDialog() {
        View v = getLayoutInflater().inflate(R.layout.dialog_what_card_activation, null);

        final CitiDialogFragment citiDialogFragment = new CitiDialogFragment();
        citiDialogFragment.setContentView(getActivity().getSupportFragmentManager(), v);
        citiDialogFragment.setWindowStyleAnimation(R.style.BottomSlideAnimationStyle);
        citiDialogFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
        citiDialogFragment.show();

        TextView dialogHeaderText = (TextView) v.findViewById(R.id.header);
        if (!whySetUpHeader.isEmpty()) {
            dialogHeaderText.setText(whySetUpHeader);
        }
        TextView textviewMsg1 = (TextView) v.findViewById(R.id.txt_1_65);
        if (!whySetUpText.isEmpty()) {
            textviewMsg1.setText(whySetUpText);
        }

        CitiHeaderView citiHeaderViewDialog = (CitiHeaderView) v.findViewById(R.id.dialog_header);
        if (!doneLinkText.isEmpty()) {
            citiHeaderViewDialog.setHeaderRightActionText(doneLinkText);
        }
        citiHeaderViewDialog.setRightTextOnClickListener((View view) -> dismissDialog(citiDialogFragment, view));
    }

    /**
     * toggleSoftInput with SHOW_FORCED opens the soft keyboard. Because it toggles, calling it
     * while the keyboard is already shown can hide it.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Reads the flag as text with a default of "false"; only exactly "true" enables it. The flag
     * is set before trackState, so the create-PIN state is sent in that flow.
     */
    private void initMASCardActivationLog() {
        isFromMasActivation = ((String) keyValueStore.
                retrieveString("isFromMASCardActivation",
                        "false"). blockingGet()).equals("true");
        trackState("createPin");
    }

    /**
     * Reads the add-CVV flag by the same rule; if either flag is true, createPin goes to
     * submitPinChange.
     */
    private void getCVVCardActivationFlowValue() {
        isFromAddCvvFlow = ((String) keyValueStore.
                retrieveString("isFromAddCvvCardActivation",
                        "false").blockingGet()).equals("true");
    }
}
