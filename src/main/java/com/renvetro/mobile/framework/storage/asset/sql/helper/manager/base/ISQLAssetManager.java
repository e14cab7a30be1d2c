package com.renvetro.mobile.framework.storage.asset.sql.helper.manager.base;

/** Keeps the shipped content database up to date with the one in the app's assets. */
public interface ISQLAssetManager {

    /** Copies the asset database over the stored one when its version is newer; a new schema drops the old file first. */
    void doAssetToDBUpgradeIfRequired(boolean isNewSchemaOfDB) throws Exception;
}
