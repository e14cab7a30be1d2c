/*
 * Identifies 20 kinds of configuration data with the numbers 0 to 19. Each constant's
 * @SerializedName string equals its constructor argument, so the number Gson writes matches
 * getValue(). The static block registers each constant under that number so that valueOf(int) can
 * convert a received number back into a constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ParametrizationType {
    /**
     * Unknown is 0, so valueOf(0) returns Unknown rather than null. Null is returned only for
     * numbers that no constant holds.
     */
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    ConversationSubject(1),

    @SerializedName("2")
    Workgroup(2),

    @SerializedName("3")
    Redirections(3),

    @SerializedName("4")
    Settings(4),

    @SerializedName("5")
    AgentResources(5),

    @SerializedName("6")
    Profile(6),

    @SerializedName("7")
    ApplicationText(7),

    @SerializedName("8")
    Avatars(8),

    @SerializedName("9")
    StaticAds(9),

    @SerializedName("10")
    VideoAds(10),

    @SerializedName("11")
    Files(11),

    @SerializedName("12")
    Survey(12),

    @SerializedName("13")
    Links(13),

    @SerializedName("14")
    Answers(14),

    @SerializedName("15")
    Parameters(15),

    @SerializedName("16")
    CannedMessages(16),

    @SerializedName("17")
    ApplicationFile(17),

    @SerializedName("18")
    LegalHold(18),

    @SerializedName("19")
    SensitiveMessage(19);

    /**
     * The table's capacity is values().length, which is 20 here. The field is declared above the
     * static block so that it is already assigned when the block's loop calls put.
     */
    private static SparseArrayCompat<ParametrizationType> map = new SparseArrayCompat<ParametrizationType>(ParametrizationType.values().length);
    static {
        // If two constants ever shared a number, the later put would replace the earlier entry,
        // and valueOf would return only the later constant.
        for (ParametrizationType e : ParametrizationType.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    ParametrizationType(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(18) gives LegalHold, and valueOf(20) gives null.
     */
    public static ParametrizationType valueOf(int v) {
        return map.get(v);
    }
}
