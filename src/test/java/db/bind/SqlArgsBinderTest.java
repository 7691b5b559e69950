/*
 * Runs SqlArgsBinder against an in-memory SQLite database. query builds a binder from SQL and
 * arguments, and over adapts the compiled platform statement to the SupportSQLiteProgram that
 * bindTo fills; the SQL is compiled from getSql before binding. One test stores one argument of
 * each accepted type and reads it back, and the other checks that an unsupported argument is
 * refused with its position.
 */
package db.bind;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqlArgsBinderTest {
    /** What a caller hands in: the library's statement over the platform one. */
    private static SupportSQLiteProgram over(SQLiteStatement s) {
        return new SupportSQLiteProgram() {
            public void bindNull(int i) { s.bindNull(i); }
            public void bindBlob(int i, byte[] v) { s.bindBlob(i, v); }
            public void bindDouble(int i, double v) { s.bindDouble(i, v); }
            public void bindLong(int i, long v) { s.bindLong(i, v); }
            public void bindString(int i, String v) { s.bindString(i, v); }
            public void clearBindings() { s.clearBindings(); }
            public void close() { s.close(); }
        };
    }

    /**
     * create(null) opens a fresh in-memory database with no cursor factory; each test instance
     * gets its own.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    private static SqlArgsBinder query(String sql, Object... args) {
        SqlArgsBinder query = new SqlArgsBinder();
        query.sql = sql;
        query.bindArgs = args;
        return query;
    }

    @Test
    public void bindsEachSupportedTypeAtItsIndexIntoARow() {
        db.execSQL("CREATE TABLE t (a, b, c, d, e, f, g, h, i, j, k)");
        SqlArgsBinder insert = query("INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                null, new byte[] {1, 2}, 1.5f, 2.25d, 1L << 40, -7, (short) 300, (byte) -2, "x", true, false);
        SQLiteStatement statement = db.compileStatement(insert.getSql());
        insert.bindTo(over(statement));
        statement.executeInsert();
        // quote() renders each stored value as an SQL literal, so the text shows its type: X'..'
        // for a blob, quotes for text and bare numbers.
        Cursor row = db.rawQuery("SELECT quote(a), quote(b), quote(c), quote(d), quote(e), quote(f), quote(g),"
                + " quote(h), quote(i), quote(j), quote(k) FROM t", null);
        assertTrue(row.moveToFirst());
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < row.getColumnCount(); i++) {
            values.append(row.getString(i)).append(' ');
        }
        // The float 1.5 and the double 2.25 stay reals. 1L << 40 = 1099511627776, int -7, short
        // 300 and byte -2 become integers, true and false become 1 and 0, and null and the byte
        // array become NULL and a blob.
        assertEquals("NULL X'0102' 1.5 2.25 1099511627776 -7 300 -2 'x' 1 0 ", values.toString());
    }

    @Test
    public void rejectsAnotherTypeNamingItsIndex() {
        SqlArgsBinder select = query("SELECT ?, ?", "a", new Object());
        SupportSQLiteProgram statement = over(db.compileStatement(select.getSql()));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> select.bindTo(statement));
        // The plain Object is the second argument, so indexes count from 1, as SQLite binds them.
        assertTrue(e.getMessage(), e.getMessage().contains("index 2"));
    }
}
