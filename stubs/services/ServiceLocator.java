// Stand-in for the mobile ads library (not served here): the error reporter, which logs.
package services;

import android.util.Log;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public final Reporter reporter = new Reporter();

    public static final class Reporter {
        public void report(String message, Throwable error) {
            Log.e("ServiceLocator", message, error);
        }
    }
}
