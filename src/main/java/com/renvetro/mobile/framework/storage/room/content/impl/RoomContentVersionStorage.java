package com.renvetro.mobile.framework.storage.room.content.impl;



import com.renvetro.mobile.framework.storage.base.IVersionStorage;
import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentVersionHelper;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;
import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.ContentVersion;

import app.logging2.Logger2;

import schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import androidrx.AndroidSchedulers;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 *  * class for RoomContentVersionStorage  of IVersionStorage interface
 *  * Manages ContentVersionStorage operations.
 */
public class RoomContentVersionStorage implements IVersionStorage {

    private IRoomContentVersionHelper contentVersionHelper;
    private CitiDbProvider dbProvider;

    public RoomContentVersionStorage(CitiDbProvider dbProvider, IRoomContentVersionHelper contentVersionHelper) {
        this.contentVersionHelper = contentVersionHelper;
        this.dbProvider = dbProvider;
    }

    /**
     *
     * @param featureGroup - name of the required module
     * @param feature - name of the required page
     * @return - a Flowable constructed after fetching and extracting JSONpackage content from the RoomDatabase
     *
     */
    @Override
    public Flowable<JSONObject> retrieveContentVersion(String featureGroup, String feature) {

        // No error handler here, unlike RoomContentStorage, so database or helper errors reach the
        // subscriber.
        return dbProvider.executeReadFlowable(citiDb -> citiDb.contentVersionDAO().getContentVersion(featureGroup, feature))
                .flatMap(contentReturned -> {
                    Single<JSONObject> f = contentVersionHelper.formJSONInstance(contentReturned);
                    if (f != null) {
                        return f.toFlowable();
                    } else {
                        return Flowable.just(new JSONObject());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     *
     * @param featureGroup - name of the required module
     * @return - a Flowable constructed after fetching and extracting JSONpackage content from the RoomDatabase
     */
    @Override
    public Flowable<JSONObject> retrieveContentVersions(String featureGroup) {
        // take(1) uses only the first list read, so this Flowable emits one JSONObject and
        // completes, unlike retrieveContentVersion.
        return dbProvider.executeReadFlowable(citiDb -> citiDb.contentVersionDAO().getContentVersions(featureGroup))
                .take(1)
                .flatMap(contentReturned -> {
                    Single<JSONObject> f = contentVersionHelper.formJSONInstance(contentReturned);
                    if (f != null) {
                        return f.toFlowable();
                    } else {
                        return Flowable.just(new JSONObject());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *
     * @param featureGroup - name of the module for JSONpackage to be stored into
     * @param feature - name of the page for JSONpackage to be stored into
     * @param version - the version that needs to be stored
     * @return - an Observable that signifies successful(/un-successful) storage of the version into the database
     */
    @Override
    public Observable<Long> storeContentVersion(String featureGroup, String feature, String version) {
        // Nothing runs until subscription, and no scheduler is set here, so the subscriber's
        // thread performs the write.
        return Single.fromCallable(() -> {
            return dbProvider.executeWriteOperation(roomDatabase -> {
                ContentVersion contentVersionEntityForStorage = contentVersionHelper.formContentVersionInstance(featureGroup, feature, version);
                // The delete is part of the log argument, so it must stay if this debug line is
                // removed. It clears the previous version row for featureGroup and feature before
                // the insert.
                Logger2.debug("deletedCount " + roomDatabase.contentVersionDAO().deleteModuleVersion(featureGroup, feature) + " moduleName " + featureGroup);
                return roomDatabase.contentVersionDAO().insertContentVersion(contentVersionEntityForStorage);
            });
        }).toObservable();
    }


    /**
     *
     * @param versionsJSON  - version package for a module
     * @param featureGroup - name of the module whose version package is included as versionsJSON
     * @return - an Observable that signifies successful(/un-successful) storage of the JSONpackage into the database
     */
    @Override

    public Observable<List<Long>> storeContentVersions(JSONObject versionsJSON, String featureGroup) {
        return Single.fromCallable(() -> {
            return dbProvider.executeReadOperation(roomDatabase -> {
                // Deletion is by the entities just built, so only rows matching them are removed,
                // not every version stored for featureGroup.
                List<ContentVersion> contentVersionsListForStorage = contentVersionHelper.formContentVersionInstance(versionsJSON, featureGroup);
                roomDatabase.contentVersionDAO().deleteContentVersions(contentVersionsListForStorage);
                return roomDatabase.contentVersionDAO().insertContentVersions(contentVersionsListForStorage);
            });
        }).toObservable();

    }
}
