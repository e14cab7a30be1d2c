package com.renvetro.mobile.framework.ui.serverDrivenComponents

/**
 * Both texts are nullable, so components may omit them.
 */
interface AccessibilityComponent {
    /**
     * Description object which is used to describe state of a view for the accessible user to get
     * the context in which the screen is currently present
     * when the screen is talk back enabled
     * */
    var voiceOverText: String?

    var accessible: Boolean

    var voiceOverHint: String?

}
