/*
 * Tells whether an avatar update belongs to the host or guest consultant.
 */
package com.zennotor.vcc.android.feature.interactionView.video

enum class AvatarType {
    HOST, GUEST
}
