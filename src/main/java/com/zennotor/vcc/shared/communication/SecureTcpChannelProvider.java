/*
 * Adds encryption to the NIO TCP channel by overriding its preparation hooks. Outgoing media
 * payloads are encrypted and hashed, and the initial frame is serialized unencrypted with a hash
 * of its bytes appended. Received data is verified and decrypted before further handling.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.NioClient;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.security.IEncryptionHandler;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.io.IOException;

public class SecureTcpChannelProvider extends NioTcpChannelProvider {

  /**
   * Shared by all three hooks, so outgoing and incoming data go through the same handler.
   */
  private IEncryptionHandler encryptionHandler;

  public SecureTcpChannelProvider(NioClient nioClient, String hostname, int port, IEncryptionHandler encryptionHandler, TransmissionContentTypes contentType, ITcpChannelModifier channelModifier) throws IOException {

    super(nioClient, hostname, port, contentType, channelModifier);
    this.encryptionHandler = encryptionHandler;
  }

  @Override
  protected void prepareDataBeforeSend(ReadableStream source, WritableStream destination) {

    encryptionHandler.encryptAndHash(source, destination);
  }

  /**
   * Wraps the initial frame lazily, so the hash is computed only when sendContent serializes it.
   */
  @Override
  protected ByteSerializable prepareInitialFrameBytesBeforeSend(final ByteSerializable initialFrameContentBytes) {

    return new ByteSerializable() {
      @Override
      public int serialize(WritableStream stream) {

        // The mark limits hashing to this frame's own bytes and places the hash right after them;
        // the returned count covers frame plus hash.
        int mark = stream.getWritePosition();
        initialFrameContentBytes.serialize(stream);
        encryptionHandler.hash(stream.readFromMarkedPosition(mark), stream);
        return stream.getCountFromMarkedPosition(mark);
      }
    };
  }

  @Override
  protected void prepareReceivedData(ReadableStream receivedData, WritableStream destinationStream) {

    encryptionHandler.verifyHashAndDecrypt(receivedData, destinationStream);
  }
}
