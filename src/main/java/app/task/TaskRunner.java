package app.task;

/**
 * Runs a task and returns whatever its execute() produces.
 */
public interface TaskRunner {
  <T> T run(Task2<T> task);

  interface Task2<T> {
    /** The work that needs to be executed */
    public T execute();
  }
}
