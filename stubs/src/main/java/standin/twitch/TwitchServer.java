// Stand-in of Twitch (OAuth, Helix, chat) for local runs and tests, not the real service.
package standin.twitch;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.*;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.yaml.snakeyaml.Yaml;

public class TwitchServer {
    public static class Poll {
        public final String id = UUID.randomUUID().toString(), broadcasterId, title;
        public final List<String> choices;
        public final int[] votes; // votes[i] counts choices.get(i)
        public final long start = System.currentTimeMillis(), end;
        Poll(String b, String t, List<String> c, int s) { broadcasterId = b; title = t; choices = c; votes = new int[c.size()]; end = start + s * 1000L; }
        public boolean active() { return System.currentTimeMillis() < end; }
    }
    private final String login, token, clientId;
    private final HttpServer http;
    private final WebSocketServer ws;
    private final List<Poll> polls = new CopyOnWriteArrayList<>();
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final Map<String, String> logins = new ConcurrentHashMap<>(); // id -> login
    private final Map<WebSocket, Set<String>> joined = new ConcurrentHashMap<>();

    public TwitchServer(int httpPort, int chatPort, String login, String token, String clientId) throws IOException {
        this.login = login.toLowerCase(); this.token = token; this.clientId = clientId;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::http);
        CountDownLatch up = new CountDownLatch(1);
        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", chatPort)) {
            public void onOpen(WebSocket c, ClientHandshake h) { c.setAttachment(new String[2]); } // PASS, nick once logged in
            public void onClose(WebSocket c, int i, String r, boolean b) { joined.remove(c); }
            public void onMessage(WebSocket c, String m) { for (String l : m.split("\r?\n")) irc(c, l); }
            public void onError(WebSocket c, Exception e) { e.printStackTrace(); }
            public void onStart() { up.countDown(); }
        };
        ws.setDaemon(true); ws.setReuseAddr(true); ws.start();
        Thread t = new Thread(http::start); // the HTTP dispatcher inherits daemon
        t.setDaemon(true); t.start();
        try { t.join(); up.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new IOException(e); }
    }

    public void stop() { http.stop(0); try { ws.stop(1000); } catch (InterruptedException ignored) {} }
    public List<String> botMessages() { return List.copyOf(sent); }
    public List<Poll> polls() { return List.copyOf(polls); }
    public String userId(String login) { String l = login.toLowerCase(), id = "" + (l.hashCode() & 0x7fffffff); logins.put(id, l); return id; }

    // a vote for 1-based choice of the newest active poll; false if none
    public synchronized boolean vote(int choice) {
        for (int i = polls.size() - 1; i >= 0; i--) if (polls.get(i).active()) { polls.get(i).votes[choice - 1]++; return true; }
        return false;
    }

    // a viewer's line to every joined channel of every connection; returns the lines sent
    public int chat(String user, String text) {
        String u = user.toLowerCase(), t = text.replaceAll("[\r\n]", " ");
        int n = 0;
        for (var e : joined.entrySet()) for (String ch : e.getValue()) { n++;
            e.getKey().send("@badge-info=;badges=;color=;display-name=" + user + ";emotes=;id=" + UUID.randomUUID() + ";mod=0;room-id=" + userId(ch.substring(1))
                + ";subscriber=0;tmi-sent-ts=" + System.currentTimeMillis() + ";turbo=0;user-id=" + userId(u) + ";user-type= :" + u + "!" + u + "@" + u
                + ".tmi.twitch.tv PRIVMSG " + ch + " :" + t); }
        return n;
    }

    private void irc(WebSocket c, String l) {
        String[] s = c.getAttachment(), w = l.replaceFirst("^@\\S* ", "").split(" ", 2); // drops client tags
        String a = w.length > 1 ? w[1] : "", n = s[1];
        switch (w[0].toUpperCase()) {
            case "CAP" -> { if (a.startsWith("REQ ")) c.send(":tmi.twitch.tv CAP * ACK " + a.substring(4)); }
            case "PASS" -> s[0] = a;
            case "NICK" -> { // Twitch4J sends a nonce, not the token, to non-Twitch hosts: the login, validated over HTTP, is checked
                if (!a.equalsIgnoreCase(login) || s[0] == null) { c.send(":tmi.twitch.tv NOTICE * :Login authentication failed"); c.close(); return; }
                s[1] = login;
                for (String f : "001 :Welcome, GLHF!|002 :Your host is tmi.twitch.tv|003 :This server is new|004 :-|375 :-|372 :Hi|376 :>".split("\\|"))
                    c.send(":tmi.twitch.tv " + f.replace(" :", " " + login + " :"));
            }
            case "PING" -> c.send(":tmi.twitch.tv PONG tmi.twitch.tv " + a);
            case "JOIN" -> { if (n != null) for (String ch : a.toLowerCase().split(",")) {
                joined.computeIfAbsent(c, k -> ConcurrentHashMap.newKeySet()).add(ch);
                c.send(":" + n + "!" + n + "@" + n + ".tmi.twitch.tv JOIN " + ch); // ROOMSTATE ends Twitch4J's join retries
                c.send("@emote-only=0;followers-only=-1;r9k=0;room-id=" + userId(ch.substring(1)) + ";slow=0;subs-only=0 :tmi.twitch.tv ROOMSTATE " + ch); } }
            case "PRIVMSG" -> { if (n != null) { String t = a.substring(a.indexOf(" :") + 2); sent.add(t); System.out.println("[chat] " + n + ": " + t); } }
        }
    }

    private void http(HttpExchange x) throws IOException {
        String r = x.getRequestMethod() + " " + x.getRequestURI().getPath(), auth = x.getRequestHeaders().getFirst("Authorization");
        List<Object> d = new ArrayList<>();
        try (x) {
            if (r.equals("GET /oauth2/validate") && ("OAuth " + token).equals(auth)) {
                send(x, 200, m("client_id", clientId, "login", login, "user_id", userId(login),
                    "scopes", List.of("channel:manage:polls", "chat:read", "chat:edit"), "expires_in", 5000000));
                return;
            } else if (!("Bearer " + token).equals(auth) || !clientId.equals(x.getRequestHeaders().getFirst("Client-Id"))) { // as Helix does
                send(x, 401, m("status", 401)); return;
            } else if (r.equals("GET /helix/users")) {
                for (String l : arg(x, "login")) d.add(m("id", userId(l), "login", l.toLowerCase(), "display_name", l));
            } else if (r.equals("POST /helix/polls")) {
                Map<?, ?> b = new Yaml().load(x.getRequestBody());
                Poll p = new Poll("" + b.get("broadcaster_id"), "" + b.get("title"),
                    ((List<?>) b.get("choices")).stream().map(o -> "" + ((Map<?, ?>) o).get("title")).toList(), (Integer) b.get("duration"));
                polls.add(p);
                System.out.println("[poll] created \"" + p.title + "\" " + p.choices + " until " + Instant.ofEpochMilli(p.end));
                CompletableFuture.delayedExecutor(p.end - p.start, TimeUnit.MILLISECONDS)
                    .execute(() -> System.out.println("[poll] ended \"" + p.title + "\" " + p.choices + " votes " + Arrays.toString(p.votes)));
                d.add(json(p));
            } else if (r.equals("GET /helix/polls")) {
                for (Poll p : polls) if (arg(x, "broadcaster_id").contains(p.broadcasterId) && (arg(x, "id").isEmpty() || arg(x, "id").contains(p.id))) d.add(json(p));
            } else { send(x, 404, m("status", 404)); return; }
            send(x, 200, m("data", d));
        } catch (RuntimeException e) { send(x, 400, m("status", 400, "message", "" + e)); }
    }
    private static List<String> arg(HttpExchange x, String k) { // values of k in the query
        return Arrays.stream(("&" + x.getRequestURI().getQuery()).split("&" + k + "=")).skip(1).map(v -> v.split("&")[0]).toList();
    }

    private synchronized Map<String, Object> json(Poll p) {
        List<Object> c = new ArrayList<>();
        for (int i = 0; i < p.votes.length; i++) c.add(m("id", p.id + i, "title", p.choices.get(i), "votes", p.votes[i], "channel_points_votes", 0, "bits_votes", 0));
        String b = logins.get(p.broadcasterId);
        return m("id", p.id, "broadcaster_id", p.broadcasterId, "broadcaster_name", b, "broadcaster_login", b, "title", p.title, "choices", c,
            "status", p.active() ? "ACTIVE" : "COMPLETED", "duration", (p.end - p.start) / 1000, "started_at", Instant.ofEpochMilli(p.start).toString(),
            "ended_at", p.active() ? null : Instant.ofEpochMilli(p.end).toString());
    }
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    private static String j(Object v) { // JSON of maps, lists, strings, numbers, null
        if (v instanceof String s) return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("[\\x00-\\x1f]", " ") + "\"";
        StringJoiner s = v instanceof Map ? new StringJoiner(",", "{", "}") : new StringJoiner(",", "[", "]");
        if (v instanceof Map<?, ?> m) m.forEach((k, e) -> s.add(j(k) + ":" + j(e)));
        else if (v instanceof List<?> l) l.forEach(e -> s.add(j(e)));
        else return "" + v;
        return s.toString();
    }
    private static void send(HttpExchange x, int code, Object body) throws IOException {
        byte[] b = j(body).getBytes("UTF-8");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
    }

    public static void main(String[] a) throws Exception { // httpPort chatPort login token clientId; stdin: "vote N", "chat USER TEXT"
        TwitchServer s = new TwitchServer(Integer.parseInt(a[0]), Integer.parseInt(a[1]), a[2], a[3], a[4]);
        System.out.printf("auth  http://127.0.0.1:%s/oauth2%nhelix http://127.0.0.1:%1$s/helix%nchat  ws://127.0.0.1:%s%n", a[0], a[1]);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) { String[] w = in.nextLine().split(" ", 3);
            try { System.out.println(w[0].equals("vote") ? "[vote] counted: " + s.vote(Integer.parseInt(w[1])) : "[chat] lines: " + s.chat(w[1], w[2])); }
            catch (RuntimeException e) { System.out.println("usage: vote N | chat USER TEXT"); } }
        new CountDownLatch(1).await(); // stdin closed: serve until killed
    }
}
