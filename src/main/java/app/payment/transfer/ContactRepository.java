/*
 * Reads the device address book through the contacts content provider and turns its rows into
 * PayeeInfo entries for payee pickers. Each public getter wraps a synchronous load in
 * Observable.just, so the query runs on the calling thread when the getter is called, before
 * anyone subscribes. The phone loaders walk phone rows in display-name order, drop repeats by a
 * name-plus-number key and strip numbers down to letters and digits. One loader also keeps only
 * numbers whose calling code matches a given country or that cannot be parsed. Email rows come
 * from a separate query and are merged in and re-sorted by name only when emailCheck is true.
 */
package app.payment.transfer;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import transfer.model.PayeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import io.reactivex.rxjava3.core.Observable;

public class ContactRepository implements paynow.ContactRepository {

    private Context context;

    public ContactRepository(Context context)
    {
        this.context = context;
    }

    @Override
    public Observable<ArrayList<PayeeInfo>> getContacts()
    {
        // Phones plus email addresses, merged and re-sorted by name.
        return Observable.just(loadPhoneContacts(true));
    }

    @Override
    public Observable<ArrayList<PayeeInfo>> getPhoneContacts()
    {
        // Phones only, left in the provider's display-name order because no sort runs on this
        // path.
        return Observable.just(loadPhoneContacts(false));
    }

    @Override
    public Observable<ArrayList<PayeeInfo>> getLorviLinContacts(String countryCode)
    {
        // countryCode must be non-null whenever the address book has any phone rows, since
        // matchLorviLinNumber reads it for every row, even those with an empty stripped number.
        return Observable.just(loadLorviLinContacts(false, countryCode));
    }

    // Contact phone number/email mapper
    private ArrayList<PayeeInfo> loadPhoneContacts(boolean emailCheck)
    {
        ArrayList<PayeeInfo> contactsList= new ArrayList<>();

        // Query for contacts only on mobile number with name
        String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, ContactsContract.CommonDataKinds.Phone.NUMBER };

        ArrayList<PayeeInfo> contactsModelList = new ArrayList<>();
        // Holds the dedupe keys seen so far; HashSet.add returns false for a repeat, and that is
        // what skips the row below.
        HashSet<String> map = new HashSet<>();

        // Execute cursor to retrieve data
        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

        // Map contact's name to the phone number for all contacts
        String phone, displayName, uniqueKey, strippedPhone;
        while (phones != null && phones.moveToNext()) {
            displayName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // Rows with no display name take their phone number as their name, or an empty name
            // when the number is missing too.
            if(TextUtils.isEmpty(displayName))
            {
                String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                displayName = number != null ? number : "";
            }

            phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            // The key is the display name followed by the raw number with only spaces removed. For
            // example, Ann with +65 9123 4567 gives Ann+6591234567, so the same number written
            // with and without spaces collapses into one entry, while a dashed form stays
            // distinct. Rows with no number all share the empty key, so only the first of them is
            // kept.
            uniqueKey = "";
            if (phone != null)
            {
                uniqueKey = displayName + phone.replaceAll(" ", "");
            }

            // The stored number keeps letters and digits only, so +65 9123 4567 becomes
            // 6591234567, and a null number becomes an empty string; the raw number is kept beside
            // it in PayeeInfo.
            strippedPhone = stripNonAlphanumeric(phone);

            if(map.add(uniqueKey)) {
                PayeeInfo contactsModel = new PayeeInfo(displayName, strippedPhone, phone);
                contactsModel.setPayeeType("MOBILE");
                contactsModelList.add(contactsModel);
            }

        }

        if(phones != null)
        {
            phones.close();
        }

        contactsList.addAll(contactsModelList);

        if(emailCheck) {
            // Append email contacts to the list before sorting by name
            contactsList.addAll(loadEmailContacts());
            Collections.sort(contactsList, (p1, p2) -> compareByName(p1, p2));
        }

        return contactsList;
    }

    // Contact phone number/email mapper
    private ArrayList<PayeeInfo> loadLorviLinContacts(boolean emailCheck, String countryCode)
    {
        ArrayList<PayeeInfo> contactsList= new ArrayList<>();

        // Query for contacts only on mobile number with name
        String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, ContactsContract.CommonDataKinds.Phone.NUMBER };

        ArrayList<PayeeInfo> contactsModelList = new ArrayList<>();
        HashSet<String> map = new HashSet<>();

        // Execute cursor to retrieve data
        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

        // Map contact's name to the phone number for all contacts
        String phone, displayName, storedNumber, uniqueKey, strippedPhone;
        while (phones != null && phones.moveToNext()) {
            displayName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            if(TextUtils.isEmpty(displayName))
            {
                String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                displayName = number != null ? number : "";
            }

            phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            uniqueKey = "";
            if (phone != null)
            {
                uniqueKey = displayName + phone.replaceAll(" ", "");
            }

            strippedPhone = stripNonAlphanumeric(phone);

            // Filtering runs before the dedupe check, so a dropped number never takes a key. With
            // countryCode +66, a stripped number that libphonenumber reads as a valid +66 number
            // is kept, one valid under +65 is dropped, and one that is not a valid international
            // number is kept as is.
            storedNumber =  matchLorviLinNumber(strippedPhone, countryCode);
            if(storedNumber != null && map.add(uniqueKey)) {
                PayeeInfo contactsModel = new PayeeInfo(displayName, storedNumber, phone);
                contactsModel.setPayeeType("PROMPT_PAY_MOBILE");
                contactsModelList.add(contactsModel);
            }

        }

        if(phones != null)
        {
            phones.close();
        }

        contactsList.addAll(contactsModelList);

        if(emailCheck) {
            // Append email contacts to the list before sorting by name
            contactsList.addAll(loadEmailContacts());
            Collections.sort(contactsList, (p1, p2) -> compareByLorviLinName(p1, p2));
        }

        return contactsList;
    }

    private ArrayList<PayeeInfo> loadEmailContacts() {

        ArrayList<PayeeInfo> contactEmailModelList = new ArrayList<>();
        Cursor cursor;
        HashSet<String> map = new HashSet<>();

        cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,null, null, null, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME);

        while (cursor != null && cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

            if(TextUtils.isEmpty(name))
            {
                name = email != null ? email : "";
            }

            // Rows without an email address are skipped entirely; repeats are detected by name
            // plus the address with spaces removed.
            if (!TextUtils.isEmpty(email)) {
                String rawEmail = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                String uniqueKey = name + email.replaceAll(" ", "");

                String strippedEmail = stripNonAlphanumeric(rawEmail);

                if(map.add(uniqueKey)) {
                    PayeeInfo payeeInfo = new PayeeInfo(name, strippedEmail, rawEmail, email, "EMAIL");
                    contactEmailModelList.add(payeeInfo);
                }
            }
        }

        if(cursor != null)
        {
            cursor.close();
        }

        return contactEmailModelList;
    }

    /**
     * Returns the number unchanged when its parsed calling code equals countryCode with any
     * leading plus removed, or when it has no valid calling code. It returns null only for a null
     * number or one valid under another code; because the comparison is on digit strings, 66 and
     * +66 behave the same.
     */
    private String matchLorviLinNumber(String phone, String countryCode)
    {
        if(phone != null) {
            String phoneCountryCode = toCountryCode(phone);
            String countryCodeNoPlus = countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;

            if (phoneCountryCode != null && phoneCountryCode.equalsIgnoreCase(countryCodeNoPlus)) {
                return phone;
            } else if(phoneCountryCode == null)
            {
                return phone;
            }
        }

        return null;
    }

    /**
     * Prefixes a plus when missing and parses with no default region, so the leading digits must
     * themselves be the calling code: 6591234567 is read with calling code 65. The code comes back
     * as a digit string only when parsing succeeds and the number is valid; otherwise the method
     * returns null.
     */
    private String toCountryCode(String num)
    {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String countryCode = num;
        Phonenumber.PhoneNumber phoneNumberProto;

        if(!countryCode.startsWith("+"))
        {
            countryCode = "+" + countryCode;
        }

        boolean isValid;
        try {
            phoneNumberProto = phoneUtil.parse(countryCode, null);
            isValid = phoneUtil.isValidNumber(phoneNumberProto);
        } catch (NumberParseException e) {
            phoneNumberProto = null;
            isValid = false;
        }

        if(phoneNumberProto != null && isValid)
        {
            return String.valueOf(phoneNumberProto.getCountryCode());
        }
        else{
            return null;
        }
    }

    /**
     * Both comparators use plain String.compareTo on the name, which is case-sensitive, so names
     * starting with capitals sort before lowercase ones.
     */
    private static int compareByLorviLinName(PayeeInfo lhs, PayeeInfo rhs) {
        return lhs.getName().compareTo(rhs.getName());
    }

    private static int compareByName(PayeeInfo lhs, PayeeInfo rhs) {
        return lhs.getName().compareTo(rhs.getName());
    }

    /**
     * Strips all non alphanumeric characters from the string.
     * @param value The input string
     * @return Formatted result
     */
    private String stripNonAlphanumeric(String value)
    {
        return value != null ? value.replaceAll("[^a-zA-Z0-9]","") : "";
    }

}
