/*
 * Sets the injected fields of a UserRegistrationForCFCAFragment, which it receives already
 * constructed. Six providers back it. Each injectMembers call asks every provider once and passes
 * the value to the static setter of the base-class injector that owns the field:
 * CommonBaseFragmentMembersInjector for five values and BaseFragmentMembersInjector for the final
 * GlassboxManager.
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

public final class UserRegistrationForCFCAFragment_MembersInjector implements MembersInjector<UserRegistrationForCFCAFragment> {
  /**
   * Yields FeatureFlags, which injectMembers writes through injectOdysseyManager; go by the type,
   * not the field name.
   */
  private final Provider<FeatureFlags> mOdysseyManagerProvider;

  private final Provider<RulesManager> mRulesManagerProvider;

  private final Provider<HandiCapManager> mHandiCapManagerProvider;

  private final Provider<GlassboxManager> mGlassboxManagerProvider;

  private final Provider<AccessibilityManager2> mAccessibilityManagerProvider;

  /**
   * Separate GlassboxManager source for the BaseFragment-level field, distinct from
   * mGlassboxManagerProvider, which feeds the common base field.
   */
  private final Provider<GlassboxManager> mGlassboxManagerProvider2;

  public UserRegistrationForCFCAFragment_MembersInjector(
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
   * Returns the injector typed as MembersInjector; the arguments must keep constructor order, and
   * the two GlassboxManager providers share a type, so swapping them would still compile.
   */
  public static MembersInjector<UserRegistrationForCFCAFragment> create(
      Provider<FeatureFlags> mOdysseyManagerProvider, Provider<RulesManager> mRulesManagerProvider,
      Provider<HandiCapManager> mHandiCapManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider,
      Provider<AccessibilityManager2> mAccessibilityManagerProvider,
      Provider<GlassboxManager> mGlassboxManagerProvider2) {
    return new UserRegistrationForCFCAFragment_MembersInjector(mOdysseyManagerProvider, mRulesManagerProvider, mHandiCapManagerProvider, mGlassboxManagerProvider, mAccessibilityManagerProvider, mGlassboxManagerProvider2);
  }

  @Override
  final public void injectMembers(UserRegistrationForCFCAFragment instance) {
    // Common base fields go first, in this order; a provider that throws stops the injection and
    // leaves the later fields unset.
    CommonBaseFragmentMembersInjector.injectOdysseyManager(instance, mOdysseyManagerProvider.get());
    CommonBaseFragmentMembersInjector.injectRulesManager(instance, mRulesManagerProvider.get());
    CommonBaseFragmentMembersInjector.injectHandiCapManager(instance, mHandiCapManagerProvider.get());
    CommonBaseFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider.get());
    CommonBaseFragmentMembersInjector.injectAccessibilityManager(instance, mAccessibilityManagerProvider.get());
    // Sets the GlassboxManager field owned by BaseFragment from its own provider, apart from the
    // common base field set above.
    BaseFragmentMembersInjector.injectGlassboxManager(instance, mGlassboxManagerProvider2.get());
  }
}
