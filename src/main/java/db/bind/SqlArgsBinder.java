/*
 * Carries SQL text and an argument array in two untyped fields and binds each argument onto a
 * SQLite program according to its runtime type. getSql, getArgCount and bindTo all read these same
 * fields. So sql must hold a String, and bindArgs an Object[] or null, for those three methods to
 * work.
 */
package db.bind;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.android.gms.internal.ads.h90;
import com.google.android.gms.internal.ads.he2;
import com.google.android.gms.internal.ads.m51;
import com.google.android.gms.internal.ads.qb2;

import java.util.UUID;

public final class SqlArgsBinder implements SupportSQLiteQuery, m51 {
	public Object sql;
	public Object bindArgs;

	@Override
	public final void d(Object event) {
		he2 result = (he2) event;
	}

	public SqlArgsBinder() {
	}

	public SqlArgsBinder(h90 sql) {
		this.sql = sql;
	}

	public SqlArgsBinder(UUID uuid, byte[] byteBuffer) {
		sql = uuid;
		bindArgs = byteBuffer;
	}

	public SqlArgsBinder(Object sql, qb2 bindArgs) {
		this.sql = sql;
		this.bindArgs = bindArgs;
	}

	@Override
	public final String getSql() {
		return (String) sql;
	}

	@Override
	public final int getArgCount() {
		// A null argument array counts as zero arguments, which matches bindTo binding nothing in
		// that case.
		return bindArgs == null ? 0 : ((Object[]) bindArgs).length;
	}

	@Override
	public final void bindTo(SupportSQLiteProgram statement) {
		Object[] args = (Object[]) bindArgs;
		if (args != null) {
			for (int i = 0, length = args.length; i < length; ++i) {
				// SQLite parameter indices start at 1, so array element 0 binds to index 1.
				int index = i + 1;
				Object arg = args[i];
				if (arg == null) {
					statement.bindNull(index);
				} else if (arg instanceof byte[]) {
					statement.bindBlob(index, (byte[]) arg);
				} else if (arg instanceof Float) {
					// Floats are widened to double, and every integral type down to Byte is bound
					// as a long.
					statement.bindDouble(index, ((Float) arg).floatValue());
				} else if (arg instanceof Double) {
					statement.bindDouble(index, ((Double) arg).doubleValue());
				} else if (arg instanceof Long) {
					statement.bindLong(index, (Long) arg);
				} else if (arg instanceof Integer) {
					statement.bindLong(index, (Integer) arg);
				} else if (arg instanceof Short) {
					statement.bindLong(index, (Short) arg);
				} else if (arg instanceof Byte) {
					statement.bindLong(index, (Byte) arg);
				} else if (arg instanceof String) {
					statement.bindString(index, (String) arg);
				} else if (arg instanceof Boolean) {
					// Booleans are stored as integers, so true binds as 1L and false as 0L.
					statement.bindLong(index, ((Boolean) arg) ? 1L : 0L);
				} else {
					// Any other type, for example a Character, throws here; arguments at earlier
					// indices have already been bound by then.
					throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double," +
							" long, int, short, byte, string");
				}
			}
		}
	}
}
