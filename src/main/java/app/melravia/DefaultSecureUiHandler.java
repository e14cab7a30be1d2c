/*
 * Abstract UI handler that answers each callback it implements with a fixed default and shows
 * nothing. The session and prompt factories and getAuthState return null, the notification
 * callbacks do nothing, and the selection methods report dismissal, cancel or abort. The
 * constructor resolves the window's root view when the context is a BaseActivity, so subclasses
 * can use it.
 */
package app.melravia;

import uihandler.UiHandler;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.identity.action.ActionState;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mpe.capability.secure.identity.domain.models.action.SecureFallbackAction;
import com.renvetro.mpe.capability.secure.identity.domain.models.type.SecureControlRequestType;

import authenticator.SelectionDescription;

import policy.PolicyActionSource;

import fingerprint.FingerprintPrompt;

import option.SecureAuthOption;

import app.selection2.SelectionState;

import authflow.AuthFlow;

import auth.result.AuthState;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

public abstract class DefaultSecureUiHandler implements UiHandler {
    private final String unsupportedMessage = "Not supported in Default UIHandler";
    protected Context context;
    /**
     * Null unless the context passed to the constructor is a BaseActivity.
     */
    protected ViewGroup rootView;

    public DefaultSecureUiHandler(Context context) {
        this.context = context;
        if (context instanceof BaseActivity) {
            // Called from the constructor, so an override in a subclass runs before that
            // subclass's own fields are initialized.
            rootView = findRootView((BaseActivity) context);
        }
    }

    @Override
    public AuthFlow.PasswordAuthSession createPasswordSession(String title, String content, String imageUrl, String description, String primaryChoiceLabel, String secondaryChoiceLabel) {
        return null;
    }

    @Override
    public AuthFlow.FingerprintAuthSession createFingerprintAuthSession(String title, String username) {
        return null;
    }

    @Override
    public AuthFlow.DeviceBiometricsSession createDeviceBiometricsSession() {
        return null;
    }

    @Override
    public FingerprintPrompt createFingerprintController() {
        return null;
    }

    @Override
    public void onBiometricStateChanged(SelectionDescription description) {
    }

    @Override
    public void showMessage(String heading, String subHeading, String offset, Map<String, ?> meta) {
    }

    @Override
    public void onEvent(Map<String, ?> eventMap) {
    }

    @Override
    public void onActionState(ActionState state) {
    }

    @Override
    public void onResponse(JSONObject data, Map<String, ?> meta) {
    }

    @Override
    public void onLog(Map<String, ?> log) {
    }

    @Override
    public SelectionState selectOption(List<SecureAuthOption> availableOptions, Map<String, ?> meta) {
        // Reports the choice as dismissed without looking at the offered options.
        return SelectionState.Dismissed.INSTANCE;
    }

    @Override
    public Single<AuthState> getAuthState(String promptData, String clientAuth) {
        // Returns null rather than a Single, so a caller needs a null check before subscribing.
        return null;
    }

    @Override
    public SecureFallbackAction selectFallback(List<? extends SecureFallbackAction> availableOptions, SelectionDescription uiHandler, PolicyActionSource source, Map<String, ?> meta) {
        // Returns Cancel whether or not it appears in availableOptions.
        return SecureFallbackAction.Cancel;
    }

    @Override
    public SecureControlRequestType selectControlRequest(List<? extends SecureControlRequestType> availableOptions) {
        // Returns AbortAuthentication whether or not it appears in availableOptions.
        return SecureControlRequestType.AbortAuthentication;
    }

    public ViewGroup findRootView(Activity activity) {
        if (activity != null) {
            // The decor view is the top view of the activity's window, and the cast assumes it is
            // a ViewGroup. A null activity yields null.
            return (ViewGroup) activity.getWindow().getDecorView().getRootView();
        }
        return null;
    }
}
