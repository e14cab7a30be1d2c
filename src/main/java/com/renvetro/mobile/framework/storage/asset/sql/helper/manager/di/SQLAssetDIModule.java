/*
 * Supplies the content database name and version from SQLAssetConstants as named values. Each
 * static method is wrapped by its own factory class, which calls it directly.
 */
package com.renvetro.mobile.framework.storage.asset.sql.helper.manager.di;

import com.renvetro.mobile.framework.storage.asset.sql.helper.manager.constants.SQLAssetConstants;

import javax.inject.Named;

public class SQLAssetDIModule {
    @Named(SQLAssetDIConst.NAMED_CONTENT_DB_NAME)
    static String provideContentDatabaseName() {
        return SQLAssetConstants.CONTENT_ASSET.CONTENT_DB_NAME;
    }

    @Named(SQLAssetDIConst.NAMED_CONTENT_DB_VERSION)
    static int provideContentDatabaseVersion() {
        return SQLAssetConstants.CONTENT_ASSET.CONTENT_DB_VERSION;
    }
}
