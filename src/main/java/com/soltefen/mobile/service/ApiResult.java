/*
 * Transport that collects request values into a plain HashMap and passes the finished map to a
 * WorkRequestHandler on one background thread. createBuilder returns a fresh MapBuilder for each
 * request. send creates the handler from the context, then queues a task on the executor that
 * calls init before handleRequest, so requests run one after another in the order they were sent.
 */
package com.soltefen.mobile.service;

import android.content.Context;
import android.os.Parcelable;

import app.session4.WorkRequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiResult implements CollectionUtils.TransportFactory<Map<String, Object>> {

   /**
    * Single worker thread, so send returns at once and queued requests never run in parallel.
    */
   public ExecutorService executor = Executors.newSingleThreadExecutor();
   public WorkRequestHandler workRequestHandler;

   @Override
   public CollectionUtils.TransportBuilder<Map<String, Object>> createBuilder(Context context) {
        return new MapBuilder();
    }

    @Override
    public void send(Context context, CollectionUtils.TransportBuilder<Map<String, Object>> builder) {
        workRequestHandler = new WorkRequestHandler(context);
        executor.submit(()-> {
            workRequestHandler.init();
            // build is called on the executor thread, after send has already returned to
            // CollectionUtils.dispatch.
            workRequestHandler.handleRequest(builder.build());
        });
    }

    public static class MapBuilder implements CollectionUtils.TransportBuilder<Map<String, Object>> {

        /**
         * Values are stored as given, and build returns this same map, so a put made after build
         * still shows in the returned map.
         */
        public final Map<String, Object> values = new HashMap<>();

        @Override
        public void putIntegerList(String name, ArrayList<Integer> integers) {
            values.put(name, integers);
        }

        @Override
        public void putParcelableList(String name, ArrayList<Parcelable> list) {
            values.put(name, list);
        }

        @Override
        public void putParcelable(String name, Parcelable parcelable) {
            values.put(name, parcelable);
        }

        @Override
        public Map<String, Object> build() {
            return values;
        }

        @Override
        public void putInt(String name, int value) {
            values.put(name, value);
        }

        @Override
        public void putString(String name, String value) {
            values.put(name, value);
        }
    }
}
