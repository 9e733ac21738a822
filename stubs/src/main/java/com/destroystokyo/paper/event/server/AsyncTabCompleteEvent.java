// Stand-in of the Paper API, not the real one.
package com.destroystokyo.paper.event.server;

import java.util.*;
import org.bukkit.event.Event;

public class AsyncTabCompleteEvent extends Event {
    private final String buffer;
    private final boolean command;
    private List<String> completions = new ArrayList<>();
    private boolean handled;

    /**
     * Takes no sender, unlike Paper's event, which carries the CommandSender.
     */
    public AsyncTabCompleteEvent(String buffer, boolean command) {
        this.buffer = buffer;
        this.command = command;
    }

    public String getBuffer() { return buffer; }
    public boolean isCommand() { return command; }
    public List<String> getCompletions() { return completions; }
    public void setCompletions(List<String> completions) { this.completions = new ArrayList<>(completions); }
    public boolean isHandled() { return handled; }
    public void setHandled(boolean handled) { this.handled = handled; }
}
