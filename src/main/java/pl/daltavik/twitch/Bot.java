/*
 * Connects to Twitch chat and Helix and runs the poll cycle. Chat messages go to
 * TwitchMessageEvent. poll reschedules itself each interval, creates a Helix poll from a shuffled
 * sample of PluginPollChoices, and schedules finishPoll for when voting ends; finishPoll casts the
 * winning title through EffectController. client, broadcasterId and nextPoll are touched only by
 * tasks on the one executor thread, so start, stop and poll never run at the same time. startBot
 * has to be queued before startPolls, because client is only set there.
 */
package pl.daltavik.twitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.Bukkit;

import com.github.philippheuer.credentialmanager.CredentialManager;
import com.github.philippheuer.credentialmanager.CredentialManagerBuilder;
import com.github.philippheuer.credentialmanager.domain.OAuth2Credential;
import com.github.twitch4j.TwitchClient;
import com.github.twitch4j.TwitchClientBuilder;
import com.github.twitch4j.auth.providers.TwitchIdentityProvider;
import com.github.twitch4j.chat.TwitchChat;
import com.github.twitch4j.chat.events.channel.ChannelMessageEvent;
import com.github.twitch4j.eventsub.domain.PollChoice;
import com.github.twitch4j.eventsub.domain.PollStatus;
import com.github.twitch4j.helix.TwitchHelixBuilder;
import com.github.twitch4j.helix.domain.Poll;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;
import pl.daltavik.minecraft.twitchEffects.EffectController;
import pl.daltavik.twitch.events.TwitchMessageEvent;

// One Twitch client for chat and polls, all on one daemon thread.
public class Bot {
    /**
     * One thread runs every task in the order queued. It is a daemon, so it does not keep the JVM
     * alive.
     */
    private static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, r -> {
        Thread thread = new Thread(r, "Twitchunt bot");
        thread.setDaemon(true);
        return thread;
    });
    private static TwitchClient client;
    private static String broadcasterId;
    private static ScheduledFuture<?> nextPoll; // null while polls are stopped

    public static void startBot() {
        executor.execute(logged(() -> {
            // System properties can override the auth, Helix and chat endpoints; otherwise the
            // official Twitch addresses are used.
            String authUrl = System.getProperty("twitchunt.authUrl", TwitchIdentityProvider.OFFICIAL_BASE_URL);
            String helixUrl = System.getProperty("twitchunt.helixUrl", TwitchHelixBuilder.OFFICIAL_BASE_URL);
            String chatServer = System.getProperty("twitchunt.chatServer", TwitchChat.TWITCH_WEB_SOCKET_SERVER);
            // The token is validated at the auth address to learn the bot's login and client id.
            CredentialManager credentialManager = CredentialManagerBuilder.builder().build();
            credentialManager.registerIdentityProvider(new TwitchIdentityProvider(DataManager.getPluginClientID(), DataManager.getPluginClientSecret(), "", authUrl));
            // The same chat token serves Helix calls, chat login and the poll requests.
            OAuth2Credential credential = new OAuth2Credential("twitch", DataManager.getPluginChatToken());
            client = TwitchClientBuilder.builder()
                    .withCredentialManager(credentialManager)
                    .withClientId(DataManager.getPluginClientID())
                    .withClientSecret(DataManager.getPluginClientSecret())
                    .withScheduledThreadPoolExecutor(new ScheduledThreadPoolExecutor(2, executor.getThreadFactory()))
                    .withEnableHelix(true)
                    .withHelixBaseUrl(helixUrl)
                    .withDefaultAuthToken(credential)
                    .withEnableChat(true)
                    .withChatServer(chatServer)
                    .withChatAccount(credential)
                    .build();
            // Only the user name and text are passed on, and this handler runs on a client thread.
            client.getEventManager().onEvent(ChannelMessageEvent.class, e -> TwitchMessageEvent.onMessage(e.getUser().getName(), e.getMessage()));
            client.getChat().joinChannel(DataManager.getPluginChannelName());
            // startPolls queues behind this task, so it sees the client already built.
            if (DataManager.getPluginPollInstaStart()) {
                startPolls();
            }
        }));
    }

    public static void startPolls() {
        executor.execute(logged(() -> {
            // The null check makes a second start a no-op, with no second start message.
            if (nextPoll == null) {
                client.getChat().sendMessage(DataManager.getPluginChannelName(), DataManager.getPluginStartMessage());
                // A zero delay runs the first poll as soon as the thread is free.
                nextPoll = executor.schedule(logged(Bot::poll), 0, TimeUnit.SECONDS);
            }
        }));
    }

    public static void stopPolls() {
        executor.execute(logged(() -> {
            if (nextPoll != null) {
                // Because stop runs on the same single thread, no poll is running here and
                // cancelling only drops the queued one. A pending finishPoll then sees null and
                // returns.
                nextPoll.cancel(false);
                nextPoll = null;
            }
        }));
    }

    // Settings are read anew for each poll, so changes by the command apply from the next one.
    private static void poll() {
        // The next poll is scheduled before any Twitch call, so an exception later in this method
        // does not end the cycle. The interval counts from the start of this poll: with interval
        // 120, polls start at 0, 120, 240.
        nextPoll = executor.schedule(logged(Bot::poll), DataManager.getPluginPollInterval(), TimeUnit.SECONDS);
        // Works on a copy of the map's values, so a reload that clears the map does not change
        // this poll.
        List<PluginPollChoices> choices = new ArrayList<>(PluginPollChoices.getPluginPollChoicesList().values());
        Collections.shuffle(choices);
        // After the shuffle the first n are taken; fewer are offered if fewer effects are enabled.
        List<PollChoice> pollChoices = choices.stream().limit(DataManager.getOptionsPerPoll())
                .map(c -> PollChoice.builder().title(c.getLore()).build()).toList();
        String token = DataManager.getPluginChatToken();
        // The broadcaster id is looked up once from the channel name and cached for later polls.
        if (broadcasterId == null) {
            broadcasterId = client.getHelix().getUsers(token, null, List.of(DataManager.getPluginChannelName())).execute().getUsers().get(0).getId();
        }
        Poll poll = client.getHelix().createPoll(token, Poll.builder()
                .broadcasterId(broadcasterId)
                .title(DataManager.getPluginPollTitle())
                .choices(pollChoices)
                .durationSeconds(DataManager.getPluginPollDuration().intValue())
                .build()).execute().getPolls().get(0);
        // finishPoll runs when the voting time is up; its result is cast only if polls were not
        // stopped in between.
        executor.schedule(logged(() -> finishPoll(poll.getId())), DataManager.getPluginPollDuration(), TimeUnit.SECONDS);
    }

    // The choice with most votes is cast; a poll still open is asked again a second later.
    private static void finishPoll(String pollId) {
        // Polls were stopped, so the result is dropped and nothing is cast.
        if (nextPoll == null) {
            return;
        }
        Poll poll = client.getHelix().getPolls(DataManager.getPluginChatToken(), broadcasterId, List.of(pollId), null, null).execute().getPolls().get(0);
        // Twitch may still report the poll as active right at its end, so it is asked again once a
        // second until it ends.
        if (poll.getStatus() == PollStatus.ACTIVE) {
            executor.schedule(logged(() -> finishPoll(pollId)), 1, TimeUnit.SECONDS);
            return;
        }
        // A poll with no choices yields an empty result and casts nothing. The winning title is
        // the lore, which castEffect looks up.
        poll.getChoices().stream().max(Comparator.comparing(PollChoice::getVotes))
                .ifPresent(winner -> EffectController.castEffect(winner.getTitle()));
    }

    // A failed Twitch call is logged and the cycle goes on.
    private static Runnable logged(Runnable task) {
        // Only Exception is caught, so an Error still stops the task. For poll the next run is
        // already queued.
        return () -> {
            try {
                task.run();
            } catch (Exception e) {
                Bukkit.getLogger().log(Level.WARNING, Twitchunt.getPrefix() + "Twitch call failed: " + e);
            }
        };
    }
}
