/*
 * Abstract base for the wealth dashboard fragments, giving them an injected DashboardNavigator, an
 * injected StorageSession and a cached customer segment. getProfileSegment reads the segment once
 * from the LoginResponse stored under "ProfileData" in the session, falling back to "CITI_BLUE".
 * isGoldSegment tests the cached value against three segment codes.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;
import app.bridge.StorageSession;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import javax.inject.Inject;

/**
 * The abstract base class that needs to be inherit
 * by all the fragments of Wealth Dashboard module
 */
public abstract class WTBaseFragment<P extends BaseViewModel,F extends ViewDataBinding> extends BaseFragment {



    @Inject
    DashboardNavigator navigator;

    @Inject
    StorageSession session;

    /**
     * Null until getProfileSegment first runs; after that the value is kept for this fragment
     * instance, so later changes in the session are not picked up.
     */
    private String profileSegment = null;

    /**
     * Get ProfileSegment
     * @return profilesegment
     */
    public String getProfileSegment() {

        String profileSegmentValue;
        if (profileSegment != null){
            profileSegmentValue  = profileSegment;
        }else {
            //get profile value from session
            LoginResponse loginResponse = (LoginResponse) session.getStore().get("ProfileData");
            // The segment is assigned inside the condition. A missing login response, a null
            // segment or an empty string all fall through to the default, so for example "" yields
            // "CITI_BLUE".
            if(loginResponse != null
                    && (profileSegmentValue=loginResponse.getCustomerSegment())!=null
                    && !TextUtils.isEmpty(loginResponse.getCustomerSegment())) {
                profileSegment = profileSegmentValue;
            }else {
                profileSegmentValue = "CITI_BLUE";
                profileSegment = profileSegmentValue;
            }
        }
        return profileSegment;
    }

    public boolean isGoldSegment() {

        // Loads the cached segment first, so a fragment that never called getProfileSegment still
        // compares against a real value.
        if(profileSegment==null){
            getProfileSegment();
        }
        return "CITI_GOLD".equals(profileSegment) ||
                "CITI_BIZ_GOLD".equals(profileSegment) ||
                "CITI_CPC".equals(profileSegment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Returns null here; subclasses override it to create their own view model.
        return null;
    }

}
