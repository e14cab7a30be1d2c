/*
 * Declares a singleton-scoped injection component that adds four provision methods to those of
 * BaseCoreComponent: two presenters, the region ID and a provider of deployment-specific client
 * settings. Callers obtain each object by calling the matching method on the built component.
 */
package com.zennotor.util.di.component;

import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter;
import com.zennotor.vcc.android.mvp.presenters.CitiMainPresenter;
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.configuration.RegionID;

import javax.inject.Singleton;

/**
 * Component that provides singleton-scoped bindings.
 */
@Singleton
public interface CoreComponent extends BaseCoreComponent {
    CitiMainPresenter citiMainPresenter();

    SummarySurveyPresenter summarySurveyPresenter();

    RegionID regionId();

    DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> citiSpecificSettingProvider();
}
