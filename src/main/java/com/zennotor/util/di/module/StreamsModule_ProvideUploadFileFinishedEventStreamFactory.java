/*
 * Supplies an Observable<UploadFileFinishedEvent> by passing a StreamsModule and an
 * InteractionEventAggregator to the module's own provideUploadFileFinishedEventStream. The result
 * then goes through Preconditions.ensureNotNull. The instance form takes the aggregator from its
 * provider when get() is called; the static form takes both values directly.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class StreamsModule_ProvideUploadFileFinishedEventStreamFactory
        implements d_2<Observable<UploadFileFinishedEvent>> {
    /**
     * The module that builds the stream; it is held for the life of this factory and is not
     * replaced.
     */
    private final StreamsModule module;

    private final Provider<InteractionEventAggregator> interactionEventAggregatorProvider;

    public StreamsModule_ProvideUploadFileFinishedEventStreamFactory(
            StreamsModule module,
            Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
        this.module = module;
        this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    }

    @Override
    public Observable<UploadFileFinishedEvent> get() {
        // Each call takes a fresh aggregator from the provider and asks the module again, so
        // nothing is cached here.
        return provideUploadFileFinishedEventStream(
                module, interactionEventAggregatorProvider.get());
    }

    /**
     * Only wraps the two arguments; neither the module nor the provider is used until get() is
     * called.
     */
    public static StreamsModule_ProvideUploadFileFinishedEventStreamFactory create(
            StreamsModule module,
            Provider<InteractionEventAggregator> interactionEventAggregatorProvider) {
        return new StreamsModule_ProvideUploadFileFinishedEventStreamFactory(
                module, interactionEventAggregatorProvider);
    }

    /**
     * Static entry for callers that already hold the module and aggregator. The module's result is
     * passed through Preconditions.ensureNotNull before it is returned.
     */
    public static Observable<UploadFileFinishedEvent> provideUploadFileFinishedEventStream(
            StreamsModule instance,
            InteractionEventAggregator interactionEventAggregator) {
        return Preconditions.ensureNotNull(
                instance.provideUploadFileFinishedEventStream(interactionEventAggregator));
    }
}
