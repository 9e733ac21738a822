/*
 * Checks that an effect whose lore is longer than 25 letters stops the plugin from enabling. The
 * test captures log messages and starts a server with one such effect, then looks for the error
 * text and checks that the plugin is disabled.
 */
package pl.daltavik;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.logging.*;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class LongLoreTest {
    @Test
    void aLoreOverTwentyFiveLettersDisablesThePlugin() throws Exception {
        StringBuilder log = new StringBuilder();
        // The handler collects each record's message so the assertion can search the log text.
        Logger.getLogger("Minecraft").addHandler(new Handler() {
            public void publish(LogRecord record) { log.append(record.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        // "The night falls on all the hunted" is 33 characters, so it goes past the 25-letter
        // limit.
        Server server = TestServer.start(Map.of("config.yml", "huntedPlayers: []\n",
                "effects.yml", "effects:\n  night: {id: 7, lore: The night falls on all the hunted, enabled: true}\n"));
        assertTrue(log.toString().contains("Too long lore (max 25 letters) of effect: night"));
        assertFalse(server.getPluginManager().getPlugin("Twitchunt").isEnabled());
    }
}
