package app.inject;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import app.di8.Preconditions;

import dagger.android.AndroidInjector;

import kdkj.strings.StringIndexer;

/**
 * Injects an Android Component.
 */
public final class ComponentInjector {

  /**
   * Assists injecting an {@link Activity} with an {@link AndroidInjector}. For this injector to
   * work, the main application needs to implement the {@link ActivityInjectorProvider} interface.
   *
   * @param activity The {@link Activity} to be injected.
   */
  public static void injectActivity(Activity activity) {
    // Rejects a null activity before getApplication is called on it.
    Preconditions.checkNotNull(activity, StringIndexer._getString("6198"));
    Application application = activity.getApplication();
    // The application must implement the provider interface; otherwise this fails with both class
    // names in the message, instead of a ClassCastException on the cast below.
    if (!(application instanceof ActivityInjectorProvider)) {
      throw new RuntimeException(
        String.format(StringIndexer._getString("6200"),
          application.getClass().getCanonicalName(),
          ActivityInjectorProvider.class.getCanonicalName()));
    }

    AndroidInjector<Activity> activityInjector =
      ((ActivityInjectorProvider) application).activityInjector();

    // The provider may hand back a null injector; this check catches it before inject and names
    // the application class.
    Preconditions.checkNotNullFormatted(
      activityInjector, StringIndexer._getString("6199"), application.getClass());

    activityInjector.inject(activity);
  }

  /**
   * Assists injecting a {@link Service} with an {@link AndroidInjector}. For this injector to work,
   * the main application needs to implement the {@link ServiceInjectorProvider} method.
   *
   * @param service the {@link Service} that should be injected.
   */
  public static void injectService(Service service) {
    // Same order as for activities: argument check, interface check, injector check, then inject.
    Preconditions.checkNotNull(service, StringIndexer._getString("6201"));
    Application application = service.getApplication();
    if (!(application instanceof ServiceInjectorProvider)) {
      throw new RuntimeException(
        String.format(StringIndexer._getString("6203"),
          application.getClass().getCanonicalName(),
          ServiceInjectorProvider.class.getCanonicalName()));
    }

    AndroidInjector<Service> serviceInjector =
      ((ServiceInjectorProvider) application).serviceInjector();

    Preconditions.checkNotNullFormatted(
      serviceInjector, StringIndexer._getString("6202"), application.getClass());

    serviceInjector.inject(service);
  }

  /**
   * Assists injecting a {@link BroadcastReceiver} with an {@link AndroidInjector}. For this
   * injector to work, the main application needs to implement the {@link
   * ReceiverInjectorProvider} method.
   *
   * @param broadcastReceiver the {@link BroadcastReceiver} that should be injected.
   * @param context your context, to help find the application.
   */
  public static void injectBroadcastReceiver(
    BroadcastReceiver broadcastReceiver, Context context) {
    Preconditions.checkNotNull(broadcastReceiver, StringIndexer._getString("6204"));
    // A receiver has no application of its own, so the application is reached through the given
    // context, which therefore must not be null.
    Preconditions.checkNotNull(context, StringIndexer._getString("6205"));
    // If the application context is not an Application, this cast throws ClassCastException before
    // the interface check runs.
    Application application = (Application) context.getApplicationContext();
    if (!(application instanceof ReceiverInjectorProvider)) {
      throw new RuntimeException(
        String.format(StringIndexer._getString("6207"),
          application.getClass().getCanonicalName(),
          ReceiverInjectorProvider.class.getCanonicalName()));
    }

    AndroidInjector<BroadcastReceiver> receiverInjector =
      ((ReceiverInjectorProvider) application).receiverInjector();
    Preconditions.checkNotNullFormatted(
      receiverInjector, StringIndexer._getString("6206"), application.getClass());
    receiverInjector.inject(broadcastReceiver);
  }

  /**
   * Assists injecting a {@link ContentProvider} with an {@link AndroidInjector}. For this injector
   * to work, the main application needs to implement the {@link ProviderInjectorProvider} method.
   *
   * @param contentProvider the {@link ContentProvider} that should be injected.
   */
  public static void injectContentProvider(ContentProvider contentProvider) {
    Preconditions.checkNotNull(contentProvider, StringIndexer._getString("6208"));
    // A ContentProvider has no getApplication, so the application is reached through the
    // provider's own context.
    Application application =
      (Application) contentProvider.getContext().getApplicationContext();
    if (!(application instanceof ProviderInjectorProvider)) {
      throw new RuntimeException(
        String.format(StringIndexer._getString("6210"),
          application.getClass().getCanonicalName(),
          ProviderInjectorProvider.class.getCanonicalName()));
    }

    AndroidInjector<ContentProvider> contentProviderInjector =
      ((ProviderInjectorProvider) application).providerInjector();
    Preconditions.checkNotNullFormatted(
      contentProviderInjector, StringIndexer._getString("6209"), application.getClass());
    contentProviderInjector.inject(contentProvider);
  }
}
