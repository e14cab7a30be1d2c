/*
 * Carries media content over one non-blocking TCP socket for a single content type. It frames each
 * outgoing payload with a transmission header and feeds received bytes to the inherited frame
 * picker. The socket is registered in the constructor, but nothing flows until initializeProvider
 * starts an async connect. When the connect completes, the initial frame is sent first, then any
 * content that send buffered while unconnected. After that, send routes content through the
 * queueing policy made by the channel modifier. Each send completion removes its sequence number
 * from the policy and sends the policy's last entry, and each receive completion re-arms the next
 * receive until close sets isClosed.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.nio.ICompletedListener;
import com.zennotor.util.nio.NioClient;
import com.zennotor.util.nio.SocketAsyncArgs;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.SerializationStreamPool;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.communication.queueing.IChannelQueueingPolicy;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;

import java.io.IOException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Channel provider based on {@link NioClient}
 */
public class NioTcpChannelProvider extends ChannelProviderBase {
  private final TransmissionContentTypes contentType;
  private final NioClient nioClient;
  /**
   * Guards channelQueueingPolicy so that adding, removing and picking the next item happen
   * together, whether called from send or from a send-completion callback.
   */
  private final Object channelQueueingPolicyLock = new Object();
  /**
   * Log prefix built from the content type, for example "[Video] ".
   */
  private final String channelId;
  private final SocketChannel socketChannel;
  private final SerializationStreamPool serializationStreamPool;
  private IChannelQueueingPolicy channelQueueingPolicy;
  private SocketAsyncArgs receiveSocketArgs;
  private boolean isClosed;
  /**
   * Scratch stream that each outgoing item is serialized into before it is copied or prepared into
   * a pooled stream; it is cleared after every send, so it holds one item at a time.
   */
  private SerializationStream sendTempStream;
  private EmptyListener channelProviderClosedListener;
  private ITcpChannelModifier channelModifier;
  /**
   * Set only after the connect completed and the buffered queue was drained; send reads it once
   * without the lock and again under the connectBufferQueue lock.
   */
  private boolean socketInitialized;
  /**
   * Content passed to send before the connection completes, kept in arrival order until
   * onConnectCompleted drains it.
   */
  private List<MediaContent> connectBufferQueue = new ArrayList<>();
  private String hostname;
  private int port;

  public NioTcpChannelProvider(NioClient nioClient,
                               String hostname,
                               int port,
                               TransmissionContentTypes contentType,
                               ITcpChannelModifier channelModifier) throws IOException {

    super(contentType);
    channelId = "[" + contentType.toString() + "] ";

    this.nioClient = nioClient;
    this.contentType = contentType;
    this.channelModifier = channelModifier;
    this.channelQueueingPolicy = channelModifier.createQueueingPolicy();

    this.hostname = hostname;
    this.port = port;

    // Registers the channel with the NIO client now; the connect itself waits for
    // initializeProvider.
    socketChannel = nioClient.registerChannel(hostname, port, contentType.toString());

    sendTempStream = SerializationStream.allocateDefault("SendTempStream-" + contentType);
    // The receive buffer is fixed at 32 * 1024 = 32768 bytes and reused for every receive, because
    // onReceiveCompleted compacts it instead of replacing it.
    SerializationStream receiveStream = SerializationStream.allocateFixed(32 * 1024, "SerializationStream-" + contentType);
    receiveSocketArgs = new SocketAsyncArgs(socketChannel, receiveStream, new ICompletedListener() {
      @Override
      public void completed(SocketAsyncArgs args) {
        onReceiveCompleted(args);
      }
    }, null);


    // Pool of send streams: each sendContent takes one and its completion listener recycles it.
    serializationStreamPool = new SerializationStreamPool("Channel " + contentType);

  }

  @Override
  public boolean supportsReconnecting() {
    return true;
  }

  @Override
  public void setChannelProviderConnectedHandler(EmptyListener connectedHandler) {
  }

  @Override
  public void setChannelProviderFailedHandler(EmptyListener channelProviderFailedHandler) {
  }

  /**
   * Runs when the async connect completes; the user token is the InitialFrameContent that
   * initializeProvider passed. Receiving starts before anything is sent. The initial frame goes
   * out with skipPreparation true, so only prepareInitialFrameBytesBeforeSend shapes it, and
   * buffered content follows in order.
   */
  private void onConnectCompleted(SocketAsyncArgs args) {
    InitialFrameContent initialFrameContent = (InitialFrameContent) args.userToken;
    Timber.i(channelId + "onConnectCompleted");
    startReceiving();

    sendContent(prepareInitialFrameBytesBeforeSend(initialFrameContent), true);
    // Draining and setting socketInitialized under the same lock that send uses means content
    // arriving during the drain is either buffered and drained here or sent after the flag is set.
    synchronized (connectBufferQueue) {
      Timber.d(channelId + "connected. Sending " + connectBufferQueue.size() + " buffered packets.");
      while (connectBufferQueue.size() > 0) {
        sendContent(connectBufferQueue.remove(0));
      }

      socketInitialized = true;
    }
  }

  /**
   * Each received chunk goes to the frame picker. Complete frames are published, and the picker's
   * frame buffer released, only once publishingStarted is true. Compacting moves unconsumed bytes
   * to the front of the receive stream so the next receive appends after them.
   */
  private void onReceiveCompleted(SocketAsyncArgs args) {
    if (isClosed) {
      return;
    }

    TraceLog.trace("Receive completed on channel %s", contentType);

    if (publishingStarted) {
      TraceLog.trace("Appending %s bytes on %s channel", args.serializationStream.remaining(), contentType);
      transmissionFramePicker.appendData(args.serializationStream);

      publishMediaContent();

      transmissionFramePicker.releaseFrameBuffer();
      args.serializationStream.compact();
    } else {
      TraceLog.trace("Channel %s not yet publishing. Appending %s bytes to transmission frame picker.", contentType, args.serializationStream.remaining());
      transmissionFramePicker.appendData(args.serializationStream);

      args.serializationStream.compact();
    }

    // Re-arms the receive so the socket is read continuously; startReceiving itself returns early
    // once closed.
    startReceiving();
  }

  /**
   * sendContent always passes its sequence number as the user token, and the initial frame uses
   * -1. Removing the finished item and then sending the policy's last entry keeps sending going,
   * one item per completion.
   */
  private void onSendCompleted(SocketAsyncArgs args) {
    Object userTokenObj = args.userToken;

    Integer userToken = userTokenObj instanceof Integer ? (Integer) userTokenObj : null;

    if (userToken != null) {
      synchronized (channelQueueingPolicyLock) {
        channelQueueingPolicy.remove(userToken);
        sendLastFromQueue();
      }
    }

    TraceLog.trace(channelId + "send " + args.userToken + " completed");
  }

  private void sendContent(MediaContent sequence) {
    sendContent(sequence, false, sequence.sequenceNo);
  }

  /**
   * A null from getLast means the policy holds nothing to send.
   */
  private void sendLastFromQueue() {
    MediaContent lastFromQueue = channelQueueingPolicy.getLast();
    if (lastFromQueue != null) {
      sendContent(lastFromQueue);
    }
  }

  private void sendThroughQueuePolicy(MediaContent sequence) {
    synchronized (channelQueueingPolicyLock) {
      channelQueueingPolicy.addToQueue(sequence);
      sendLastFromQueue();
    }
  }

  private void startReceiving() {
    if (isClosed) {
      return;
    }

    TraceLog.trace(channelId + "start receiving");

    nioClient.receiveAsync(receiveSocketArgs);
  }

  /**
   * A second call returns at once, so the closed listener, when set, fires at most once. An
   * IOException from closing is logged and does not stop the listener from running.
   */
  @Override
  public void close() {
    if (isClosed) {
      return;
    }

    isClosed = true;
    try {
      socketChannel.close();
    } catch (IOException e) {
      Timber.e(channelId + "Error on closing channel: " + e.toString());
      e.printStackTrace();
    }
    if (channelProviderClosedListener != null) {
      channelProviderClosedListener.handle();
    }
  }

  /**
   * The frame travels as the user token to onConnectCompleted, and the channel modifier may alter
   * the connect arguments before the connect starts.
   */
  @Override
  public void initializeProvider(InitialFrameContent initializeFrame) {
    Timber.d("InitialFrameContent:%s", initializeFrame.toString());
    SocketAsyncArgs connectSocketAsyncEventArgs = new SocketAsyncArgs(socketChannel, null, new ICompletedListener() {
      @Override
      public void completed(SocketAsyncArgs args) {
        onConnectCompleted(args);
      }
    }, initializeFrame);
    channelModifier.modifyConnectEventArgs(connectSocketAsyncEventArgs);
    nioClient.connectAsync(connectSocketAsyncEventArgs, hostname, port);
  }

  /**
   * The unsynchronized check skips the lock once connected; the re-check under the lock catches a
   * connect that completes between the two checks.
   */
  @Override
  public void send(MediaContent sequence) {
    if (!socketInitialized)
      synchronized (connectBufferQueue) {
        if (!socketInitialized) {
          Timber.d(channelId + "Buffering media content to send on " + contentType + " channel. Not connected yet.");
          connectBufferQueue.add(sequence);
          return;
        }
      }

    sendThroughQueuePolicy(sequence);
  }

  /**
   * Sequence number -1 marks content that is not a queued media item, here the initial frame.
   */
  private void sendContent(ByteSerializable sendContent, boolean skipPreparation) {
    sendContent(sendContent, skipPreparation, -1);
  }

  /**
   * Builds one wire frame. First a header placeholder of TransmissionFrame.getHeaderLength() bytes
   * is reserved. The payload is then serialized into sendTempStream and either copied as is or
   * passed through prepareDataBeforeSend into the pooled stream. Finally the header is filled in
   * with the pooled stream's remaining count.
   */
  private void sendContent(ByteSerializable sendContent, boolean skipPreparation, final int sequenceNo) {

    if (isClosed) {
      return;
    }

    SocketAsyncArgs socketAsyncArgs = new SocketAsyncArgs(socketChannel, serializationStreamPool.get(),
        new ICompletedListener() {
          @Override
          public void completed(SocketAsyncArgs args) {
            onSendCompleted(args);
            serializationStreamPool.recycle(args.serializationStream);
          }
        },
        sequenceNo);

    WritableStream frameDescriptionStream = socketAsyncArgs.serializationStream.putPlaceHolder(TransmissionFrame.getHeaderLength());
    sendContent.serialize(sendTempStream);

    ByteArrayView internalArrayView = sendTempStream.getInternalArrayView();
    TraceLog.trace("Sending media content on channel %s of length %s. Bytes: %s", contentType, internalArrayView.getCount(),
        ByteHelper.convertByteArrayToString(internalArrayView.getArray(), internalArrayView.getOffset(), internalArrayView.getCount()));

    if (skipPreparation) {
      socketAsyncArgs.serializationStream.put(sendTempStream);
    } else
      prepareDataBeforeSend(sendTempStream, socketAsyncArgs.serializationStream);

    sendTempStream.clear();

    TransmissionFrame.serializeToStream(frameDescriptionStream, socketAsyncArgs.serializationStream.remaining());
    TraceLog.trace(channelId + "Async send " + sequenceNo);

    // Checked again because close may run while the frame is being built.
    if (isClosed) {
      return;
    }

    nioClient.sendAsync(socketAsyncArgs);
  }
}
