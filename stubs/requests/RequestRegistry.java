// Stand-in for the mobile ads library (not served here): the sources of requests still pending.
package requests;

import java.util.HashSet;
import java.util.Set;

import tasks.TaskSource;

public final class RequestRegistry {
    public final Set<TaskSource> pending = new HashSet<TaskSource>();
}
