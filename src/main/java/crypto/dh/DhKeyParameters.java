/*
 * Adds the shared domain parameters to the base key's private/public flag.
 */
package crypto.dh;

public class DhKeyParameters extends DhKeyBase {
    DhDomainParameters params;

    protected DhKeyParameters(boolean isPrivate, DhDomainParameters params) {
        super(isPrivate);

        this.params = params;
    }
}
