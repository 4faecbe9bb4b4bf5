/*
 * Receives one outcome with its name, integer channel type, event and original result.
 */
package app.outcome;

import app.OutcomeResult;

public interface OutcomeCallback {
    void onOutcome(String name, int channelType, OutcomeEvent outcomeEvent, OutcomeResult originalOutcome);
}
