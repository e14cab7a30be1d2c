package com.zennotor.vcc.shared.configuration

/**
 * This provider should be used to get app resources like drawables, colors, styles.
 */
interface IResourceProvider {
    /**
     * Returns the color value for a particular resource ID
     * @param id - color key
     * @return - color int value
     */
    fun getColorInt(id: ColorResources): Int

    /**
     * Returns the Drawable for a particular resource ID
     * @param id - drawable key
     *
     * @return - res id
     */
    fun getDrawableRes(id: DrawableResources): Int

    /**
     * Represents application theme.
     */
    fun getTheme(): Int
}
