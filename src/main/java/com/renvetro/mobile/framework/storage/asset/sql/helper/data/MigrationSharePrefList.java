package com.renvetro.mobile.framework.storage.asset.sql.helper.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The migrationSharePrefList rule: the preference keys that move to the encrypted preferences. */
public class MigrationSharePrefList {

    @SerializedName("migrationSharePreList")
    private List<String> migrationSharePreList;

    public List<String> getMigrationSharePreList() {
        return migrationSharePreList;
    }
}
