// Stand-in for the player library (not served here): a subtitle decoder.
package s4;

public abstract class c_2 {
    public abstract e_2 j(byte[] bytes, int length, boolean reset);
}
