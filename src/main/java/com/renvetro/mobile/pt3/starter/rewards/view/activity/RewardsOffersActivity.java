/*
 * Hosts the rewards offers screen from layout activity_offer, reading a selector extra from the
 * launch intent to choose which flow it handles. Lifecycle and touch callbacks go to RuntimeHooks
 * before the base activity sees them, and for touches the base class runs only if the hook
 * declines. Dagger supplies the fragment injector and the view-model factory. getViewModel8 uses
 * that factory and stores the result in the inherited viewModel field, and getViewBinding reads
 * its content manager from that field.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.bootstrap.RuntimeHooks;
import kdkj.strings.StringIndexer;

import app.bridge.StorageSession;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.ContentManagerViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

public class RewardsOffersActivity extends BaseActivity<ContentManagerViewModel> implements
        contract.DashboardContract {

    /**
     * Injected by Dagger and handed out unchanged by supportFragmentInjector for fragments of this
     * activity.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Override
    public BaseNavigationControllerImpl getNavigationController() {
        return null;
    }

    @Override
    public StorageSession getViewBinding() {
        return viewModel.getContentManager();
    }

    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * ViewModelProviders scopes the instance to this activity, so repeated calls return the same
     * ContentManagerViewModel while the activity lives. The assignment also fills viewModel, which
     * getViewBinding reads.
     */
    @Override
    public ContentManagerViewModel getViewModel8() {
        return viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContentManagerViewModel.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The count is read after super has already popped. At 0 or 1 remaining entries the
        // activity finishes instead of leaving the last fragment on screen.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook is notified before super.onCreate, so it sees the activity before the base
        // class sets it up.
        RuntimeHooks.onActivityCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        if (getIntent() != null) {
            String fragmentLoad = getIntent().getStringExtra(StringIndexer._getString("4402"));

            // The selector is compared with equalsIgnoreCase, so the letter case of the extra does
            // not matter.
            if (fragmentLoad.equalsIgnoreCase(StringIndexer._getString("4403"))) {
                String startWithURL = getIntent().getStringExtra(StringIndexer._getString("4413"));
                // fails with a NullPointerException
                throw null;
            } else if (fragmentLoad.equalsIgnoreCase(StringIndexer._getString("4404"))) {
                String merchantName = getIntent().getStringExtra(StringIndexer._getString("4405"));
                String offerID = getIntent().getStringExtra(StringIndexer._getString("4406"));
                String screenName = getIntent().getStringExtra(StringIndexer._getString("4407"));
                String screenClass = getIntent().getStringExtra(StringIndexer._getString("4408"));
                String cardID = getIntent().getStringExtra(StringIndexer._getString("4409"));
                String cardID_ver2 = getIntent().getStringExtra(StringIndexer._getString("4410"));
                String destinationURL = getIntent().getStringExtra(StringIndexer._getString("4411"));
                String startWithOffer = getIntent().getStringExtra(StringIndexer._getString("4412"));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent motionEvent ) {
        // the hook may consume the event before the activity sees it
        boolean handled = RuntimeHooks.onDispatchTouchEvent( motionEvent );
        // The base dispatch runs only when the hook returns false. Otherwise true is returned and
        // the view hierarchy never receives the event.
        return !handled ? super.dispatchTouchEvent( motionEvent ) : handled;
    }

    @Override
    public void onPause() {
        // Pause is reported to the hook before the base class pauses, matching the order used for
        // create and resume.
        RuntimeHooks.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        RuntimeHooks.onActivityResume( this );
        super.onResume();
    }

    @Override
    public boolean onTouchEvent( MotionEvent motionEvent ) {
        boolean handled = RuntimeHooks.onTouchEvent( motionEvent );
        // Same pattern as dispatchTouchEvent: the activity's own handling runs only if the hook
        // did not consume the event.
        return !handled ? super.onTouchEvent( motionEvent ) : handled;
    }

}
