/*
 * Holds the plugin's settings in static fields, filled by readConfigs from config.yml, effects.yml
 * and customEffects.yml, and read everywhere else through static getters. readConfigs first has
 * loadAllConfigs copy any missing files out of the jar and load them, then copies config values
 * into fields, corrects poll timing, and passes the message settings to TwitchMessageEvent. It
 * also turns each enabled effect entry into a PluginPollChoices. The setters change a field, write
 * the same key into config.yml and save it, so edits made by command outlast a restart.
 * readConfigs must run before any setter or hunted-list call, since config and huntedPlayers stay
 * null until then; Twitchunt.onEnable calls it first.
 */
package pl.daltavik;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import pl.daltavik.twitch.PluginPollChoices;
import pl.daltavik.twitch.events.TwitchMessageEvent;

public class DataManager extends JavaPlugin {
    private static String channelName;
    private static String startMessage;
    private static String chatToken;
    /**
     * Starts as an empty list but is replaced by the list from config on each read, so holders of
     * the old list do not see later changes.
     */
    private static List<String> excludeSenders = new ArrayList<String>();
    /**
     * Null until readConfigs runs; addHunted and removeHunted change this list in place and then
     * write all of it back to config.
     */
    private static List<String> huntedPlayers;
    private static String clientID;
    private static String clientSecret;
    private static String pollTitle;
    /**
     * Filled by getLong, so a missing key reads as 0 and is then corrected by the checks in
     * readConfigs.
     */
    private static Long pollDuration;
    private static Long pollInterval;
    private static int optionsPerPoll;
    private static boolean twitchMessagesEnabled;
    private static boolean pollInstaStart;
    private static boolean forceSpigotUsage;

    private static FileConfiguration config;
    private static FileConfiguration configEffects;
    private static FileConfiguration configCustomEffects;
    /**
     * Looked up by name through the plugin manager when the class is first used, so the Twitchunt
     * plugin must already be registered by then.
     */
    private static final Plugin plugin = Twitchunt.getPlugin();

    /**
     * The getters hand out these same list objects, so a caller that modifies them changes the
     * shared lists.
     */
    private static final List<String> commandTwitchuntArgsList = new ArrayList<>();
    private static final List<String> commandTwitchuntChoiceArgsList = new ArrayList<>();

    static {
        commandTwitchuntArgsList.add("twitchmessages");
        commandTwitchuntArgsList.add("addhunted");
        commandTwitchuntArgsList.add("removehunted");
        commandTwitchuntArgsList.add("setpollduration");
        commandTwitchuntArgsList.add("setpollinterval");
        commandTwitchuntArgsList.add("setpollchoicesamount");
        commandTwitchuntArgsList.add("start");
        commandTwitchuntArgsList.add("stop");
        commandTwitchuntArgsList.add("reload");
        commandTwitchuntArgsList.add("pollsinstastart");

        commandTwitchuntChoiceArgsList.add("true");
        commandTwitchuntChoiceArgsList.add("false");
    }

    /**
     * Returns false only when an effect's lore is too long; Twitchunt.onEnable then disables the
     * plugin. It can also be called again to reload, since it reloads every file before reading.
     */
    public static boolean readConfigs(){
        loadAllConfigs();

        excludeSenders.clear();
        channelName = config.getString("channelName");
        startMessage = config.getString("startMessage");
        chatToken = config.getString("chatToken");
        excludeSenders = config.getStringList("excludeSenders");
        huntedPlayers = config.getStringList("huntedPlayers");
        clientID = config.getString("clientID");
        clientSecret = config.getString("clientSecret");
            pollTitle = config.getString("pollTitle");
            pollDuration = config.getLong("pollDuration");
            pollInterval = config.getLong("pollInterval");
            optionsPerPoll = config.getInt("optionsPerPoll");
        twitchMessagesEnabled = config.getBoolean("twitchMessagesEnabled");
          pollInstaStart = config.getBoolean("pollInstaStart");
          forceSpigotUsage = config.getBoolean("forceSpigotUsage");

        // For example, pollDuration 10, or a missing key read as 0, becomes 30.
        if (pollDuration < 20){
            Bukkit.getLogger().log(Level.WARNING,Twitchunt.getPrefix()+"Option pollDuration in config is less than 20, defaulting to 30");
            pollDuration = 30L;
        }
        // The check needs 5 seconds of slack but the fallback adds 10: with pollDuration 30, an
        // interval of 32 fails 32 < 35 and becomes 40, while 35 is kept.
        if (pollInterval < pollDuration+5){
            Bukkit.getLogger().log(Level.WARNING,Twitchunt.getPrefix()+"Option pollInterval is too short, defaulting to pollDuration + 10");
            pollInterval = pollDuration+10;
        }

        // Applied on every read so a reload takes effect at once, without restarting the bot.
        TwitchMessageEvent.listenMessages(twitchMessagesEnabled);
        TwitchMessageEvent.setBlockedNicks(excludeSenders);

        ConfigurationSection configEffectList = configEffects.getConfigurationSection("effects");

        if(configEffectList != null) {
            // getValues(false) yields only the direct children of "effects", one per named effect,
            // not their nested keys.
            for (Map.Entry<String, Object> entry : configEffectList.getValues(false).entrySet()) {

                // A missing enabled key reads as false, so such an entry is skipped.
                if (configEffects.getBoolean("effects." + entry.getKey() + ".enabled")){

                    int                id      = configEffects.getInt("effects." + entry.getKey() + ".id");
                    String             lore    = configEffects.getString("effects." + entry.getKey() + ".lore");

                    assert lore != null;
                    // Returns as soon as one lore is over 25 characters, so later entries are
                    // never read; entries already created stay in place.
                    if (lore.length() > 25){
                        Bukkit.getLogger().log(Level.WARNING,Twitchunt.getPrefix() + "Too long lore (max 25 letters) of effect: "+entry.getKey());
                        Bukkit.getLogger().log(Level.WARNING,Twitchunt.getPrefix() + "Repair this and restart server!");
                        return false;
                    }

                    new PluginPollChoices(id, lore);//inits effect
                }
            }
        }
        ConfigurationSection configCustomEffectList = configCustomEffects.getConfigurationSection("effects");
        if(configCustomEffectList != null) {
            for (Map.Entry<String, Object> entry : configCustomEffectList.getValues(false).entrySet()) {

                if (configCustomEffects.getBoolean("effects." + entry.getKey() + ".enabled")){

                    int                id       = configCustomEffects.getInt("effects." + entry.getKey() + ".id");
                    String             lore     = configCustomEffects.getString("effects." + entry.getKey() + ".lore");
                    String             command  = configCustomEffects.getString("effects." + entry.getKey() + ".command");
                    String             command2 = configCustomEffects.getString("effects." + entry.getKey() + ".command2");
                    // The two delayed commands are read as strings, while their delay is read
                    // as an int. A missing int key reads as 0.
                    String             delayCommand  = configCustomEffects.getString("effects." + entry.getKey() + ".commandDelay");
                    String             delayCommand2 = configCustomEffects.getString("effects." + entry.getKey() + ".commandDelay2");
                    int                delay    = configCustomEffects.getInt("effects." + entry.getKey() + ".delay");

                    assert lore != null;
                    if (lore.length() > 25){
                        Bukkit.getLogger().log(Level.WARNING,Twitchunt.getPrefix() + "Too long lore (max 25 letters) of effect: "+entry.getKey());
                        Bukkit.getLogger().log(Level.WARNING,Twitchunt.getPrefix() + "Repair this and restart server!");
                        return false;
                    }


                    // Unlike built-in effects, custom ones also carry the commands to run and the
                    // delay before the delayed commands.
                    new PluginPollChoices(id, lore, command, command2, delay, delayCommand, delayCommand2);
                }
            }
        }
        return true;
    }

    /**
     * Order matters: the files must exist on disk before they are loaded, or the loaded
     * configurations come back empty.
     */
    private static void loadAllConfigs(){
        File effectsFile = new File(plugin.getDataFolder(), "effects.yml");
        File customEffectsFile = new File(plugin.getDataFolder(), "customEffects.yml");
        File configFile = new File(plugin.getDataFolder(), "config.yml");
        if (!effectsFile.exists()) {
            // With replace set to false, an existing effects file that the user has edited is
            // never overwritten.
            plugin.saveResource("effects.yml", false);
        }

        if (!customEffectsFile.exists()) {
            plugin.saveResource("customEffects.yml", false);
        }

        // With replace set to true, the help text is rewritten from the jar on every load.
        plugin.saveResource("Config-help.txt", true);
        plugin.saveDefaultConfig();
        config = plugin.getConfig();
        configEffects = YamlConfiguration.loadConfiguration(effectsFile);
        configCustomEffects = YamlConfiguration.loadConfiguration(customEffectsFile);
        try {
            // Re-reads config.yml from disk so that edits made while the server runs are picked up
            // on reload; a failure is logged instead of thrown.
            config.load(configFile);
        }catch(Exception ex){
            Bukkit.getLogger().log(Level.WARNING,Twitchunt.getPrefix()+"Could not load configs, this is probably bug :(", ex);
        }
    }

    public static String getPluginChannelName(){
        return channelName;
    }
    public static String getPluginStartMessage(){
        return startMessage;
    }
    public static String getPluginChatToken(){
        return chatToken;
    }
    public static List<String> getPluginHuntedStringPlayers(){ //returns list of players names
        return huntedPlayers;
    }
    public static List<Player> getPluginHuntedPlayers(){ //inits list of players from list of names
        List<Player> huntedPlayers = new ArrayList<>();
        for (String stringPlayer : getPluginHuntedStringPlayers()){
            // Only online players whose names match exactly are returned; offline names are
            // skipped, so the list can be empty even when the config names players.
            Player p = Bukkit.getPlayerExact(stringPlayer);
            if (p != null) {
                huntedPlayers.add(p);
            }
        }
        return huntedPlayers;
    }
    public static String getPluginClientID(){
        return clientID;
    }
    public static String getPluginClientSecret(){
        return clientSecret;
    }
    public static Long getPluginPollDuration(){
        return pollDuration;
    }
    public static Long getPluginPollInterval(){
        return pollInterval;
    }
    public static int getOptionsPerPoll(){
        return optionsPerPoll;
    }
    public static String getPluginPollTitle(){
        return pollTitle;
    }
    public static boolean getPluginPollInstaStart(){
        return pollInstaStart;
    }
    public static boolean getForceSpigotUsage() {
        return forceSpigotUsage;
    }
    public static List<String> getCommandTwitchuntArgsList(){
        return commandTwitchuntArgsList;
    }
    public static List<String> getCommandTwitchuntChoicesArgsList(){
        return commandTwitchuntChoiceArgsList;
    }

    /**
     * Adding name to config, for permanent influence on hunted list.
     */
    public static boolean addHunted(String name){
        // A name that is already present returns false and nothing is saved; the match is
        // case-sensitive.
        if (!huntedPlayers.contains(name)){
            huntedPlayers.add(name);
            config.set("huntedPlayers", huntedPlayers);
            // Set before each save so the rewritten config.yml keeps the header that points users
            // to Config-help.txt.
            config.options().header("Config instructions in file: Config-help.txt");
            Twitchunt.getPlugin().saveConfig();
            return true;
        }
        return false;
    }

    /**
     * Remove name from config, for permanent influence on hunted list.
     */
    public static void removeHunted(String name){
        // The file is saved even when the name was not in the list.
        huntedPlayers.remove(name);
            config.set("huntedPlayers", huntedPlayers);
            config.options().header("Config instructions in file: Config-help.txt");
            Twitchunt.getPlugin().saveConfig();
    }

    /**
     * The value is stored as given; the minimum of 20 and the interval gap are checked only in
     * readConfigs, so they apply on the next reload.
     */
    public static void setPollDuration(long duration){
        pollDuration = duration;
        config.set("pollDuration", duration);
        config.options().header("Config instructions in file: Config-help.txt");
        Twitchunt.getPlugin().saveConfig();
    }

    public static void setPollInterval(long interval){
        pollInterval = interval;
        config.set("pollInterval", interval);
        config.options().header("Config instructions in file: Config-help.txt");
        Twitchunt.getPlugin().saveConfig();
    }

    public static void setOptionsPerPoll(int amount){
        optionsPerPoll = amount;
        config.set("optionsPerPoll", amount);
        config.options().header("Config instructions in file: Config-help.txt");
        Twitchunt.getPlugin().saveConfig();
    }

    public static void setTwitchMessages(boolean enabled){
        twitchMessagesEnabled = enabled;
        config.set("twitchMessagesEnabled", enabled);
        config.options().header("Config instructions in file: Config-help.txt");
        Twitchunt.getPlugin().saveConfig();

        // Applied right away so that toggling messages by command takes effect without a reload.
        TwitchMessageEvent.listenMessages(twitchMessagesEnabled);
    }

    public static void setPollInstaStart(boolean enabled){
        pollInstaStart = enabled;
        config.set("pollInstaStart", enabled);
        config.options().header("Config instructions in file: Config-help.txt");
        Twitchunt.getPlugin().saveConfig();

        TwitchMessageEvent.listenMessages(twitchMessagesEnabled);
    }

}
