/*
 * Gives payment fragments shared behaviour on top of the common base fragment: account lookups
 * built from a login response, error modules and error bottom sheets, display initials, and
 * styling for error views and the status bar. The first getter that finds its map empty fills all
 * five account maps in one pass over the response's accounts. Later calls on the same fragment
 * instance reuse those maps, so a different LoginResponse passed afterwards is ignored once the
 * maps hold anything. The error builders turn an ApplicationException into a ModuleException whose
 * labelled actions call back into listeners with a null view. Subclasses override shouldShowHeader
 * and call the protected helpers.
 */
package com.renvetro.mobile.payment;

import app.payment.qr.PaymentUtils;

import app.logging2.Logger2;

import navigation2.DashboardView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.payment.di2.VisibilityListener;

public abstract class PaymentBaseFragment<P extends CommonBaseViewModel, F extends ViewDataBinding>
        extends CommonBaseFragment {

    /**
     * All five maps are keyed by getCloakedAccountNo. This one holds the category code rather than
     * a name. accountSubtypes holds the product type, accountCodes the account name, accountUuids
     * the org code and accountIds the card logo.
     */
    private Map<String, String> accountNames = new HashMap<>();
    private Map<String, String> accountSubtypes = new HashMap<>();
    private Map<String, String> accountCodes = new HashMap<>();
    private Map<String, String> accountUuids = new HashMap<>();
    private Map<String, String> accountIds = new HashMap<>();
    /**
     * Stored by setCallback and returned by getCallback; it stays null until setCallback runs.
     */
    private VisibilityListener paymentCallback;
    /**
     * Package-private rather than private so that PaymentBaseFragmentInjector, which is in the
     * same package, can assign it directly.
     */
    @Inject
    DashboardView injectedDependency;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Scans left to right and returns the first character that isAlphanumeric accepts; for example
     * "(Ann" gives 'A'. An empty string, or one with no letter or digit, gives the NUL character
     * '\0', and a null string throws on length().
     */
    private char firstAlphanumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (isAlphanumeric(str.charAt(i))) {
                return str.charAt(i);
            }
        }
        return '\0';
    }

    /**
     * Writes all five maps in the same loop, so they are filled together. If a cloaked number
     * appears twice, the values from the last account visited win. The maps are never cleared. If
     * the response has no accounts they stay empty, and every getter call then runs this loop
     * again.
     */
    private void loadAccountMaps(LoginResponse loginResponse) {
        for (AccountCluster accountCluster : loginResponse
                .getAccountClusters()) {
            for (ObjAccountInfoTab obj : accountCluster.getObjAccountInfoTab()) {
                accountNames.put(obj.getCloakedAccountNo(), obj.getCategoryCode());
                accountSubtypes.put(obj.getCloakedAccountNo(), obj.getProductType());
                accountCodes.put(obj.getCloakedAccountNo(), obj.getAccountName());
                accountUuids.put(obj.getCloakedAccountNo(), obj.getOrgCode());
                accountIds.put(obj.getCloakedAccountNo(), obj.getCardlogo());
            }
        }
    }

    /**
     * Loading is triggered by accountCodes being empty. A key mapped to a null account name still
     * counts as present, because only containsKey is checked.
     */
    public boolean hasAccountKey(LoginResponse loginResponse, String key) {
        if (accountCodes.isEmpty()) {
            loadAccountMaps(loginResponse);
        }
        return accountCodes.containsKey(key) ? true : false;
    }

    /**
     * Returns the account name stored under the cloaked number, or defaultKey when the key is
     * absent. A key that is present with a null value returns null, not defaultKey.
     */
    protected String getAccountCode(LoginResponse loginResponse, String key, String defaultKey) {
        if(accountCodes.isEmpty()){
            loadAccountMaps(loginResponse);
        }
        return accountCodes.containsKey(key) ? accountCodes.get(key) : defaultKey;
    }

    /**
     * Returns the card logo for the key, or the empty string when the key is absent.
     */
    protected String getAccountId(LoginResponse loginResponse, String key) {
        if(accountIds.isEmpty()){
            loadAccountMaps(loginResponse);
        }
        return accountIds.containsKey(key) ? accountIds.get(key) : "";
    }

    /**
     * Returns the category code, since accountNames is filled with getCategoryCode. The fallback
     * is the string "1", not the empty string the sibling getters use.
     */
    protected String getAccountName(LoginResponse loginResponse, String key) {
        if (accountNames.isEmpty()) {
            loadAccountMaps(loginResponse);
        }
        return accountNames.containsKey(key) ? accountNames.get(key) : "1";
    }

    /**
     * Returns the org code for the key, or the empty string when the key is absent.
     */
    protected String getAccountUuid(LoginResponse loginResponse, String key) {
        if (accountUuids.isEmpty()) {
            loadAccountMaps(loginResponse);
        }
        return accountUuids.containsKey(key) ? accountUuids.get(key) : "";
    }

    /**
     * Returns the product type for the key, or the empty string when the key is absent.
     */
    protected String getAccountSubtype(LoginResponse loginResponse, String key) {
        if (accountSubtypes.isEmpty()) {
            loadAccountMaps(loginResponse);
        }
        return accountSubtypes.containsKey(key) ? accountSubtypes.get(key) : "";
    }

    /**
     * When both the exception and its proxy error JSON are present, returns the JSON's "code"
     * entry as text and expects that entry to exist. Otherwise returns a fixed generic message, so
     * a null exception is accepted here.
     */
    protected String getErrorMessage(ApplicationException e) {
        if (e != null && e.getProxyErrorJson() != null) {
            return e.getProxyErrorJson().get("code").getAsString();
        }
        else {
            return "Something went wrong";
        }
    }

    /**
     * Null or empty input gives "". Otherwise builds at most two initials from the space-separated
     * words, skipping the empty tokens left by repeated spaces. Each word gives its first
     * character if that is a letter or digit, else the first one firstAlphanumeric finds. For
     * "John  (Paul) Smith" the tokens are John, "", (Paul): the result is "J", then "JP", and the
     * loop stops. Case is kept, and a word with no letter or digit adds '\0' and still counts
     * toward the two.
     */
    protected String getInitials(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String[] names = str.split(" ");
        String initials = "";
        int initial_counts = 0;
        for (String name : names) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            initial_counts++;
            initials = String.format("%s%s", initials, isAlphanumeric(name.charAt(0)) ? name.charAt(0) : firstAlphanumeric(name));
            if (initial_counts == 2) {
                break;
            }
        }
        return initials;
    }

    public VisibilityListener getCallback() {
        return paymentCallback;
    }

    /**
     * Titles the module with getErrorMessage and gives it one "OK" action whose only effect is the
     * debug log in logError.
     */
    protected ModuleException buildErrorModule(ApplicationException e) {
        ModuleException moduleException;
        String title = getErrorMessage(e);
        moduleException = new ModuleException(title);

        ErrorAction errorAction = new ErrorAction("OK", this::logError);
        List<ErrorAction> handlers = new ArrayList<>();
        handlers.add(errorAction);
        moduleException.setHandlers(handlers);

        return moduleException;
    }

    /**
     * Same shape as buildErrorModule, except that "OK" forwards to onClickListener through
     * runOkClick. A null listener makes OK do nothing.
     */
    protected ModuleException buildErrorModuleWithListener(ApplicationException e, final View.OnClickListener onClickListener) {
        ModuleException moduleException;
        String title = getErrorMessage(e);
        moduleException = new ModuleException(title);

        ErrorAction errorAction = new ErrorAction("OK", () -> runOkClick(onClickListener));

        List<ErrorAction> handlers = new ArrayList<>();
        handlers.add(errorAction);
        moduleException.setHandlers(handlers);

        return moduleException;
    }

    /**
     * With isSendingErrorCode true, the title is e.getCode(), so e must not be null; otherwise the
     * null-tolerant getErrorMessage is used. The actions are added OK first, then Cancel, and each
     * forwards to its own listener and skips a null one.
     */
    public ModuleException buildErrorModuleWithCancel(ApplicationException e, final View.OnClickListener onClickListener, final View.OnClickListener onCancelClick, boolean isSendingErrorCode) {
        ModuleException moduleException;
        String title = isSendingErrorCode ? e.getCode() : getErrorMessage(e);
        moduleException = new ModuleException(title);

        ErrorAction errorAction = new ErrorAction("OK", () -> runPrimaryClick(onClickListener));
        ErrorAction errorCancelAction = new ErrorAction("Cancel", () -> runCancelClick(onCancelClick));

        List<ErrorAction> handlers = new ArrayList<>();
        handlers.add(errorAction);
        handlers.add(errorCancelAction);
        moduleException.setHandlers(handlers);

        return moduleException;
    }

    private void logError() {
        Logger2.debug("ERRR");
    }

    /**
     * The three run helpers pass a null View to onClick, so any listener given to the error
     * builders must not use its view argument.
     */
    private void runOkClick(View.OnClickListener onClickListener) {
        if (onClickListener != null) onClickListener.onClick(null);
    }

    private void runPrimaryClick(View.OnClickListener onClickListener) {
        if (onClickListener != null)
            onClickListener.onClick(null);
    }

    private void runCancelClick(View.OnClickListener onClickListener) {
        if (onClickListener != null) onClickListener.onClick(null);
    }

    public void hideKeyboard(View view) {
        KeyboardListener.forceCloseKeyboard(view);
    }

    /**
     * Uses Character's Unicode checks, so letters and digits from any script count, such as an
     * accented letter or a full-width digit. Spaces and punctuation do not.
     */
    public boolean isAlphanumeric(char c) {
        return Character.isDigit(c) || Character.isLetter(c);
    }

    protected boolean shouldShowHeader() {
        return false;
    }

    /**
     * Does nothing when the fragment is detached, because getResources needs an attached fragment.
     * The final true is passed through to the status bar utility unchanged.
     */
    protected void applyStatusBarColor() {
        if (getActivity() != null && isAdded())
            CitiStatusBarUtil.setStatusBarColor(
                    getActivity(),
                    getResources().getColor(R.color.angbao2021_bg_color),
                    true);
    }

    /**
     * The view's parent must be a LinearLayout, since its layout params are cast to
     * LinearLayout.LayoutParams, and the fragment must be attached for getContext. Dimensions are
     * truncated to int pixels; for example 10.5 px becomes 10. The first padding value is the
     * size4dp dimension and the other three are size0dp. Line spacing is set with 0 and 1.32f.
     */
    protected void styleInfoErrorView(CitiErrorView errorView) {
        int padding_02x = (int) getResources().getDimension(R.dimen.size4dp);

        int padding_0x = (int) getResources().getDimension(R.dimen.size0dp);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) errorView.getLayoutParams();
        params.gravity = Gravity.START;
        errorView.setLayoutParams(params);

        errorView.setErrorMsgGravity(Gravity.START);
        errorView.setParentBackgroundColor(ContextCompat.getColor(getContext(), R.color.refresh_bg_color));
        errorView.setErrorMsgColor(ContextCompat.getColor(getContext(), R.color.lighterBlack));
        errorView.setErrorMsgTypeFace(ResourcesCompat.getFont(getContext(), R.font.citiinterstatelight));
        errorView.setErrorImage(R.drawable.ic_information_icon);
        errorView.setErrorMsgPadding(padding_02x, padding_0x, padding_0x, padding_0x);
        errorView.setErrorMsgLineSpacing(0, 1.32f);
    }

    /**
     * Same layout, padding, spacing and preconditions as styleInfoErrorView. Only the message
     * colour, the regular font and the refresh icon differ.
     */
    protected void styleRefreshErrorView(CitiErrorView errorView) {
        int padding_02x = (int) getResources().getDimension(R.dimen.size4dp);

        int padding_0x = (int) getResources().getDimension(R.dimen.size0dp);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) errorView.getLayoutParams();
        params.gravity = Gravity.START;
        errorView.setLayoutParams(params);

        errorView.setErrorMsgGravity(Gravity.START);
        errorView.setParentBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.refresh_bg_color));
        errorView.setErrorMsgColor(ContextCompat.getColor(getContext(),
                R.color.refresh_error_text_color));
        errorView.setErrorMsgTypeFace(ResourcesCompat.getFont(getContext(),
                R.font.citiinterstateregular));
        errorView.setErrorImage(R.drawable.ic_refresh_error_disclaimer);
        errorView.setErrorMsgPadding(padding_02x, padding_0x, padding_0x, padding_0x);
        errorView.setErrorMsgLineSpacing(0, 1.32f);
    }

    public void setCallback(VisibilityListener listener) {
        paymentCallback = listener;
    }

    /**
     * Resets the status bar through PaymentUtils, with the same detached-fragment guard as
     * applyStatusBarColor.
     */
    protected void showInfoScreen() {
        if (getActivity() != null && isAdded()) {
            PaymentUtils.setStatusBarColorDefault(getActivity());
        }
    }

    /**
     * Builds an "ERROR" bottom sheet with the error icon, an empty first button label and
     * buttonTitle on the secondary button. isDismissable controls both back-press cancelling and
     * cancelling on a touch outside the sheet.
     */
    protected void showErrorSheet(Context context,
                                  String title,
                                  String message,
                                  String buttonTitle, final Runnable secondaryClickListener,
                                  boolean isDismissable) {
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context);
        citiBottomSheet.createBottomSheet("ERROR", title, message,
                R.drawable.error_icon,
                "", buttonTitle);

        citiBottomSheet.setCancelable(isDismissable);
        citiBottomSheet.setCanceledOnTouchOutside(isDismissable);
        // The secondary button always dismisses the sheet. When a runnable is given, it runs right
        // after dismiss is called.
        if (secondaryClickListener == null) {
            citiBottomSheet.setSecondaryButtonClickListener(view -> citiBottomSheet.dismiss());
        }
        else {
            citiBottomSheet.setSecondaryButtonClickListener(view -> {
                citiBottomSheet.dismiss();
                secondaryClickListener.run();
            });
        }

        citiBottomSheet.show();
    }
}
