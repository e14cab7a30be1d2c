/*
 * Resolves shared color, drawable and theme identifiers to Android resources chosen by region.
 * Each identifier maps to a pair of resource ids, one for Singapore and one for Australia. The
 * getValue extension picks the Australian id only for AUSTRALIA and falls back to the Singapore id
 * for every other region. Colors are then resolved through the context into a color int, while
 * drawables are returned as raw ids.
 */
package com.zennotor.vcc.android.configuration.resources

import android.content.Context
import androidx.core.content.ContextCompat
import com.zennotor.vcc.android.R
import com.zennotor.vcc.shared.configuration.ColorResources
import com.zennotor.vcc.shared.configuration.DrawableResources
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.RegionID
import com.zennotor.vcc.shared.configuration.Resources

class CitiResourceProvider(private val context: Context, private val regionID: RegionID) : IResourceProvider {

    /**
     * An id with no map entry throws IllegalArgumentException. For example, RmBarBackgroundColor
     * under AUSTRALIA takes its second resource id and resolves it via ContextCompat.getColor.
     */
    override fun getColorInt(id: ColorResources): Int {
        map[id]?.let {
            return ContextCompat.getColor(context, it.getValue())
        } ?: throw IllegalArgumentException("Color with given id ($id) doesn't exist")
    }

    /**
     * Returns the resource id without loading it. For example, WarningIcon gives the Australian
     * icon id under AUSTRALIA and the Singapore id in every other region. Unknown ids throw
     * IllegalArgumentException.
     */
    override fun getDrawableRes(id: DrawableResources): Int {
        map[id]?.let {
            return it.getValue()
        } ?: throw IllegalArgumentException("Drawable with given id ($id) doesn't exist")
    }

    /**
     * Every region other than AUSTRALIA gets the same theme as SINGAPORE.
     */
    override fun getTheme(): Int {
        return when (regionID) {
            RegionID.AUSTRALIA -> R.style.ThemeAU
            RegionID.SINGAPORE -> R.style.ThemeBlue
            else -> R.style.ThemeBlue
        }
    }

    /**
     * The first id serves Singapore and any unlisted region, and the second serves Australia.
     */
    data class ResByRegion(val sgResId: Int, val auResIt: Int)

    fun ResByRegion.getValue(): Int = when (regionID) {
        RegionID.AUSTRALIA -> auResIt
        RegionID.SINGAPORE -> sgResId
        else -> sgResId
    }

    companion object {

        /**
         * One map shared by all instances holds both color and drawable keys, so adding an
         * identifier means adding one region pair here.
         */
        val map: Map<Resources, ResByRegion> = mutableMapOf<Resources, ResByRegion>(
            DrawableResources.DoneIcon to ResByRegion(R.drawable.ic_done_ico, R.drawable.warning_line),
            DrawableResources.WarningIcon to ResByRegion(R.drawable.ic_warning_sg, R.drawable.ic_warning_au),
            DrawableResources.EmptyFilesPlaceholder to ResByRegion(R.drawable.ic_empty_files_placeholder_sg, R.drawable.ic_empty_files_placeholder_au),
            DrawableResources.AVBackToInteractionBackgroundColor to ResByRegion(R.drawable.citi_back_button_background, R.drawable.cit_return_to_interaction_simple_button_bg),
            ColorResources.RmBarBackgroundColor to ResByRegion(R.color.citi_white_color, R.color.citi_au_color),
            ColorResources.RmBarTitleColor to ResByRegion(R.color.citi_consultant_name_color, R.color.citi_white_color),
            ColorResources.RmBarTitleSecondaryColor to ResByRegion(R.color.citi_files_header_text_color, R.color.citi_files_header_au_text_color),
            ColorResources.RmBarItemColor to ResByRegion(R.color.citi_blue_dark, R.color.citi_white_color),
            DrawableResources.AttachmentLink to ResByRegion(R.drawable.ic_link_icon_full, R.drawable.ic_link_icon_full_au)
        )
    }
}
