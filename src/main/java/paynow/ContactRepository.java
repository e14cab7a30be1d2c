package paynow;

import java.util.ArrayList;

import transfer.model.PayeeInfo;
import yo.n_2;

/**
 * The device's contacts as payees, for the PayNow, LorviLin and scan-and-pay payee lists
 * (provided once by AppModule.provideContactRepository).
 */
public interface ContactRepository {

    /** Contacts with a mobile number or e-mail, sorted by name. */
    n_2<ArrayList<PayeeInfo>> getContacts();

    /** Contacts with a mobile number only. */
    n_2<ArrayList<PayeeInfo>> getPhoneContacts();

    /** Contacts whose mobile number can be reached in the given country. */
    n_2<ArrayList<PayeeInfo>> getLorviLinContacts(String countryCode);
}
