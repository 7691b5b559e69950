// Stand-in for the mobile ads library (not served here): argument checks.
package b1;

public final class a_2 {
    public static void k(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
