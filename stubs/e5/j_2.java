// Stand-in for the player library (not served here): a big-endian reader over a byte array.
package e5;

public final class j_2 {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    public void u(int limit, byte[] data) {
        a = data;
        b = 0;
        c = limit;
    }

    public void t(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        b = 0;
        c = limit;
    }

    public int m() {
        return a[b++] & 0xFF;
    }

    public int r() {
        return (m() << 8) | m();
    }

    public int o() {
        return (m() << 16) | r();
    }

    public void x(int n) {
        b += n;
    }

    public void w(int position) {
        b = position;
    }

    public void b(byte[] dst, int offset, int length) {
        System.arraycopy(a, b, dst, offset, length);
        b += length;
    }
}
