package com.zennotor.vcc.android.feature.onlinelegitimationprocess.documentverification

/**
 * Receiver of the document-verification view's user actions. No action is reported through it yet.
 */
interface OLPDocumentVerificationViewDelegate
