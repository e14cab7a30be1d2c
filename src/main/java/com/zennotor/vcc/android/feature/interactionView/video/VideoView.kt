/*
 * Declares the view contract for the video screen over BaseVideoViewState; its three callbacks
 * have empty default bodies, so an implementer overrides only those it uses.
 */
package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

interface VideoView : MvpView<BaseVideoViewState>
{
    fun onTimerUpdated(duration: String, seconds: Long) {}
    fun onAvatarChanged(avatarType: AvatarType, avatarData: AvatarData) {}
    fun onChangeConsultantInfo(name: String?, title: String?) {}
}
