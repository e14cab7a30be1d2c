/*
 * Dagger AndroidInjector for ChatBotFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for that fragment.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.ChatBotFragment;

import dagger.android.AndroidInjector;

public interface ChatBotFragmentSubcomponent extends AndroidInjector<ChatBotFragment> {
	abstract class Builder extends AndroidInjector.Builder<ChatBotFragment>{}

}
