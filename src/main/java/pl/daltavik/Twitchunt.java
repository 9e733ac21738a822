package pl.daltavik;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import pl.daltavik.minecraft.CommandTwitchunt;
import pl.daltavik.minecraft.CommandTwitchuntSpigot;
import pl.daltavik.minecraft.events.BlockBreak;
import pl.daltavik.minecraft.events.EntityDamageEntity;
import pl.daltavik.minecraft.events.EntityDeath;
import pl.daltavik.minecraft.events.InventoryClick;
import pl.daltavik.minecraft.events.InventoryOpen;
import pl.daltavik.minecraft.events.ItemPickup;
import pl.daltavik.minecraft.events.ItemPickupSpigot;
import pl.daltavik.minecraft.spigotExecutor;
import pl.daltavik.twitch.Bot;

public final class Twitchunt extends JavaPlugin {
    /**
     * Minecraft section-sign colour codes: grey brackets and a dark red name.
     */
    private static final String prefix = "§7[§4TWITCHUNT§7]§r "; //colors

    @Override
    public void onEnable() { //Startup: Check if configs are correct, register commands and events, start bot
        // Config errors disable the plugin before any command, listener or bot is set up.
        if (!DataManager.readConfigs()) {
            Bukkit.getPluginManager().disablePlugin(this);
            Bukkit.getLogger().warning(prefix+"Config read error, disabling plugin");
            return;
        }
        boolean isPaper = false;
        try { // get paper version data class to check if paper is being used
            // This class exists only on Paper servers. Its absence throws ClassNotFoundException,
            // and isPaper stays false.
            String paperTest = Class.forName("com.destroystokyo.paper.VersionHistoryManager$VersionData").toString();
            if(!paperTest.isBlank()){
                isPaper = true;
            }
        } catch(ClassNotFoundException e) {
            Bukkit.getLogger().warning(prefix+"Paper not found");
        }
        // The forceSpigotUsage setting makes a Paper server take the Spigot command and pickup
        // listener instead.
        if (isPaper && !DataManager.getForceSpigotUsage()){
            spigotExecutor.setIsPaper(true);
            Bukkit.getLogger().info(prefix+"Using paper optimization");
            // requireNonNull fails fast if the twitchunt command is missing from plugin.yml.
            Objects.requireNonNull(getCommand("twitchunt")).setExecutor(new CommandTwitchunt()); //register command
            getServer().getPluginManager().registerEvents(new ItemPickup(), this); //register event to grant items using paper version of event
            getServer().getPluginManager().registerEvents(new CommandTwitchunt(), this); //register command class as event listener
        }else{
            Objects.requireNonNull(getCommand("twitchunt")).setExecutor(new CommandTwitchuntSpigot()); //register command
            getServer().getPluginManager().registerEvents(new ItemPickupSpigot(), this); //register event to grant items using spigot version of event
        }
        //register events that have same function in paper and spigot
        getServer().getPluginManager().registerEvents(new InventoryOpen(), this);
        getServer().getPluginManager().registerEvents(new InventoryClick(), this);
        getServer().getPluginManager().registerEvents(new BlockBreak(), this);
        getServer().getPluginManager().registerEvents(new EntityDeath(), this);
        getServer().getPluginManager().registerEvents(new EntityDamageEntity(), this);
        // The bot is started last, once configs, commands and listeners are all in place.
        Bot.startBot();
    }

    @Override
    public void onDisable() {
    }
    public static String getPrefix(){
        return prefix;
    }
    public static Plugin getPlugin() {
        // Looked up by name on every call, so this returns null if no plugin is registered as
        // "Twitchunt".
        return Bukkit.getPluginManager().getPlugin("Twitchunt");
    }
}
