/* Stand-in for a media player library (not served here): a track selector's result. */
package selection;

public class SelectorResult {
}
