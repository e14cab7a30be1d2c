/*
 * Collects the options for an interaction screen and packs them into a Bundle under fixed string
 * keys. Values are set through a Builder whose setters return the same builder, so calls can be
 * chained before build. Fields left unset stay false, and the permission list stays an empty
 * array. The config keeps the same array object it was given, so changes made to that array later
 * also show up in the config.
 */
package com.zennotor.vcc.android.activities.transfer

import android.os.Bundle
import java.util.Arrays

class InteractionIntentConfig(
    private val transfer: Boolean,
    private val enableAudioRecording: Boolean,
    private val enableVideoRecording: Boolean,
    private val speakerEnabled: Boolean,
    private val isFrontCamera: Boolean,
    private val askedPermissions: Array<String>
) {
    /**
     * The fields are public vars, so they can also be assigned directly; build reads whatever
     * values they hold at that moment.
     */
    class Builder {
        var askedPermissions: Array<String> = emptyArray()
        var enableAudioRecording: Boolean = false
        var enableVideoRecording: Boolean = false
        var speakerEnabled: Boolean = false
        var transfer: Boolean = false
        var isFrontCamera: Boolean = false

        fun setAskedPermissions(askedPermissions: Array<String>): Builder {
            this.askedPermissions = askedPermissions
            return this
        }


        fun setEnableAudioRecording(enableAudioRecording: Boolean): Builder {
            this.enableAudioRecording = enableAudioRecording
            return this
        }

        fun setEnableVideoRecording(enableVideoRecording: Boolean): Builder {
            this.enableVideoRecording = enableVideoRecording
            return this
        }


        fun setSpeakerEnabled(speakerEnabled: Boolean): Builder {
            this.speakerEnabled = speakerEnabled
            return this
        }

        fun setTransfer(transfer: Boolean): Builder {
            this.transfer = transfer
            return this
        }

        fun setIsFrontCamera(isFrontCamera: Boolean): Builder {
            this.isFrontCamera = isFrontCamera
            return this
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        fun build() = InteractionIntentConfig(this)
    }

    private constructor(builder: Builder) : this(
        builder.transfer,
        builder.enableAudioRecording,
        builder.enableVideoRecording,
        builder.speakerEnabled,
        builder.isFrontCamera,
        builder.askedPermissions
    )

    /**
     * Each option is stored under its own key. Whatever reads this Bundle must use these same key
     * strings.
     */
    fun toBundle() = Bundle().apply {
        putBoolean("livebank.activity.transferring", transfer)
        putBoolean("livebank.activity.enable_audio", enableAudioRecording)
        putBoolean("livebank.activity.enable_video", enableVideoRecording)
        putBoolean("livebank.activity.enable_speaker", speakerEnabled)
        putStringArray("livebank.activity.ask_permissions", askedPermissions)
        putBoolean("livebank.activity.is_front_camera", isFrontCamera)
    }

    /**
     * Arrays.toString prints the permission entries themselves, where the array's own toString
     * would print only its type and identity hash.
     */
    override fun toString(): String =
        "InteractionIntentConfig(transfer=$transfer, enableAudioRecording=$enableAudioRecording, " +
            "enableVideoRecording=$enableVideoRecording, speakerEnabled=$speakerEnabled, " +
            "isFrontCamera=$isFrontCamera, askedPermissions=${Arrays.toString(askedPermissions)})"
}
