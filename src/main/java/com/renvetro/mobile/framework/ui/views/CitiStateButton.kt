/*
 * Adds locked and loading states to an AppCompat button: either state dims it to half opacity,
 * turns off clicking and makes performClick return false. An accessibility delegate reads the role
 * and announcement texts each time node info is built, so screen readers hear the role and, when
 * set, the loading or locked state; turning loading on also announces once.
 */
package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * The shared behaviour of the design system's primary and secondary buttons: a label, a spoken
 * role, a locked state that ignores taps and a loading state that waits for the running action.
 */
abstract class CitiStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var labelRoleText: String? = null
    private var lockedAnnouncementText: String? = null
    private var loadingAnnouncementText: String? = null
    var isLocked = false
        private set
    var isLoading = false
        private set

    var buttonLabel: String?
        get() = text?.toString()
        set(value) {
            text = value
        }

    init {
        isAllCaps = false
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                labelRoleText?.let { info.roleDescription = it }
                when {
                    isLoading && loadingAnnouncementText != null -> info.stateDescription = loadingAnnouncementText
                    isLocked && lockedAnnouncementText != null -> info.stateDescription = lockedAnnouncementText
                }
            }
        })
    }

    fun setButtonText(label: String?) {
        buttonLabel = label
    }

    fun setLabelRoleText(roleText: String?) {
        labelRoleText = roleText
    }

    fun setLockedAnnouncement(announcement: String?) {
        lockedAnnouncementText = announcement
    }

    fun setLoadingAnnouncement(announcement: String?) {
        loadingAnnouncementText = announcement
    }

    /** A locked button stays visible but looks disabled and ignores taps. */
    fun setLocked(locked: Boolean) {
        isLocked = locked
        refreshState()
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
        refreshState()
        // Only turning loading on announces, and only when a loading announcement was set.
        if (loading) loadingAnnouncementText?.let { announceForAccessibility(it) }
    }

    fun startLoading() = setLoading(true)

    fun stopLoading() = setLoading(false)

    fun setButtonElevation(elevation: Float) {
        this.elevation = elevation
    }

    private fun refreshState() {
        // Both flags are combined, so clearing one keeps the button inactive while the other
        // holds; e.g. stopLoading on a locked button leaves it dimmed.
        isClickable = !isLocked && !isLoading
        alpha = if (isLocked || isLoading) DIMMED_ALPHA else 1f
    }

    override fun performClick(): Boolean {
        // Also stops clicks made from code or accessibility actions, which isClickable alone does
        // not block.
        if (isLocked || isLoading) {
            return false
        }
        return super.performClick()
    }

    private companion object {
        const val DIMMED_ALPHA = 0.5f
    }
}
