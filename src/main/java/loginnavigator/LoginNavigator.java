package loginnavigator;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.renvetro.mobile.framework.common.error.BaseException;

import java.util.HashMap;

import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;

/**
 * The navigation of the pre-login screens: the login screen itself, the flows it opens (card
 * registration, password reset, help, web pages) and where the app goes after a login.
 */
public interface LoginNavigator {

    <T extends CommonBaseBindingFragment> T getLoginFragment();

    void onError(BaseException baseException, boolean cancelable);

    void openCardActivation();

    void openExternalUrl(String planId);

    void addForgotPassword(Bundle bundle);

    void openCardRegistration(boolean isCardOnly);

    void openCardRegistration(boolean isFromHome, boolean isCardOnly);

    void openCordovaPage(String url);

    void addFragmentDebounced(Fragment fragment);

    void showObneZaNotEnrolledError();

    void navigateAfterLogin(boolean skipDashboard);

    void finishWithResult(int resultCode);

    void openPdfViewer(Activity activity, Bundle bundle);

    void openHelpSupport();

    void showCardTypeVerification();

    void launchLogin(Bundle bundle);

    void openScanPayFromPrelogin(String qrSelectedPage);

    void popBackStackImmediately();

    void backToLogin();

    void handleIxteNexRulesForHomePage(IxteNexRules ixteNexRule, Bundle bundle, HashMap<String, Object> extras);
}
