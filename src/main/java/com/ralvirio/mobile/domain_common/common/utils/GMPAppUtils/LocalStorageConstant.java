/*
 * Holds process-wide public static fields: fixed string values plus slots that start as null, zero
 * or an empty list. None of them is final, so any code can reassign them, and every caller reads
 * and writes the same shared values.
 */
package com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils;

import java.util.ArrayList;

public class LocalStorageConstant {

    public static String spToken;
    public static String spUserId;
    public static String spEnabledKey = "spEnabledUserCredentials";
    public static String sneekpeekEligibleKey_v3 = "sneakPeekEligible";
    public static String sneekpeekEnrolledKey_v3 = "sneakPeekEnrolled";
    public static String uidDetailsKey = "uidDetails";
    public static String popEnrolledCheckedKey_v3 = "enrollcheckbox";
    public static String spkUserListKey_v3 = "spkUserList";
    public static String userIdListArrayKey_v3 = "userIdListArray";
    public static String spkUserIdKey_v3 = "sneakPeekUserId";
    public static String popEnrolledCheckedKey = "popEnrolledChecked";
    public static String popEnrolledCheckedValue = null;
    /**
     * One shared, unsynchronized ArrayList serves the whole process, and its contents persist
     * until some code clears them.
     */
    public static ArrayList<String> userIdarrayList_v2 = new ArrayList<>();

    public static String opinionLabsKey = "OLClickDate";
    public static int opinionLabsNoOfdays = 0;
    public static String opinionLabsUserId = null;

}
