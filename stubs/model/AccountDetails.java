// Stand-in for the MoEngage SDK's user attribute (renamed model.AccountDetails in the app; no registry
// serves the SDK): a name, its value and the value's type.
package model;

import com.moengage.core.internal.data.b;

public class AccountDetails {
    private final String name;
    private final Object value;
    private final b type;

    public AccountDetails(String name, Object value, b type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }
}
