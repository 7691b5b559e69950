// Stand-in for the mobile ads library (not served here): the client registry.
package n5;

public final class p_2 {
    public static final p_2 f = new p_2();
    public final n_2 b = new n_2();
}
