/*
 * Holds a map of option values and serves as a cache key: equality, hashing and digest updates all
 * come from that one map.
 */
package config.options;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
	public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap();

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {
		// Each entry's updater gets the option key's bytes, encoded in Key.CHARSET on first use
		// and cached on the Option for later calls.
		for (int i = 0; i < values.size(); ++i) {
			Option key = (Option) values.keyAt(i);
			Object value = values.valueAt(i);
			key.updater.update((key.keyBytes == null ? (key.keyBytes = key.key.getBytes(Key.CHARSET)) :
					key.keyBytes), value, messageDigest);
		}
	}

	public final <T> T get(Option<T> option) {
		// containsKey is checked first so that an explicitly stored null comes back as null
		// instead of being replaced by the default.
		return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.defaultValue;
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof Options) {
			Options other = (Options) o;
			return values.equals(other.values);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return values.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Options{values=");
		sb.append(values);
		sb.append('}');
		return sb.toString();
	}
}
