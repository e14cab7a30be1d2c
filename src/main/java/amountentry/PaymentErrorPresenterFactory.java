/*
 * Builds a BaseAmountEntryUseCase from a ContactsSource and an ErrorMapper that it holds as
 * providers and resolves only when get() runs.
 */
package amountentry;

import app.di8.d_2;

import javax.inject.Provider;

import app.contacts.ContactsSource;
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper;

public final class PaymentErrorPresenterFactory implements d_2<BaseAmountEntryUseCase> {
    private final Provider<ContactsSource> contactsSource;
    private final Provider<ErrorMapper> errorMapper;

    public PaymentErrorPresenterFactory(Provider<ContactsSource> contactsSource, Provider<ErrorMapper> errorMapper) {
        this.contactsSource = contactsSource;
        this.errorMapper = errorMapper;
    }

    /**
     * Static alternative to the constructor that takes the same two providers and does nothing
     * more.
     */
    public static PaymentErrorPresenterFactory create(Provider<ContactsSource> contactsSource, Provider<ErrorMapper> errorMapper) {
        return new PaymentErrorPresenterFactory(contactsSource, errorMapper);
    }

    @Override
    public BaseAmountEntryUseCase get() {
        // Each call asks both providers again and constructs a new use case, so no single instance
        // is handed out twice by this factory.
        return new BaseAmountEntryUseCase(this.contactsSource.get(), this.errorMapper.get());
    }
}
