/*
 * Declares an empty view model that adds nothing to CommonBaseViewModel.
 */
package crb.viewmodel;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

public class CrossBorderDefaults extends CommonBaseViewModel {

}
