// Stand-in for the mobile ads library (not served here): a full-screen ad's callback.
package androidx.activity.result;

public abstract class c_2 {
    // Dismissed.
    public abstract void a();

    // Failed to show.
    public abstract void b();

    // Shown.
    public abstract void c();
}
