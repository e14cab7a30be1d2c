/*
 * Configures and shows a drawer fragment through one of two fluent builders. The default builder
 * sets a header, a sub-header and right-side buttons. The video builder sets play and down buttons
 * plus a video source. Each builder setter writes straight into the single CuDrawerFragment owned
 * by this CuDrawer and returns the builder for chaining, so settings apply in call order and later
 * calls overwrite earlier ones. show displays that fragment and hands it back as a Drawer.
 */
package com.renvetro.mobile.framework.ui.cpb.cndrawer

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentManager
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerMediaInterface

class CuDrawer {

    /**
     * Created once per CuDrawer, so default() and asVideoContainer() on the same instance both
     * configure this one fragment.
     */
    private val drawerFragment = CuDrawerFragment()

    fun default() = DefaultBuilder(drawerFragment)
    fun asVideoContainer() = VideoBuilder(drawerFragment)


    /**
     * The constructor parameter shadows the outer field. default() passes in the shared fragment,
     * so both names refer to the same object.
     */
    inner class DefaultBuilder(
        private val drawerFragment: CuDrawerFragment
    ) {
        fun header(text: String) = this.apply { drawerFragment.setHeader(text) }
        fun subHeader(text: String) = this.apply { drawerFragment.setSubHeader(text) }
        fun rightButtonDrawable(drawable: Drawable?) =
                this.apply { drawerFragment.rightButtonDrawable = drawable }

        fun rightButtonClickListener(listener: () -> Unit) =
                this.apply { drawerFragment.setRightButtonClickListener(listener) }

        fun rightButtonDescription(description: String) =
                this.apply { drawerFragment.rightButtonDescription = description }

        fun downButtonDescription(description: String) =
                this.apply { drawerFragment.downButtonDescription = description }

        fun rightSecondaryButtonDrawable(drawable: Drawable?) =
            this.apply { drawerFragment.rightSecondaryButtonDrawable = drawable }

        fun rightSecondaryButtonClickListener(listener: () -> Unit) =
            this.apply { drawerFragment.setRightSecondaryButtonClickListener(listener) }

        fun rightSecondaryButtonDescription(description: String) =
            this.apply { drawerFragment.rightSecondaryButtonDescription = description }

        fun parentDescription(description: String) =
            this.apply { drawerFragment.setParentDescription(description) }

        fun fullScreen() = this.apply { drawerFragment.fullScreen() }
        // Ends the chain: shows the configured fragment under the given tag and returns it as a
        // Drawer, so the caller keeps a handle to the displayed drawer.
        fun show(fragmentManager: FragmentManager, tag: String): Drawer {
            drawerFragment.show(fragmentManager, tag)
            return drawerFragment
        }
    }

    inner class VideoBuilder(
        private val drawerFragment: CuDrawerFragment
    ) {
        fun header(text: String) = this.apply { drawerFragment.setHeader(text) }
        fun subHeader(text: String) = this.apply { drawerFragment.setSubHeader(text) }
        fun downButtonClickListener(listener: () -> Unit) =
                this.apply { drawerFragment.setDownButtonClickListener(listener) }

        fun downButtonDescription(description: String) =
                this.apply { drawerFragment.downButtonDescription = description }

        fun playButtonDescription(description: String) =
                this.apply { drawerFragment.playButtonDescription = description }

        /**
         * The parameter is typed Any, so this builder accepts any source object unchecked and
         * passes it to the fragment as is.
         */
        fun videoUrl(url: Any) =
                this.apply { drawerFragment.videoUrl = url }

        fun mediaInterface(mediaInterface: CitiVideoPlayerMediaInterface) =
                this.apply { drawerFragment.mediaInterface = mediaInterface }

        fun parentDescription(description: String) =
            this.apply { drawerFragment.setParentDescription(description) }

        fun fullScreen() = this.apply { drawerFragment.fullScreen() }
        fun show(fragmentManager: FragmentManager, tag: String): Drawer {
            drawerFragment.show(fragmentManager, tag)
            return drawerFragment
        }
    }
}
