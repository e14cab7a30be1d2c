package com.zennotor.vcc.android.architecture.mvp.contracts

/** What an MVP interactor emits: the data a presenter turns into a view state. */
interface Model
