/*
 * A single no-argument callback; the screen-opening handlers and test lambdas implement it.
 */
package ads;

/** Runs once the ad step is over, whether an ad was shown or not. */
public interface AdCallback {
    void proceed();
}
