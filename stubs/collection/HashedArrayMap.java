// Stand-in for the image library (not served here): a small array map kept in insertion order.
package collection;

import java.util.Arrays;

public class HashedArrayMap<K, V> {
    public int size;
    private Object[] keys = new Object[4];
    private Object[] values = new Object[4];

    private int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (key == null ? keys[i] == null : key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public K keyAt(int index) {
        return (K) keys[index];
    }

    public V valueAt(int index) {
        return (V) values[index];
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public V getOrDefault(Object key, V defaultValue) {
        int i = indexOf(key);
        return i < 0 ? defaultValue : (V) values[i];
    }

    public V put(K key, V value) {
        int i = indexOf(key);
        if (i >= 0) {
            V old = (V) values[i];
            values[i] = value;
            return old;
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size++] = value;
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HashedArrayMap) || ((HashedArrayMap) o).size != size) {
            return false;
        }
        HashedArrayMap other = (HashedArrayMap) o;
        for (int i = 0; i < size; i++) {
            int j = other.indexOf(keys[i]);
            if (j < 0 || (values[i] == null ? other.values[j] != null : !values[i].equals(other.values[j]))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            hash += (keys[i] == null ? 0 : keys[i].hashCode()) ^ (values[i] == null ? 0 : values[i].hashCode());
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            sb.append(i == 0 ? "" : ", ").append(keys[i]).append('=').append(values[i]);
        }
        return sb.append('}').toString();
    }
}
