package app.profile

import io.reactivex.rxjava3.functions.Consumer
import android.os.Handler
import android.os.Looper
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import app.logging2.Logger2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/*
 * Lightweight helper class that provides real-time updates during the profile switching process
 */
class ProfileSwitchProgressTracker {
    interface ProgressListener {
        // percent received is the total progress(so far) of all operations
        fun onProgress(percent: Int, label: String?)

        fun onComplete()
    }

    interface StatusListener {
        fun onTaskStatus(taskId: String?, status: String?)
    }

    private val taskLabels: LinkedHashMap<String, String> =
        LinkedHashMap<String, String>()

    private val completedTasks = HashSet<String>()
    private var progressListener: ProgressListener? = null
    private var statusListener: StatusListener? = null
    private var finished = false
    private val disposables = CompositeDisposable()


    /**
     * Register a task that will be tracked
     *
     * @param taskId Unique identifier for the task
     * @param label  Human-readable label describing the task (e.g., "Refreshed Device Register")
     * @return This tracker for chaining
     */
    fun addTask(taskId: String, label: String): ProfileSwitchProgressTracker {
        // Re-adding an existing ID replaces its label without raising the total. A new ID added
        // after some tasks completed lowers the next percent.
        taskLabels.put(taskId, label)
        return this
    }


    /**
     * Register a task with an observable that completes when the task is done
     *
     * @param taskId           Unique identifier for the task
     * @param label            Human-readable label describing the task (e.g., "App Settings")
     * @param completionSource Observable that completes when the task is done
     * @return This tracker for chaining
     */
    fun addTaskWithSource(
        taskId: String, label: String,
        completionSource: Observable<*>
    ): ProfileSwitchProgressTracker {
        taskLabels.put(taskId, label)
        disposables.add(
            completionSource
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(it: Any) {
                        markTaskCompleted(taskId, label)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(it: Throwable) {
                        // Mark as completed anyway to avoid getting stuck
                        markTaskCompleted(taskId, label + " (failed")
                    }
                })
        )
        return this
    }


    /**
     * Mark a task as completed and update progress
     *
     * @param taskId The ID of the completed task
     */
    @Synchronized
    fun markTaskCompleted(taskId: String, label: String) {
        // Returns early after finish, for IDs never registered, and for repeats, so each
        // registered task counts once toward the total and the percent never goes past 100.
        if (finished || !taskLabels.containsKey(taskId) || completedTasks.contains(taskId)) {
            return
        }

        completedTasks.add(taskId)

        val completedCount = completedTasks.size
        val totalCount = taskLabels.size

        // Integer division rounds down. For example, 1 of 3 tasks gives 33, and only the last task
        // gives 100. totalCount cannot be zero because the task ID must already be in taskLabels.
        val percent = (completedCount * 100) / totalCount
        val isComplete = completedCount == totalCount

        // percent and label are captured now and delivered on the main thread. The post can run
        // after finish, which is why notifyProgress checks finished again.
        Handler(Looper.getMainLooper()).post(Runnable { notifyProgress(taskId, label, percent) })

        // Auto-finish when all tasks complete
        if (isComplete) {
            // onComplete comes 1500 ms after the final progress update. finishDelayed skips it if
            // a timeout has already finished the tracker.
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable { finishDelayed() },
                1500
            )
        }
    }



    /**
     * Set listener for progress updates
     *
     */
    fun setProgressListener(listener: ProfileSwitchProgressTracker.ProgressListener) {
        this.progressListener = listener
    }


    /**
     * Set listener for individual task status updates
     *
     */
    fun setStatusListener(listener: ProfileSwitchProgressTracker.StatusListener) {
        this.statusListener = listener
    }


    /**
     * Start tracking with a timeout (in milliseconds)
     *
     * @param timeoutMs Maximum time to wait for all tasks to complete
     * @return This tracker for chaining
     */
    fun startWithTimeout(timeoutMs: Long): ProfileSwitchProgressTracker {
        if (finished) {
            return this
        }

        // Zero or a negative value means no timeout.
        if (timeoutMs > 0) {
            disposables.add(
                Observable.timer(timeoutMs, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Long> {
                        // A timeout reports 100 and finishes even while tasks are still pending.
                        override fun accept(it: Long) {
                            if (!finished) {
                                progressListener?.onProgress(
                                    100, "Timeout reached"
                                )
                                this@ProfileSwitchProgressTracker.finish()
                            }
                        }
                    })
            )
        }

        // With no tasks, finish runs synchronously and onComplete fires on the calling thread.
        if (taskLabels.isEmpty()) {
            // No tasks registered, finish immediately
            finish()
        } else {
            // Notify start
            Handler(Looper.getMainLooper()).post(Runnable { notifyStarted() })
        }

        return this
    }


    /**
     * Finalize the tracker and notify listeners
     */
    private fun finish() {
        this.finished = true
        // Disposing stops the pending timeout and the source subscriptions, so none of them call
        // back after finish.
        disposables.clear()

        progressListener?.onComplete()

        // Clear the registered tasks and completed tasks sets when profile switch is finished
        taskLabels.clear()
        completedTasks.clear()

        // finished is never reset, so the tracker is single-use. Later completions and starts
        // return early.
        progressListener = null
        statusListener = null
    }

    private fun notifyProgress(taskId: String, label: String, percent: Int) {
        // Posted updates can arrive after finish has cleared state.
        if (finished) return

        Logger2.debug("ProfileSwitchProgressTracker Task completed: $taskId, label: $label, percent: $percent")
        statusListener?.onTaskStatus(taskId, label)

        progressListener?.onProgress(percent, label)
    }

    private fun notifyStarted() {
        progressListener?.onProgress(0, "Starting tasks...")
    }

    private fun finishDelayed() {
        if (!finished) {
            finish()
        }
    }
}
