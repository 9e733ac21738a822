package pl.daltavik;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pl.daltavik.minecraft.events.EntityDamageEntity;
import pl.daltavik.minecraft.events.EntityDeath;
import pl.daltavik.minecraft.events.InventoryOpen;
import pl.daltavik.minecraft.events.ItemPickup;
import pl.daltavik.minecraft.twitchEffects.EffectController;

class PaperServerTest {
    static Server server;
    static Player hunter, alex;

    @BeforeAll
    static void enable() throws Exception {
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
            assertTrue(new File("plugins/Twitchunt", file).exists(), file);
        }
        assertTrue(server.getPluginCommand("twitchunt").getPlugin().isEnabled());
    }

    @Test
    void subcommandsChangeTheConfigAndBadInputChangesNothing() throws Exception {
        assertTrue(server.dispatchCommand(alex, "twitchunt setpollinterval 120"));
        assertEquals(120L, DataManager.getPluginPollInterval());
        assertTrue(Files.readString(new File("plugins/Twitchunt/config.yml").toPath()).contains("pollInterval: 120"));
        server.dispatchCommand(alex, "twitchunt setpollinterval abc");
        server.dispatchCommand(alex, "twitchunt twitchmessages maybe");
        server.dispatchCommand(alex, "twitchunt addhunted");
        assertEquals(120L, DataManager.getPluginPollInterval());
        assertEquals(List.of("Hunter"), DataManager.getPluginHuntedStringPlayers());
        server.dispatchCommand(alex, "twitchunt addhunted Hunter");
        assertTrue(TestServer.console.toString().contains("Hunter is already hunted"));
    }

    @Test
    void tabCompletionThroughPaperEvent() {
        assertEquals(List.of("setpollduration", "setpollinterval", "setpollchoicesamount"), server.tabComplete(alex, "/twitchunt se"));
        assertEquals(List.of("true", "false"), server.tabComplete(alex, "/twitchunt twitchmessages "));
        assertEquals(List.of("Hunter"), server.tabComplete(alex, "/twitchunt removehunted "));
    }

    @Test
    void effectsHitOnlyTheHunted() throws Exception {
        World world = hunter.getWorld();
        for (String lore : List.of("Wither", "Teleport 3 blocks up", "Some bread", "Night", "Zombie attack")) {
            EffectController.castEffect(lore);
        }
        TestServer.await(() -> world.getEntities().size() == 4);
        TestServer.await(() -> hunter.getLocation().getY() == 67);
        assertNotNull(hunter.getPotionEffect(PotionEffectType.WITHER));
        assertEquals(Material.BREAD, hunter.getInventory().iterator().next().getType());
        assertTrue(world.getTime() >= 13000);
        assertNull(alex.getPotionEffect(PotionEffectType.WITHER));
        assertEquals(64, alex.getLocation().getY());
        assertFalse(alex.getInventory().iterator().hasNext());
    }

    @Test
    void listenerFlagsActOnTheHuntedWhileOn() {
        ItemPickup.setBlockPickup(true);
        InventoryOpen.setBlockInventoryOpen(true);
        EntityDamageEntity.setBlockDamageEntity(true);
        assertTrue(called(new PlayerAttemptPickupItemEvent(hunter)).isCancelled());
        assertFalse(called(new PlayerAttemptPickupItemEvent(alex)).isCancelled());
        assertTrue(called(new InventoryOpenEvent(hunter)).isCancelled());
        assertTrue(called(new EntityDamageByEntityEvent(hunter, alex)).isCancelled());
        ItemPickup.setBlockPickup(false);
        assertFalse(called(new PlayerAttemptPickupItemEvent(hunter)).isCancelled());

        EntityDeath.setBoostEntityDeath(true);
        var zombie = (org.bukkit.entity.LivingEntity) hunter.getWorld().spawnEntity(new Location(hunter.getWorld(), 5, 64, 5), EntityType.ZOMBIE);
        zombie.setKiller(hunter);
        EntityDeathEvent death = new EntityDeathEvent(zombie, new java.util.ArrayList<>(List.of(new ItemStack(Material.SAND, 1))));
        server.getPluginManager().callEvent(death);
        assertEquals(2, death.getDrops().size());
        hunter.getWorld().getEntities().remove(zombie);
    }

    @Test
    void customEffectRunsItsCommandsNowAndAfterItsDelay() throws Exception {
        EffectController.castEffect("Choices");
        TestServer.await(() -> DataManager.getOptionsPerPoll() == 3);
        TestServer.await(() -> DataManager.getOptionsPerPoll() == 5);
    }

    private static <E extends org.bukkit.event.Event & Cancellable> E called(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }
}
