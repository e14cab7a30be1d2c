/*
 * Fills the dependency fields of an already constructed CreateNewSecureTxtForCFCAFragment from six
 * providers. Each injectMembers call resolves each provider once and hands the value to a static
 * setter of the base injector that owns the field. The first five values go to
 * CommonBaseFragmentMembersInjector and the last to BaseFragmentMembersInjector. Fields are set on
 * the given instance in place.
 */
package com.renvetro.mobile.pt3.starter.cfca.view;

import glassbox.GlassboxManager;

import features.FeatureFlags;
import managers.HandiCapManager;

import injection.MembersInjector;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragmentMembersInjector;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragmentMembersInjector;

import javax.inject.Provider;

public final class CreateNewSecureTxtForCFCAFragment_MembersInjector implements MembersInjector<CreateNewSecureTxtForCFCAFragment> {
  /**
   * Supplies FeatureFlags despite its name; its value is written through injectOdysseyManager.
   */
  private final Provider<FeatureFlags> mOdysseyManagerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<HandiCapManager> mHandiCapManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  /**
   * Second GlassboxManager source, kept apart from the first because it feeds the field set by
   * BaseFragmentMembersInjector; the two get() calls may yield different objects.
   */
  private final Provider<GlassboxManager> mGlassboxManagerProvider2;

  public CreateNewSecureTxtForCFCAFragment_MembersInjector(
      Provider<FeatureFlags> mOdysseyManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<HandiCapManager> mHandiCapManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider2) {
    this.mOdysseyManagerProvider = mOdysseyManagerProvider;
    this.mRulesManagerProvider = mRulesManagerProvider;
    this.mHandiCapManagerProvider = mHandiCapManagerProvider;
    this.mGlassboxManagerProvider = mGlassboxManagerProvider;
    this.mAccessibilityManagerProvider = mAccessibilityManagerProvider;
    this.mGlassboxManagerProvider2 = mGlassboxManagerProvider2;
  }

  /**
   * Returns the injector as its MembersInjector interface, so callers depend only on
   * injectMembers; the two GlassboxManager arguments share a type, so swapping them would still
   * compile.
   */
  public static MembersInjector<CreateNewSecureTxtForCFCAFragment> create(
      Provider<FeatureFlags> mOdysseyManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<HandiCapManager> mHandiCapManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider2) {
    return new CreateNewSecureTxtForCFCAFragment_MembersInjector(mOdysseyManagerProvider, mRulesManagerProvider, mHandiCapManagerProvider, mGlassboxManagerProvider, mAccessibilityManagerProvider, mGlassboxManagerProvider2);
  }

  @Override
  final public void injectMembers(CreateNewSecureTxtForCFCAFragment instance) {
    // Common base fields are set first, in this order; each line makes its own provider get()
    // call, so a provider that throws leaves the fields after it unset.
    CommonBaseFragmentMembersInjector.injectOdysseyManager(instance, mOdysseyManagerProvider.get());
    CommonBaseFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    CommonBaseFragmentMembersInjector.injectHandiCapManager(instance, mHandiCapManagerProvider.get());
    CommonBaseFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    CommonBaseFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    BaseFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider2.get());
  }
}
