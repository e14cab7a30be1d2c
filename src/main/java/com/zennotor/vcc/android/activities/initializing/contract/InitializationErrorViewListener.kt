package com.zennotor.vcc.android.activities.initializing.contract

/** Told when the user closes the initialization error view. */
interface InitializationErrorViewListener {
    fun onInitializationErrorViewCloseClicked()
}
