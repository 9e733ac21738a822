/*
 * Maps a poll choice's lore text to an effect and runs it. castEffect moves the work onto an async
 * thread, scans PluginPollChoices for the entry whose lore matches, and then either hands that
 * entry's custom commands to CustomEffect or switches on its numeric id to call one of the
 * built-in effect methods. For teleport effects, the Paper or Spigot class is chosen from a flag
 * read once when the class is initialized. An unmatched lore or an unknown id only writes an error
 * to the server log.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.Map;

import org.bukkit.Bukkit;

import pl.daltavik.Twitchunt;
import pl.daltavik.minecraft.spigotExecutor;
import pl.daltavik.twitch.PluginPollChoices;

public class EffectController {

    /**
     * Captured from spigotExecutor when the class is first initialized and never read again, so
     * later changes to that value are not seen here.
     */
    private static final boolean isPaper = spigotExecutor.getIsPaper();

    /**
     * lore is compared with equals, so it must not be null and must match a choice's lore exactly,
     * including case.
     */
    public static void castEffect(String lore) {

        // The lookup and dispatch run on an async scheduler thread, so castEffect returns at once
        // and the caller does not wait for the effect.
        Bukkit.getScheduler().runTaskAsynchronously(Twitchunt.getPlugin(), () -> {
            // Defaults for a lore with no match: option stays 0 and customCommand1 stays null,
            // which leads to the default case below.
            int option = 0;
            String customCommand1 = null;
            String customCommand2 = null;
            String customDelayCommand1 = null;
            String customDelayCommand2 = null;
            int delay = 0;

            // The loop stops at the first entry whose lore matches, in the map's iteration order,
            // so if two choices share a lore only the first one found is used.
            Map<Integer, PluginPollChoices> choicesMap = PluginPollChoices.getPluginPollChoicesList();

            for (Map.Entry<Integer, PluginPollChoices> entry : choicesMap.entrySet()) {

                PluginPollChoices c = entry.getValue();

                if (lore.equals(c.getLore())) {

                    option = c.getId();
                    customCommand1 = c.getCustomCommand1();
                    customCommand2 = c.getCustomCommand2();
                    customDelayCommand1 = c.getCustomDelayCommand1();
                    customDelayCommand2 = c.getCustomDelayCommand2();
                    delay = c.getDelay();
                    break;
                }
            }

            // A non-null first custom command takes priority over the id; the second command, the
            // delayed commands and the delay are passed on exactly as read from the choice, even
            // when null or 0.
            if (customCommand1 != null) {
                CustomEffect.customEffect(customCommand1, customCommand2, delay, customDelayCommand1, customDelayCommand2);
                return;
            }

            // Ids 1 to 35 each call one built-in effect. Pairs such as 5 and 6, 8 and 9, or 18 and
            // 19 call the base and v2 methods of the same class, which differ in duration.
            switch (option) {
                case 1:
                    Creepers.effectCreepers();
                    break;
                case 2:
                    // Paper servers get the teleportAsync-based classes; other servers get the
                    // Spigot classes, such as TeleportRandomSpigot, which calls teleport instead.
                    if (isPaper) {
                        TeleportRandom.effectTeleportRandom();
                    } else {
                        TeleportRandomSpigot.effectTeleportRandomSpigot();
                    }
                    break;
                case 3:
                    if (isPaper) {
                        TeleportUp.effectTeleportUp();
                    } else {
                        TeleportUpSpigot.effectTeleportUpSpigot();
                    }
                    break;
                case 4:
                    if (isPaper) {
                        TeleportUp.effectTeleportUpv2();
                    } else {
                        TeleportUpSpigot.effectTeleportUpSpigotv2();
                    }
                    break;
                case 5:
                    Blindness.effectBlindness();
                    break;
                case 6:
                    Blindness.effectBlindnessv2();
                    break;
                case 7:
                    Night.effectNight();
                    break;
                case 8:
                    Levitation.effectLevitation();
                    break;
                case 9:
                    Levitation.effectLevitationv2();
                    break;
                case 10:
                    ClearInventory.effectClearInventory();
                    break;
                case 11:
                    OneHealth.effectOneHealth();
                    break;
                case 12:
                    Poison.effectPoison();
                    break;
                case 13:
                    FloorIsLava.effectFloorIsLava();
                    break;
                case 14:
                    Bread.effectGiveSomeBread();
                    break;
                case 15:
                    SandAttack.effectSandAttack();
                    break;
                case 16:
                    TntSpawn.effectSpawnTNT();
                    break;
                case 17:
                    LockInventory.effectBlockInventory();
                    break;
                case 18:
                    Spectator.effectSpectator();
                    break;
                case 19:
                    Spectator.effectSpectatorv2();
                    break;
                case 20:
                    ZombieAttack.effectZombieAttack();
                    break;
                case 21:
                    Burn.effectBurn();
                    break;
                case 22:
                    Slow.effectSlow();
                    break;
                case 23:
                    BlockInventoryClick.effectBlockInventoryClick();
                    break;
                case 24:
                    BlockPickup.effectBlockPickup();
                    break;
                case 25:
                    BreakCauseDamage.damageOnBreak();
                    break;
                case 26:
                    Nausea.effectNausea();
                    break;
                case 27:
                    Regeneration.effectRegeneration();
                    break;
                case 28:
                    Nightvision.effectNightvision();
                    break;
                case 29:
                    NearestVillage.effectNearestVillage();
                    break;
                case 30:
                    HealAndFeed.effectHealAndFeed();
                    break;
                case 31:
                    BoostEntityDrop.effectBoostEntityDrop();
                    break;
                case 32:
                    MorningAndSun.effectMorningAndSun();
                    break;
                case 33:
                    BlockEntityDamage.effectBlockDamageOnAttack();
                    break;
                case 34:
                    RemoveRandomItem.effectRemoveRandomItem();
                    break;
                case 35:
                    WitherPoison.effectWitherPoison();
                    break;
                // Reached for an unmatched lore (option 0) or for an id outside 1 to 35; no effect
                // is cast, and only a severe log line is written.
                default:
                    Bukkit.getLogger().severe(Twitchunt.getPrefix() + "Not found effect ID " + option);
                    break;
            }
        });

    }
}
