/*
 * Returns a new PaymentDependencies on each call, with none of its fields injected yet.
 */
package payment.inject;

import app.di8.d_2;

public final class PaymentDependenciesFactory implements d_2<PaymentDependencies> {

    public static PaymentDependencies create() {
        return new PaymentDependencies();
    }
}
