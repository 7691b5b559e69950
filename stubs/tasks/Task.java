// Stand-in for the tasks library (not served here): a finished task.
package tasks;

public interface Task {
}
