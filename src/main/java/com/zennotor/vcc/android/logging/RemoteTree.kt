/*
 * Sends each log that passes through this tree to a server through logRepository, tagging it with
 * a fresh random UUID. proceed turns the log into a DTO, hands it to send, then passes the same
 * UUID and text to exceptionCaller. send pushes the DTO into logSubject while the network flag is
 * true, and otherwise buffers it in pendingLogs until notifyConnectionAvailable replays the
 * buffer. The subscription built in init posts every emitted DTO on the io scheduler. onPlant and
 * onUproot register and unregister the tree as a connectivity listener.
 */
package com.zennotor.vcc.android.logging

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.util.Log

import com.zennotor.util.Action2
import com.zennotor.util.extensions.RxExtensions
import com.zennotor.util.extensions.getThrowableInfo
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.android.repository.LogRepository
import com.zennotor.vcc.android.rest.LogInfoDTO

import io.reactivex.subjects.PublishSubject

import java.util.UUID

import io.reactivex.Completable

class RemoteTree(private val logRepository: LogRepository, private val connectivityProvider: ConnectivityProvider) : LiveBankTree(), ConnectivityAvailabilityListener
{

    // Called with the UUID and the prefixed log text of every forwarded log; while null, nobody is
    // notified.
    var exceptionCaller: Action2<UUID?, String?>? = null
    override var treeName: String = "RemoteTree"
    // Starts as true, so logs are emitted at once until a connectivity callback reports the
    // network as lost.
    private var sendingLogsToServerAvailableByNetwork: Boolean
    // Holds DTOs in arrival order while offline; notifyConnectionAvailable replays them and then
    // empties the list.
    private var pendingLogs: MutableList<LogInfoDTO>
    private val logSubject: PublishSubject<LogInfoDTO>
    private fun convertLog(log: TimberLog, id: UUID): LogInfoDTO
    {
        val dto = LogInfoDTO()
        dto.level = log.priority.asLoggerLevel()
        // For example, id X and message "boom" give "[Android][Client] X:boom"; a null message
        // appears as the text "null".
        val logInfo = "[Android][Client] $id:${log.message}"
        dto.logData = logInfo
        return dto
    }

    private fun notifySystemAboutRemoteLog(dto: LogInfoDTO, uuid: UUID)
    {
        exceptionCaller?.call(uuid, dto.logData)
    }

    private fun send(log: LogInfoDTO)
    {
        // While the network is unavailable, logs are kept until the connection returns
        if (sendingLogsToServerAvailableByNetwork)
        {
            logSubject.onNext(log)
        }
        else
        {
            pendingLogs.add(log)
        }
    }

    @SuppressLint("LogNotTimber")
    private fun sendLogToService(dto: LogInfoDTO): Completable
    {
        // Both the error path and the success path complete the Completable, so a failed post does
        // not stop the flatMapCompletable stream in init.
        return Completable.create { emitter ->
            RxExtensions.subscribeWithDefaults(logRepository.log(dto),
                { error ->
                    Log.e("RemoteTree", "Error logging to server failed")
                    try
                    {
                        val formatException = error.getThrowableInfo()
                        Log.e("WARN", "Exception occurred during logging: $formatException")
                        emitter.onComplete()
                    }
                    catch (throwable: Throwable)
                    {
                        Log.e("RemoteTree", "Couldn't event fall back to appending exception handler!")
                        emitter.onComplete()
                    }
                },  null,
                {
                    emitter.onComplete()
                    Log.d("RemoteTree", "Error successfully logged to server")
                })
        }
    }

    override fun notifyConnectionAvailable()
    {
        sendingLogsToServerAvailableByNetwork = true
        // The flag is set before the replay, so logs that arrive later skip the buffer and go
        // straight to the subject.
        for (log in pendingLogs)
        {
            logSubject.onNext(log)
        }
        pendingLogs.clear()
    }

    override fun notifyConnectionUnavailable()
    {
        sendingLogsToServerAvailableByNetwork = false
    }

    override fun onPlant()
    {
        super.onPlant()
        connectivityProvider.addConnectivityAvailabilityListener(this)
    }

    override fun onUproot()
    {
        super.onUproot()
        connectivityProvider.removeConnectivityAvailabilityListener(this)
    }

    override fun proceed(log: TimberLog)
    {
        super.proceed(log)
        // The same UUID goes into the server message and to exceptionCaller, so the two can be
        // matched up.
        val uuid = UUID.randomUUID()
        val dto = convertLog(log, uuid)
        send(dto)
        notifySystemAboutRemoteLog(dto, uuid)
    }

    init
    {
        sendingLogsToServerAvailableByNetwork = true
        pendingLogs = mutableListOf()
        logSubject = PublishSubject.create()
        // Each DTO gets its own io-scheduler subscription, so several posts can run at once and
        // finish in any order.
        val observable: Completable = logSubject.flatMapCompletable { sendLogToService(it).subscribeOn(Schedulers.io()) }
        // The subscription is kept in the inherited logDisposable field.
        logDisposable = RxExtensions.subscribeWithDefaults(observable)
    }
}
