/*
 * Choices for how an error is shown: as a full screen or as a dialog.
 */
package com.renvetro.mobile.framework.common.error;

public enum DisplayType {
    SCREEN,
    DIALOG
}
