// Stand-in for the mobile ads library (not served here): an ad request.
package g5;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
