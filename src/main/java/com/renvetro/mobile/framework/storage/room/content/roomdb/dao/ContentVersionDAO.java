/*
 * Declares the data-access operations for content version rows: inserting one or many, deleting by
 * entity or by module and locale, and observing the versions for a locale, or for one module in a
 * locale, as Flowable lists.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.dao;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.ContentVersion;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

public interface ContentVersionDAO {

    Long insertContentVersion(ContentVersion contentVersion);

    List<Long> insertContentVersions(List<ContentVersion> contentVersions);

    void deleteContentVersion(ContentVersion contentVersion);

    void deleteContentVersions(List<ContentVersion> contentVersions);

    Flowable<List<ContentVersion>> getContentVersion(String moduleName, String locale);

    Flowable<List<ContentVersion>> getContentVersions(String locale);

    int deleteModuleVersion(String moduleName, String locale);

}
