package di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.api.ServiceApi;
import app.auth.di2.SessionViewModelModule2;
import app.dashboard.inject.FingerprintDashboardModule;
import app.dashboard.inject.ServicesModule;
import app.bridge.StorageSession;
import app.context2.LoggerSink;
import app.di15.NetworkModule2;
import app.di6.AppComponent;
import app.di7.AppModule;
import app.di7.LoginActivityModule;
import app.di7.UtilsModule;
import app.ecid.EcidRefresher;
import app.elvolor.ElvoLorStarter;
import app.identity.IdentityServiceApi;
import app.rules.di.RulesModule;
import app.screenlock.LockScreenController;
import app.session.di.SessionModule;
import app.welteren.AccountRepository;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.di.SecurityModule;
import com.renvetro.mobile.framework.storage.di.StorageDIModule;
import com.renvetro.mobile.framework.storage.room.content.di.ContentRoomDIModule;
import com.renvetro.mobile.framework.storage.room.di.RoomKeyValueStoreDIModule;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.plugin.IdentityServicePlugin;
import com.renvetro.mobile.pt3.starter.GMApplication;
import com.renvetro.mobile.pt3.starter.GMApplication_MembersInjector;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.SplashFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMProfileFragment;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import dismiss.Dismissable;

import glassbox.GlassboxManager;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import rules.RulesManager;

import service.di.ServiceModule;

/**
 * The application component, joined by hand: the modules of the application graph, and the
 * activities, services and fragments that are injected through the dagger-android injector maps.
 * Each screen joins with one line in {@link #activities}, {@link #services} or
 * {@link #fragments}, naming the modules of its subcomponent.
 */
public final class AppComponentImpl implements AppComponent {

    private final BindingGraph graph;

    private AppComponentImpl(Application application) {
        graph = new BindingGraph(null,
                new AppModule(),
                new app.di2.AppModule(),
                new di.factory.NetworkModule(),
                new app.content.di.ContentModule(),
                new weltetec.di.WeltetecServiceModule(),
                new app.di18.AppModule(),
                new di.appro.ApproModule(),
                new app.di.AppServicesModule(),
                new pushnotification.di.PushNotificationModule(),
                new app.storage.di.StorageModule(),
                new pushnotification.di.PushOtpModule(),
                new app.di.obneza.ObnezaModule(),
                new app.tmx.TmxModule(),
                new UtilsModule(),
                new NetworkModule2(),
                new RulesModule(),
                SessionModule.class,
                new ServiceModule(),
                new StorageDIModule(),
                new SecurityModule(),
                RoomKeyValueStoreDIModule.class,
                ContentRoomDIModule.class);
        graph.bind(Application.class, null, application);
        graph.bind(Context.class, null, application);
        graph.bind(type(DispatchingAndroidInjector.class, Activity.class), null, dispatching(activities(), graph));
        graph.bind(type(DispatchingAndroidInjector.class, Service.class), null, dispatching(services(), graph));
    }

    public static Builder newComponentBuilder() {
        return new Builder();
    }

    /** Activities and the modules of their subcomponents, one line each. */
    private static Map<Class<?>, Object[]> activities() {
        Map<Class<?>, Object[]> map = new HashMap<>();
        map.put(LoginActivity.class, new Object[]{new LoginActivityModule()});
        return map;
    }

    /** Services and the modules of their subcomponents, one line each. */
    private static Map<Class<?>, Object[]> services() {
        return new HashMap<>();
    }

    /** Fragments and the modules of their subcomponents, one line each; every activity hosts them. */
    private static Map<Class<?>, Object[]> fragments() {
        Map<Class<?>, Object[]> map = new HashMap<>();
        map.put(SplashFragment.class, new Object[]{new SessionViewModelModule2()});
        map.put(com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment.class, new Object[]{});
        map.put(CMProfileFragment.class, new Object[]{new FingerprintDashboardModule()});
        map.put(CMAccountDetailsFragment.class, new Object[]{new ServicesModule()});
        return map;
    }

    @Override
    public void inject(GMApplication application) {
        GMApplication_MembersInjector.injectPerfReporter(application, graph.get(LoggerSink.class));
        GMApplication_MembersInjector.injectStartupHelper(application, graph.get(Dismissable.class));
        GMApplication_MembersInjector.injectBootstrapper(application, graph.get(LockScreenController.class));
        GMApplication_MembersInjector.injectPreferenceProvider(application, graph.get(StorageSession.class));
        GMApplication_MembersInjector.injectStartupTracker(application, graph.get(ElvoLorStarter.class));
        GMApplication_MembersInjector.injectLifecycleHandler(application, graph.get(AccountRepository.class));
        GMApplication_MembersInjector.injectConfigStore(application, graph.get(RulesManager.class));
        GMApplication_MembersInjector.injectInitializer(application, graph.get(IdentityServiceApi.class));
        GMApplication_MembersInjector.injectCertificateManager(application, graph.get(ServiceApi.class));
        GMApplication_MembersInjector.injectSessionTracker(application, graph.get(EcidRefresher.class));
        GMApplication_MembersInjector.injectCertConfig(application, graph.get(CertConfig.class));
        GMApplication_MembersInjector.injectKeyValueStore(application, graph.get(IKeyValueStore.class));
        GMApplication_MembersInjector.injectFileUtils(application, graph.get(FileUtils.class));
        GMApplication_MembersInjector.injectGlassboxTracker(application, graph.get(GlassboxManager.class, "GcbGlassbox"));
        GMApplication_MembersInjector.injectActivityInjector(application,
                (DispatchingAndroidInjector<Activity>) graph.get(type(DispatchingAndroidInjector.class, Activity.class), null));
        GMApplication_MembersInjector.injectServiceInjector(application,
                (DispatchingAndroidInjector<Service>) graph.get(type(DispatchingAndroidInjector.class, Service.class), null));
    }

    @Override
    public ViewComponent viewComponent() {
        return new ViewComponent() {
            @Override
            public void inject(IdentityServicePlugin plugin) {
                graph.injectMembers(plugin);
            }
        };
    }

    /**
     * A dispatching injector whose entries each make a subcomponent for one instance: a graph
     * under parent holding the instance and its modules, which then injects the instance. An
     * activity's subcomponent also binds the fragment injector for the fragments it hosts.
     */
    private static <T> DispatchingAndroidInjector<T> dispatching(Map<Class<?>, Object[]> entries, BindingGraph parent) {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
        for (Map.Entry<Class<?>, Object[]> entry : entries.entrySet()) {
            Class<?> type = entry.getKey();
            Object[] modules = entry.getValue();
            AndroidInjector.Factory<Object> factory = instance -> target -> {
                BindingGraph subcomponent = new BindingGraph(parent, modules);
                for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                    subcomponent.bind(c, null, instance);
                }
                if (Activity.class.isAssignableFrom(type)) {
                    subcomponent.bind(type(DispatchingAndroidInjector.class, Fragment.class), null,
                            dispatching(fragments(), subcomponent));
                }
                subcomponent.injectMembers(target);
            };
            factories.put(type, () -> factory);
        }
        return DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
    }

    private static Type type(Class<?> raw, Type argument) {
        return new java.lang.reflect.ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{argument};
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    public static final class Builder {
        private Application application;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public AppComponent build() {
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(application);
        }
    }
}
