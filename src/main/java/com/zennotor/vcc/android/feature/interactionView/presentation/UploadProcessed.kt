package com.zennotor.vcc.android.feature.interactionView.presentation

/** An upload the user sent from the presentation view has been processed. */
class UploadProcessed : PresentationModel
