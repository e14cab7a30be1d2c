/*
 * provideOtpManager builds a SettingsViewModel from a ContentApi and the
 * PushNotificationRepository, and provideFragment wraps that view model in a
 * SingleInstanceViewModelFactory under the FRAGMENT name.
 */
package pushnotification.di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.servicing.PushNotificationRepository;
import viewmodel2.SettingsViewModel;

import javax.inject.Named;

public class PushOtpFragmentModule {
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragment(SettingsViewModel manager) {
        return new SingleInstanceViewModelFactory<>(manager);
    }

    SettingsViewModel provideOtpManager(ContentApi client, PushNotificationRepository service) {
        return new SettingsViewModel(client, service);
    }
}
