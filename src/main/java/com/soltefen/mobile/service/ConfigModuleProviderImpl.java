/*
 * Transport that packs each request into an explicit Intent aimed at the given Service class and
 * starts that service through BaseSessionViewModel.startService with the code 4859. createBuilder
 * gives every request a fresh Intent, IntentBuilder writes each value as an extra under its name,
 * and send passes the finished Intent on.
 */
package com.soltefen.mobile.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConfigModuleProviderImpl implements CollectionUtils.TransportFactory<Intent> {

    /**
     * Target of every Intent this factory builds and of every start call it makes.
     */
    public final Class<? extends Service> serviceClass;

    public ConfigModuleProviderImpl(Class<? extends Service> serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public CollectionUtils.TransportBuilder<Intent> createBuilder(Context context) {
        return new IntentBuilder(new Intent(context, serviceClass));
    }

    @Override
    public void send(Context context, CollectionUtils.TransportBuilder<Intent> builder) {
        BaseSessionViewModel.startService(context, serviceClass, 4859, builder.build());
    }

    public static class IntentBuilder implements CollectionUtils.TransportBuilder<Intent> {

        /**
         * Extras are written straight into this Intent and build returns it unchanged, so a name
         * written twice keeps only the last value.
         */
        public final Intent intent;

        public IntentBuilder(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void putIntegerList(String name, ArrayList<Integer> integers) {
            intent.putIntegerArrayListExtra(name, integers);
        }

        @Override
        public void putParcelableList(String name, ArrayList<Parcelable> list) {
            intent.putParcelableArrayListExtra(name, list);
        }

        @Override
        public void putParcelable(String name, Parcelable parcelable) {
            intent.putExtra(name, parcelable);
        }

        @Override
        public Intent build() {
            return intent;
        }

        @Override
        public void putInt(String name, int value) {
            intent.putExtra(name, value);
        }

        @Override
        public void putString(String name, String value) {
            intent.putExtra(name, value);
        }
    }

}
