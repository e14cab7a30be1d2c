/*
 * Marker type for the screen data that MFA view models hold.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.core

interface CGWUiData
