/*
 * Hosts the client camera preview and picks between a WebRTC surface and a fallback surface. On
 * construction it injects dependencies from the SDK component and inflates its layout into itself.
 * Setting the view visible picks the surface by webRtcController.isWebRtcAvailable(), shows it and
 * attaches it to videoComponent, and any other visibility detaches the surface last picked.
 * clientSurface holds that pick, so detaching and validateClientView do nothing until the view has
 * first been made visible.
 */
package com.zennotor.vcc.android.activities.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.di11.LivebankSdkBootstrap
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import javax.inject.Inject
import timber.log.Timber

internal class VideoClientSurfacesView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

	@Inject
	lateinit var videoComponent: VideoComponent

	@Inject
	lateinit var webRtcController: WebRtcController

	@Inject
	lateinit var clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider

	private val fallbackClientSurface: SurfaceView by bindView(R.id.client_camera_surface_new)
	private val webRtcClientSurface: SurfaceView by bindView(R.id.client_camera_surface_webrtc_new)

	private var clientSurface: SurfaceView? = null

	/**
	 * Injection runs first so the lateinit fields are set before any visibility change uses them.
	 */
	init {
		LivebankSdkBootstrap
			.getComponent()
			.inject(this)
		LayoutInflater
			.from(context)
			.inflate(R.layout.video_client_surfaces_layout, this, true)
	}

	private fun attachClientView() {
		clientSurface?.let(videoComponent::attachClientView)
	}

	/**
	 * The check runs on every show, so the chosen surface can change between shows if WebRTC
	 * availability changes.
	 */
	private fun attachVideoSurfaces() {
		Timber.d("attachVideoSurfaces")
		clientSurface = if (webRtcController.isWebRtcAvailable()) {
			webRtcClientSurface
		} else {
			fallbackClientSurface
		}
			.apply { visibility = View.VISIBLE }
	}

	private fun setupDependencies() {
		Timber.d("setupDependencies")
		attachClientView()
	}

	fun isUsingFrontCamera() =
		videoComponent.isUsingFrontCamera()

	fun onViewVisible() {
		Timber.d("onViewVisible")
		attachVideoSurfaces()
		setupDependencies()
	}

	fun onViewHidden() {
		Timber.d("onViewHidden")
		// clientSurface is kept after detaching, so a later hide detaches the same surface again.
		clientSurface?.let(videoComponent::detachClientView)
	}

	/**
	 * Unlike BaseUpgradeView, there is no fade: the callbacks run at once, right after the
	 * visibility is applied.
	 */
	override fun setVisibility(visibility: Int) {
		super.setVisibility(visibility)
		if(visibility == View.VISIBLE)
			onViewVisible()
		else
			onViewHidden()
	}

	/**
	 * This only shows or hides the chosen surface and does not attach or detach it from
	 * videoComponent.
	 */
	fun validateClientView(viewVisible: Boolean){
		Timber.d("validateClientView, viewVisible:$viewVisible")
		clientSurface?.visibility = if(viewVisible) View.VISIBLE else View.GONE
	}
}
