// Stand-in for the tasks library (not served here): the source a task is completed through.
package tasks;

public interface TaskSource {
}
