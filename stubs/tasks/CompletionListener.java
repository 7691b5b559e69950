// Stand-in for the tasks library (not served here): told when a task finishes.
package tasks;

public interface CompletionListener {
    void onComplete(Task task);
}
