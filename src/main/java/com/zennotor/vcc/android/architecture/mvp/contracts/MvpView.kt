/*
 * View contract that draws whatever view state it is given.
 */
package com.zennotor.vcc.android.architecture.mvp.contracts

interface MvpView<VS : ViewState> {
    fun render(viewState: VS)
}
