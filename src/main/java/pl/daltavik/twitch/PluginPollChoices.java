/*
 * Holds one effect that polls can offer. Every instance enters a static map keyed by id, and poll
 * samples that map. The lore becomes a Twitch poll choice title and comes back as the winner's
 * title. Built-in effects carry only id and lore; the other fields hold commands and a delay, with
 * null for a command that is absent.
 */
package pl.daltavik.twitch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// One enabled effect that polls can offer, kept in the map by its id.
public class PluginPollChoices {
    /**
     * A concurrent map because the bot thread copies its values while the reload command clears it
     * on the server thread.
     */
    private static final Map<Integer, PluginPollChoices> pluginPollChoicesList = new ConcurrentHashMap<>();

    private final int id;
    private final String lore;
    private final String customCommand1;
    private final String customCommand2;
    private final int delay;
    private final String customDelayCommand1;
    private final String customDelayCommand2;

    public PluginPollChoices(int id, String lore) { //built-in effect, cast by its id
        this(id, lore, null, null, 0, null, null);
    }

    /**
     * The delay and the two delayed commands belong together; the command fields may be null.
     */
    public PluginPollChoices(int id, String lore, String command, String command2, int delay, String delayCommand, String delayCommand2) {
        this.id = id;
        this.lore = lore;
        this.customCommand1 = command;
        this.customCommand2 = command2;
        this.delay = delay;
        this.customDelayCommand1 = delayCommand;
        this.customDelayCommand2 = delayCommand2;
        // Registering in the constructor means creating an object is enough to offer it; an equal
        // id replaces the earlier entry.
        pluginPollChoicesList.put(id, this);
    }

    public static Map<Integer, PluginPollChoices> getPluginPollChoicesList() {
        return pluginPollChoicesList;
    }
    public int getId() {
        return id;
    }
    public String getLore() {
        return lore;
    }
    public String getCustomCommand1() {
        return customCommand1;
    }
    public String getCustomCommand2() {
        return customCommand2;
    }
    public int getDelay() {
        return delay;
    }
    public String getCustomDelayCommand1() {
        return customDelayCommand1;
    }
    public String getCustomDelayCommand2() {
        return customDelayCommand2;
    }
}
