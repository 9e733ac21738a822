// Stand-in of the Paper API, not the real one.
package org.bukkit.event;

// Holds the cancelled state of the events that can be cancelled.
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
