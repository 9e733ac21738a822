/*
 * Starts a TwitchServer on two free local ports, points the plug-in at it through system
 * properties, and boots the host once for both tests. The config excludes NightBot and asks for
 * two options per poll, and effects.yml has two enabled effects and one disabled. The tests then
 * drive polls and chat through that server and check its records, Hunter's state and the shared
 * console buffer.
 */
package pl.daltavik;

import static org.junit.jupiter.api.Assertions.*;
import static pl.daltavik.TestServer.*;

import java.net.ServerSocket;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.*;

import standin.twitch.TwitchServer;

class TwitchTest {
    static TwitchServer twitch;
    static Server server;

    @BeforeAll
    static void start() throws Exception {
        int http = freePort(), chat = freePort();
        twitch = new TwitchServer(http, chat, "streamer", "token123", "client123");
        // Set before TestServer.start, so the values already exist when the plug-in is loaded.
        System.setProperty("twitchunt.authUrl", "http://127.0.0.1:" + http + "/oauth2");
        System.setProperty("twitchunt.helixUrl", "http://127.0.0.1:" + http + "/helix");
        System.setProperty("twitchunt.chatServer", "ws://127.0.0.1:" + chat);
        server = TestServer.start(Map.of("config.yml", """
                {channelName: streamer, chatToken: token123, clientID: client123, huntedPlayers: [Hunter],
                 excludeSenders: [NightBot], optionsPerPoll: 2}""", "effects.yml", """
                effects: {wither: {id: 35, lore: Wither, enabled: true}, bread: {id: 14, lore: Some bread, enabled: true},
                  night: {id: 7, lore: Night, enabled: false}}"""), "Hunter");
    }

    @Test
    void pollsCastTheChoiceWithMostVotes() throws Exception {
        Player hunter = server.getPlayerExact("Hunter");
        for (String command : List.of("setpollduration 2", "setpollinterval 4", "start")) {
            server.dispatchCommand(server.getConsoleSender(), "twitchunt " + command);
        }
        await(() -> twitch.botMessages().contains("Polls are on, vote to hunt the streamer!") && twitch.polls().size() == 1);
        TwitchServer.Poll poll = twitch.polls().get(0);
        assertEquals("What hits the hunted?", poll.title);
        assertEquals(Set.of("Wither", "Some bread"), Set.copyOf(poll.choices));
        // vote takes a 1-based choice number, while indexOf is 0-based.
        twitch.vote(poll.choices.indexOf("Wither") + 1);
        await(() -> hunter.getPotionEffect(PotionEffectType.WITHER) != null);
        // The bread choice lost, so Hunter must not have been given any item.
        assertFalse(hunter.getInventory().iterator().hasNext());
        await(() -> twitch.polls().size() == 2);
        server.dispatchCommand(server.getConsoleSender(), "twitchunt stop");
        // Waits 5 seconds, longer than the interval of 4 set above, and still only two polls may
        // exist once stop has been sent.
        Thread.sleep(5000);
        assertEquals(2, twitch.polls().size());
    }

    @Test
    void chatIsShownInGameExceptFromExcludedSenders() throws Exception {
        // Resends until twitch.chat returns above zero; the sender differs from the excluded
        // NightBot only by case, so exclusion is expected to ignore case.
        await(() -> twitch.chat("NIGHTBOT", "spam") > 0);
        twitch.chat("viewer", "hello hunter");
        await(() -> console.toString().contains("viewer: hello hunter"));
        server.dispatchCommand(server.getConsoleSender(), "twitchunt twitchmessages false");
        twitch.chat("viewer", "unseen");
        Thread.sleep(1000);
        assertFalse(console.toString().contains("spam") || console.toString().contains("unseen"));
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
