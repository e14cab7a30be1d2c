/*
 * Connects a Cordova web view to the device contacts provider. execute() stores the action,
 * arguments and callback in fields, makes sure READ_CONTACTS is granted (asking directly or after
 * a description popup), and then dispatchAction() sends the action either to the system contact
 * picker or to one of several bulk queries. Picker results return through onActivityResult, keyed
 * by request codes 1001 to 1005, and reach the page through an injected script, the stored
 * callback, or both. Bulk queries reply with a JSON object holding a contacts array and an elapsed
 * time, and several of them run on Cordova's thread pool. Because action, args, callbackContext
 * and the scratch name and number fields are instance state, each execute() overwrites them, and
 * later permission or activity results act on whatever the most recent call stored.
 */
package com.renvetro.mobile.pt3;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.device2.PreferenceUtils;
import app.logging2.Logger2;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import transfer.model.PayeeInfo;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenContact extends CordovaPlugin {
    /**
     * Set by execute() to the instance that last ran a command; nothing in this class reads it.
     */
    public static OpenContact openContact;
    /**
     * Request code for the READ_CONTACTS request, checked in onRequestPermissionResult; it is kept
     * apart from the activity request codes 1001 to 1006 that onActivityResult handles.
     */
    public static final int CONTACT_REQUEST_CODE = 300;
    /**
     * Status values returned by getPermissionStatus and compared in onRequestPermissionResult.
     */
    public static final int GRANTED = 0;
    public static final int DENIED = 1;
    public static final int BLOCKED_OR_NEVER_ASKED = 2;
    /**
     * Captured by execute() and read later by dispatchAction, isBlikFlow, isPaynowFlow and the
     * result callbacks, so they always reflect the most recent command.
     */
    private String action;
    private JSONArray args;
    private CallbackContext callbackContext;
    /**
     * Dialog texts that loadPreferences refreshes from preferences on every execute();
     * showPermissionDialog displays them.
     */
    private String alertTitle, alertContent, positiveLabel, negativeLabel;
    /**
     * Read from preferences: contentNeedHide suppresses any dialog when the permission is blocked,
     * and contentNeedChange picks the preference-driven dialog over the fixed one.
     */
    private boolean contentNeedChange, contentNeedHide;
    /**
     * Assigned in execute(); every query that uses this field rather than a local resolver depends
     * on execute() having run first.
     */
    ContentResolver contentResolver;
    CordovaWebView pluginWebView;
    /**
     * Scratch values filled by onActivityResult and reset to empty after a picker result is
     * delivered, so the next pick starts from empty strings.
     */
    String email = "", firstName = "", lastName = "", number = "";
    /**
     * Filled from args by the getMobileNumberWithEmail action and never reset; formatPhone reads
     * countryCode, so a value set by one call carries over into later formatting.
     */
    private String lookupEmail = "", countryCode = "";
    /**
     * Cursors for picker lookups, opened and closed inside onActivityResult.
     */
    Cursor nameCursor;
    String[] nameParts;
    int namePartCount;
    Cursor phoneCursor;
    Cursor emailCursor;
    String nameColumn = Contacts.DISPLAY_NAME_PRIMARY;
    Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    Uri emailUri = CommonDataKinds.Email.CONTENT_URI;
    String idColumn = Contacts._ID;
    String contactIdColumn = CommonDataKinds.Phone.CONTACT_ID;
    /**
     * Phone.NUMBER is the generic DATA1 column, which on email rows holds the address, so the
     * email queries in this class read addresses through it.
     */
    String dataColumn = CommonDataKinds.Phone.NUMBER;

    /**
     * The single permission requested, both from execute() and from requestContactsPermission.
     */
    static String[] permissions = new String[]
            {Manifest.permission.READ_CONTACTS};
    /**
     * Returns GRANTED when the permission is held. Otherwise shouldShowRequestPermissionRationale
     * separates the cases: false covers both "never asked" and "denied with don't ask again"
     * (BLOCKED_OR_NEVER_ASKED), and true means an earlier plain denial (DENIED).
     */
    public static int getPermissionStatus(Activity activity, String androidPermissionName) {
        int result = GRANTED;

        if(ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
            if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName))
                result = BLOCKED_OR_NEVER_ASKED;
            else
                result = DENIED;
        }
        return result;
    }
    /**
     * The status is read again from the system rather than from grantResults, so the branch
     * follows the permission's current state after the system dialog closes.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) {
        if(requestCode == CONTACT_REQUEST_CODE) {
            int response = getPermissionStatus(cordova.getActivity(), Manifest.permission.READ_CONTACTS);
            if (response == GRANTED) {
                // Permission now held, so the command stored by execute() runs as if it had been
                // granted from the start.
                dispatchAction();
            } else if (response == BLOCKED_OR_NEVER_ASKED) {
                // With the hide flag set, the method returns without showing anything and without
                // answering the callback.
                if (contentNeedHide) {
                    return;
                }
                if (contentNeedChange) {
                    // Preference-driven dialog; its positive button opens the app settings page.
                    showPermissionDialog(alertTitle, alertContent, positiveLabel, negativeLabel);
                } else {
                    showDeniedDialog();
                }
            } else if (response == DENIED) {
                // For a plain denial, the two payment flows get an empty contact list (time -1),
                // and every other caller gets the page function userDeniedCAS invoked instead of a
                // callback reply.
                if (isBlikFlow() || isPaynowFlow()) {
                    sendEmptyContacts();
                } else {
                    webView.loadUrl("javascript:{userDeniedCAS();}");
                }
            }
        }
    }

    /**
     * Passed as the continuation to the permission description handler, so the system request
     * follows the description popup.
     */
    private void requestContactsPermission() {
        cordova.getActivity().requestPermissions(permissions, CONTACT_REQUEST_CODE);
    }

    /**
     * Hands the popup content fetched in execute(), the permission list and
     * requestContactsPermission to GMPAppUtils.handlePermissionDescription.
     */
    private void showPermissionDescription(JSONObject jsonObject) {
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), jsonObject, permissions, this::requestContactsPermission);
    }

    /**
     * Sort comparator for loadPhoneContacts. In the isBlikFlow case only first letters are
     * compared, through compareNames; otherwise String.compareTo orders by UTF-16 code units, so
     * case matters, for example "adam" sorts after "Zoe".
     */
    private int compareContacts(PayeeInfo lhs, PayeeInfo rhs) {
        if (isBlikFlow()) {
            return compareNames(lhs, rhs);
        } else {
            return lhs.getName().compareTo(rhs.getName());
        }
    }

    /**
     * Backs the getAllPhoneNumbers3 action on the thread pool. The isBlikFlow case sends phone
     * numbers as plain strings, without email contacts but with cloaked ids; every other case uses
     * queryPhoneNumbers.
     */
    private void loadContacts() {
        if (isBlikFlow()) {
            boolean mobileNumAsString = true;
            boolean emailContactSupport = false;
            loadPhoneContacts(mobileNumAsString, emailContactSupport, true);
        } else {
            queryPhoneNumbers();
        }
    }

    /**
     * Cancel handler of showDeniedDialog: only the two payment flows get a reply (an empty list),
     * and other callers are left without one.
     */
    private void onSettingsCancel(DialogInterface dialog, int which) {
        if (isBlikFlow() || isPaynowFlow()) {
            sendEmptyContacts();
        }
    }

    /**
     * Matches the stored action case-insensitively. An action that matches no branch does nothing
     * here, so its callback gets no reply from this method.
     */
    private void dispatchAction() {
        if (action.equalsIgnoreCase("open")) {
            // Each picker action passes its own request code, and that code chooses the branch in
            // onActivityResult that formats and delivers the picked contact.
            openContactPicker(1001, callbackContext);
        } else if (action.equalsIgnoreCase("openNumber")) {
            openContactPicker(1002, callbackContext);
        } else if (action.equalsIgnoreCase("openNameNumber"))
        {
            openContactPicker(1003, callbackContext);
        } else if (action.equalsIgnoreCase("openNumberTH")) {
            openContactPicker(1004, callbackContext);
        } else if (action.equalsIgnoreCase("openNameNumberM63")) {
            openContactPicker(1005, callbackContext);
        } else if (action.equalsIgnoreCase("getAllPhoneNumbers")) {
            // Runs on the thread that called dispatchAction, unlike the thread-pool actions below.
            queryAllContacts();
        } else if (action.equalsIgnoreCase("getAllPhoneNumbers1")) {
            // The name filter comes from args[0]; it stays null when args is empty or the first
            // item can't be read as a string.
            String name = null;
            if (args != null && args.length() > 0) {
                try {
                    name = args.getString(0);
                } catch (Exception e) {
                }
            }
            queryContactsByName(name);
        } else if (action.equalsIgnoreCase("getAllPhoneNumbers2")) {
            String name = null;
            if (args != null && args.length() > 0) {
                try {
                    name = args.getString(0);
                } catch (Exception e) {
                }
            }
            // Same argument handling as the branch above, but the keyword is matched in Java
            // against names and numbers instead of being given to the provider's filter.
            searchContacts(name);
        } else if (action.equalsIgnoreCase("getAllPhoneNumbers3")) {
            // Runs on the thread pool.
            cordova.getThreadPool().execute(this::loadContacts);
        } else if (action.equalsIgnoreCase("getAllEmailAddresses")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    queryEmailContacts();
                }
            });
        } else if (action.equalsIgnoreCase("getMobileNumberWithEmail")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Arguments are [email, countryCode, flag]. getString throws when an index is
                    // missing, so with a single argument lookupEmail is set but countryCode and
                    // the flag keep their old or default values; optBoolean returns false when the
                    // third item is absent.
                    boolean isMobileOnly = false;
                    if (args != null && args.length() > 0) {
                        try {
                            lookupEmail = args.getString(0);
                            countryCode = args.getString(1);
                            isMobileOnly = args.optBoolean(2);
                        } catch (Exception e) {
                        }
                    }
                    // The third argument goes in as mobileNumAsString: true sends each number as a
                    // plain string, false as an array of {number, type}. Email contacts are
                    // included and cloaked ids are left out.
                    loadPhoneContacts(isMobileOnly, true, false);
                }
            });
        }
    }

    /**
     * Removes every character outside ASCII letters and digits, for example "+48 601-234" becomes
     * "48601234".
     */
    private String stripNonAlphanumeric(String input) {
        return input.replaceAll("[^a-zA-Z0-9]", "");
    }

    /**
     * Turns the sorted PayeeInfo list into {contacts, time}, skipping null entries. Each entry
     * gets a name, an email (filled only for EMAIL entries) and a number, in the form
     * mobileNumAsString selects, plus cloakedProxyAccountId when requested and present. time is
     * measured from startTime, so it covers the query, the merge and the sort.
     */
    private void sendContacts(final ArrayList<PayeeInfo> contactsList,
                              final long startTime, final boolean mobileNumAsString,
                              final boolean cloakedId) {
        try {
            JSONObject contactObject = new JSONObject();
            JSONArray contactsArray = new JSONArray();
            for (PayeeInfo payeeInfo : contactsList) {
                if (payeeInfo != null) {
                    // Compared with equalsIgnoreCase; the loaders in this class set this to MOBILE
                    // in loadPhoneContacts and pass EMAIL to the constructor in getEmailContacts.
                    String type = payeeInfo.getPayeeType();
                    String number = "";
                    String email = "";
                    JSONObject tx = new JSONObject();
                    JSONObject numberObject = new JSONObject();
                    JSONArray numberArray = new JSONArray();
                    tx.put("name", payeeInfo.getName());
                    if (type.equalsIgnoreCase("EMAIL") && !TextUtils.isEmpty(payeeInfo.getEmail())) {
                        email = payeeInfo.getEmail();
                    } else if (type.equalsIgnoreCase("MOBILE") && !TextUtils.isEmpty(payeeInfo.getReferenceNo())) {
                        // Whitespace goes first so that formatPhone's check for a leading '+' sees
                        // the first real character, for example "+48 601" becomes "+48601".
                        number = payeeInfo.getReferenceNo().replaceAll("\\s", "");
                        number = formatPhone(number);
                        // In array mode the number is wrapped in a one-element array typed MOBILE;
                        // EMAIL entries then get an empty array.
                        if (!mobileNumAsString) {
                            numberObject.put("number", number);
                            numberObject.put("type", "MOBILE");
                            numberArray.put(numberObject);
                            number = "";
                        }
                    }
                    tx.put("email", email);
                    if (mobileNumAsString) {
                        tx.put("number", number);
                    } else {
                        tx.put("number", numberArray);
                    }
                    // The id is added only when the caller asked for cloaked ids and
                    // buildLookupKey produced one.
                    if (cloakedId && !TextUtils.isEmpty(payeeInfo.getCloakedProxyAccountId())) {
                        tx.put("cloakedProxyAccountId", payeeInfo.getCloakedProxyAccountId());
                    }
                    contactsArray.put(tx);
                }
            }
            contactObject.put("contacts", contactsArray);
            contactObject.put("time", System.currentTimeMillis() - startTime);
            LogUtil.debug(contactObject + "");
            // The object goes to the page as a success result; on a JSON failure the page also
            // gets success, but with the message string instead of an object.
            callbackContext.success(contactObject);
        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.success(e.getMessage());
        }
    }

    // Returns an empty contact list with time -1
    private void sendEmptyContacts() {
        try {
            JSONObject contactObject = new JSONObject();
            contactObject.put("contacts", new JSONArray());
            // Real replies report a non-negative elapsed time measured as now minus start, so -1
            // lets the page tell this reply apart.
            contactObject.put("time", -1);
            callbackContext.success(contactObject);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * Fixed dialog for a blocked permission. Its Settings button opens this app's details page:
     * the two payment flows launch it with startActivityForResult code 1006, so coming back
     * triggers onActivityResult, which sends an empty list; other callers use a plain
     * startActivity and get no follow-up.
     */
    private void showDeniedDialog() {
        new AlertDialog.Builder(cordova.getActivity()).setTitle("deniedTitle").setMessage("deniedMessage").setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // A "package:" URI selects this app's own details page in system settings.
                intent.setData(Uri.parse("package:" + cordova.getActivity().getPackageName()));
                // The settings screen runs in a new task and is kept out of history and recents,
                // so it is not left on the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                if (isBlikFlow() || isPaynowFlow()) {
                    cordova.getActivity().startActivityForResult(intent, 1006);
                } else {
                    cordova.getActivity().startActivity(intent);
                }
            }
        }).setNegativeButton("Cancel", this::onSettingsCancel).create().show();
    }

    /**
     * Preference-driven variant of showDeniedDialog: the positive button always uses a plain
     * startActivity, so no 1006 result and no empty reply follow, and the negative button only
     * dismisses the dialog.
     */
    private void showPermissionDialog(String alertTitle, String alertContent,
                                      String positiveLabel, String negativeLabel) {
        new AlertDialog.Builder(cordova.getActivity()).setTitle(alertTitle)
                .setMessage(alertContent)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + cordova.getActivity().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        cordova.getActivity().startActivity(intent);
                    }
                }).setNegativeButton(negativeLabel, null).create().show();
    }

    // Compares first letters, mapping accented letters onto their base letter
    private int compareNames(PayeeInfo lhs, PayeeInfo rhs)
    {
        // In each row the first two characters are the base letter in upper and lower case.
        // indexOf % 2 sends even positions to the row's first character and odd positions to its
        // second, so in the first row position 2 becomes 'A' and position 3 becomes 'a'.
        String[] table = {
                "Aa\u0104\u0105",
                "Bb",
                "Cc\u0106\u0107",
                "Dd",
                "Ee\u0118\u0119",
                "Ff",
                "Gg",
                "Hh",
                "Ii",
                "Jj",
                "Kk",
                "Ll\u0141\u0142",
                "Mm",
                "Nn\u0143\u0144",
                "Oo\u00D3\u00F3",
                "Pp",
                "Rr",
                "Ss\u015A\u015B",
                "Tt",
                "Uu",
                "Ww",
                "Yy",
                "Zz\u0179\u017A\u017B\u017C" };

        String nameLHS = lhs.getName();
        String nameRHS = rhs.getName();
        // Only the first character of each name is used, so both names must be non-empty; the
        // loaders substitute a placeholder when the display name is missing.
        char letter1 = nameLHS.charAt(0);
        char letter2 = nameRHS.charAt(0);

        // 23 is the number of rows in the table, so each row is tried once per letter.
        for (int i = 0; i < 23; i ++) {
            // The loop stops early once both letters fall strictly between 'A' and 'z'. A letter
            // inside 'A' to 'z' inclusive is never remapped, and a letter found in a row maps to
            // that row's first or second character, which lies in that range, so later rows leave
            // it unchanged.
            if (('A' < letter1 && letter1 < 'z') && ('A' < letter2 && letter2 < 'z')) {
                break;
            } else if(('A' <= letter1 && letter1 <= 'z') || !table[i].contains(String.valueOf(letter1))) {
            } else {
                letter1 = table[i].charAt(table[i].indexOf(letter1) % 2);
            }

            if(('A' <= letter2 && letter2 <= 'z') || !table[i].contains(String.valueOf(letter2))) {
            } else {
                letter2 = table[i].charAt(table[i].indexOf(letter2) % 2);
            }
        }
        // The comparison ignores case, so 'a' versus 'B' is negative. Names sharing a first letter
        // compare equal, and because Collections.sort is stable they keep the display_name order
        // from the query.
        return String.valueOf(letter1).compareToIgnoreCase(String.valueOf(letter2));
    }

    /**
     * Walks the Email table, one row per address, so a contact with two addresses produces two
     * entries. For each row it runs a separate query for that contact's first email and, when the
     * contact has numbers, a query for all its numbers. Runs on the thread pool, and failures
     * reach the page through callbackContext.error.
     */
    private void queryEmailContacts() {
        ContentResolver cr = cordova.getActivity().getContentResolver();

        String[] PROJECTION = new String[]{ContactsContract.CommonDataKinds.Email.DATA,
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.LABEL,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER,};
        // Sorted by display name with localized collation, so the reply follows the device's
        // language ordering.
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                PROJECTION,
                null, null,
                "display_name COLLATE LOCALIZED ASC");
        JSONArray contactArray = new JSONArray();
        long start = System.currentTimeMillis();
        JSONArray numberArray = new JSONArray();
        try {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    JSONObject contactObject = new JSONObject();
                    String id = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));
                    String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
                    // Uses the shared contentResolver field and the generic contact_id and data1
                    // columns, so the value taken is the first address stored for the contact, not
                    // necessarily the one on the current row.
                    Cursor emailCur = contentResolver.query(emailUri, null, contactIdColumn + "=?", new String[]{id}, null);
                    String contactEmail = "";
                    if (emailCur.moveToFirst()) {
                        contactEmail = emailCur.getString(emailCur.getColumnIndex(dataColumn));
                    }
                    emailCur.close();
                    contactObject.put("name", name);
                    contactObject.put("email", contactEmail);
                    int hasPhone = cursor.getInt(cursor.getColumnIndex(Phone.HAS_PHONE_NUMBER));
                    if (hasPhone > 0) {
                        numberArray = new JSONArray();
                        Cursor pCur = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        while (pCur != null && pCur.moveToNext()) {
                            JSONObject numberObject = new JSONObject();
                            String number = pCur.getString(pCur.getColumnIndex(Phone.NUMBER));
                            int type = pCur.getInt(pCur.getColumnIndex(Phone.TYPE));
                            String label = pCur.getString(pCur.getColumnIndex(Phone.LABEL));
                            // getTypeLabel gives the localized label for a standard type, or the
                            // row's own label when the type is custom.
                            String text = (String) Phone.getTypeLabel(cordova.getActivity().getResources(), type, label);
                            numberObject.put("number", number);
                            numberObject.put("type", text);
                            numberArray.put(numberObject);
                        }
                        if (pCur != null) pCur.close();
                    }
                    contactObject.put("number", numberArray);
                    contactArray.put(contactObject);
                }
            }
            long time = System.currentTimeMillis() - start;
            JSONObject obj = new JSONObject();
            obj.put("contacts", contactArray);
            obj.put("time", time);
            // time covers only the loop, not the initial query.
            callbackContext.success(obj);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            callbackContext.error(e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Walks the Contacts table, giving one entry per contact with all its numbers in an array.
     * HAS_PHONE_NUMBER avoids a phone query for contacts without numbers. On an exception the
     * stack trace is printed and no reply is sent.
     */
    private void queryAllContacts() {
        ContentResolver cr = cordova.getActivity().getContentResolver();
        String[] PROJECTION = new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER,};
        // Only the three columns read in the inner loop are fetched from the Phone table.
        String[] PROJECTION1 = new String[]{CommonDataKinds.Phone.NUMBER,
                CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.LABEL};
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                PROJECTION, null, null,  "display_name COLLATE LOCALIZED ASC");
        JSONArray contactArray = new JSONArray();
        long start = System.currentTimeMillis();
        try {
            if (cursor.getCount() > 0) {
                // Cursor walk using moveToFirst and isAfterLast; the outer check on getCount keeps
                // an empty cursor out of the loop.
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    String number = "";
                    String contactId = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    JSONObject contactObject = new JSONObject();
                    contactObject.put("name", name);
                    JSONArray numberArray = new JSONArray();
                    int hasPhone = cursor
                            .getInt(cursor
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasPhone > 0) {
                        // One extra query per contact with numbers, filtered by that contact's
                        // _ID.
                        Cursor pCur = contentResolver.query(
                                CommonDataKinds.Phone.CONTENT_URI, PROJECTION1,
                                CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{contactId}, null);
                        pCur.moveToFirst();
                        while (pCur.isAfterLast() == false) {
                            JSONObject numberObject = null;
                            try {
                                numberObject = new JSONObject();
                                number = pCur.getString(pCur
                                        .getColumnIndex(CommonDataKinds.Phone.NUMBER));
                                // TYPE is read as a string and parsed, so a non-numeric value
                                // throws inside the inner try, and only that number is dropped.
                                int temp = Integer.parseInt(pCur.getString(pCur
                                        .getColumnIndex(CommonDataKinds.Phone.TYPE)));
                                String label = pCur.getString(pCur
                                        .getColumnIndex(CommonDataKinds.Phone.LABEL));
                                String text = (String) CommonDataKinds.Phone
                                        .getTypeLabel(cordova.getActivity()
                                                .getResources(), temp, label);
                                numberObject.put("number", number);
                                numberObject.put("type", text);
                                numberArray.put(numberObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pCur.moveToNext();
                        }
                        pCur.close();
                    }
                    contactObject.put("number", numberArray);
                    contactArray.put(contactObject);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            long time = System.currentTimeMillis() - start;
            JSONObject obj = new JSONObject();
            obj.put("contacts", contactArray);
            obj.put("time", time);
            callbackContext.success(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same output shape as queryAllContacts, but the provider's CONTENT_FILTER_URI limits the rows
     * to contacts whose names match the filter text. Uri.encode escapes characters such as spaces
     * before the name is placed into the path.
     */
    private void queryContactsByName(String name) {
        ContentResolver cr = cordova.getActivity().getContentResolver();
        String[] PROJECTION = new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER,};
        String[] PROJECTION1 = new String[]{CommonDataKinds.Phone.NUMBER,
                CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.LABEL};
        Cursor cursor = cr.query(Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(name)),
                PROJECTION, null, null, "display_name COLLATE LOCALIZED ASC");
        JSONArray contactArray = new JSONArray();
        long start = System.currentTimeMillis();
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    String number = "";
                    String contactId = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts._ID));
                    // Named name1 so it does not hide the method's name parameter.
                    String name1 = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    JSONObject contactObject = new JSONObject();
                    contactObject.put("name", name1);
                    JSONArray numberArray = new JSONArray();
                    int hasPhone = cursor
                            .getInt(cursor
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasPhone > 0) {
                        Cursor pCur = contentResolver.query(
                                CommonDataKinds.Phone.CONTENT_URI, PROJECTION1,
                                CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{contactId}, null);
                        pCur.moveToFirst();
                        while (pCur.isAfterLast() == false) {
                            JSONObject numberObject = null;
                            try {
                                numberObject = new JSONObject();
                                number = pCur.getString(pCur
                                        .getColumnIndex(CommonDataKinds.Phone.NUMBER));
                                int temp = Integer.parseInt(pCur.getString(pCur
                                        .getColumnIndex(CommonDataKinds.Phone.TYPE)));
                                String label = pCur.getString(pCur
                                        .getColumnIndex(CommonDataKinds.Phone.LABEL));
                                String text = (String) CommonDataKinds.Phone
                                        .getTypeLabel(cordova.getActivity()
                                                .getResources(), temp, label);
                                numberObject.put("number", number);
                                numberObject.put("type", text);
                                numberArray.put(numberObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pCur.moveToNext();
                        }
                        pCur.close();
                    }
                    contactObject.put("number", numberArray);
                    contactArray.put(contactObject);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            long time = System.currentTimeMillis() - start;
            JSONObject obj = new JSONObject();
            obj.put("contacts", contactArray);
            obj.put("time", time);
            callbackContext.success(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every contact and filters in Java. A contact is kept when its lower-cased display name
     * contains the lower-cased keyword, for example "ann" matches "Joanna", or when any of its
     * numbers with spaces removed contains the keyword. Unlike the two methods above, an exception
     * reaches the page as callbackContext.error.
     */
    private void searchContacts(String keyword) {
        ContentResolver cr = cordova.getActivity().getContentResolver();
        String[] PROJECTION = new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER,};
        String[] PROJECTION1 = new String[]{CommonDataKinds.Phone.NUMBER,
                CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.LABEL};
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                PROJECTION, null, null, "display_name COLLATE LOCALIZED ASC");
        JSONArray contactArray = new JSONArray();
        long start = System.currentTimeMillis();
        keyword = keyword.toLowerCase();
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    String number = "";
                    String contactId = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    boolean nameMatched = false;
                    JSONObject contactObject = new JSONObject();
                    contactObject.put("name", name);
                    // toLowerCase uses the default locale for both the name and the keyword.
                    if(name.toLowerCase().contains(keyword)) {
                        nameMatched = true;
                    }
                    JSONArray numberArray = new JSONArray();
                    int hasPhone = cursor
                            .getInt(cursor
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasPhone > 0) {
                        Cursor pCur = contentResolver.query(
                                CommonDataKinds.Phone.CONTENT_URI, PROJECTION1,
                                CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{contactId}, null);
                        pCur.moveToFirst();
                        while (pCur.isAfterLast() == false) {
                            JSONObject numberObject = null;
                            try {
                                numberObject = new JSONObject();
                                number = pCur.getString(pCur
                                        .getColumnIndex(CommonDataKinds.Phone.NUMBER));
                                // Only spaces are removed from the number, and the keyword keeps
                                // its own, so "601 23" never matches, and "601234" does not match
                                // "601-234".
                                if(number.replace(" ", "").contains(keyword)) {
                                    nameMatched = true;
                                }

                                // Here TYPE is read with getInt rather than parsed from a string.
                                int temp = pCur.getInt(pCur.getColumnIndex(CommonDataKinds.Phone.TYPE));
                                String label = pCur.getString(pCur
                                        .getColumnIndex(CommonDataKinds.Phone.LABEL));
                                String text = (String) CommonDataKinds.Phone
                                        .getTypeLabel(cordova.getActivity()
                                                .getResources(), temp, label);
                                // "NA" stands in when no label can be produced.
                                if (TextUtils.isEmpty(text)) {
                                    text = "NA";
                                }
                                numberObject.put("number", number);
                                numberObject.put("type", text);
                                numberArray.put(numberObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pCur.moveToNext();
                        }
                        pCur.close();
                    }
                    contactObject.put("number", numberArray);
                    // Contacts that match neither way are built but left out of the reply.
                    if(nameMatched) {
                        contactArray.put(contactObject);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            long time = System.currentTimeMillis() - start;
            JSONObject obj = new JSONObject();
            obj.put("contacts", contactArray);
            obj.put("time", time);
            callbackContext.success(obj);
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(e.getMessage());
        }
    }

    /**
     * Walks the Phone table, one row per number, so a contact with two numbers yields two entries,
     * each with a one-element number array. Each row also runs a separate query for the contact's
     * first email. cloakedProxyAccountId joins the lookup key with the last four characters of the
     * number after whitespace is removed, for example key "abc" and "601 234 567" give "abc4567".
     */
    private void queryPhoneNumbers() {
        ContentResolver cr = cordova.getActivity().getContentResolver();
        String[] PROJECTION = new String[]{Phone.DATA, Phone.TYPE,
                Phone.LABEL, Phone.CONTACT_ID, Contacts.DISPLAY_NAME,
                Contacts.HAS_PHONE_NUMBER,
                Phone.LOOKUP_KEY};
        Cursor cursor = cr.query(Phone.CONTENT_URI, PROJECTION, null, null
                , "display_name COLLATE LOCALIZED ASC");
        JSONArray contactArray = new JSONArray();
        Log.d("Contact", "query contact starts");
        long start = System.currentTimeMillis();
        JSONArray numberArray = new JSONArray();
        try {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    JSONObject contactObject = new JSONObject();
                    String id = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));
                    String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
                    // The same contact_id and data1 lookup as in queryEmailContacts, run once per
                    // phone row.
                    Cursor emailCur = contentResolver.query(emailUri, null, contactIdColumn + "=?", new String[]{id}, null);
                    String contactEmail = "";
                    if (emailCur.moveToFirst()) {
                        contactEmail = emailCur.getString(emailCur.getColumnIndex(dataColumn));
                    }
                    emailCur.close();
                    contactObject.put("name", name);
                    contactObject.put("email", contactEmail);
                    int hasPhone = cursor.getInt(cursor.getColumnIndex(Phone.HAS_PHONE_NUMBER));
                    if (hasPhone > 0) {
                        try {
                            // A new array per row, so each entry carries only its own row's
                            // number.
                            numberArray = new JSONArray();
                            JSONObject numberObject = new JSONObject();
                            String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                            int type = cursor.getInt(cursor.getColumnIndex(Phone.TYPE));
                            String label = cursor.getString(cursor.getColumnIndex(Phone.LABEL));
                            String text = (String) Phone.getTypeLabel(cordova.getActivity().getResources(), type, label);
                            String lookupKey = cursor.getString(cursor.getColumnIndex(Phone.LOOKUP_KEY));
                            numberObject.put("number", number);
                            numberObject.put("type", text);
                            // The pattern "\\s*" removes every whitespace run, leaving dashes and
                            // other symbols in place.
                            String cleanNumber = number.replaceAll("\\s*", "");
                            // At least four characters are needed for substring to take the last
                            // four.
                            if (!TextUtils.isEmpty(lookupKey) && !TextUtils.isEmpty(cleanNumber) && cleanNumber.length() >= 4) {
                                numberObject.put("cloakedProxyAccountId", lookupKey + cleanNumber.substring(cleanNumber.length() - 4, cleanNumber.length()));
                            }
                            numberArray.put(numberObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    contactObject.put("number", numberArray);
                    contactArray.put(contactObject);
                }
            }
            long time = System.currentTimeMillis() - start;
            JSONObject obj = new JSONObject();
            obj.put("contacts", contactArray);
            obj.put("time", time);
            LogUtil.debug("device_contacts" + obj);
            // The reply is sent before the timing log, so the log line does not delay the page.
            callbackContext.success(obj);
            Log.d("Contact", "Total time took to get " + contactArray.length() + " contacts: " + time + " ms");
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Builds the cloaked id from the row's LOOKUP_KEY plus the last four characters of the given
     * number, for example key "abc" with "48601234567" gives "abc4567". It returns null when the
     * number is shorter than four characters, the cursor has no LOOKUP_KEY column (getColumnIndex
     * returns -1) or the key is empty.
     */
    private String buildLookupKey(Cursor cursor, String phoneNumber) {
        String result = null;
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 4) {
            int index = cursor.getColumnIndex(Phone.LOOKUP_KEY);
            if (index >= 0) {
                String key = cursor.getString(index);
                if (!TextUtils.isEmpty(key)) {
                    result = key + phoneNumber.substring(phoneNumber.length() - 4);
                }
            }
        }
        return result;
    }

    /**
     * Chooses the number's output form. A number starting with '+', or any number when no
     * countryCode was supplied, is parsed by libphonenumber and rebuilt by
     * getCountryCodeHyphenFormattedPhoneNumber; for example "+48601234567" becomes
     * "+48-601234567", or "601234567" when the country-code preference is off. Otherwise the
     * supplied countryCode is prefixed with a hyphen when that preference is on. The number must
     * be non-empty, because its first character is read.
     */
    private String formatPhone(String number) {
        if (String.valueOf(number.charAt(0)).equalsIgnoreCase("+") || TextUtils.isEmpty(countryCode)) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                // With an empty region, libphonenumber parses only numbers in international form,
                // so a national number such as "0601234567" throws here and ends up stripped at
                // the bottom.
                Phonenumber.PhoneNumber nationalNumber = phoneUtil.parse(number, "");
                return getCountryCodeHyphenFormattedPhoneNumber(
                        stripNonAlphanumeric(String.valueOf(nationalNumber.getNationalNumber())), String.valueOf(nationalNumber.getCountryCode()));
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
        } else {
            if (isContactListWithCountryCode()) {
                // The supplied countryCode is used exactly as given, so it keeps any '+' the page
                // sent.
                return countryCode + "-" + stripNonAlphanumeric(number);
            } else {
                return stripNonAlphanumeric(number);
            }
        }
        // Reached only when parsing failed.
        return stripNonAlphanumeric(number);
    }

    /**
     * Reads every Email row sorted by display name and keeps one EMAIL PayeeInfo for each distinct
     * display name joined with the address minus spaces. When the display name is missing, the
     * Email.ADDRESS constant string is used as both the name and the key prefix. Rows with no
     * address are skipped.
     */
    private ArrayList<PayeeInfo> getEmailContacts() {
        ArrayList<PayeeInfo> emailContacts = new ArrayList<>();
        String email,id,name;
        Set<String> set = new HashSet<>();
        Cursor cursor = contentResolver.query(
                CommonDataKinds.Email.CONTENT_URI, null, null, null,
                "display_name");
        while (cursor != null && cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
            email = cursor.getString(cursor.getColumnIndex(Email.ADDRESS));
            id = name;
            if (name == null || TextUtils.isEmpty(name)) {
                name = Email.ADDRESS;
                id = name;
            }
            if (email != null && !TextUtils.isEmpty(email)) {
                email = cursor.getString(cursor.getColumnIndex(Email.ADDRESS));
                id = id + email.replaceAll(" ", "");
                email = stripNonAlphanumeric(email);
                // HashSet.add returns false for a key already seen, so of two rows with the same
                // name and address only the first is kept.
                if (set.add(id)) {
                    // The stripped address is passed first and the raw address twice after it, as
                    // the PayeeInfo constructor expects.
                    PayeeInfo obj = new PayeeInfo(name, email, cursor.getString(cursor.getColumnIndex(Email.ADDRESS)), cursor.getString(cursor.getColumnIndex(Email.ADDRESS)), "EMAIL");
                    emailContacts.add(obj);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return emailContacts;
    }

    /**
     * Reads phone rows sorted by display name and keeps one MOBILE PayeeInfo per distinct name
     * joined with the number minus spaces, storing the number with non-alphanumerics removed and,
     * optionally, a cloaked id. It then appends email contacts when requested, sorts everything
     * with compareContacts and replies through sendContacts.
     */
    private void loadPhoneContacts(boolean mobileNumAsString,
                                   boolean emailContactSupport, boolean cloakedId) {
        long startTime =  System.currentTimeMillis();
        String[] projection = new String[]{Contacts.DISPLAY_NAME, Phone.NUMBER, Phone.NORMALIZED_NUMBER, Phone.NUMBER, Phone.LOOKUP_KEY};
        String contactName, cleanNumber, number, id;
        ArrayList<PayeeInfo> contactsList = new ArrayList<>();
        Cursor cursor;
        Set<String> set = new HashSet<>();
        cursor = contentResolver.query(Phone.CONTENT_URI, projection,
                null, null, "display_name");
        while (cursor != null && cursor.moveToNext()) {
            contactName = cursor.getString(cursor
                    .getColumnIndex(Contacts.DISPLAY_NAME));
            // A missing name is replaced by the Phone.NUMBER constant string, so compareNames
            // always gets a non-empty name.
            if (contactName == null || TextUtils.isEmpty(contactName)) {
                contactName = Phone.NUMBER;
            }
            number = cursor.getString((cursor.getColumnIndex(Phone.NUMBER)));
            // Rows with a null number all share the key "", so only the first of them is kept,
            // with an empty number.
            id = "";
            cleanNumber = "";
            if (number != null) {
                id = contactName + number.replaceAll(" ", "");
                cleanNumber = stripNonAlphanumeric(number);
            }
            // Duplicate example: "Ann" with "601 234" and "Ann" with "601234" both give
            // "Ann601234", so the second is dropped.
            if (set.add(id)) {
                PayeeInfo payee = new PayeeInfo(contactName, cleanNumber, number);
                payee.setPayeeType("MOBILE");
                if (cloakedId) {
                    payee.setCloakedProxyAccountId(buildLookupKey(cursor, cleanNumber));
                }
                contactsList.add(payee);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        if (emailContactSupport) {
            contactsList.addAll(getEmailContacts());
        }
        // Sorting after the merge interleaves email and phone entries by compareContacts; the
        // stable sort keeps the query order among entries that compare equal.
        Collections.sort(contactsList, (lhs, rhs) -> compareContacts(lhs, rhs));
        sendContacts(contactsList, startTime, mobileNumAsString, cloakedId);
    }

    /**
     * Runs at the start of every execute(), so a change to these preferences takes effect on the
     * next command. Missing flags read as false and missing texts as the shared empty constant.
     */
    private void loadPreferences() {
        SharedPreferences prefs = cordova.getActivity().getSharedPreferences("citiLaunch", Activity.MODE_PRIVATE);
        contentNeedChange = prefs.getBoolean("ALERT_CONTENT_NEED_CHANGE", false);
        contentNeedHide = prefs.getBoolean("ALERT_CONTENT_NEED_HIDE", false);
        alertTitle = PreferenceUtils.getString(prefs, "TITLE", Constants.UiStringConstants.empty);
        alertContent = PreferenceUtils.getString(prefs, "CONTENT_DESCRIBE", Constants.UiStringConstants.empty);
        positiveLabel = PreferenceUtils.getString(prefs, "POSTITIVE", Constants.UiStringConstants.empty);
        negativeLabel = PreferenceUtils.getString(prefs, "NAGATIVE", Constants.UiStringConstants.empty);
    }

    /**
     * True only when args[0] equals the flow literal exactly, and a read failure counts as false.
     * args is shared by every action, so for getAllPhoneNumbers1 and getAllPhoneNumbers2, whose
     * args[0] is a search term, a term equal to the literal also makes this true.
     */
    private boolean isBlikFlow() {
        try {
            if (args != null && args.length() >= 1 && "BLIK".equals(args.get(0))) {
                return true;
            }
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Same test as isBlikFlow with a different literal, and it shares the same args.
     */
    private boolean isPaynowFlow() {
        try {
            if (args != null && args.length() >= 1 && "PAYNOW".equals(args.get(0))) {
                return true;
            }
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Opens the system picker over Contacts.CONTENT_URI, using flag as the request code. The
     * picked contact's URI ends in its _ID, which onActivityResult reads back. The callback is
     * stored again because onActivityResult answers through this field.
     */
    void openContactPicker(int flag, CallbackContext callbackContext) {
        GlobalPhoneActivity.isOtherActivity = true;
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        this.callbackContext = callbackContext;
        cordova.getActivity().startActivityForResult(i, flag);
    }

    /**
     * Order matters: preferences and fields are refreshed first, then the activity-result target
     * is registered before any picker can start, and only then is the permission checked. Every
     * path returns true, so Cordova treats each action as handled, even unknown ones; any
     * exception becomes a generic error reply.
     */
    @Override
    public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
        try{
            this.loadPreferences();
            pluginWebView = webView;
            contentResolver = cordova.getActivity().getContentResolver();
            this.action = action;
            this.args = args;
            this.callbackContext = callbackContext;
            openContact = this;
            // These two activity types take the plugin through their own
            // setActivityResultCallback; any other activity uses Cordova's.
            if (cordova.getActivity() instanceof DashboardTabbarActivity) {
                ((DashboardTabbarActivity) cordova.getActivity()).setActivityResultCallback(this);
            } else if (cordova.getActivity() instanceof LoginActivity) {
                ((LoginActivity) cordova.getActivity()).setActivityResultCallback(this);
            } else {
                cordova.setActivityResultCallback(this);
            }
            // Without the permission, a BaseActivity with permission descriptions enabled first
            // fetches the popup content and shows it through showPermissionDescription; otherwise
            // the system request starts at once. Either way the outcome returns through
            // onRequestPermissionResult.
            if(ContextCompat.checkSelfPermission(cordova.getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if((cordova.getActivity() instanceof BaseActivity) && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) cordova.getActivity()).getViewModel8(), ((BaseActivity) cordova.getActivity()).getNetworkHelper())) {
                    GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getFeatureFlags(), ((BaseActivity) cordova.getActivity()).getViewModel8(), jsonObject -> showPermissionDescription(jsonObject));
                } else {
                    cordova.getActivity().requestPermissions(permissions, CONTACT_REQUEST_CODE);
                }
            }else {
                // Permission already held, so the action runs immediately.
                dispatchAction();
            }
        }catch (Exception e){
            callbackContext.error("Error occured");
        }
        return true;
    }
    /**
     * With the country-code preference on and a non-empty number, it returns "+code-number":
     * "601234567" with "48" or with "+48" both give "+48-601234567". Otherwise it returns the
     * number with non-alphanumerics removed.
     */
    public String getCountryCodeHyphenFormattedPhoneNumber(String phoneNumber, String countryCode) {
        String formattedPhoneNumberWithCountryCode;
        if(!TextUtils.isEmpty(phoneNumber) && isContactListWithCountryCode()) {
            if(countryCode.startsWith("+"))
                formattedPhoneNumberWithCountryCode = countryCode + "-" + phoneNumber;
            else
                formattedPhoneNumberWithCountryCode = "+" + countryCode + "-" + phoneNumber;
            return formattedPhoneNumberWithCountryCode;
        } else {
            return stripNonAlphanumeric(phoneNumber);
        }
    }

    /**
     * True only when the host is a DashboardTabbarActivity whose preference store holds a true
     * Boolean under this key; a missing value (null) or any other host gives false.
     */
    public boolean isContactListWithCountryCode() {
        return ((cordova.getActivity() instanceof DashboardTabbarActivity)
                && ((DashboardTabbarActivity)cordova.getActivity()).getPreferenceStore().getBoolean("isContactListWithCountryCode") != null)
                ? ((DashboardTabbarActivity) cordova.getActivity()).getPreferenceStore()
                .getBoolean("isContactListWithCountryCode").booleanValue() : false;
    }

    /**
     * Request codes 1001 to 1005 come from openContactPicker and are handled only on RESULT_OK;
     * 1003 also has a cancel branch, and 1006 comes back from the settings page. Any other
     * pairing, such as 1001 cancelled, sends no reply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The last path segment of the picked contact's URI is its _ID, used as the key for
            // the following queries.
            String UID = data.getData().getLastPathSegment();
            nameCursor = contentResolver.query(contactsUri,
                    new String[]{nameColumn}, idColumn + "=?",
                    new String[]{UID}, null);
            nameCursor.moveToFirst();
            String rawName = nameCursor.getString(nameCursor
                    .getColumnIndex(nameColumn));

            // A single word becomes firstName. Otherwise firstName is the text before the first
            // space and lastName the text after the last space, so middle words are dropped, for
            // example "Ab Cd Ef" gives "Ab" and "Ef".
            nameParts = rawName.split("\\s+");
            namePartCount = nameParts.length;
            if (namePartCount == 1) {
                firstName = rawName;
            } else {
                firstName = rawName.substring(0, rawName.indexOf(" "));
                lastName = rawName.substring(rawName.lastIndexOf(" ") + 1,
                        rawName.length());
            }
            emailCursor = contentResolver
                    .query(emailUri, null, contactIdColumn + "=?",
                            new String[]{UID},
                            null);
            // The email is set only when the contact has one; otherwise it keeps the empty value
            // left by the previous reset.
            if (emailCursor.moveToFirst()) {
                email = emailCursor.getString(emailCursor
                        .getColumnIndex(dataColumn));
            }
            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("firstName", firstName);
                jsObject.put("lastName", lastName);
                jsObject.put("email", email);
            } catch (JSONException e) {
            }
            // The picked values reach the page by evaluating a script that embeds the serialized
            // JSON object and passes its fields to the page's import callback.
            pluginWebView
                    .loadUrl("javascript:{var obj="
                            + jsObject.toString()
                            + ";GlobalPopmnyActivityObj.importContactCallback(obj.firstName,obj.lastName,obj.email);}");

            emailCursor.close();
            nameCursor.close();
            firstName = "";
            lastName = "";
            email = "";
            // The callback gets no payload, because the data has already gone through the script.
            callbackContext.success();
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Only the first stored number of the picked contact is delivered.
            String UID = data.getData().getLastPathSegment();
            phoneCursor = contentResolver.query(
                    Phone.CONTENT_URI,
                    null,
                    Phone.CONTACT_ID + " = ?",
                    new String[]{UID}, null);
            if (phoneCursor.moveToFirst()) {
                number = phoneCursor.getString(phoneCursor
                        .getColumnIndex(Phone.NUMBER));
            }

            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("number", number);
            } catch (JSONException e) {
            }
            pluginWebView
                    .loadUrl("javascript:{var obj="
                            + jsObject.toString()
                            + ";GM.mtuFlow.importContactNumberCallback(obj.number);}");

            phoneCursor.close();
            number = "";
            callbackContext.success();
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            String UID = data.getData().getLastPathSegment();
            // Fields are cleared before use so that nothing from an earlier pick shows through.
            firstName = "";
            lastName = "";
            number = "";
            nameCursor = contentResolver.query(contactsUri,
                    new String[]{nameColumn}, idColumn + "=?",
                    new String[]{UID}, null);
            nameCursor.moveToFirst();
            String rawName = nameCursor.getString(nameCursor
                    .getColumnIndex(nameColumn));

            nameParts = rawName.split("\\s+");
            namePartCount = nameParts.length;
            if (namePartCount == 1) {
                firstName = rawName;
            } else {
                firstName = rawName.substring(0, rawName.indexOf(" "));
                lastName = rawName.substring(rawName.lastIndexOf(" ") + 1,
                        rawName.length());
            }

            phoneCursor = contentResolver.query(Phone.CONTENT_URI, null,
                    Phone.CONTACT_ID + " = ?",
                    new String[]{UID}, null);
            if (phoneCursor.moveToFirst()) {
                number = phoneCursor.getString(phoneCursor
                        .getColumnIndex(Phone.NUMBER));
            }

            JSONObject jsObject = new JSONObject();
            try {
                // Both parts empty give an empty name. Otherwise the parts are joined with a
                // space, so a single-word name keeps a trailing space, for example "Ab ".
                if (firstName.equalsIgnoreCase("") && lastName.equalsIgnoreCase("")) {
                    jsObject.put("name", "");
                } else {
                    jsObject.put("name", firstName + " " + lastName);
                }

                jsObject.put("number", number);
            } catch (JSONException e) {
            }
            pluginWebView
                    .loadUrl("javascript:{var obj="
                            + jsObject.toString()
                            + ";"
                            + "console.log('name: '+obj.name+' --- number: '+obj.number);"
                            + "importContactNameNumberCallback(obj.name,obj.number);}");
            phoneCursor.close();
            nameCursor.close();
            firstName = "";
            lastName = "";
            number = "";
            callbackContext.success();
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            String UID = data.getData().getLastPathSegment();
            phoneCursor = contentResolver.query(
                    Phone.CONTENT_URI,
                    null,
                    Phone.CONTACT_ID + " = ?",
                    new String[]{UID}, null);
            if (phoneCursor.moveToFirst()) {
                number = phoneCursor.getString(phoneCursor
                        .getColumnIndex(Phone.NUMBER));
            }

            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("number", number);

            } catch (JSONException e) {
            }
            // Same lookup as 1002, but delivered to a different page function.
            pluginWebView
                    .loadUrl("javascript:{var obj="
                            + jsObject.toString()
                            + ";getContactNumberCallback(obj.number);}");

            phoneCursor.close();
            number = "";
            callbackContext.success();
        } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            try {
                String UID = data.getData().getLastPathSegment();
                firstName = "";
                lastName = "";
                number = "";
                nameCursor = contentResolver.query(contactsUri,
                        new String[]{nameColumn}, idColumn + "=?",
                        new String[]{UID}, null);
                nameCursor.moveToFirst();
                String rawName = nameCursor.getString(nameCursor
                        .getColumnIndex(nameColumn));
                nameParts = rawName.split("\\s+");
                namePartCount = nameParts.length;
                if (namePartCount == 1) {
                    firstName = rawName;
                } else {
                    firstName = rawName.substring(0, rawName.indexOf(" "));
                    lastName = rawName.substring(rawName.lastIndexOf(" ") + 1,
                            rawName.length());
                }

                phoneCursor = contentResolver.query(Phone.CONTENT_URI, null,
                        Phone.CONTACT_ID + " = ?",
                        new String[]{UID}, null);
                // The null check covers a provider that returns no cursor; the number then stays
                // empty.
                if (phoneCursor != null && phoneCursor.moveToFirst()) {
                    number = phoneCursor.getString(phoneCursor
                            .getColumnIndex(Phone.NUMBER));
                }

                JSONObject jsObject = new JSONObject();
                try {
                    if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                        jsObject.put("name", "");
                    } else {
                        jsObject.put("name", firstName + " " + lastName);
                    }

                    jsObject.put("number", number);
                } catch (JSONException e) {
                }
                phoneCursor.close();
                nameCursor.close();
                firstName = "";
                lastName = "";
                number = "";
                callbackContext.success(jsObject);
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
            }
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_CANCELED) {
            pluginWebView
                    .loadUrl("javascript:{console.log('--- going to manual entry ---');manualContactEntryCAS();}");
            callbackContext.success();
        } else if (requestCode == 1006) {
            if (isBlikFlow() || isPaynowFlow()) {
                sendEmptyContacts();
            }
        }
    }

}
