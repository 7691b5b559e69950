/* Stand-in for a media player library (not served here): container format readers. */
package extractor;

public class ExtractorsFactory {
}
