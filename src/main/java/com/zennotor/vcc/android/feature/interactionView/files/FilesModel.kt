package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

/** What the files interactor emits for the files presenter. */
interface FilesModel : Model
