package paynow;

import java.util.ArrayList;

import transfer.model.PayeeInfo;
import io.reactivex.rxjava3.core.Observable;

/**
 * The device's contacts as payees, for the PayNow, LorviLin and scan-and-pay payee lists
 * (provided once by AppModule.provideContactRepository).
 */
public interface ContactRepository {

    /** Contacts with a mobile number or e-mail, sorted by name. */
    Observable<ArrayList<PayeeInfo>> getContacts();

    /** Contacts with a mobile number only. */
    Observable<ArrayList<PayeeInfo>> getPhoneContacts();

    /** Contacts whose mobile number can be reached in the given country. */
    Observable<ArrayList<PayeeInfo>> getLorviLinContacts(String countryCode);
}
