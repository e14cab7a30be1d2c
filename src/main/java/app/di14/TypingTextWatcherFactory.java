/*
 * Supplies TypingTextWatcher instances that link a ChatComponent with a UserInactivityMonitor: get
 * resolves both from their Providers, and the module constructs a new watcher from them. The
 * constructor and create only store references, so the chat component and the inactivity monitor
 * are first obtained when get runs.
 */
package app.di14;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.widget.chat.input.typing.TypingTextWatcher;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class TypingTextWatcherFactory implements Factory<TypingTextWatcher> {
    private final UiComponentsModule module;
    private final Provider<ChatComponent> chatComponentProvider;
    private final Provider<UserInactivityMonitor> inactivityMonitorProvider;

    public TypingTextWatcherFactory(UiComponentsModule module, Provider<ChatComponent> chatComponentProvider, Provider<UserInactivityMonitor> inactivityMonitorProvider) {
        this.module = module;
        this.chatComponentProvider = chatComponentProvider;
        this.inactivityMonitorProvider = inactivityMonitorProvider;
    }

    public static TypingTextWatcherFactory create(UiComponentsModule module, Provider<ChatComponent> chatComponentProvider, Provider<UserInactivityMonitor> inactivityMonitorProvider) {
        return new TypingTextWatcherFactory(module, chatComponentProvider, inactivityMonitorProvider);
    }

    /**
     * Takes resolved instances in the order chat component, then inactivity monitor, matching the
     * watcher's constructor; the module's result goes through Preconditions.f.
     */
    public static TypingTextWatcher provideTypingTextWatcher(UiComponentsModule module, ChatComponent chatComponent, UserInactivityMonitor inactivityMonitor) {
        return Preconditions.f(module.createTypingTextWatcher(chatComponent, inactivityMonitor));
    }

    @Override
    public TypingTextWatcher get() {
        // The chat component Provider is queried before the inactivity monitor Provider.
        return provideTypingTextWatcher(module, chatComponentProvider.get(), inactivityMonitorProvider.get());
    }
}
