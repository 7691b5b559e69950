/*
 * Describes one typed setting: a non-empty string key, a default value, and an updater that writes
 * the setting into a MessageDigest. The key alone decides equality and hashing, so two options
 * with the same key are interchangeable as map keys. Options fills keyBytes the first time it
 * hashes an option.
 */
package config.options;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
	/**
	 * Updater that writes nothing, so options made by of() leave the digest unchanged.
	 */
	public static final Updater<Object> NO_OP_UPDATER = new Updater<Object>() {
		@Override
		public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
		}
	};

	public final T defaultValue;
	public final Updater<T> updater;
	public final String key;
	/**
	 * Filled lazily by Options.updateDiskCacheKey. Volatile so other threads see the cached array once
	 * it is written.
	 */
	public volatile byte[] keyBytes;

	public Option(String key, T defaultValue, Updater<T> updater) {
		// TextUtils.isEmpty is true for null as well as for "", so both are rejected here; equals
		// and hashCode rely on key being non-null.
		if (TextUtils.isEmpty(key)) {
			throw new IllegalArgumentException("Must not be null or empty");
		}
		this.key = key;
		this.defaultValue = defaultValue;
		this.updater = updater;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Option{key='");
		sb.append(key);
		sb.append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Raw-typed factory whose argument order is default value first, then key, the reverse of the
	 * constructor.
	 */
	public static Option of(Object defaultValue, String key) {
		return new Option(key, defaultValue, NO_OP_UPDATER);
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof Option) {
			Option other = (Option) o;
			return key.equals(other.key);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return key.hashCode();
	}

	public interface Updater<T> {
		void update(byte[] keyBytes, T value, MessageDigest messageDigest);
	}
}
