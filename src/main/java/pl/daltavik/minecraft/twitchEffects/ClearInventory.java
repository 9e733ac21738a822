package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.entity.Player;

import pl.daltavik.DataManager;

public class ClearInventory {
    public static void effectClearInventory() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            // Called directly from the async controller task, unlike most effects that hop to the
            // main thread first.
            hunted.getInventory().clear();

        }
    }
}
