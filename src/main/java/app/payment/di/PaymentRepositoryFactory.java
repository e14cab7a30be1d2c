/*
 * Supplies a ContactsSource from PaymentApiModule.provideFetchContactsManager. That method takes
 * no arguments, so this factory holds no providers, and get() simply delegates to the static
 * providePaymentRepository.
 */
package app.payment.di;

import app.contacts.ContactsSource;
import app.di8.Factory;
import app.di8.Preconditions;

public final class PaymentRepositoryFactory implements Factory<ContactsSource> {
  private final PaymentApiModule module;

  public PaymentRepositoryFactory(PaymentApiModule module) {
    this.module = module;
  }

  @Override
  public ContactsSource get() {
    return providePaymentRepository(module);
  }

  public static PaymentRepositoryFactory create(PaymentApiModule module) {
    return new PaymentRepositoryFactory(module);
  }

  public static ContactsSource providePaymentRepository(PaymentApiModule instance) {
    // Null from the module is rejected here.
    return Preconditions.checkNotNull(
        instance.provideFetchContactsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
