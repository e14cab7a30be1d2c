package com.zennotor.vcc.android.feature.interactionView.audio

/** A file upload of the audio screen was processed successfully. */
class UploadProcessed : AudioModel
