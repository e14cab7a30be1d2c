/*
 * Dependency component for the storage layer, with its providers wired explicitly. A builder
 * collects the Context, supplies a default StorageDIModule and constructs the component. Its
 * initialize step assembles providers for the Room database, its helper and security helper, the
 * Room key-value store built from those, and an encrypted preference. injectStore then sets the
 * Room store and the encrypted preference on a SecuredSharedPrefKeyValueStore.
 */
package app.di2;

import android.content.Context;

import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.framework.storage.di.StorageDIModule;
import com.renvetro.mobile.framework.storage.di.StorageDIModule_ProvideIEncryptedPreferenceFactory;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStoreHelper;
import com.renvetro.mobile.framework.storage.room.base.IRoomSecurityHelper;
import com.renvetro.mobile.framework.storage.room.di.RoomKeyValueStoreDIModule_ProvideIRoomSecurityHelperFactory;
import com.renvetro.mobile.framework.storage.room.di.RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreDBFactory;
import com.renvetro.mobile.framework.storage.room.di.RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreFactory;
import com.renvetro.mobile.framework.storage.room.di.RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreHelperFactory;
import com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreDB;
import com.renvetro.mobile.framework.storage.services.impl.SecuredSharedPrefKeyValueStore;
import com.renvetro.mobile.framework.storage.services.impl.SecuredSharedPrefKeyValueStore_MembersInjector;

import javax.inject.Provider;

import app.di8.DoubleCheck;
import app.di8.InstanceFactory;
import app.di8.Preconditions;

public final class DaggerStorageComponent implements StorageComponent {
    /**
     * Each provider field is assigned once, in initialize during construction, and nothing here
     * writes it afterwards.
     */
    private Provider<Context> contextProvider;
    private Provider<RoomKeyValueStoreDB> roomDbProvider;
    private Provider<IRoomKeyValueStoreHelper> roomHelperProvider;
    private Provider<IRoomKeyValueStore> roomStoreProvider;
    private Provider<ISecuredPreference> encryptedPrefProvider;
    private Provider<IRoomSecurityHelper> securityHelperProvider;

    /**
     * Private, so instances come only from the builder, which has already required a non-null
     * Context.
     */
    private DaggerStorageComponent(
            StorageDIModule storageDIModuleParam,
            Context contextParam) {
        initialize(storageDIModuleParam, contextParam);

    }

    public static StorageComponentBuilder builder() {
        return new DaggerStorageComponentBuilder();
    }

    /**
     * Order matters here. The Room store factory takes the database, helper, security helper and
     * context providers as arguments, so those fields must be assigned before it; placed after it,
     * they would be passed as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
            final StorageDIModule storageDIModuleParam,
            final Context contextParam) {
        // Wraps the builder's Context so it can be handed to the database, Room store and
        // encrypted-preference factories.
        this.contextProvider = (Provider<Context>) InstanceFactory.create(contextParam);
        this.roomDbProvider = DoubleCheck.provider(
                (Provider<RoomKeyValueStoreDB>) RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreDBFactory.create(contextProvider));
        this.roomHelperProvider = DoubleCheck.provider(
                (Provider<IRoomKeyValueStoreHelper>) RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreHelperFactory.create());
        this.securityHelperProvider =
                DoubleCheck.provider((Provider<IRoomSecurityHelper>) RoomKeyValueStoreDIModule_ProvideIRoomSecurityHelperFactory.create());

        this.roomStoreProvider = DoubleCheck.provider((Provider<IRoomKeyValueStore>)
                RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreFactory.create(
                        roomDbProvider,
                        roomHelperProvider,
                        securityHelperProvider,
                        contextProvider));

        // Depends on the module instance from the builder as well as on the Context.
        this.encryptedPrefProvider = DoubleCheck.provider(
                (Provider<ISecuredPreference>) StorageDIModule_ProvideIEncryptedPreferenceFactory.create(storageDIModuleParam, contextProvider));
    }

    /**
     * Nothing in this class calls get on a provider before this point. The store and the
     * preference are therefore first requested when a store is injected, not when the component is
     * built.
     */
    private SecuredSharedPrefKeyValueStore injectMembers(SecuredSharedPrefKeyValueStore instance) {
        SecuredSharedPrefKeyValueStore_MembersInjector.injectIRoomKeyValueStore(instance, roomStoreProvider.get());
        SecuredSharedPrefKeyValueStore_MembersInjector.injectEncryptedPreference(instance, encryptedPrefProvider.get());
        return instance;
    }

    @Override
    public void injectStore(SecuredSharedPrefKeyValueStore store) {
        injectMembers(store);
    }

    /**
     * storageDIModuleProvider has no setter, so build always falls back to a new StorageDIModule.
     */
    private static final class DaggerStorageComponentBuilder implements StorageComponentBuilder {
        private StorageDIModule storageDIModuleProvider;
        private Context context;

        @Override
        public DaggerStorageComponentBuilder setContext(Context context) {
            // The Context goes through requireNotNull as soon as it is set.
            this.context = Preconditions.requireNotNull(context);
            return this;
        }

        @Override
        public StorageComponent build() {
            if (storageDIModuleProvider == null) {
                this.storageDIModuleProvider = new StorageDIModule();
            }
            // A builder whose setContext was never called reaches this point with a null context,
            // and this check runs on it before construction.
            Preconditions.checkBuilderRequirement(context, Context.class);
            return new DaggerStorageComponent(storageDIModuleProvider, context);
        }
    }
}
