package com.ralvirio.mobile.domain_common.cgw.presentation.core

import com.ralvirio.mobile.domain_common.common.base.BaseViewModel

open class CGWBaseViewModel : BaseViewModel() {
    /**
     * Only this class can assign it, and it stays null until then.
     */
    var uiData: CGWUiData? = null
        private set
}
