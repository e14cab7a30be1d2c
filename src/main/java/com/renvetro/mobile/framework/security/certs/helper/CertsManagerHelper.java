/*
 * Builds a CertsSet from downloaded certificate records and an underscore-separated string of
 * disabled versions, then picks one version to use. createCertsSetRecord splits the disabled
 * string, checks a single record directly against it, and hands several records to a date search.
 * The date search prefers the enabled record whose use-by date is the nearest one not yet past.
 * updateDisabledVersions works the other way on an existing set: it appends the active version to
 * the disabled string and clears it, so a later build from that string skips that version.
 */
package com.renvetro.mobile.framework.security.certs.helper;

import app.logging2.Logger2;

import android.text.TextUtils;

import com.renvetro.mobile.framework.security.certs.models.CertRecord;
import com.renvetro.mobile.framework.security.certs.models.CertsSet;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CertsManagerHelper {

    /**
     * certRecords must not be null, since its size is logged before any check. The set keeps the
     * raw disabled string as given, and only the split list is used for matching. With an empty
     * list neither branch runs, so no active version is set.
     */
    public static CertsSet createCertsSetRecord(List<CertRecord> certRecords, String disabledCertVersions) {

        Logger2.debug("cert service | - certRecords " + certRecords.size());
        Logger2.debug("cert service | - disabled versions " + disabledCertVersions);

        CertsSet _record = new CertsSet();

        _record.setCertRecords(certRecords);
        _record.setDisabledVersions(disabledCertVersions);

        List<String> disabledCertsList = new ArrayList<>();

        // String.split drops trailing empty strings, so a stored value such as 1.0_2.0_ yields
        // just [1.0, 2.0].
        if (!TextUtils.isEmpty(disabledCertVersions))
            disabledCertsList = Arrays.asList(disabledCertVersions.split("_"));

        Logger2.debug("cert service | total disabled certs " + disabledCertsList.size());

        // A lone record is chosen only if it is not disabled. Its use-by date is never read, so an
        // expired single record can still become active.
        if (certRecords.size() == 1) {
            if (isEnabledVersion(certRecords.get(0).getVersion(), disabledCertsList))
                _record.setActiveVersion(certRecords.get(0).getVersion());
        }
            // if multiple certs are there, then pick by date
        else if (certRecords.size() > 1) {
            _record.setActiveVersion(getActiveCertVersionByDate(certRecords, disabledCertsList));
        }

        Logger2.debug("cert service | Created record - total certs " + _record.getCertRecords().size());
        Logger2.debug("cert service | Created record - active version" + _record.getActiveVersion());
        Logger2.debug("cert service | Created record - disabled versions " + _record.getDisabledVersions());

        return _record;
    }

    /**
     * Walks the records once in list order and keeps the enabled record with the earliest use-by
     * date that is today or later. Past dates are skipped, and a date that fails to parse is
     * logged and skipped. An undated enabled record is taken only while nothing is chosen yet; a
     * later valid dated record still replaces it, because minDate is still null. Returns null if
     * no record qualifies.
     */
    private static String getActiveCertVersionByDate(List<CertRecord> certRecords, List<String> disabledCertsList) {

        String activeVersion = null;

        // Both sides of the comparison are midnight values, so a use-by equal to today's date
        // compares as 0 and stays valid all day.
        Date withoutTimeCurrentDate = setTimeToMidnight(new Date());
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());//2017-12-30
        Date minDate = null;

        for (CertRecord certRecord : certRecords) {
            try {
                if (certRecord.getUseBy() != null && !TextUtils.isEmpty(certRecord.getUseBy())) {
                    Date date = format.parse(certRecord.getUseBy());

                    boolean isFutureOrTodayDate = (date != null ? date.compareTo(withoutTimeCurrentDate) : 0) >= 0;
                    // if date is future or today date and min date count is null, then pick it
                    if (minDate == null) {
                        if (isFutureOrTodayDate) {
                            if (isEnabledVersion(certRecord.getVersion(), disabledCertsList)) {
                                minDate = date;
                                activeVersion = certRecord.getVersion();
                            }
                        }
                    }
                    // if min date is available, then compare the current date count with future date
                    // and pick the minimum cert
                    else {
                        if (isFutureOrTodayDate) {
                            // The test is strictly less than, so on equal dates the earlier record
                            // in the list wins: use-by dates of today+3, today+1 and today+1 pick
                            // the second record.
                            if (date != null && date.compareTo(minDate) < 0) {
                                if (isEnabledVersion(certRecord.getVersion(), disabledCertsList)) {
                                    minDate = date;
                                    activeVersion = certRecord.getVersion();
                                }
                            }
                        }
                    }
                } else {
                    // if active version not found in date filter, then check for enabled version
                    if (activeVersion == null) {
                        // if that version is enabled, and pick as active
                        if (isEnabledVersion(certRecord.getVersion(), disabledCertsList)) {
                            activeVersion = certRecord.getVersion();
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Logger2.debug("cert service | active version after date filter - " + activeVersion);
        return activeVersion;
    }

    /**
     * The version must match a list entry exactly, including case.
     */
    private static boolean isEnabledVersion(String version, List<String> disabledCertsList) {
        return !disabledCertsList.contains(version);
    }

    private static Date setTimeToMidnight(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Changes the given set in place. No replacement version is chosen here; the active version is
     * simply left null.
     */
    public static void updateDisabledVersions(CertsSet certsSet) {
        String disabledVersions = certsSet.getDisabledVersions();
        String version = certsSet.getActiveVersion();
        if (TextUtils.isEmpty(disabledVersions))
            disabledVersions = version + "_"; // 1.0_
        else
            disabledVersions += version + "_"; // 1.0_2.0_

        certsSet.setActiveVersion(null);
        certsSet.setDisabledVersions(disabledVersions);

        Logger2.debug("cert service | disabling - " + disabledVersions);
    }
}
