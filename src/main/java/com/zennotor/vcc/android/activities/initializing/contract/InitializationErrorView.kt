/*
 * Contract for an initialization view that shows why setup failed and passes user actions to a
 * listener.
 */
package com.zennotor.vcc.android.activities.initializing.contract

import com.zennotor.vcc.android.components.initializing.error.LivebankErrorEvent

interface InitializationErrorView : InitializationView{
    var interactionViewCallback: InitializationErrorViewListener?
    fun setErrorReasonText(event: LivebankErrorEvent)

}
