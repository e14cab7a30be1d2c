// Stand-in for the MoEngage SDK's SdkInstance (renamed model.SdkInstance in the app; no registry serves
// the SDK): one initialised SDK instance and the handler its tasks run on.
package model;

import com.moengage.core.internal.executor.d_2;
import com.moengage.core.internal.logger.Logger;

public class SdkInstance {

    /** Runs the SDK's tasks. */
    public static class TaskHandler {
        public void execute(d_2 task) {
            task.run();
        }

        public void submit(d_2 task) {
            task.run();
        }
    }

    private final TaskHandler taskHandler = new TaskHandler();

    public TaskHandler getTaskHandler() {
        return taskHandler;
    }

    /** The instance's logger. */
    public Logger getLogger() {
        return Logger.INSTANCE;
    }
}
