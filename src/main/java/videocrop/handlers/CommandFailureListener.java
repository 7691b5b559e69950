/*
 * Prints the message of a failing encoder log entry to standard output, prefixed with "Command
 * failed" and no separator between the two.
 */
package videocrop.handlers;

import encoder.LogEntry;
import encoder.LogListener;

public final class CommandFailureListener implements LogListener {
    public final int kind;

    @Override
    public final void onLog(LogEntry error) {
        String logMessage = error.message;
        // Both branches print the same text, so kind does not change the output.
        switch (kind) {
            case 0: {
                System.out.println("Command failed" + logMessage);
                break;
            }
            default: {
                System.out.println("Command failed" + logMessage);
                break;
            }
        }
    }

    public CommandFailureListener(int kindRef) {
        kind = kindRef;
    }
}
