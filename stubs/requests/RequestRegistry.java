// Stand-in for the mobile ads library (not served here): the sources of requests still pending.
package requests;

import java.util.HashSet;
import java.util.Set;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestRegistry {
    public final Set<TaskCompletionSource> pending = new HashSet<TaskCompletionSource>();
}
