/*
 * Declares one method through which an object reports its integer priority.
 */
package app.session4;

public interface Prioritized {
    int getPriority();
}
