/*
 * provideOtp builds a PushStatusPresenter on the PushNotificationRepository, and provideOtpBinder
 * wraps that presenter in a SingleInstanceViewModelFactory bound without a name qualifier.
 */
package pushnotification.di;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.servicing.PushNotificationRepository;
import viewmodel2.PushStatusPresenter;

public class PushOtpModule {
    ViewModelProvider.Factory provideOtpBinder(PushStatusPresenter manager) {
        return new SingleInstanceViewModelFactory<>(manager);
    }

    PushStatusPresenter provideOtp(PushNotificationRepository service) {
        return new PushStatusPresenter(service);
    }
}
