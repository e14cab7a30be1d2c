/*
 * Declares an empty view model that adds nothing to its common base class.
 */
package app.payment.viewmodel;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

public class PaymentViewModel extends CommonBaseViewModel{

}
