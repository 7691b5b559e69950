// Stand-in for the image library (not served here): a model loader.
package config.options;

public interface Loader<T> {
}
