/*
 * Supplies DateUtils from UtilsModule.provideDateUtils, which constructs a new DateUtils on each
 * call. This factory keeps no instance between get() calls.
 */
package app.di7;

import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import app.di8.Factory;
import app.di8.Preconditions;

public final class DateUtilsFactory implements Factory<DateUtils> {
    private final UtilsModule utilsModule;

    public DateUtilsFactory(UtilsModule utilsModule) {
        this.utilsModule = utilsModule;
    }

    public static DateUtilsFactory create(UtilsModule utilsModule) {
        return new DateUtilsFactory(utilsModule);
    }

    /**
     * This method needs no providers, only the module; the result passes through
     * Preconditions.checkNotNull.
     */
    public static DateUtils provideInstance(UtilsModule utilsModule) {
        return Preconditions.checkNotNull(utilsModule.provideDateUtils(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DateUtils get() {
        return provideInstance(utilsModule);
    }
}
