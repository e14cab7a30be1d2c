/*
 * Extends the card registration screen with a keyboard view that is built by class name and driven
 * through ReflectToolUtils. initView calls initCfcaView, which constructs that object, and each
 * parent hook then forwards its arguments to a named method on it. Each hook does nothing while
 * reflectTool is still null. setupObservers also listens for the server random number, which
 * handleServerRandomNumber decrypts with a key read from the security manager and passes to the
 * keyboard view, recording controlFlowId. onValidateRequestReady later copies controlFlowId and
 * encryptedClientRandomNumber into the validation request, but only when both are non-empty.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableMap;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.security.encryption.EncryptionManagerImpl;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;
import com.renvetro.mobile.pt3.util.CFCAPublicDataUtils;
import com.renvetro.mobile.pt3.util.ReflectToolUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CardRegistrationForCFCAFragment extends CardRegistrationFragment {

    @Inject
    protected com.renvetro.mobile.framework.security.base.SecurityManager securityManager;


    @Inject
    Gson gson;

    /**
     * Set from the server random number response, and null until that response arrives.
     */
    private String controlFlowId;
    private String encryptedClientRandomNumber;

    /**
     * Created in initCfcaView; each forwarding method checks it for null first.
     */
    private ReflectToolUtils reflectTool;

    private CFCAPublicDataUtils cfcaPublicDataUtils;


    /**
     * A null response is ignored. controlFlowId is kept for onValidateRequestReady.
     */
    private void handleServerRandomNumber(CreateServerRandomNumberResponse createServerRandomNumberResponse) {
        if (createServerRandomNumberResponse != null){
            controlFlowId = createServerRandomNumberResponse.getControlFlowId();
            String serverRandomNumber = createServerRandomNumberResponse.getServerRandomNumber();
            // Parameter types for setServerRandom: a single String.
            Class[] attSet = {String.class};
            try{
                // The AES key is read from the security manager's private encryption manager
                EncryptionManagerImpl encryptionManager = (EncryptionManagerImpl) reflectTool.getAttributeObjectForPrivate(securityManager, "mEncryptionManager");
                String aesKey = (String) reflectTool.getAttributeObjectForPrivate(encryptionManager, "aesKey");
                // If reading the key or decrypting throws, the error is logged and
                // serverRandomNumber keeps the raw server value, which is still passed on below.
                serverRandomNumber = cfcaPublicDataUtils.decryptActPass(serverRandomNumber, aesKey);
            } catch (StringIndexOutOfBoundsException e) {
                Logger2.error(e.getMessage());
            } catch (Exception e){
                Logger2.error(e.getMessage());
            }
            // Runs even when decryption failed, so for any non-null response the keyboard view
            // receives a value.
            reflectTool.onMethodInvoke("setServerRandom",attSet,serverRandomNumber);
        }

    }

    /**
     * The arguments carry only the "newuser" flag. Since "isTwCardActivated" is absent, a
     * getBoolean read of it returns its default.
     */
    public static CardRegistrationForCFCAFragment newInstance(boolean isNewUser) {
        CardRegistrationForCFCAFragment cardRegistrationFragment = new CardRegistrationForCFCAFragment();
        Bundle b = new Bundle();
        b.putBoolean("newuser", isNewUser);//register as new user?
        cardRegistrationFragment.setArguments(b);
        return cardRegistrationFragment;
    }

    /**
     * Same as newInstance, plus the "isTwCardActivated" flag.
     */
    public static CardRegistrationForCFCAFragment newInstanceWithCardActivation(boolean isNewUser, boolean isTwCardActivated) {
        CardRegistrationForCFCAFragment cardRegistrationFragment = new CardRegistrationForCFCAFragment();
        Bundle b = new Bundle();
        b.putBoolean("newuser", isNewUser);//register as new user?
        b.putBoolean("isTwCardActivated", isTwCardActivated);
        cardRegistrationFragment.setArguments(b);
        return cardRegistrationFragment;
    }

    private void initCfcaView() {
        // The layout XML is parsed only to produce an AttributeSet for the constructor call below.
        XmlResourceParser parser = getResources().getXml(R.layout.fragment_card_registration);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        // The CFCA keyboard view is created and driven reflectively
        Class[] attSet = {AttributeSet.class, RelativeLayout.class,LinearLayout.class,LinearLayout.class,cardNumberField.getClass()
                                                                ,expiryField.getClass(),cvvField.getClass(),cvv2Field.getClass(),pinField.getClass(), binding.scrollViewRl.getClass(),CardActivationViewModel2.ActionListener.class,CardActivationViewModel2.ActionListener.class};
        // attSet and values must match entry by entry, with twelve each, to select the
        // constructor. The field types come from getClass() on the live views, so the lookup uses
        // their runtime classes. Both listeners have empty bodies, so success and failure
        // callbacks have no effect here.
        Object[] values = {attrs, binding.viewRl, binding.llCvvCashpin, binding.llCvv,cardNumberField,expiryField,cvvField,cvv2Field,pinField, binding.scrollViewRl, new CardActivationViewModel2.ActionListener() {
                @Override
                public void onExecuteFailed() {

                }

                @Override
                public void onExecuteSuccess() {

                }
            },new CardActivationViewModel2.ActionListener() {
            @Override
            public void onExecuteFailed() {

            }

            @Override
            public void onExecuteSuccess() {

            }
        }};
        // Because the class is named by a string, a renamed class or a changed constructor
        // signature shows up only at run time, not at compile time.
        reflectTool = new ReflectToolUtils("com.renvetro.mobile.pt3.view.CardRegistrationForCFCAF",attSet,values);
        // The Context is passed to initView after construction and before cfcaPublicDataUtils
        // exists.
        reflectTool.onMethodInvoke("initView",new Class[]{Context.class},getContext());
        // handleServerRandomNumber uses this to decrypt the server value.
        cfcaPublicDataUtils = new CFCAPublicDataUtils(gson);
    }

    @Override
    protected void onContentMapReady(ObservableMap<String, ObservableMap<String, String>> messages) {
        // Skipped while reflectTool is null, so content arriving before initView is not applied
        // later.
        if (reflectTool != null){
            // The "Userregistration_200" section must be present, since get is chained on it. The
            // strings are passed as CVV label, CVV hint, PIN label and PIN hint, matching the four
            // String parameter types.
            String labelCvv = (String) messages.get("Userregistration_200").get("Lbl_Userregistration_200_CVV");
            String hintCvv = (String) messages.get("Userregistration_200").get("Lbl_userRegistration_200_cvvPlaceHolder");
            String labelPin = (String) messages.get("Userregistration_200").get("Lbl_Userregistration_200_Pin");
            String hintPin = (String) messages.get("Userregistration_200").get("Lbl_userRegistration_200_pinPlaceHolder");

            Object[] objects = {labelCvv,hintCvv,labelPin,hintPin};
            Class[] attSet = {String.class,String.class,String.class,String.class};
            reflectTool.onMethodInvoke("setFloatingLabelTextAndHintText",attSet,objects);
        }
    }

    @Override
    protected void onTooltipReady(CitiBottomSheet citiBottomSheet) {
        if (reflectTool != null){
            reflectTool.onMethodInvoke("setCitiBottomSheet",new Class[]{CitiBottomSheet.class},citiBottomSheet);
        }
    }

    @Override
    protected void onTextMapReady(HashMap<String, String> content) {
        if (reflectTool != null){
            // The HashMap is declared as Map so the method lookup matches a Map parameter.
            reflectTool.onMethodInvoke("setErrorMessagesContent",new Class[]{Map.class},content);
        }

    }

    @Override
    protected void onBeforeSubmit() {
        if (reflectTool != null){
            reflectTool.onMethodInvoke("onCloseCFCAKeyboard");
        }
    }

    @Override
    protected void resetForm(boolean hasFocus) {
        // The parent form resets first, then the keyboard view resets its own fields. hasFocus is
        // boxed to Boolean to match Boolean.class.
        super.resetForm(hasFocus);
        if (reflectTool != null){
            reflectTool.onMethodInvoke("resetFields",new Class[]{Boolean.class},hasFocus);
        }
    }

    @Override
    protected void onFieldSwitchChanged(TextView specsView, int visibilityStatus) {
        if (reflectTool != null){
            // visibilityStatus is boxed to Integer to match Integer.class. The content listener
            // has empty bodies, so text and drawable callbacks are ignored here.
            Object[] objects = {specsView,visibilityStatus,new CardActivationViewModel2.ContentListener(){
                @Override
                public void onSetContent(String text) {

                }

                @Override
                public void onSetDrawableResource(int resourceId) {

                }

                @Override
                public void onSetDrawablePadding(int resourceId) {

                }
            }};
            Class[] attSet = {TextView.class,Integer.class, CardActivationViewModel2.ContentListener.class};
            reflectTool.onMethodInvoke("setFieldSpecification",attSet,objects);
        }

    }

    @Override
    protected void onValidateRequestReady(ValidateCardRequest request) {
        if (reflectTool != null){
            // Both values must be non-empty; otherwise the request keeps whatever control flow and
            // client random fields it already had.
            if (!TextUtils.isEmpty(controlFlowId) && !TextUtils.isEmpty(encryptedClientRandomNumber)){
                request.setControlFlowId(controlFlowId);
                request.setEncryptedClientRandomNumber(encryptedClientRandomNumber);
            }
        }
    }

    @Override
    protected void onNextButtonStateChanged(CitiNextButton nextButton, Boolean isValidateCardDetailsOK, Boolean isExpiryOK, Boolean isRegistrationVisited) {
        if (reflectTool != null){
            // The button and the three flags are passed unchanged. Nulls would also pass, since
            // the types are boxed.
            reflectTool.onMethodInvoke("setEnabledForCitiNextButton",new Class[]{CitiNextButton.class,Boolean.class,Boolean.class,Boolean.class}
                    , nextButton,isValidateCardDetailsOK,isExpiryOK,isRegistrationVisited);
        }

    }

    @Override
    protected void onCvvLengthChanged(int action, int keyCode) {
        if (reflectTool != null){
            // action and keyCode are boxed to Integer to match the declared types.
            reflectTool.onMethodInvoke("onOperateCFCAWidgetInCvvOrCvv2Station", new Class[]{Integer.class,Integer.class}, action, keyCode);
        }
    }

    @Override
    protected void onPinFieldConfigured(int action, int keyCode, String carNum, String expirationDate, Boolean isAddCardSelected) {
        if (reflectTool != null){
            reflectTool.onMethodInvoke("getCardInfoResponseIsFieldCardPin",new Class[]{Integer.class,Integer.class,String.class,String.class,Boolean.class}
                    ,action,keyCode,carNum,expirationDate,isAddCardSelected);
        }
    }

    @Override
    protected void onCfcaTooltipAction(View secondaryButton) {
        if (reflectTool != null){
            reflectTool.onMethodInvoke("setSecondaryButtonClickListener",new Class[]{View.class},secondaryButton);
        }
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        // The prelogin activation flag is passed only when the view model reports the keyboard
        // enabled.
        if(viewModel.isCfcaKeyboardEnabled()){
            if (reflectTool != null){
                reflectTool.onMethodInvoke("setPreloginCreditCardActivation",new Class[]{Boolean.class}
                        ,isPreloginActivation());
            }
        }
        // With accessibility on, txtNoCard loses its margins and gets 44 pixels of padding on each
        // side, since setPadding takes pixels.
        if (mAccessibilityManager.isEnabled()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.txtNoCard.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            binding.txtNoCard.setLayoutParams(params);
            binding.txtNoCard.setPadding(44, 44, 44, 44);

        }
        // Registered after super.setupObservers. The result sets controlFlowId, which
        // fillRequest later needs.
        viewModel.getServerRandomNumberResult().observe(this, this::handleServerRandomNumber);
    }

    @Override
    protected void onCardTypeDetected(boolean isAddCardSelected, int resLayout) {
        if (reflectTool != null){
           // Only a Boolean true result loads card details; null, false or a non-Boolean result
           // does nothing.
           Object ret =  reflectTool.onMethodInvokeWithReturnValue("isShowCardInfoForPin",new Class[]{Boolean.class,Integer.class}
                    ,isAddCardSelected,resLayout);
           if(ret!=null && ret instanceof Boolean && (Boolean)ret){
               loadCardDetails();
           }
        }
    }

    @Override
    protected void initView() {
        // initCfcaView reads binding and the form field views, so it runs after the parent's
        // initView. Until it runs, reflectTool is null.
        super.initView();
        initCfcaView();
    }
}
