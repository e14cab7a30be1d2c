package com.ralvirio.mobile.domain_common.cgw.presentation.core

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel

open class CGWBaseViewModel : CommonBaseViewModel() {
    /**
     * Only this class and its screens' view models can assign it, and it stays null until then.
     */
    var uiData: CGWUiData? = null
        protected set

    /** Drops the screen data, back to its initial null. */
    fun reset() {
        uiData = null
    }
}
