// Stand-in for the mobile ads library (not served here): marker interface.
package common;

public interface Holder {
}
