/*
 * Receives raw callback data on a channel that a subclass creates, turns it into a CallbackDTO and
 * hands it to the subclass's dispatchEvent. initializeCallback must run first, because it gives
 * the subclass the listener that starts the flow. close shuts whatever channel getCallbackChannel
 * returns. Subclasses call deserializeArgument to decode the payload carried inside a dispatched
 * DTO.
 */
package com.zennotor.vcc.shared.communication.callback;

import com.zennotor.util.nio.DataListener;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.vcc.android.rest.CallbackDTO;
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.transmission.ByteHelper;

import timber.log.Timber;

public abstract class CallbackEventsProvider implements ICallbackEventsProvider {
    protected DataContractSerializer dataSerializer;

    public CallbackEventsProvider(DataContractSerializer dataSerializer)
    {
        this.dataSerializer = dataSerializer;
    }

    abstract protected IChannel getCallbackChannel();

    abstract protected void dispatchEvent(CallbackDTO callbackDTO);

    abstract protected void initializeCallbackChannel(DataListener dataListener);

    /**
     * The received bytes are read as ASCII text before deserializing, so the sender's payload must
     * be ASCII-encoded serialized text.
     */
    private void onCallbackContentReady(ReadableStream callbackData) {
        String serializedDto = ByteHelper.bytesToAsciiString(callbackData);
        Timber.d("onCallbackContentReady. SerializedDto: %s", serializedDto);
        CallbackDTO interactionCallbackDTO = dataSerializer.deserialize(serializedDto, CallbackDTO.class);
        dispatchEvent(interactionCallbackDTO);
    }

    @Override
    public void close()
    {
        // A null channel, such as one not yet initialized, makes close do nothing.
        if (getCallbackChannel() != null)
        {
            Timber.d("Closing callback channel");
            getCallbackChannel().close();
        }
    }

    /**
     * Decodes the DTO's embedded serialized argument into klass using the same serializer that
     * decoded the outer DTO.
     */
    protected <T> T deserializeArgument(Class<T> klass, CallbackDTO interactionCallbackDTO)
    {
        T argument = dataSerializer.deserialize(interactionCallbackDTO.getSerializedArgument(), klass);
        Timber.d("CallbackContentReady argument: %s", argument.toString());
        return argument;
    }

    @Override
    public void initializeCallback()
    {
        // Each chunk the channel delivers goes through onCallbackContentReady, giving one
        // dispatchEvent call per arrival.
        initializeCallbackChannel(new DataListener() {
            @Override
            public void handle(ReadableStream callbackData) {
                onCallbackContentReady(callbackData);
            }
        });
    }
}
