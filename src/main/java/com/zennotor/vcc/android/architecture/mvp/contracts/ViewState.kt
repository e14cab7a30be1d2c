package com.zennotor.vcc.android.architecture.mvp.contracts

/** What an MVP presenter hands its view to render. */
interface ViewState
