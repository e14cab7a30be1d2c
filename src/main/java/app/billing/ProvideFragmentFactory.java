/*
 * Asks FragmentModule to build a CheckDepositViewModel from an AuthService and passes it through
 * Preconditions.checkNotNull.
 */
package app.billing;

import auth.api.AuthService;

import app.di8.Preconditions;

public final class ProvideFragmentFactory implements bo.d_2<CheckDepositViewModel> {

    public static CheckDepositViewModel proxyFragment(FragmentModule instance, AuthService authService) {
        return Preconditions.checkNotNull(instance.createFragment(authService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
