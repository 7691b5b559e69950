// Stand-in for the database library (not served here): a compiled statement taking 1-based arguments.
package sqlite;

public interface Statement {
    void bindNull(int index);

    void bindBlob(int index, byte[] value);

    void bindDouble(double value, int index);

    void bindLong(int index, long value);

    void bindString(String value, int index);
}
