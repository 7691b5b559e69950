package callbacks;

/** The trim screen's repeating range check, posted to a Handler. */
public interface RangeListener extends Runnable {
}
