// Stand-in of the Paper API, not the real one.
package org.bukkit.event;

// Holds the cancelled state for the events that are Cancellable.
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
