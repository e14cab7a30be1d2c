/*
 * Static methods, each assigning one dependency directly to a PaymentsSettingsFragment field, so
 * these fields must be reachable from this package. The method and parameter names do not match
 * the fields they fill. For example, injectSettingsHelper stores an MfaPresenter into
 * paymentsRepository, and injectPreferences stores FeatureFlags into odysseyChecker. Callers
 * should go by each method's assignment, not its name.
 */
package com.renvetro.mobile.payment.settings.view;

import features.FeatureFlags;
import identity.IdentityService;

import dagger.Lazy;
import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.mfa.MfaPresenter;
import rules.RulesManager;
import navigation2.DashboardView;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

public final class PaymentsSettingsFragment_MembersInjector implements b_2<PaymentsSettingsFragment>
{
	public static void injectErrorHandler(PaymentsSettingsFragment instance, CommonErrorHandler errorHandler)
	{
		instance.errorHandler = errorHandler;
	}
	
	public static void injectPresenter(PaymentsSettingsFragment instance, DashboardView navigator)
	{
		instance.navigator = navigator;
	}

	/**
	 * Stores the Dagger Lazy itself, so the IdentityService is created only on the first get().
	 */
	public static void injectProvider(PaymentsSettingsFragment instance, Lazy<IdentityService> odysseyProvider)
	{
		instance.odysseyProvider = odysseyProvider;
	}

	public static void injectSettingsHelper(PaymentsSettingsFragment instance, MfaPresenter settingsHelper)
	{
		instance.paymentsRepository = settingsHelper;
	}

	public static void injectPreferences(PaymentsSettingsFragment instance, FeatureFlags preferences)
	{
		instance.odysseyChecker = preferences;
	}

	/**
	 * A RulesManager goes into featureConfig.
	 */
	public static void injectTracker(PaymentsSettingsFragment instance, RulesManager tracker)
	{
		instance.featureConfig = tracker;
	}

	/**
	 * An AnalyticsTracker goes into analytics, despite the method's name.
	 */
	public static void injectNavigator(PaymentsSettingsFragment instance, AnalyticsTracker navigator)
	{
		instance.analytics = navigator;
	}

	public static void injectViewModelFactory(PaymentsSettingsFragment instance,
			ViewModelProvider.Factory viewModelFactory)
	{
		instance.viewModelFactory = viewModelFactory;
	}
}
