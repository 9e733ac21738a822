/*
 * Boots the host with Hunter online and a config that marks Hunter as hunted and forces Spigot
 * usage. In one run, it checks command and player-name completion, cancelled item pickup, a named
 * effect and a reload of effects.yml. Every step uses the same server and player, so each check
 * sees the state the earlier steps left.
 */
package pl.daltavik;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.junit.jupiter.api.Test;

import pl.daltavik.minecraft.events.ItemPickupSpigot;
import pl.daltavik.minecraft.twitchEffects.EffectController;
import pl.daltavik.twitch.PluginPollChoices;

class SpigotModeTest {
    @Test
    void forceSpigotUsageTakesTheSpigotWayAndReloadReadsTheFiles() throws Exception {
        Server server = TestServer.start(Map.of("config.yml", "{huntedPlayers: [Hunter], forceSpigotUsage: true}"), "Hunter");
        Player hunter = server.getPlayerExact("Hunter");
        assertEquals(List.of("addhunted"), server.tabComplete(hunter, "/twitchunt ad"));
        assertEquals(List.of("Hunter"), server.tabComplete(hunter, "/twitchunt addhunted H"));
        // Blocking is switched on before the event is fired, and cancellation is expected to come
        // from the plug-in's own pickup handling.
        ItemPickupSpigot.setBlockPickupSpigot(true);
        EntityPickupItemEvent pickup = new EntityPickupItemEvent(hunter);
        server.getPluginManager().callEvent(pickup);
        assertTrue(pickup.isCancelled());
        EffectController.castEffect("Teleport 6 blocks up");
        // Each player joins at y 64, so reaching 70 shows the six-block teleport happened; await
        // polls because the effect may land after castEffect returns.
        TestServer.await(() -> hunter.getLocation().getY() == 70);
        Files.writeString(Path.of("plugins/Twitchunt/effects.yml"), "effects: {night: {id: 7, lore: Night, enabled: true}}");
        server.dispatchCommand(hunter, "twitchunt reload");
        assertEquals(Set.of(7), PluginPollChoices.getPluginPollChoicesList().keySet());
    }
}
