package navigation2;

import common.LiveEvent;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;

import org.json.JSONObject;

public interface DashboardNavigator extends FragmentManager.OnBackStackChangedListener {

    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * loadingState instance.
     */
    LiveEvent<Boolean> loadingState = new LiveEvent<>();

    /** True while a back-stack pop is under way; screens that close wait for it to turn false. */
    LiveEvent<Boolean> IS_POP_BACK_STACK = new LiveEvent<>();

    void addFragmentFrmDashboard(Bundle bundle, Fragment fragment, Class fragmentContainer, String tag);

    void popBackStack();

    void notifyCordovaWithoutSplash(String event, JSONObject data, CommonBaseActivity caller);

    interface BottomNavigationCallback {

        void showBottomNavigationView();

        void hideBottomNavigationView();

    }
}
