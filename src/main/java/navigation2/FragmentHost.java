/*
 * Lists what a screen can ask of the activity or container that hosts it: errors and loading,
 * movement between fragments and activities, deep links and web pages, and bottom-navigation
 * state. It has only abstract methods and holds no state.
 */
package navigation2;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;

import java.util.HashMap;

public interface FragmentHost {

    <T extends CommonBaseBindingFragment> T getCurrentBindingFragment();

    void showError(BaseException exception, boolean bottomsheetInvisible);

    void showLoading();

    void hideLoading();

    void setSwipeEnabled(boolean enable);

    void handleIxteNexRules(IxteNexRules rules, Bundle bundle, HashMap<String, Object> map);

    void openWebPage(String data);

    void attachFragment(Fragment fragment);

    void startActivityWithBundle(Activity context, Bundle bundle);

    void finishFlow();

    void showFragmentWithArgs(Bundle bundle);

    /**
     * Matches DashboardNavigator.popBackStack exactly, so a host implementing both interfaces
     * needs one method for it.
     */
    void popBackStack();

    void clearStack();

    void openDeepLinkUrl(String link);

    void refreshContent();

    void showToast(String message);

    void setViewVisibility(boolean isAnimated, boolean animated);

    void setBottomNavVisible(boolean animated);

    void saveArguments(Bundle extras);

    void setTabIndex(int tab);

    void showErrorScreen();
}
