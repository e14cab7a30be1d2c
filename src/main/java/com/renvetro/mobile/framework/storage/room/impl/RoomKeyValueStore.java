/*
 * Persists key/value pairs through a Room DAO as reactive Singles. A helper turns keys and typed
 * values into entities, and turns entities back into stored values. Typed reads all go through
 * retrieveItem and then convert the value, so a value that cannot be converted arrives as an error
 * on the returned Single. Secure variants encrypt before storeItem and decrypt after
 * retrieveString using a security helper, which the constructor primes by loading or creating an
 * IV stored under a fixed key. Most methods subscribe on the IO scheduler and deliver on the main
 * thread, but the computation-thread reads set no scheduler.
 */
package com.renvetro.mobile.framework.storage.room.impl;

import app.logging2.Logger2;

import common.SchedulerProvider;

import schedulers.IoScheduler;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStoreHelper;
import com.renvetro.mobile.framework.storage.room.base.IRoomSecurityHelper;
import com.renvetro.mobile.framework.storage.room.impl.db.IRoomKeyValueStoreDAO;
import com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreDB;

import org.json.JSONArray;
import org.json.JSONObject;

import mainthread.MainThreadScheduler;

import io.reactivex.rxjava3.core.Single;

public class RoomKeyValueStore implements IRoomKeyValueStore {
    /**
     * Key under which the security helper's IV is written through storeItem, in the same store as
     * ordinary items.
     */
    private static final String ROOM_IV = "ROOM_IV";
    private IRoomKeyValueStoreDAO roomKeyValueStoreDAO;
    private RoomKeyValueStoreDB  roomKeyValueStoreDB;
    private IRoomKeyValueStoreHelper roomKeyValueStoreHelper;
    private IRoomSecurityHelper mRoomSecurityHelper;
    /**
     * Fixed key shared by storeSQLItem and retrieveSQLStringFromComputationThread, set once from
     * the constructor's last argument.
     */
    private String citi_random_key;

    public RoomKeyValueStore(RoomKeyValueStoreDB roomDB, IRoomKeyValueStoreHelper roomHelper, IRoomSecurityHelper roomSecurityHelper,String sink) {
        roomKeyValueStoreDB = roomDB;
        roomKeyValueStoreHelper = roomHelper;
        roomKeyValueStoreDAO = roomDB.roomKeyValueStoreDAO();
        mRoomSecurityHelper = roomSecurityHelper;
        citi_random_key = sink;
        Logger2.debug("ROOMD DB: citi_random_key");
        // Runs last so the DAO, helpers and key are assigned before the IV lookup starts; the
        // constructor does not wait for that lookup, so the security helper need not be primed
        // when it returns.
        generateKey();
    }

    // Generates a new IV and stores it when none can be read.
    private void generateKey() {
        // Any error from this read leads to a newly generated value being stored, not only a
        // missing row. A successful read leaves the stored value untouched and loads it into the
        // security helper, which needs the stored IV passed back on every start.
        retrieveItem(ROOM_IV)
                .map(String::valueOf)
                .doOnSuccess(iv -> mRoomSecurityHelper.generateKey(iv))
                .onErrorResumeNext(tResult ->
                        Single.just(mRoomSecurityHelper.generateKey(null))
                                .flatMap(e -> storeItem(ROOM_IV, e).map(id -> e)))
                .subscribeOn(SchedulerProvider.scheduler())
                .observeOn(SchedulerProvider.scheduler())
                .subscribe(c -> Logger2.debug("++++generateKey() successful++++++ "),
                        error -> Logger2.error("++++generateKey()++++++" + error.getMessage()));
    }

    @Override
    public Single<Integer> deleteAll() {
        // fromCallable defers the DAO call until subscription, so it runs on the IO scheduler
        // rather than on the caller's thread.
        return Single.fromCallable(() -> roomKeyValueStoreDAO.deleteAll())
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Integer> deleteItem(String key) {
        // The DAO delete runs inside flatMap, only after the helper emits the entity built from
        // the key alone.
        return roomKeyValueStoreHelper.formKeyValueStoreEntity(key)
                .flatMap(roomKeyStoreValueEntity -> Single.just(roomKeyValueStoreDAO.deleteKeyValue(roomKeyStoreValueEntity)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Double> retrieveDouble(String key) {
        // The value is cast to String before parsing, so stored "2.5" yields 2.5, while "abc"
        // fails the Single with NumberFormatException.
        return retrieveItem(key)
                .flatMap(value -> Single.just(Double.valueOf((String) value)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Float> retrieveFloat(String key) {
        // Same path as retrieveDouble with Float.valueOf, so stored "2.5" yields 2.5f.
        return retrieveItem(key)
                .flatMap(value -> Single.just(Float.valueOf((String) value)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Integer> retrieveInteger(String key) {
        // Integer.valueOf rejects decimal text, so stored "3.0" fails here although retrieveDouble
        // reads it as 3.0.
        return retrieveItem(key)
                .flatMap(value -> Single.just(Integer.valueOf((String) value)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Object> retrieveItem(String key) {
        // Common read path for every typed read and for generateKey, which treats an error from it
        // as the signal to create a new IV.
        return roomKeyValueStoreDAO.retrieveKeyValue(key)
                .flatMap(roomKeyStoreValueEntity -> roomKeyValueStoreHelper.retrieveString(roomKeyStoreValueEntity))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());


    }

    @Override
    public Single<JSONArray> retrieveJSONArray(String key) {
        // new JSONArray throws JSONException for text that is not a JSON array, such as "{}",
        // which reaches subscribers as an error.
        return retrieveItem(key)
                .flatMap(value -> Single.just(new JSONArray((String) value)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }


    @Override
    public Single<JSONObject> retrieveJSONObject(String key) {
        // Text such as "[1,2]" fails here with JSONException because it is an array, not an
        // object.
        return retrieveItem(key)
                .flatMap(value -> Single.just(new JSONObject((String) value)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Long> retrieveLong(String key) {
        // Long.valueOf accepts values beyond Integer range, such as "3000000000", which
        // retrieveInteger would reject.
        return retrieveItem(key)
                .flatMap(value -> Single.just(Long.valueOf((String) value)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<String> retrieveSQLStringFromComputationThread() {
        Logger2.debug("ROOMD DB: retrieveSQLStringFromComputationThread");
        // No subscribeOn or observeOn is applied, so the DAO read and helper conversion run on
        // whichever thread subscribes.
        return roomKeyValueStoreDAO.retrieveKeyValue(citi_random_key)
                .flatMap(roomKeyStoreValueEntity -> roomKeyValueStoreHelper.retrieveString(roomKeyStoreValueEntity))
                .flatMap(value -> Single.just((String) value));
    }

    @Override
    public Single<String> retrieveString(String key) {
        // The cast only checks the type; a value the helper returns that is not a String fails
        // with ClassCastException.
        return retrieveItem(key)
                .flatMap(value -> Single.just((String) value))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<String> retrieveStringFromComputationThread(String key) {
        // Same chain as retrieveItem plus a cast, without schedulers, so the caller's subscription
        // thread does the work.
        return roomKeyValueStoreDAO.retrieveKeyValue(key)
                .flatMap(roomKeyStoreValueEntity -> roomKeyValueStoreHelper.retrieveString(roomKeyStoreValueEntity))
                .flatMap(value -> Single.just((String) value));
    }

    @Override
    public Single<Integer> secureDeleteItem(String key) {
        // Delegates to deleteItem unchanged, so a row written by secureStoreItem is removed the
        // same way as any other row.
        return deleteItem(key);
    }

    @Override
    public Single<Object> secureRetrieveItem(String key) {
        Logger2.debug("++++secureRetrieveItem()++++++ ");
        // retrieveString delivers on the main thread, so decrypt runs there after the IO read
        // completes.
        return retrieveString(key)
                .flatMap(value -> Single.just(mRoomSecurityHelper.decrypt(value)));
    }

    @Override
    public Single<Long> secureStoreItem(String key, String value) {
        Logger2.debug("++++secureStoreItem()++++++ ");
        // Single.just takes an already computed value, so encrypt runs on the calling thread when
        // this method is invoked, before subscription, and an exception from it is thrown directly
        // instead of through the Single.
        return Single.just(mRoomSecurityHelper.encrypt(value))
                .flatMap(encryptedString -> storeItem(key, encryptedString));

    }

    @Override
    public Single<Long> storeItem(String key, String value) {
        // Each storeItem overload follows this shape: the helper builds the entity and the Long
        // from insertKeyValue is the result; only the value type given to the helper differs.
        return roomKeyValueStoreHelper.formKeyValueStoreEntity(key, value)
                .flatMap(roomKeyStoreValueEntity -> Single.just(roomKeyValueStoreDAO.insertKeyValue(roomKeyStoreValueEntity)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Long> storeSQLItem(String value) {
        Logger2.debug("ROOMD DB: storeSQLItem");
        // Same as storeItem(String, String), with the key fixed to citi_random_key.
        return roomKeyValueStoreHelper.formKeyValueStoreEntity(citi_random_key, value)
                .flatMap(roomKeyStoreValueEntity ->  Single.just(roomKeyValueStoreDAO.insertKeyValue(roomKeyStoreValueEntity)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Long> storeItem(String key, Integer value) {
        // Integer values go to the helper unchanged; retrieveInteger later parses them back from
        // the stored string.
        return roomKeyValueStoreHelper.formKeyValueStoreEntity(key, value)
                .flatMap(roomKeyStoreValueEntity ->  Single.just(roomKeyValueStoreDAO.insertKeyValue(roomKeyStoreValueEntity)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Long> storeItem(String key, Double value) {
        return roomKeyValueStoreHelper.formKeyValueStoreEntity(key, value)
                .flatMap(roomKeyStoreValueEntity ->  Single.just(roomKeyValueStoreDAO.insertKeyValue(roomKeyStoreValueEntity)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Long> storeItem(String key, Long value) {
        return roomKeyValueStoreHelper.formKeyValueStoreEntity(key, value)
                .flatMap(roomKeyStoreValueEntity ->  Single.just(roomKeyValueStoreDAO.insertKeyValue(roomKeyStoreValueEntity)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Long> storeItem(String key, Float value) {
        return roomKeyValueStoreHelper.formKeyValueStoreEntity(key, value)
                .flatMap(roomKeyStoreValueEntity ->  Single.just(roomKeyValueStoreDAO.insertKeyValue(roomKeyStoreValueEntity)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Long> storeItem(String key, JSONObject value) {
        // The JSONObject goes to the helper as is; retrieveJSONObject reparses the stored text on
        // read.
        return roomKeyValueStoreHelper.formKeyValueStoreEntity(key, value)
                .flatMap(roomKeyStoreValueEntity ->  Single.just(roomKeyValueStoreDAO.insertKeyValue(roomKeyStoreValueEntity)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }

    @Override
    public Single<Long> storeItem(String key, JSONArray value) {
        return roomKeyValueStoreHelper.formKeyValueStoreEntity(key, value)
                .flatMap(roomKeyStoreValueEntity ->  Single.just(roomKeyValueStoreDAO.insertKeyValue(roomKeyStoreValueEntity)))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get());
    }


}
