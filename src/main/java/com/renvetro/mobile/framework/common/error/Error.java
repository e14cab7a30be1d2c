package com.renvetro.mobile.framework.common.error;

/**
 * Error-screen settings as the screens name them: Error.DisplayType.DIALOG is the same value as
 * DisplayType.DIALOG, which BaseException and ApplicationException take.
 */
public final class Error {

    private Error() {
    }

    public static final class DisplayType {

        public static final com.renvetro.mobile.framework.common.error.DisplayType SCREEN =
                com.renvetro.mobile.framework.common.error.DisplayType.SCREEN;
        public static final com.renvetro.mobile.framework.common.error.DisplayType DIALOG =
                com.renvetro.mobile.framework.common.error.DisplayType.DIALOG;

        private DisplayType() {
        }
    }
}
