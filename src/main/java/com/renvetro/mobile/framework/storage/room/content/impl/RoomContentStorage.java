package com.renvetro.mobile.framework.storage.room.content.impl;


import events.BusEvent;
import events.EventBus;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.storage.base.IContentStorage;
import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentHelper;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;
import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Content;

import schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import androidrx.AndroidSchedulers;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * This is the implementation of IContentStorage
 * which manages Content Storage operations
 */
public class RoomContentStorage implements IContentStorage {

    /**
     * Used only inside the returned streams and write callables, so nothing touches the helper or
     * the database until a caller subscribes.
     */
    private IRoomContentHelper contentHelper;
    private CitiDbProvider dbProvider;

    /**
     * This is the constructor for RoomContentStorage
     *
     * @param contentHelper for content entity creation
     * @param dbProvider    to access RoomDb
     */
    public RoomContentStorage(IRoomContentHelper contentHelper, CitiDbProvider dbProvider) {
        this.contentHelper = contentHelper;
        this.dbProvider = dbProvider;
    }

    /**
     * Method to fetch the specified module's content JSON from database
     *
     * @param featureGroup Name of the module whose content is to be fetched
     * @param feature      feature inside the module
     * @return Flowable which emits the JSON package converted from the db entities
     */
    @Override
    public Flowable<JSONObject> retrieveContent(String featureGroup, String feature) {
        try {
            // Each list emitted by the read is turned into JSON by the helper. A null Single from
            // the helper becomes an empty JSONObject, so every list still yields one value.
            return dbProvider.executeReadFlowable(citiDb -> citiDb.contentDAO().getModuleContent(featureGroup, feature)).
                    flatMap(contentReturned -> {
                        Single<JSONObject> f = contentHelper.formJSONInstance(contentReturned);
                        if (f != null) {
                            return f.toFlowable();
                        } else {
                            return Flowable.just(new JSONObject());
                        }
                    }).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    onErrorResumeNext(t -> {
                        Logger2.error(t.getMessage());
                        return Flowable.just(new JSONObject());
                    });
        } catch (OutOfMemoryError err) {
            EventBus.getInstance().post(new BusEvent("OutOfMemory", 121212));
        } catch (Exception exeption) {
            exeption.printStackTrace();
        }
        // Reached only after a caught throwable, so this method never returns null.
        return Flowable.just(new JSONObject());
    }

    /**
     * Parses the content string into a JSON entity
     * and passes it to storeContent to store it
     *
     * @param featureGroup   Name of the module into which the content is to stored
     * @param feature       Name of the page (inside the module) whose content is to be stored
     * @param screenType
     * @param contentPackage The JSON (string) which needs to be stored
     * @return An Observable which monitors successful storage of the content in database
     */
    @Override
    public Observable<Long> storeContent(String featureGroup, String feature, String screenType, String contentPackage) {
        try {
            // Parsing runs on the calling thread before any scheduler applies, so bad JSON is
            // caught here and never reaches the stream.
            JSONObject contentPackageInstance = new JSONObject(contentPackage);
            return storeContent(featureGroup, feature, screenType, contentPackageInstance).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(t -> {
                        Logger2.error(t.getMessage());
                        // A failed write is emitted as 0 rather than as onError.
                        Long contentInsertedSuccessfully = new Long(0);
                        return Observable.just(contentInsertedSuccessfully);
                    });
        } catch (OutOfMemoryError err) {
            EventBus.getInstance().post(new BusEvent("OutOfMemory", 121212));
        } catch (JSONException excp) {
            excp.printStackTrace();
        }

        // Returns null when the string is not valid JSON or memory ran out, so callers must check
        // for null before subscribing.
        return null;
    }

    /**
     * This is the implementation of method to store the JSON entity into RoomDatabase
     *
     * @param featureGroup   Name of the module into which the content is to stored
     * @param feature       Name of the page (inside the module) whose content is to be stored
     * @param screenType
     * @param contentPackage The JSON which needs to be stored
     * @return An Observable which monitors successful storage of the content in database
     */
    @Override
    public Observable<Long> storeContent(String featureGroup, String feature, String screenType, JSONObject contentPackage) {
        try {

            // fromCallable defers the write until subscription, and database errors arrive as
            // onError. This overload sets no schedulers, so the subscriber's thread runs the
            // write.
            return Single.fromCallable(() -> {
                return dbProvider.executeWriteOperation(roomDatabase -> {
                    Long contentInsertedSuccessfully;
                    Content contentJSONEntityForStorage;
                    contentJSONEntityForStorage = contentHelper.formContentInstance(featureGroup, feature, screenType, contentPackage);
                    // The delete runs inside the log argument, so removing this debug line would
                    // also remove the delete. Deleting before the insert replaces any earlier row
                    // for this featureGroup, feature and screenType.
                    Logger2.debug(" deletedCount " + roomDatabase.contentDAO().deleteContent(featureGroup, feature, screenType) + " moduleName " + featureGroup + " pageName " + feature);
                    contentInsertedSuccessfully = roomDatabase.contentDAO().insertContent(contentJSONEntityForStorage);
                    return contentInsertedSuccessfully;
                });
            }).toObservable();

        } catch (OutOfMemoryError err) {
            EventBus.getInstance().post(new BusEvent("OutOfMemory", 121212));
        } catch (Exception excp) {
            Logger2.error("error in storeContent method " + excp.getMessage());
        }
        // Reached only if creating the Single itself throws.
        return null;
    }

    @Override
    public Flowable<JSONObject> retrieveContent(String featureGroup, String feature, String screenType) {
        try {
            // Same as the two-argument retrieveContent, narrowed to one screenType.
            return dbProvider.executeReadFlowable(citiDb -> citiDb.contentDAO().getPageContent(featureGroup, feature, screenType)).
                    flatMap(contentReturned -> {
                        Single<JSONObject> f = contentHelper.formJSONInstance(contentReturned);
                        if (f != null) {
                            return f.toFlowable();
                        } else {
                            return Flowable.just(new JSONObject());
                        }
                    }).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    onErrorResumeNext(t -> {
                        Logger2.error(t.getMessage());
                        return Flowable.just(new JSONObject());
                    });
        } catch (OutOfMemoryError err) {
            EventBus.getInstance().post(new BusEvent("OutOfMemory", 121212));
        } catch (Exception excp) {
            excp.printStackTrace();
        }
        return Flowable.just(new JSONObject());
    }

    @Override
    public Observable<List<Long>> storeContent(String featureGroup, String feature, String contentPackage) {
        try {

            // As in the other String overload, a parse failure makes this method return null.
            JSONObject contentPackageInstance = new JSONObject(contentPackage);
            return storeContent(featureGroup, feature, contentPackageInstance).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(t -> {
                        Logger2.error(t.getMessage());
                        // A failed write is emitted as an empty ID list.
                        List<Long> contentsInserted = new ArrayList<Long>();
                        return Observable.just(contentsInserted);
                    });
        } catch (OutOfMemoryError err) {
            EventBus.getInstance().post(new BusEvent("OutOfMemory", 121212));
        } catch (JSONException excep) {
            excep.printStackTrace();
        }

        return null;
    }

    @Override
    public Observable<List<Long>> storeContent(String featureGroup, String feature, JSONObject contentPackage) {
        try {
            return Single.fromCallable(() -> {
                return dbProvider.executeWriteOperation(roomDatabase -> {
                    List<Content> contentJSONListEntityForStorage;
                    // One package becomes several Content rows. All existing rows for featureGroup
                    // and feature are deleted first, whatever their screenType. That delete also
                    // sits inside the log call.
                    contentJSONListEntityForStorage = contentHelper.formContentInstance(featureGroup, feature, contentPackage);
                    Logger2.debug("deletedCount " + roomDatabase.contentDAO().deleteContents(featureGroup, feature) + " moduleName " + featureGroup);
                    List<Long> contentsInserted = roomDatabase.contentDAO().insertContents(contentJSONListEntityForStorage);
                    return contentsInserted;
                });
            }).toObservable();

        } catch (OutOfMemoryError err) {
            EventBus.getInstance().post(new BusEvent("OutOfMemory", 121212));
        } catch (Exception excp) {
            excp.printStackTrace();
        }
        return null;
    }

}
