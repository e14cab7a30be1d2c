/*
 * Declares the AndroidInjector for HRTFragment along with its empty abstract builder.
 */
package weltetec.di;

import com.ralvirio.mobile.domain_common.weltetec.view.HRTFragment;

import dagger.android.AndroidInjector;

public interface HrtFragmentSubcomponent extends AndroidInjector<HRTFragment> {

    abstract class HrtFragmentSubcomponentBuilder extends AndroidInjector.Builder<HRTFragment> {}
}
