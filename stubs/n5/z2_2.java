// Stand-in for the mobile ads library (not served here): a native ad loader that loads nothing.
package n5;

public class z2_2 {
    public z2_2(a3_2 source) {
    }
}
