/*
 * Offers exactly two size choices for a tertiary style: small or large.
 */
package com.renvetro.mobile.framework.ui.cpb.largeImageTileModel

enum class TertiaryStyle { SMALL, LARGE }
