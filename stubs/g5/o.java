// Stand-in for the mobile ads library (not served here): request configuration (test device ids).
package g5;

import java.util.List;

public class o {
    public o(List ids) {
    }
}
