/*
 * Models that LivebankVideoPresenter routes to processAction, leaving its view state unchanged.
 */
package com.zennotor.vcc.android.feature.interactionView.video

interface VideoActionModel : VideoModel
