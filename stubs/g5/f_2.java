// Stand-in for the mobile ads library (not served here): an ad size in dp.
package g5;

public class f_2 {
    public static final f_2 i = new f_2(320, 50);
    // Size unknown.
    public static final f_2 k = new f_2(0, 0);

    public final int width;
    public final int height;
    // Adaptive size.
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
