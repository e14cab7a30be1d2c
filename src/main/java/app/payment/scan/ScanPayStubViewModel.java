/*
 * Declares an empty view model that adds nothing to CommonBaseViewModel.
 */
package app.payment.scan;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

public class ScanPayStubViewModel extends CommonBaseViewModel {
}
