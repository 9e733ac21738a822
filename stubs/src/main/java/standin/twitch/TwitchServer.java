// Stand-in of Twitch for local runs and tests, not the real service.
package standin.twitch;

import com.sun.net.httpserver.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.yaml.snakeyaml.Yaml;

public class TwitchServer {
  public static class Poll {
    public final String id = "" + UUID.randomUUID(), broadcasterId, title;
    public final List<String> choices;
    public final int[] votes;
    public final long start = System.currentTimeMillis(), end;
    Poll(String b, String t, List<String> c, long ms) { broadcasterId = b; title = t; choices = c; votes = new int[c.size()]; end = start + ms; }
    public boolean active() { return System.currentTimeMillis() < end; }
  }
  private final String login, token, clientId;
  private final HttpServer http;
  private final WebSocketServer ws;
  private final List<Poll> polls = new CopyOnWriteArrayList<>();
  private final List<String> sent = new CopyOnWriteArrayList<>();

  public TwitchServer(int httpPort, int chatPort, String login, String token, String clientId) throws Exception {
    this.login = login.toLowerCase(); this.token = token; this.clientId = clientId;
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
    http.createContext("/", this::http);
    CountDownLatch up = new CountDownLatch(1);
    ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", chatPort)) {
      public void onOpen(WebSocket c, ClientHandshake h) { c.setAttachment(ConcurrentHashMap.newKeySet()); } // joined channels
      public void onClose(WebSocket c, int i, String r, boolean b) {}
      public void onMessage(WebSocket c, String m) { for (String l : m.split("\r?\n")) irc(c, l); }
      public void onError(WebSocket c, Exception e) { e.printStackTrace(); }
      public void onStart() { http.start(); up.countDown(); } // HTTP's dispatcher inherits daemon
    };
    ws.setDaemon(true); ws.setReuseAddr(true); ws.start();
    up.await(9, TimeUnit.SECONDS);
  }

  public void stop() throws InterruptedException { http.stop(0); ws.stop(); }
  public List<String> botMessages() { return List.copyOf(sent); }
  public List<Poll> polls() { return List.copyOf(polls); }
  /**
   * Twitch assigns user ids itself; here an id is the lowercased login's hash with the sign bit
   * masked off, so the same login always maps to the same non-negative decimal id, also across
   * restarts.
   */
  public static String userId(String login) { return "" + (login.toLowerCase().hashCode() & 0x7fffffff); }

  // choice from 1; false if no active poll
  public synchronized boolean vote(int choice) {
    for (int i = polls.size() - 1; i >= 0; i--) if (polls.get(i).active()) { polls.get(i).votes[choice - 1]++; return true; }
    return false;
  }

  // returns lines sent
  public int chat(String user, String text) {
    String u = user.toLowerCase(); int n = 0;
    for (WebSocket c : ws.getConnections()) for (String ch : c.<Set<String>>getAttachment()) { n++; c.send("@badge-info=;badges=;color=;display-name=" + user
      + ";emotes=;id=" + UUID.randomUUID() + ";mod=0;room-id=" + userId(ch.substring(1)) + ";subscriber=0;tmi-sent-ts=" + System.currentTimeMillis()
      + ";turbo=0;user-id=" + userId(u) + ";user-type= :" + u + "!" + u + "@" + u + ".tmi.twitch.tv PRIVMSG " + ch + " :" + text.replaceAll("\\v", " ")); }
    return n;
  }

  private void irc(WebSocket c, String l) {
    String[] w = l.replaceFirst("^@\\S* ", "").split(" ", 2);
    String a = w.length > 1 ? w[1] : "";
    switch (w[0].toUpperCase()) {
      case "CAP" -> { if (a.startsWith("REQ ")) c.send(":tmi.twitch.tv CAP * ACK " + a.substring(4)); }
      case "NICK" -> { // Twitch4J's PASS is a nonce for non-Twitch hosts
        // Twitch authenticates by the PASS token; this stub ignores PASS and checks only that NICK
        // equals the login, ignoring case.
        if (!a.equalsIgnoreCase(login)) { c.send(":tmi.twitch.tv NOTICE * :Login authentication failed"); c.close(); }
        else for (String k : "001 002 003 004 375 372 376".split(" ")) c.send(":tmi.twitch.tv " + k + " " + login + " :-");
      }
      case "PING" -> c.send(":tmi.twitch.tv PONG tmi.twitch.tv " + a);
      case "JOIN" -> { for (String ch : a.toLowerCase().split(",")) { // ROOMSTATE ends Twitch4J's join retries
        c.<Set<String>>getAttachment().add(ch);
        c.send(":" + login + "!" + login + "@" + login + ".tmi.twitch.tv JOIN " + ch);
        c.send("@room-id=" + userId(ch.substring(1)) + " :tmi.twitch.tv ROOMSTATE " + ch); } }
      case "PRIVMSG" -> { String t = a.substring(a.indexOf(" :") + 2); sent.add(t); System.out.println("[chat] " + login + ": " + t); }
    }
  }

  private void http(HttpExchange x) throws java.io.IOException {
    var u = x.getRequestURI();
    String r = x.getRequestMethod() + " " + u.getPath(), q = "&" + u.getQuery() + "&", auth = x.getRequestHeaders().getFirst("Authorization");
    var d = new ArrayList<Object>();
    Object out = Map.of("data", d);
    if (r.equals("GET /oauth2/validate") && ("OAuth " + token).equals(auth))
      out = Map.of("client_id", clientId, "login", login, "user_id", userId(login), "scopes", List.of("channel:manage:polls", "chat:read", "chat:edit"), "expires_in", 5000000);
    else if (!("Bearer " + token).equals(auth)) out = 401;
    else if (r.equals("GET /helix/users")) {
      // With no login parameter Helix returns the token's own user; here the list then stays
      // empty.
      for (String l : q.split("&")) if (l.startsWith("login=")) d.add(Map.of("id", userId(l = l.substring(6)), "login", l.toLowerCase(), "display_name", l));
    } else if (r.equals("POST /helix/polls")) {
      Map<?, ?> b = new Yaml().load(x.getRequestBody());
      List<String> c = ((List<?>) b.get("choices")).stream().map(o -> "" + ((Map<?, ?>) o).get("title")).toList();
      // Helix rejects durations outside 15 to 1800 seconds and choice counts outside 2 to 5; this
      // stub accepts any values.
      long ms = 1000L * (Integer) b.get("duration");
      Poll p = new Poll("" + b.get("broadcaster_id"), "" + b.get("title"), c, ms);
      polls.add(p);
      d.add(json(p));
      System.out.println("[poll] created " + p.title + " " + c);
      CompletableFuture.delayedExecutor(ms, TimeUnit.MILLISECONDS).execute(() -> System.out.println("[poll] ended " + p.title + " " + c + " " + Arrays.toString(p.votes)));
    } else if (r.equals("GET /helix/polls")) {
      for (Poll p : polls) if (q.contains("&broadcaster_id=" + p.broadcasterId + "&") && (!q.contains("&id=") || q.contains("&id=" + p.id + "&"))) d.add(json(p));
    } else out = 404;
    byte[] b = j(out instanceof Integer ? Map.of("status", out) : out).getBytes("UTF-8");
    x.sendResponseHeaders(out instanceof Integer i ? i : 200, b.length);
    try (x) { x.getResponseBody().write(b); }
  }

  private synchronized Object json(Poll p) {
    var c = new ArrayList<Object>();
    for (int i = 0; i < p.votes.length; i++) c.add(Map.of("id", p.id + i, "title", p.choices.get(i), "votes", p.votes[i], "channel_points_votes", 0, "bits_votes", 0));
    // Polls here are only ACTIVE or COMPLETED and carry no ended_at field; Helix also reports
    // TERMINATED and ARCHIVED polls.
    return Map.of("id", p.id, "broadcaster_id", p.broadcasterId, "title", p.title, "choices", c, "status", p.active() ? "ACTIVE" : "COMPLETED",
      "duration", (p.end - p.start) / 1000, "started_at", "" + java.time.Instant.ofEpochMilli(p.start));
  }
  private static String j(Object v) {
    if (v instanceof Map<?, ?> m) return "{" + String.join(",", m.entrySet().stream().map(e -> j(e.getKey()) + ":" + j(e.getValue())).toList()) + "}";
    if (v instanceof List<?> l) return "[" + String.join(",", l.stream().map(TwitchServer::j).toList()) + "]";
    return v instanceof String s ? "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : "" + v;
  }

  public static void main(String[] a) throws Exception { // httpPort chatPort login token clientId
    var s = new TwitchServer(Integer.parseInt(a[0]), Integer.parseInt(a[1]), a[2], a[3], a[4]);
    System.out.printf("auth http://127.0.0.1:%s/oauth2%nhelix http://127.0.0.1:%1$s/helix%nchat ws://127.0.0.1:%s%n", a[0], a[1]);
    for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) { String[] w = in.nextLine().split(" ", 3);
      try { System.out.println(w[0].equals("vote") ? "[vote] " + s.vote(Integer.parseInt(w[1])) : "[chat] sent: " + s.chat(w[1], w[2])); }
      catch (Exception e) { System.out.println("vote N | chat USER TEXT"); } }
    Thread.sleep(Long.MAX_VALUE); // until killed
  }
}
