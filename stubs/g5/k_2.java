// Stand-in for the mobile ads library (not served here): an ad load error.
package g5;

public class k_2 {
    public final int code;
    public final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
