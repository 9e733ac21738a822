/*
 * Runs the plugin on one server shared by every test. Hunter is in the hunted list and Alex is
 * not, so each check compares the two. Tests cover the files written on enable, the subcommands
 * and their refusals, tab completion, built-in effects, the listener flags and the timing of a
 * custom effect. State such as DataManager settings and the static listener flags carries over
 * between tests.
 */
package pl.daltavik;

import static org.junit.jupiter.api.Assertions.*;
import static pl.daltavik.TestServer.await;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.*;

import pl.daltavik.minecraft.events.*;
import pl.daltavik.minecraft.twitchEffects.EffectController;

class PaperServerTest {
    static Server server;
    static Player hunter, alex;

    @BeforeAll
    static void enable() throws Exception {
        // The custom effect sets the choice count to 3 at once and to 5 one second, or 20 ticks,
        // later.
        server = TestServer.start(Map.of("config.yml", "huntedPlayers: [Hunter]\n", "customEffects.yml", """
                effects:
                  choices: {id: 40, lore: Choices, enabled: true, command: twitchunt setpollchoicesamount 3,
                    delay: 1, commandDelay: twitchunt setpollchoicesamount 5}
                """), "Hunter", "Alex");
        hunter = server.getPlayerExact("Hunter");
        alex = server.getPlayerExact("Alex");
    }

    @Test
    void enableWritesTheFilesAndRegistersTheCommand() {
        for (String file : List.of("config.yml", "effects.yml", "customEffects.yml", "Config-help.txt")) {
            assertTrue(Files.exists(Path.of("plugins/Twitchunt", file)), file);
        }
        assertTrue(server.getPluginCommand("twitchunt").getPlugin().isEnabled());
    }

    @Test
    void subcommandsChangeTheConfigAndBadInputChangesNothing() throws Exception {
        // The new interval must reach the file on disk, not only memory.
        server.dispatchCommand(alex, "twitchunt setpollinterval 120");
        assertTrue(Files.readString(Path.of("plugins/Twitchunt/config.yml")).contains("pollInterval: 120"));
        // Each entry is refused: a non-number, a non-boolean, a missing name, an already hunted
        // name and an unknown subcommand.
        for (String bad : List.of("setpollinterval abc", "twitchmessages maybe", "addhunted", "addhunted Hunter", "foo")) {
            server.dispatchCommand(alex, "twitchunt " + bad);
        }
        // 120 is still the interval after the bad inputs, so none of them changed it.
        assertEquals(120L, DataManager.getPluginPollInterval());
        assertEquals(List.of("Hunter"), DataManager.getPluginHuntedStringPlayers());
        assertTrue(TestServer.console.toString().contains("Hunter is already hunted"));
    }

    @Test
    void tabCompletionThroughPaperEvent() {
        // The order follows DataManager's argument list, filtered by the prefix "se".
        assertEquals(List.of("setpollduration", "setpollinterval", "setpollchoicesamount"), server.tabComplete(alex, "/twitchunt se"));
        assertEquals(List.of("true", "false"), server.tabComplete(alex, "/twitchunt twitchmessages "));
        // removehunted completes only names already hunted.
        assertEquals(List.of("Hunter"), server.tabComplete(alex, "/twitchunt removehunted "));
    }

    @Test
    void effectsHitOnlyTheHunted() throws Exception {
        // Effects are cast by lore, the same way a poll winner is.
        for (String lore : List.of("Wither", "Teleport 3 blocks up", "Some bread", "Night", "Zombie attack")) {
            EffectController.castEffect(lore);
        }
        // Four zombies and a height of 67 (64 + 3) show that the scheduled tasks have run.
        await(() -> hunter.getWorld().getEntities().size() == 4 && hunter.getLocation().getY() == 67);
        assertNotNull(hunter.getPotionEffect(PotionEffectType.WITHER));
        assertEquals(Material.BREAD, hunter.getInventory().iterator().next().getType());
        assertTrue(hunter.getWorld().getTime() >= 13000);
        assertNull(alex.getPotionEffect(PotionEffectType.WITHER));
        // Alex stays at 64 with no wither and an empty inventory, so the effects reached only the
        // hunted.
        assertEquals(64, alex.getLocation().getY());
        assertFalse(alex.getInventory().iterator().hasNext());
    }

    @Test
    void listenerFlagsActOnTheHuntedWhileOn() {
        // The flags are set directly, with no effect timers, so they stay on until switched off.
        ItemPickup.setBlockPickup(true);
        InventoryOpen.setBlockInventoryOpen(true);
        EntityDamageEntity.setBlockDamageEntity(true);
        EntityDeath.setBoostEntityDeath(true);
        assertTrue(called(new PlayerAttemptPickupItemEvent(hunter)).isCancelled());
        assertFalse(called(new PlayerAttemptPickupItemEvent(alex)).isCancelled());
        assertTrue(called(new InventoryOpenEvent(hunter)).isCancelled());
        // Hunter is the damager and Alex the victim; the hit is cancelled because the hunted
        // player attacks.
        assertTrue(called(new EntityDamageByEntityEvent(hunter, alex)).isCancelled());
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, "Zombie", hunter.getLocation());
        zombie.setKiller(hunter);
        // One sand drop becomes two when the hunted player is the killer.
        assertEquals(2, called(new EntityDeathEvent(zombie, new ArrayList<>(List.of(new ItemStack(Material.SAND, 1))))).getDrops().size());
        // Switching the flag off lets the same pickup through.
        ItemPickup.setBlockPickup(false);
        assertFalse(called(new PlayerAttemptPickupItemEvent(hunter)).isCancelled());
    }

    @Test
    void customEffectRunsItsCommandsNowAndAfterItsDelay() throws Exception {
        EffectController.castEffect("Choices");
        // The immediate command sets 3 first, then the delayed one sets 5.
        await(() -> DataManager.getOptionsPerPoll() == 3);
        await(() -> DataManager.getOptionsPerPoll() == 5);
    }

    /**
     * Returns the same event so assertions read the state the listeners left on it.
     */
    private static <E extends Event> E called(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }
}
