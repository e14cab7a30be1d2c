/*
 * Builds a horizontal, centered button view that leads back to an ongoing interaction screen. The
 * constructor injects the providers, inflates the layout into this view and applies a background
 * taken from the resource provider. Callers then call setType to choose the icon and label for a
 * screen type. The image and text views are bound from that inflated layout.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.DrawableResources
import com.zennotor.vcc.shared.configuration.IResourceProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject
import timber.log.Timber

public class ParentInteractionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val buttonImage: ImageView by bindView(R.id.type_image)
    private val buttonText: TextView by bindView(R.id.text)

    /**
     * These providers are filled by the injection call in init, not by the constructor.
     */
    @Inject
    lateinit var resourceProvider: IResourceProvider

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    /**
     * Injection must run before setStyleBackground, because that method reads the lateinit
     * resourceProvider and would throw if it were still unset.
     */
    init {
        Timber.d("init")
        LivebankSdkBootstrap.getComponent().inject(this)
        View.inflate(context, R.layout.citi_back_to_interaction_button, this)
        setStyleBackground()
        setOrientation(LinearLayout.HORIZONTAL)
        setGravity(Gravity.CENTER)
        // setElevation takes pixels, so the shadow depth does not scale with screen density.
        setElevation(25f)
    }

    private fun setStyleBackground() {
        setBackgroundResource(resourceProvider.getDrawableRes(DrawableResources.AVBackToInteractionBackgroundColor))
    }

    /**
     * PRESENTATION and PRESENTATION_CHAT share one icon and label. Any other type leaves the
     * current icon and text unchanged.
     */
    public fun setType(screenType: ScreenType) {
        when (screenType) {
            ScreenType.AUDIO -> {
                buttonImage.setImageResource(R.drawable.ic_citi_connect_24)
                buttonText.setText(textResourcesProvider.getText(ApplicationTextResourcesKey.BackToAudioButton))
            }
            ScreenType.VIDEO -> {
                buttonImage.setImageResource(R.drawable.ic_citi_video)
                buttonText.setText(textResourcesProvider.getText(ApplicationTextResourcesKey.BackToVideoButton))
            }
            ScreenType.PRESENTATION,ScreenType.PRESENTATION_CHAT -> {
                buttonImage.setImageResource(R.drawable.ic_citi_presentation)
                buttonText.setText(textResourcesProvider.getText(ApplicationTextResourcesKey.BackToPresentationButton))
            }
            else -> {
            }
        }
    }
}
