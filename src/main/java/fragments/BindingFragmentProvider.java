package fragments;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;

/**
 * A navigation controller that can tell which binding fragment is on top of its container.
 */
public interface BindingFragmentProvider {

    CommonBaseBindingFragment getCurrentBindingFragment();
}
