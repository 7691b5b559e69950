// Stand-in for the player library (not served here): number helpers.
package e5;

public final class q {
    public static int d(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
