// Stand-in for the player library (not served here): a decoded subtitle.
package s4;

public abstract class e_2 {
}
