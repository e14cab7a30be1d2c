/*
 * Extends the forgot-password fragment with a separate keyboard for PIN and CVV entry, driven
 * entirely through reflection. initViews builds a ReflectToolUtils from a class name and matching
 * arrays of parameter types and views. The overridden hooks then forward field lengths, labels,
 * error text, tooltips and resets to named methods on that tool, and each hook is skipped while
 * reflectTool is null. A server random number is fetched from the view model, decrypted with a key
 * read from the security manager's private fields, and handed to the keyboard. Its control flow id
 * is kept and later sent with the card details.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.logging2.Logger2;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableMap;

import analytics.perf.TransmitErrorUtils;

import com.renvetro.mobile.framework.security.encryption.EncryptionManagerImpl;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;
import com.renvetro.mobile.pt3.util.CFCAPublicDataUtils;
import com.renvetro.mobile.pt3.util.ReflectToolUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ForgotPasswordForCFCAFragment extends ForgotPasswordFragment {

    @Inject
    protected com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    @Inject
    Gson gson;

    //for cfca
    private ReflectToolUtils reflectTool;
    /**
     * Control flow id from the latest random-number response. It is set only in
     * onRandomNumberReceived and is sent by submitNextStep.
     */
    private String serverRandom;
    private String pinToken;
    private CFCAPublicDataUtils publicDataUtils;

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // Observers are added only when the CVV keyboard is enabled and reflectTool already
        // exists. Each observer is tied to this fragment's lifecycle.
        if (viewModel.isCvvKeyboardEnabled() && null != reflectTool) {

            viewModel.getToggleState().observe(this, isOn -> onToggleChanged(isOn));

            viewModel.getRandomNumberResult().observe(this, result -> onRandomNumberReceived(result));
        }
    }

    private void onToggleChanged(Boolean isOn) {
        // A change to either on or off requests a new server random number.
        viewModel.fetchServerRandomNumber();
    }

    /**
     * A null response is ignored.
     */
    private void onRandomNumberReceived(CreateServerRandomNumberResponse model) {
        if (model != null) {

            serverRandom = model.getControlFlowId();
            String serverRandomNumber = model.getServerRandomNumber();
            String methodName = "setServerRandom";
            Class[] parameterType = new Class[]{String.class};
            try {

                // Reads the mEncryptionManager field of securityManager, then that object's aesKey
                // field, both by reflection. The cast requires the field to hold an
                // EncryptionManagerImpl.
                EncryptionManagerImpl instance = (EncryptionManagerImpl) reflectTool.getAttributeObjectForPrivate(securityManager, "mEncryptionManager");
                String aesKey = (String) reflectTool.getAttributeObjectForPrivate(
                        instance, "aesKey");
                serverRandomNumber = publicDataUtils.decryptActPass(serverRandomNumber, aesKey);

            } catch (StringIndexOutOfBoundsException e) {
                Logger2.error(e.getMessage());
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
            // This runs whether or not decryption succeeded. After an exception,
            // serverRandomNumber still holds the raw value from the response.
            reflectTool.onMethodInvoke(methodName, parameterType, serverRandomNumber);
        }
    }

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static ForgotPasswordForCFCAFragment newInstance() {
        return new ForgotPasswordForCFCAFragment();
    }

    @Override
    protected void submitNextStep(View view) {
        // The request is made before sending, but sendCardInfoWithFlow receives serverRandom as it
        // is held when that line runs. The field changes only when a response reaches
        // onRandomNumberReceived.
        if (viewModel.isCvvKeyboardEnabled()) {
            viewModel.fetchServerRandomNumber();
        }
        hideCfcaKeyboard(view);
        TransmitErrorUtils.logLegacyUriError(appFlowPerfLogger, "NFUIP_FORGOTUID/flow.action", "ForgotPasswordForCFCAFragment.java", "setNextButtonClick");
        viewModel.sendCardInfoWithFlow(cardNumber, cvv, expiry, dob, pin, accountNumber, icn, nationalId, fieldGroupKey, serverRandom, pinToken);
        nextButton.setInProgress(true);
        loader.showTransparentLoading();
    }

    private void hideCfcaKeyboard(View view) {
        // Closes the system keyboard first, then asks the reflected keyboard to close if it
        // exists.
        KeyboardListener.forceCloseKeyboard(view);
        if (reflectTool != null)
            reflectTool.onMethodInvoke("onCloseCFCAKeyboard");
    }

    /**
     * Runs from initViews after super.initViews(). Until it has run, reflectTool and
     * publicDataUtils are null and every hook guarded on reflectTool does nothing.
     */
    private void initCfcaKeyboard() {
        // The keyboard's attributes come from parsing the cfca_keyboard layout XML, not from an
        // inflated view.
        XmlResourceParser cfcKeyboardXml = getResources().getXml(R.layout.cfca_keyboard);
        AttributeSet cfcaKeyBoardAttributeSet = Xml.asAttributeSet(cfcKeyboardXml);

        //common reflect
        String cardRegistrationForCFCAFragmentClassName = "com.renvetro.mobile.pt3.view.CardRegistrationForCFCAF";
        // Twelve types, listed in the same order as the twelve values in cfcaKeyBoardViews: type i
        // describes value i, so an added entry goes at the same index in both arrays. Field types
        // come from getClass(), so they are the runtime classes of those views.
        Class[] cfcaKeboardClasses = {AttributeSet.class, RelativeLayout.class, LinearLayout.class, LinearLayout.class,
                pinField.getClass(), cvvField.getClass(), dobField.getClass(),
                cardNumberField.getClass(), icnField.getClass(), binding.scrollViewRl.getClass(),
                CardActivationViewModel2.ActionListener.class, CardActivationViewModel2.ActionListener.class};

        CardActivationViewModel2.ActionListener keyboardCloseButtonClick = new CardActivationViewModel2.ActionListener() {
            @Override
            public void executKeyboardStateAction() {
            }
        };

        CardActivationViewModel2.ActionListener keyboardDoneButtonClick = new CardActivationViewModel2.ActionListener() {
            @Override
            public void executKeyboardStateAction() {

            }
        };

        Object[] cfcaKeyBoardViews = {
                cfcaKeyBoardAttributeSet,
                binding.viewRl,
                binding.llCvvCashpin,
                binding.llCvv,
                pinField,
                cvvField,
                dobField,
                cardNumberField,
                icnField,
                binding.scrollViewRl,
                keyboardCloseButtonClick,
                keyboardDoneButtonClick
        };

        reflectTool = new ReflectToolUtils(cardRegistrationForCFCAFragmentClassName, cfcaKeboardClasses, cfcaKeyBoardViews);
        reflectTool.onMethodInvoke("initView", new Class[]{Context.class}, getContext());

        publicDataUtils = new CFCAPublicDataUtils(gson);
    }

    @Override
    protected void resetAllFields(boolean clearValueFromFields, boolean forceClearValueFromFields) {
        super.resetAllFields(clearValueFromFields, forceClearValueFromFields);
        // After the base reset, the reflected keyboard clears its fields too. The flag is passed
        // boxed, which is why the declared type is Boolean.class.
        if (viewModel.isCvvKeyboardEnabled() && null != reflectTool) {
            String methodName = "resetFields";
            Class[] arg = new Class[]{Boolean.class};
            reflectTool.onMethodInvoke(methodName, arg, clearValueFromFields);
        }
    }

    @Override
    protected void onAccessibilityMapReady(ObservableMap<String, ObservableMap<String, String>> accessibilityContentMap) {
        // The lookups below assume the map holds a Forgotlogin_200 entry. Without it, the chained
        // get throws NullPointerException.
        if (reflectTool == null) {
            return;
        }

        //CVV
        String cvvLabel = accessibilityContentMap.get("Forgotlogin_200").get("Lbl_CVV");
        String cvvHint = accessibilityContentMap.get("Forgotlogin_200").get("Txt_CVV_placeHolder");
        //PIN
        String pinLabel = accessibilityContentMap.get("Forgotlogin_200").get("Lbl_Pin");
        String pinHint = accessibilityContentMap.get("Forgotlogin_200").get("Txt_PIN_placeHolder");

        String methodName = "setFloatingLabelTextAndHintText";
        // The four strings are passed in the order CVV label, CVV hint, PIN label, PIN hint,
        // matching the four String types.
        Object[] args = new Object[]{cvvLabel, cvvHint, pinLabel, pinHint};
        Class[] argsType = new Class[]{String.class, String.class, String.class, String.class};
        reflectTool.onMethodInvoke(methodName, argsType, args);
    }

    @Override
    protected void onTooltipShown(CitiBottomSheet citiBottomSheet) {
        // Hands the shown bottom sheet to the reflected keyboard.
        if (null != reflectTool) {
            String method = "setCitiBottomSheet";
            Class[] params = new Class[]{CitiBottomSheet.class};
            reflectTool.onMethodInvoke(method, params, citiBottomSheet);
        }

    }

    @Override
    protected void onOptionsShown(HashMap<String, String> errorMessageContent) {
        if (null != reflectTool) {
            String method = "setErrorMessagesContent";
            // The type is declared as Map while the HashMap is passed as the value.
            Class[] params = new Class[]{Map.class};
            reflectTool.onMethodInvoke(method, params, errorMessageContent);
        }
    }

    @Override
    protected void onFieldSwitchShown(TextView tv, int index) {
        if (null != reflectTool) {
            String method = "setFieldSpecification";
            // index is boxed to Integer when passed, so the declared type is Integer.class rather
            // than int.class.
            Class[] setSpecificationMethodParams = new Class[]{TextView.class, Integer.class, CardActivationViewModel2.ContentListener.class};
            CardActivationViewModel2.ContentListener getCvvFieldContentListener = new CardActivationViewModel2.ContentListener() {
                @Override
                public void getFieldContent() {

                }
            };
            reflectTool.onMethodInvoke(method, setSpecificationMethodParams, tv, index, getCvvFieldContentListener);
        }
    }

    @Override
    protected void onPinLengthsSet(int minLength, int maxLength) {
        if (null != reflectTool) {
            String method = "onOperateCFCAWidgetInPinStation";
            // minLength and maxLength are boxed when passed, so both types are Integer.class.
            Class[] params = new Class[]{Integer.class, Integer.class};
            reflectTool.onMethodInvoke(method, params, minLength, maxLength);
        }
    }

    @Override
    protected void onCvvLengthsSet(int minLength, int maxLength) {
        if (null != reflectTool) {
            String method = "onOperateCFCAWidgetInCvvOrCvv2Station";
            Class[] params = new Class[]{Integer.class, Integer.class};
            // The CVV lengths are forwarded the same way as the PIN lengths, with boxed Integer
            // types.
            reflectTool.onMethodInvoke(method, params, minLength, maxLength);
        }
    }

    @Override
    protected void onTooltipDismissed(View v) {
        // Passes the view given to this hook to the keyboard's setSecondaryButtonClickListener.
        if (null != reflectTool) {
            String methodName = "setSecondaryButtonClickListener";
            Class[] parameterList = new Class[]{View.class};
            reflectTool.onMethodInvoke(methodName, parameterList, v);
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        initCfcaKeyboard();
    }
}
