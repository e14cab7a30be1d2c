/*
 * Dagger subcomponent that injects an NPSFragment; its Builder lets the parent graph seed and
 * build one for each fragment.
 */
package apprating.di;

import com.ralvirio.mobile.domain_common.apprating.view.NPSFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NpsFragmentSubcomponent extends AndroidInjector<NPSFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NPSFragment> {
    }
}
