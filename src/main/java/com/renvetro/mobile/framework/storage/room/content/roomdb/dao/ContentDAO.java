package com.renvetro.mobile.framework.storage.room.content.roomdb.dao;

import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Content;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

/**
 * ContentDAO
 * <p>
 * Defines data access operations for handling feature-specific JSONs.
 */
public interface ContentDAO {

    /**
     * @param featureGroup - contents of this feature group will be returned
     * @return - list of content entities corresponding to this featureGroup
     */
    Flowable<List<Content>> getAllContent(String featureGroup);

    /**
     * @param contents - contents that need to be stored into the database
     */
    List<Long> insertContents(List<Content> contents);

    /**
     * @param contents - deletes all these  from the database
     */
    void deleteContents(List<Content> contents);

    /**
     * @param content - one content that needs to be stored into the database
     */
    Long insertContent(Content content);

    /**
     * @param content - this content will be deleted from the database
     * @return deletedCount - the count/number of content JSON entities deleted from the database
     */
    int deleteContent(Content content);

    /**
     * @param featureGroup
     * @param feature    - deletes contents that belong to this pageName
     * @return deletedCount - the count/number of content JSON entities deleted from the database
     */
    int deleteContents(String featureGroup, String feature);

    /**
     *  @param featureGroup
     * @param feature  - module/page name associated with content
     * @param screenType - pagetype
     */
    int deleteContent(String featureGroup, String feature, String screenType);

    /**
     * Returns all screen types stored for one feature. The two-argument retrieveContent reads
     * through this.
     */
    Flowable<List<Content>> getModuleContent(String featureGroup, String feature);

    /**
     * Narrows the result to one screenType. The three-argument retrieveContent reads through this.
     */
    Flowable<List<Content>> getPageContent(String featureGroup, String feature, String screenType);

    Flowable<List<Content>> getPostloginContent(String featureGroup);

    Flowable<List<Content>> getAuthenticationContent(String featureGroup);

    Flowable<List<Content>> getPreloginContent(String featureGroup);
}
