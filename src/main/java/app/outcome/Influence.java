/*
 * Pairs an influence identifier with its channel type; both fields are public and fixed once
 * constructed.
 */
package app.outcome;

import app.names.channel.ChannelType;

public class Influence {
    public final String influenceId;
    public final ChannelType channel;

    public Influence(String influenceId, ChannelType channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
