/*
 * Runs a polling loop that sends queued outgoing bytes as base64 POST bodies and feeds decoded
 * replies back to subclass hooks. ignite starts the loop and counts a client; each shutdownChannel
 * drops one, and the loop stops when the count reaches zero or errors pile up. Each poll drains
 * sendQueue and posts it. Its callback schedules the next poll before it handles the reply, so one
 * request is always in flight. Failed polls resend the same body and slow the pace to one request
 * per second; route() restores full speed when content arrives. setThreadFactory must be called
 * before ignite, since requests run on the pool it creates.
 */
package com.zennotor.vcc.shared.communication;

import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.StringBody;
import com.zennotor.util.Action0;
import com.zennotor.util.Action2;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class HttpPollingEngine
{

	/**
	 * More than 16 failures in a row (the 17th) call the error handler and stop retrying, which
	 * ends the polling loop and turns the engine off. The counter resets then, and when a decoded
	 * response is not the shutdown sequence.
	 */
	private static final int MAX_CONSECUTIVE_ERRORS = 16;
	private static final byte[] EMPTY_BYTES = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	private static final byte[] SHUTDOWN_BYTES = {100, 100, 100, 100};

	private Action0 pollingErrorHandler = null;
	/**
	 * Starts true, so the first non-empty content routed also switches to normal pace, not only
	 * content after an error.
	 */
	private boolean firstReceiveAfterError = true;
	private HttpTransmissionContentTypes httpTransmissionContentType = null;

	private String interactionPartyId;
	private String servicesBaseAddress;

	private List<HttpPollingSendQueueElement> sendQueue = new ArrayList<>();

	private ExecutorService threadPool;
	private boolean engineRunning = false;
	private int engineClientsCount = 0;
	/**
	 * Appended to each poll URL and bumped on every completed poll, failures included, so a retry
	 * of request 5 goes out as request 6.
	 */
	private long dataSequenceNo = 0L;
	/**
	 * Starts slowed, so polls wait one second each until route() sees the first content.
	 */
	private boolean isRequestPaceSlowedDown = true;
	private int consecutiveErrorCounter = 0;

	/**
	 * Lowercases the whole base address first, so only lowercase matches are replaced, while the
	 * inserted "HttpAvTunnelingService" keeps its case. For example, a base ending in
	 * RestApiService/Execute/ ends in HttpAvTunnelingService/download/ and then gets the party id,
	 * "/", the content type value and "/". Callers append either the data sequence number or a
	 * channel ordinal.
	 */
	private String buildPollingUrl()
	{
		return servicesBaseAddress
				.toLowerCase()
				.replace("restapiservice", "HttpAvTunnelingService")
				.replace("execute", "download") + interactionPartyId + "/" + httpTransmissionContentType.getValue() + "/";
	}

	/**
	 * Has no guard below zero; the engine turns off only at exactly zero.
	 */
	private void decrementEngineUsers()
	{
		engineClientsCount--;
		Timber.d("Decrementing clients count, clients left: %s", engineClientsCount);
		if (engineClientsCount == 0)
		{
			turnOff();
		}
	}

	private void makePollingRequest(String lastSentData)
		{
			TraceLog.trace("About to make polling request");
			// Clearing engineRunning is the only way the self-rescheduling loop ends; the next
			// scheduled call stops here.
			if (!engineRunning)
			{
				TraceLog.trace("Engine not running");
				return;
			}
	
			// A non-null argument is a retry: the previous base64 body is sent again as is, and
			// the queue is left untouched.
			if (lastSentData != null)
			{
				Timber.d("Repeat polling request with previous data: %s", lastSentData);
				if (isRequestPaceSlowedDown)
				{
					Timer performPollingTimer = new Timer();
					performPollingTimer.schedule(new TimerTask()
					{
						@Override
						public void run()
						{
							performPolling(lastSentData);
						}
					}, 1000L);
				}
				else
				{
					performPolling(lastSentData);
				}
	
				return;
			}
	
			byte[] bytesToSend;
			// Reads and clears under one lock, so bytes added by add() between the read and the
			// clear are not lost.
			synchronized (sendQueue)
				{
					TraceLog.trace("sendQueue size before readAllData:%s", sendQueue.size());
					bytesToSend = readAllDataToSend(sendQueue);
					TraceLog.trace("sendQueue size after readAllData:%s", sendQueue.size());
					sendQueue.clear();
					TraceLog.trace("sendQueue size after clear:%s", sendQueue.size());
				}
	
			// An empty drain still sends a fixed four-byte body, so the poll keeps going and the
			// server still gets a request.
			if (bytesToSend.length == 0)
			{
				bytesToSend = new byte[]{-56, -56, -56, -56};
			}
	
			TraceLog.trace("Sending on:%s|with pace:%s|bytes:%s", httpTransmissionContentType, isRequestPaceSlowedDown, bytesToSend);
			String bytesToSendInBase64 = ByteHelper.encodeBase64ToString(bytesToSend);
			TraceLog.trace("Sending bytes in base64:%s", bytesToSendInBase64);
			// The decoded copy only feeds the trace line and is not used otherwise.
			byte[] decode = ByteHelper.decodeBase64toBytes(bytesToSendInBase64);
	
			TraceLog.trace("Sending bytes in base64 after decode:%s", decode);
	
			if (isRequestPaceSlowedDown)
			{
				Timer performPollingTimer = new Timer();
				performPollingTimer.schedule(new TimerTask()
				{
					@Override
					public void run()
					{
						performPolling(bytesToSendInBase64);
					}
				}, 1000L);
			}
			else
			{
				performPolling(bytesToSendInBase64);
			}
		}

	/**
	 * Any exception thrown while building or starting the request is caught on the pool thread and
	 * counted like a failed response.
	 */
	private void makeRequest(String url, String data, Action2<String, Exception> action)
	{
		TraceLog.trace("MAKING REQUEST:URL:%s / DATA:%s", url, data);
		threadPool.execute(new Runnable()
		{
			@Override
			public void run()
			{

				try
				{
					makeRequestImpl(url, data, action);
				}
				catch (Exception e)
				{
					Timber.e(e, "Error on makeRequest");
					handleRequestError(data, e, action);


				}
			}
		});

	}

	/**
	 * Under the limit, the failure marks the next routed content as the first after an error,
	 * slows the pace, and passes the original request body back to the callback as its response,
	 * which is how performPolling resends the same data.
	 */
	private void handleRequestError(String data, Exception e, Action2<String, Exception> action)
	{
		consecutiveErrorCounter++;
		if (consecutiveErrorCounter > MAX_CONSECUTIVE_ERRORS)
		{
			consecutiveErrorCounter = 0;
			// The failed channel closes without shutdownChannel, so its client count is dropped here.
			engineClientsCount = 0;
			turnOff();
			if (pollingErrorHandler != null)
			{
				pollingErrorHandler.call();
			}
		}
		else
		{
			firstReceiveAfterError = true;
			isRequestPaceSlowedDown = true;

			action.call(data, e);
		}
	}

	/**
	 * The shared client is created lazily on first use. A non-null exception in the completion
	 * goes to handleRequestError; otherwise the raw string body is handed on.
	 */
	private void makeRequestImpl(String url, String data, final Action2<String, Exception> action)
	{
		AsyncHttpRequest post = new AsyncHttpPost(url);
		StringBody stringBody = new StringBody(data);
		post.setBody(stringBody);
		// AndroidAsync takes milliseconds: a poll may take up to 5 seconds (a timed-out poll counts as a failure).
		post.setTimeout(5000);

		if (asyncHttpClient == null)
		{
			asyncHttpClient = AsyncHttpClient.getDefaultInstance();
		}

		asyncHttpClient.executeString(post, new AsyncHttpClient.StringCallback()
		{
			@Override
			public void onCompleted(Exception ex, AsyncHttpResponse source, String result)
			{
				if (ex != null)
				{
					Timber.e(ex, "error on response");
					handleRequestError(data, ex, action);
					return;
				}
				TraceLog.trace("Response on post:Content type:|%s|Result L:|%s|Result:|%s|", httpTransmissionContentType, result.length(), result);
				action.call(result, null);
			}
		});
	}

	private void performPolling(final String lastSentData)
		{
			TraceLog.trace("Performing polling with %s chars. Content type:%s", lastSentData.length(), httpTransmissionContentType);
	
			makeRequest(buildPollingUrl() + dataSequenceNo, lastSentData, new Action2<String, Exception>()
			{
				@Override
				public void call(String response, Exception ex)
				{
					// Incremented before the error check, so failed requests also move the
					// sequence on.
					dataSequenceNo++;
	
					if (ex != null)
					{
						makePollingRequest(response);
						return; //something failed, repeating the request with the previous data
					}
	
					// The next poll starts before this reply is decoded, so a slow
					// handleReceivedBytes does not hold up the loop.
					makePollingRequest(null); //start the next request before handling this response
	
					if (response == null)
					{
						TraceLog.trace("Got null response.");
						return;
					}
					TraceLog.trace("Got response |%s|. Content type:%s. Content length:%s", response, httpTransmissionContentType, response.length());
					// An empty string body does nothing, and it does not reset the error counter
					// either.
					if (!response.isEmpty())
					{
						byte[] bytes = null;
						try
						{
							bytes = ByteHelper.decodeBase64toBytes(response);
						}
						catch (Exception e)
						{
							// A body that fails to decode is treated as EMPTY_BYTES, so it resets
							// the error counter and is otherwise ignored.
							bytes = EMPTY_BYTES;
							TraceLog.trace(Log.ERROR, e, "Polling response error during base64");
						}
						if (bytes == null)
						{
							return;
						}
	
						TraceLog.trace("Got response. Content type:%s|bytes|%s|L:%s|", httpTransmissionContentType, bytes, bytes.length);
	
						if (Arrays.equals(bytes, SHUTDOWN_BYTES))
						{
							TraceLog.trace("Got response. 100 100 100 100");
							shutdownChannelsForcedByServer();
						}
						else
						{
							consecutiveErrorCounter = 0;
							if (Arrays.equals(bytes, EMPTY_BYTES))
							{
								TraceLog.trace("Got response. 0 0 0 0");
								//nothing to be done
							}
							else
							{
								TraceLog.trace("Got response |%s|%s|", response, bytes);
								handleReceivedBytes(bytes);
							}
						}
					}
				}
			});
		}

	/**
	 * Does nothing in this class; it is the hook called when the reply equals SHUTDOWN_BYTES.
	 */
	protected void shutdownChannelsForcedByServer()
	{
	}

	/**
	 * Builds a filtered list that keeps the order of the remaining elements and swaps it in as
	 * sendQueue.
	 */
	private void removePacketsOfSpecifiedTypeFromQueue(TransmissionContentTypes type)
	{

		synchronized (sendQueue)
		{

			List<HttpPollingSendQueueElement> newList = new ArrayList<>();
			for (int i = 0; i < sendQueue.size(); i++)
			{
				HttpPollingSendQueueElement queueElement = sendQueue.get(i);
				if (!queueElement.getContentType().equals(type))
				{
					newList.add(queueElement);
				}
			}
			sendQueue = newList;
		}

	}

	private void turnOff()
	{
		Timber.d("Turning off");
		engineRunning = false;
	}

	/**
	 * Every call counts as one client, but only the first call while stopped starts the loop. For
	 * example, two ignites give a count of 2; after one shutdownChannel the count is 1 and the
	 * loop keeps running; after the second it is 0 and the loop stops.
	 */
	private void turnOnIfNotWorking()
	{
		engineClientsCount++;
		Timber.d("Turn on if not working - current engine users %s", engineClientsCount);

		if (engineRunning)
		{
			return;
		}

		engineRunning = true;
		Timber.d("Starting polling on url: %s", buildPollingUrl());

		makePollingRequest(null);
	}

	/**
	 * Called with each decoded reply that matches neither SHUTDOWN_BYTES nor EMPTY_BYTES; this
	 * class only logs the length.
	 */
	protected void handleReceivedBytes(byte[] receivedBytes)
	{
		Timber.d("HDB BASE LENGTH %s", receivedBytes.length);
	}

	/**
	 * Called while the sendQueue lock is held; the list is cleared right after, so the result must
	 * hold everything to send.
	 */
	protected byte[] readAllDataToSend(List<HttpPollingSendQueueElement> sendQueue)
	{
		return null;
	}

	AsyncHttpClient asyncHttpClient;

	public void add(byte[] data, TransmissionContentTypes type)
	{
		synchronized (sendQueue)
		{
			sendQueue.add(new HttpPollingSendQueueElement(data, type));
		}
	}

	public void ignite()
	{
		turnOnIfNotWorking();
	}

	/**
	 * Zero-length content is dropped without being forwarded or changing the pace.
	 */
	public void route(TransmissionContentTypes channel, byte[] content)
	{
		if (content.length > 0)
		{
			if (firstReceiveAfterError)
			{
				firstReceiveAfterError = false;
				setRequestNormalPace();
			}
			ChannelProvidersAggregator.routeToFramePicker(channel, content);
		}
	}

	public void setHttpTransmissionContentType(HttpTransmissionContentTypes httpTransmissionContentType)
	{
		this.httpTransmissionContentType = httpTransmissionContentType;
	}

	public void setInteractionPartyId(String interactionPartyId)
	{
		this.interactionPartyId = interactionPartyId;
	}

	public void setPollingErrorHandler(Action0 pollingErrorHandler)
	{
		this.pollingErrorHandler = pollingErrorHandler;
	}

	public void setRequestNormalPace()
	{
		Timber.d("Setting request normal pace on:%s", httpTransmissionContentType);
		this.isRequestPaceSlowedDown = false;
	}

	public void setServicesBaseAddress(String servicesBaseAddress)
	{
		this.servicesBaseAddress = servicesBaseAddress;
	}

	public void setThreadFactory(ISafeThreadFactory safeThreadFactory)
	{
		this.threadPool = Executors.newCachedThreadPool(safeThreadFactory);
	}

	/**
	 * The terminal request is posted to the polling URL with the channel ordinal in place of the
	 * data sequence number, and with an empty body. Its callback only logs. If it fails, the
	 * failure still counts toward the consecutive error limit. The client count drops right away,
	 * without waiting for the reply.
	 */
	public void shutdownChannel(final TransmissionContentTypes channel)
	{
		removePacketsOfSpecifiedTypeFromQueue(channel);
		Timber.d("Sending terminal packet for %s", channel);
		makeRequest(buildPollingUrl() + channel.ordinal(), "", new Action2<String, Exception>()
		{
			@Override
			public void call(String s, Exception e)
			{
				Timber.d("Terminal packet sent for %s:%s", channel, s);
			}
		});
		decrementEngineUsers();
	}
}
