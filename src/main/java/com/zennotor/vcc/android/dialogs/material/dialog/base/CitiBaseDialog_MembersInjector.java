/*
 * Sets the defaultTheme field of a CitiBaseDialog from a stored Provider of DialogTheme. create
 * wraps the Provider, and injectMembers calls get once per dialog and hands the result to
 * injectDefaultTheme.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.base;

import dagger.MembersInjector;

import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme;

import javax.inject.Provider;

public final class CitiBaseDialog_MembersInjector implements MembersInjector<CitiBaseDialog> {
  private final Provider<DialogTheme> defaultThemeProvider;

  public CitiBaseDialog_MembersInjector(Provider<DialogTheme> defaultThemeProvider) {
    this.defaultThemeProvider = defaultThemeProvider;
  }

  public static MembersInjector<CitiBaseDialog> create(
      javax.inject.Provider<DialogTheme> defaultThemeProvider) {
    return new CitiBaseDialog_MembersInjector(defaultThemeProvider);
  }

  @Override
  public void injectMembers(CitiBaseDialog instance) {
    injectDefaultTheme(instance, defaultThemeProvider.get());
  }

  /**
   * Assigns directly and replaces any theme the dialog already holds. It can be called on its own
   * without a Provider.
   */
  public static void injectDefaultTheme(CitiBaseDialog instance, DialogTheme defaultTheme) {
    instance.defaultTheme = defaultTheme;
  }
}
