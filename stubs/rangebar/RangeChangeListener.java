// Replacement for a range seek bar library: told the selected start and end after each change.
package rangebar;

public interface RangeChangeListener {
    void onRangeChanged(Number min, Number max);
}
