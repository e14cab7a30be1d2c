package com.zennotor.vcc.android.mvp.presenters

import com.zennotor.vcc.android.architecture.LegacyPresenter
import com.zennotor.vcc.android.mvp.views.CitiMainView

/** The main call screen's presenter: keeps the session alive and warns of inactivity while the screen is attached. */
interface CitiMainPresenter : LegacyPresenter<CitiMainView>
