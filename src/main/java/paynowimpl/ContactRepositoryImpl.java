package paynowimpl;

import android.content.Context;

/** The contacts repository that AppModule provides: the device's contacts provider, read by app.payment.transfer.ContactRepository. */
public class ContactRepositoryImpl extends app.payment.transfer.ContactRepository implements paynow.ContactRepository {

    public ContactRepositoryImpl(Context context) {
        super(context);
    }
}
