// Stand-in for the image library (not served here): a data fetcher.
package config.options;

public interface Fetcher {
}
