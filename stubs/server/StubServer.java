// Stand-in for the app's backend (its REST API and its socket.io server), for runs and tests here.
// Written from the app's callers (app/network/ApiService.kt, AppRepository.kt, SocketClient.kt, the
// socket listeners in app/viewmodel, LiveStreamActivity). State lives in memory, seeded from
// stubs/server/seed.json, and is changed by requests. One port serves REST, socket.io and /admin/.
package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {

    /** Path parts of the app's REST_API and SOCKET_API base URLs (unnamed/ApiServiceFactory). */
    public static final String REST_BASE = "/api/v1/";
    public static final String SOCKET_API_BASE = "/socket/api/v1/";
    /** The namespace LiveStreamActivity hands to SocketClient; engine.io keeps its default /socket.io path. */
    public static final String NAMESPACE = "/socket/streamings";
    /** Seed file override: -Dstubs.server.seed=/path/seed.json */
    public static final String SEED_PROPERTY = "stubs.server.seed";

    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern RELATIVE_DATE = Pattern.compile("now([+-]\\d+)([mhd])");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Object lock = new Object();
    private final int port;
    private final SocketIOServer io;
    private final SocketIONamespace namespace;
    private final Seed db;
    private final Map<Integer, Poll> polls = new LinkedHashMap<>();
    private int nextUserId, nextCommentId, nextPollId, nextAnswerId;

    // ---- the in-memory store, in the shape of seed.json ----

    static final class Seed {
        Map<String, String> minimumVersion = new LinkedHashMap<>();
        List<User> users = new ArrayList<>();
        List<JsonObject> streamers = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Stream> streamings = new ArrayList<>();
        List<Schedule> schedules = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
    }

    static final class User {
        int id;
        String firstName, lastName, email, profile, phone, country, facebookToken, gmailToken, token;
        boolean banned;
    }

    static final class Post {
        int id, views, sharesCount;
        String content, image, video, createdDate;
        JsonObject createdBy, videoFile;
        Set<Integer> likedBy = new LinkedHashSet<>();
    }

    static final class Comment {
        int id, userId;
        Integer newsFeedId, streamingId;
        String comment, createdDate, updatedDate;
    }

    static final class Stream {
        int id, streamerId, displayViews, views, sharesCount;
        String title, description, thumbnail, room, streamKey, streamSource, status, liveStartedAt, createdDate, updatedDate;
        boolean isWebOnly;
        JsonObject pinComment;
        JsonArray bitrates = new JsonArray();
        Set<Integer> likedBy = new LinkedHashSet<>();
        Poll poll;
    }

    static final class Poll {
        int id;
        transient int streamingId;
        String question, createdDate, updatedDate;
        List<Answer> answers = new ArrayList<>();
        Map<Integer, Integer> votes = new LinkedHashMap<>();
    }

    static final class Answer {
        int id;
        String answer, createdDate, updatedDate;
    }

    static final class Schedule {
        int id, streamerId;
        String startedAt, league;
        JsonObject home, away;
    }

    static final class Notification {
        int id;
        Integer newFeedId, streamingId;
        String type, title, description, image, createdDate;
    }

    /** An answer other than 200, sent as the app's error JSON (app/api/response/ResponseFailed). */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---- starting and stopping ----

    private StubServer(int port, Seed db) {
        this.port = port;
        this.db = db;
        for (Stream s : db.streamings) {
            if (s.poll != null) {
                s.poll.streamingId = s.id;
                polls.put(s.poll.id, s.poll);
            }
        }
        for (User u : db.users) if (u.token == null) u.token = newToken();
        nextUserId = 1 + db.users.stream().mapToInt(u -> u.id).max().orElse(0);
        nextCommentId = 1 + db.comments.stream().mapToInt(c -> c.id).max().orElse(0);
        nextPollId = 1 + polls.keySet().stream().mapToInt(i -> i).max().orElse(0);
        nextAnswerId = 1 + polls.values().stream().flatMap(p -> p.answers.stream()).mapToInt(a -> a.id).max().orElse(0);

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        // SocketClient sends the user's token in the connection query.
        config.setAuthorizationListener(data -> {
            synchronized (lock) {
                User u = userByToken(data.getSingleUrlParam("token"));
                return u != null && !u.banned;
            }
        });
        io = new SocketIOServer(config);
        RestHandler rest = new RestHandler();
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(AUTHORIZE_HANDLER, "stubRest", rest);
            }
        });
        namespace = io.addNamespace(NAMESPACE);
        namespace.addEventListener("joinRoom", Map.class, (client, data, ack) -> joinRoom(client, data));
    }

    /** Starts on the given port, or on a free port of this machine when port is 0. */
    public static StubServer start(int port) {
        for (int attempt = 0; ; attempt++) {
            int chosen = port != 0 ? port : freePort();
            StubServer server = new StubServer(chosen, loadSeed("http://127.0.0.1:" + chosen));
            try {
                server.io.start();
                return server;
            } catch (RuntimeException e) {
                server.io.stop();
                if (port != 0 || attempt >= 5) throw e;
            }
        }
    }

    public void stop() {
        // SocketIOServer.stop() waits out netty's default 2 s quiet period per thread group; start
        // the shutdown without one first, so that tests don't wait for it.
        for (String group : new String[] {"bossGroup", "workerGroup"}) {
            try {
                java.lang.reflect.Field f = SocketIOServer.class.getDeclaredField(group);
                f.setAccessible(true);
                ((io.netty.channel.EventLoopGroup) f.get(io)).shutdownGracefully(0, 2, java.util.concurrent.TimeUnit.SECONDS);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // stop() below still shuts the group down, only slower
            }
        }
        io.stop();
    }

    public int port() {
        return port;
    }

    /** http://127.0.0.1:port/ : what SocketClient puts in front of its namespace. */
    public String originUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Stands for ApiServiceFactory.REST_API's base URL. */
    public String restBaseUrl() {
        return "http://127.0.0.1:" + port + REST_BASE;
    }

    /** Stands for ApiServiceFactory.SOCKET_API's base URL (comments are posted there). */
    public String socketBaseUrl() {
        return "http://127.0.0.1:" + port + SOCKET_API_BASE;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.port());
        System.out.println("REST " + server.restBaseUrl() + "  socket REST " + server.socketBaseUrl()
                + "  socket.io " + server.originUrl() + NAMESPACE.substring(1) + "  admin " + server.originUrl() + "admin/");
        synchronized (server.lock) {
            for (User u : server.db.users) {
                System.out.println("user " + u.id + " " + u.firstName + " " + u.lastName
                        + (u.banned ? " (banned)" : "") + " token " + u.token);
            }
        }
    }

    // ---- control methods for tests and the start command (also under /admin/) ----

    /** Ends a live stream: its poll closes and "liveEnded" goes to its room. */
    public void endStream(int streamingId) {
        synchronized (lock) {
            Stream s = stream(streamingId);
            s.status = "ended";
            s.updatedDate = now();
            s.poll = null;
            namespace.getRoomOperations(s.room).sendEvent("liveEnded", map("id", s.id, "room", s.room));
        }
    }

    /** Opens a new poll on a live stream, replacing its current one, and sends "poll" to its room. */
    public int openPoll(int streamingId, String question, String... answers) {
        synchronized (lock) {
            Stream s = stream(streamingId);
            if (!"live".equals(s.status)) throw new HttpError(400, "Live stream has ended");
            if (question == null || question.isEmpty() || answers.length < 2) {
                throw new HttpError(400, "A poll needs a question and at least two answers");
            }
            Poll p = new Poll();
            p.id = nextPollId++;
            p.streamingId = s.id;
            p.question = question;
            p.createdDate = p.updatedDate = now();
            for (String text : answers) {
                Answer a = new Answer();
                a.id = nextAnswerId++;
                a.answer = text;
                a.createdDate = a.updatedDate = p.createdDate;
                p.answers.add(a);
            }
            polls.put(p.id, p);
            s.poll = p;
            namespace.getRoomOperations(s.room).sendEvent("poll", pollJson(p));
            return p.id;
        }
    }

    /** Bans a user: requests with their token answer 403 and their sockets are dropped. */
    public void banUser(int userId) {
        synchronized (lock) {
            User u = user(userId);
            u.banned = true;
            for (SocketIOClient c : namespace.getAllClients()) {
                if (u.token.equals(c.getHandshakeData().getSingleUrlParam("token"))) c.disconnect();
            }
        }
    }

    /** The Bearer token of a user (seeded users get one at start-up). */
    public String tokenOf(int userId) {
        synchronized (lock) {
            return user(userId).token;
        }
    }

    /** appsettings/force-update answers true for versions below this one. */
    public void setMinimumVersion(String platform, String version) {
        synchronized (lock) {
            db.minimumVersion.put(platform, version);
        }
    }

    // ---- socket.io ----

    private void joinRoom(SocketIOClient client, Map<?, ?> data) {
        Object room = data == null ? null : data.get("room");
        if (room == null) return;
        String name = room.toString();
        client.joinRoom(name);
        synchronized (lock) {
            Stream s = db.streamings.stream().filter(x -> name.equals(x.room)).findFirst().orElse(null);
            if (s != null) s.views++;
            namespace.getRoomOperations(name).sendEvent("join", map("room", name, "displayViews", displayViews(s, name)));
        }
    }

    private int displayViews(Stream s, String room) {
        int base = s == null ? 0 : s.displayViews;
        return base + namespace.getRoomOperations(room).getClients().size();
    }

    // ---- REST ----

    @ChannelHandler.Sharable
    private final class RestHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest)) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest req = (FullHttpRequest) msg;
            QueryStringDecoder uri = new QueryStringDecoder(req.uri());
            if (uri.path().startsWith(io.getConfiguration().getContext())) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpResponse res;
            try {
                String method = req.method().name();
                String body = req.content().toString(StandardCharsets.UTF_8);
                String type = String.valueOf(req.headers().get(HttpHeaderNames.CONTENT_TYPE));
                String auth = req.headers().get(HttpHeaderNames.AUTHORIZATION);
                byte[] bytes;
                String contentType = "application/json; charset=utf-8";
                int status = 200;
                try {
                    Object answer = handle(method, uri.path(), uri.parameters(), type, body, auth);
                    if (answer instanceof byte[]) {
                        bytes = (byte[]) answer;
                        contentType = "image/png";
                    } else {
                        bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                    }
                } catch (HttpError e) {
                    status = e.status;
                    bytes = GSON.toJson(map("path", uri.path(), "code", e.status, "method", method,
                            "message", e.getMessage(), "timestamp", now())).getBytes(StandardCharsets.UTF_8);
                } catch (IllegalArgumentException | com.google.gson.JsonParseException | java.time.DateTimeException e) {
                    status = 400;
                    bytes = GSON.toJson(map("path", uri.path(), "code", 400, "method", method,
                            "message", "Bad request: " + e, "timestamp", now())).getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException e) {
                    status = 500;
                    bytes = GSON.toJson(map("path", uri.path(), "code", 500, "method", method,
                            "message", e.toString(), "timestamp", now())).getBytes(StandardCharsets.UTF_8);
                }
                res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status),
                        Unpooled.wrappedBuffer(bytes));
                res.headers().set(HttpHeaderNames.CONTENT_TYPE, contentType);
                HttpUtil.setContentLength(res, bytes.length);
                HttpUtil.setKeepAlive(res, HttpUtil.isKeepAlive(req));
            } finally {
                req.release();
            }
            if (HttpUtil.isKeepAlive(res)) {
                ctx.writeAndFlush(res);
            } else {
                ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
            }
        }
    }

    private Object handle(String method, String path, Map<String, List<String>> query, String type, String body,
                          String auth) {
        if (path.startsWith("/media/") && method.equals("GET")) return media(path.substring(7));
        if (path.startsWith("/admin/")) return admin(method, path.substring(7), body);
        String route;
        if (path.startsWith(REST_BASE)) {
            route = path.substring(REST_BASE.length());
        } else if (path.startsWith(SOCKET_API_BASE)) {
            route = path.substring(SOCKET_API_BASE.length());
        } else {
            throw new HttpError(404, "Cannot " + method + " " + path);
        }
        String call = method + " " + route;
        synchronized (lock) {
            switch (call) {
                case "POST oauth/facebook":
                    return oauth(form(type, body), "facebook");
                case "POST oauth/gmail":
                    return oauth(form(type, body), "gmail");
                case "POST appsettings/force-update": {
                    Map<String, String> f = form(type, body);
                    String minimum = db.minimumVersion.get(f.getOrDefault("platform", ""));
                    return minimum != null && compareVersions(required(f.get("version"), "version"), minimum) < 0;
                }
                default:
                    break;
            }
            User me = bearer(auth);
            String[] seg = route.split("/");
            switch (call) {
                case "GET newsfeeds":
                    return newsfeeds(me, query);
                case "GET comments":
                    return comments(query);
                case "POST comments":
                    return postComment(me, json(body));
                case "POST likes":
                    return like(me, json(body));
                case "POST shares":
                    return share(json(body));
                case "GET streamings/currentLiveStream": {
                    List<Stream> live = new ArrayList<>();
                    for (Stream s : db.streamings) if ("live".equals(s.status)) live.add(s);
                    live.sort(Comparator.comparing((Stream s) -> s.liveStartedAt).reversed());
                    return paged(live, query, s -> streamJson(s));
                }
                case "POST polls/submitPoll":
                    return submitPoll(me, json(body));
                case "GET live-schedules":
                    return schedules(query);
                case "GET streamers":
                    return paged(db.streamers, query, this::streamerJson);
                case "GET notifications": {
                    List<Notification> list = new ArrayList<>(db.notifications);
                    list.sort(Comparator.comparing((Notification n) -> n.createdDate).thenComparing(n -> n.id).reversed());
                    return paged(list, query, this::notificationJson);
                }
                case "POST users/updatePhone":
                    return updatePhone(me, json(body));
                default:
                    break;
            }
            if (method.equals("GET") && seg.length == 2 && seg[0].equals("newsfeeds")) {
                Post p = post(Integer.parseInt(seg[1]));
                p.views++;
                return map("data", postJson(p, me), "video", videoJson(p));
            }
            if (method.equals("GET") && seg.length == 2 && seg[0].equals("streamings")) {
                Stream s = stream(Integer.parseInt(seg[1]));
                // The poll's result only for a viewer who has voted in it; the others get its question.
                boolean voted = s.poll != null && s.poll.votes.containsKey(me.id);
                return map("streaming", streamJson(s), "pollResult", voted ? pollResultJson(s.poll) : null,
                        "liked", s.likedBy.contains(me.id), "bitrates", s.bitrates);
            }
        }
        throw new HttpError(404, "Cannot " + method + " " + path);
    }

    private Object admin(String method, String route, String body) {
        String[] seg = route.split("/");
        if (method.equals("POST") && seg.length == 3 && seg[0].equals("streamings") && seg[2].equals("end")) {
            int id = Integer.parseInt(seg[1]);
            endStream(id);
            return map("id", id, "status", "ended");
        }
        if (method.equals("POST") && seg.length == 3 && seg[0].equals("streamings") && seg[2].equals("polls")) {
            JsonObject b = json(body);
            List<String> answers = new ArrayList<>();
            if (b.has("answers")) for (JsonElement e : b.getAsJsonArray("answers")) answers.add(e.getAsString());
            int pollId = openPoll(Integer.parseInt(seg[1]), string(b, "question"), answers.toArray(new String[0]));
            synchronized (lock) {
                return pollJson(polls.get(pollId));
            }
        }
        if (method.equals("POST") && seg.length == 3 && seg[0].equals("users") && seg[2].equals("ban")) {
            int id = Integer.parseInt(seg[1]);
            banUser(id);
            return map("id", id, "banned", true);
        }
        if (method.equals("GET") && seg.length == 3 && seg[0].equals("users") && seg[2].equals("token")) {
            int id = Integer.parseInt(seg[1]);
            return map("id", id, "token", tokenOf(id));
        }
        if (method.equals("POST") && route.equals("minimum-version")) {
            JsonObject b = json(body);
            setMinimumVersion(required(string(b, "platform"), "platform"), required(string(b, "version"), "version"));
            return map("platform", string(b, "platform"), "minimumVersion", string(b, "version"));
        }
        throw new HttpError(404, "Cannot " + method + " /admin/" + route);
    }

    // ---- endpoints ----

    private Object oauth(Map<String, String> f, String provider) {
        String providerToken = required(f.get("token"), "token");
        User u = null;
        for (User x : db.users) {
            if (providerToken.equals(provider.equals("facebook") ? x.facebookToken : x.gmailToken)) u = x;
        }
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            if (provider.equals("facebook")) {
                u.facebookToken = providerToken;
                u.firstName = "Facebook";
                u.lastName = "User " + u.id;
            } else {
                u.gmailToken = providerToken;
                u.firstName = f.getOrDefault("firstName", "");
                u.lastName = f.getOrDefault("lastName", "");
            }
            u.country = "none";
            u.token = newToken();
            db.users.add(u);
        }
        if (u.banned) throw new HttpError(403, "User is banned");
        // The region update is this same call with a country field.
        String country = f.get("country");
        if (country != null && !country.isEmpty()) u.country = country;
        return userJson(u, true);
    }

    private Object updatePhone(User me, JsonObject b) {
        Integer userId = integer(b, "userId");
        if (userId != null && userId != me.id) throw new HttpError(403, "Cannot update another user");
        me.phone = required(string(b, "phone"), "phone");
        return userJson(me, true);
    }

    private Object newsfeeds(User me, Map<String, List<String>> query) {
        List<Post> list = new ArrayList<>(db.posts);
        Comparator<Post> newest = Comparator.comparing((Post p) -> p.createdDate).thenComparing(p -> p.id).reversed();
        if ("true".equals(param(query, "isPopular"))) {
            list.sort(Comparator.comparing((Post p) -> p.likedBy.size()).thenComparing(p -> p.views).reversed()
                    .thenComparing(newest));
        } else {
            list.sort(newest);
        }
        return paged(list, query, p -> postJson(p, me));
    }

    private Object comments(Map<String, List<String>> query) {
        int postId = Integer.parseInt(required(param(query, "newsFeedId"), "newsFeedId"));
        post(postId);
        List<Comment> list = new ArrayList<>();
        for (Comment c : db.comments) if (c.newsFeedId != null && c.newsFeedId == postId) list.add(c);
        list.sort(Comparator.comparing((Comment c) -> c.id).reversed());
        return paged(list, query, this::commentJson);
    }

    private Object postComment(User me, JsonObject b) {
        String text = required(string(b, "comment"), "comment").trim();
        if (text.isEmpty()) throw new HttpError(400, "comment must not be empty");
        Integer postId = integer(b, "newsFeedId");
        Integer streamingId = integer(b, "streamingId");
        Stream s = null;
        if (postId != null) {
            post(postId);
        } else if (streamingId != null) {
            s = stream(streamingId);
        } else {
            throw new HttpError(400, "newsFeedId or streamingId is required");
        }
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.userId = me.id;
        c.newsFeedId = postId;
        c.streamingId = postId == null ? streamingId : null;
        c.comment = text;
        c.createdDate = c.updatedDate = now();
        db.comments.add(c);
        Map<String, Object> json = commentJson(c);
        if (s != null) namespace.getRoomOperations(s.room).sendEvent("comments", json);
        return json;
    }

    private Object like(User me, JsonObject b) {
        Object target = target(b);
        Set<Integer> likedBy = target instanceof Post ? ((Post) target).likedBy : ((Stream) target).likedBy;
        boolean liked = likedBy.add(me.id) || !likedBy.remove(me.id);
        return map("likes", likedBy.size(), "liked", liked);
    }

    private Object share(JsonObject b) {
        Object target = target(b);
        int count = target instanceof Post ? ++((Post) target).sharesCount : ++((Stream) target).sharesCount;
        return map("sharesCount", count);
    }

    /** A like or share body names a post (newsFeedId) or a live stream (streamingId). */
    private Object target(JsonObject b) {
        Integer postId = integer(b, "newsFeedId");
        Integer streamingId = integer(b, "streamingId");
        if (postId != null && postId != 0) return post(postId);
        if (streamingId != null && streamingId != 0) return stream(streamingId);
        throw new HttpError(400, "newsFeedId or streamingId is required");
    }

    private Object submitPoll(User me, JsonObject b) {
        int pollId = required(integer(b, "pollId"), "pollId");
        int answerId = required(integer(b, "answerId"), "answerId");
        Poll p = polls.get(pollId);
        if (p == null) throw new HttpError(404, "Poll " + pollId + " not found");
        Stream s = stream(p.streamingId);
        if (s.poll != p) throw new HttpError(400, "Poll is closed");
        if (p.answers.stream().noneMatch(a -> a.id == answerId)) {
            throw new HttpError(400, "Answer " + answerId + " is not part of poll " + pollId);
        }
        // One vote per user: a later vote replaces the user's earlier one.
        p.votes.put(me.id, answerId);
        Map<String, Object> result = pollResultJson(p);
        namespace.getRoomOperations(s.room).sendEvent("pollResult", result);
        return result;
    }

    private Object schedules(Map<String, List<String>> query) {
        String date = param(query, "date");
        Instant from = date == null ? Instant.MIN : Instant.parse(date);
        List<Schedule> list = new ArrayList<>();
        for (Schedule s : db.schedules) if (!Instant.parse(s.startedAt).isBefore(from)) list.add(s);
        list.sort(Comparator.comparing((Schedule s) -> Instant.parse(s.startedAt)).thenComparing(s -> s.id));
        return paged(list, query, s -> map("id", s.id, "startedAt", s.startedAt, "league", s.league,
                "streamer", streamerJson(streamer(s.streamerId)), "home", s.home, "away", s.away));
    }

    // ---- JSON shapes, as the app's response models name them ----

    private Map<String, Object> userJson(User u, boolean withToken) {
        return map("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "token", withToken ? u.token : null,
                "email", u.email, "profile", u.profile, "phone", u.phone, "country", u.country);
    }

    private Map<String, Object> postJson(Post p, User me) {
        int comments = 0;
        for (Comment c : db.comments) if (c.newsFeedId != null && c.newsFeedId == p.id) comments++;
        return map("id", p.id, "content", p.content, "image", p.image, "video", p.video, "views", p.views,
                "likesCount", p.likedBy.size(), "commentsCount", comments, "sharesCount", p.sharesCount,
                "createdBy", p.createdBy, "createdDate", p.createdDate, "liked", p.likedBy.contains(me.id));
    }

    /** The video block of a post (VideoResponse: request.files.hls.cdns and video width/height). */
    private Map<String, Object> videoJson(Post p) {
        if (p.videoFile == null) return null;
        String hls = string(p.videoFile, "hls");
        Map<String, Object> cdns = map("akfire_interconnect_quic", map("url", hls), "fastly_skyfire", map("url", hls));
        return map("request", map("files", map("hls", map("cdns", cdns))),
                "video", map("width", integer(p.videoFile, "width"), "height", integer(p.videoFile, "height")));
    }

    /** PostCommentResponse.PostComment (id, comment, profile, name) and CommentResponse.Comment in one. */
    private Map<String, Object> commentJson(Comment c) {
        User u = user(c.userId);
        return map("id", c.id, "comment", c.comment, "profile", u.profile, "name", u.firstName + " " + u.lastName,
                "createdDate", c.createdDate, "updatedDate", c.updatedDate, "newsFeedId", c.newsFeedId,
                "streamingId", c.streamingId,
                "user", map("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "profile", u.profile));
    }

    private Map<String, Object> streamJson(Stream s) {
        int comments = 0;
        for (Comment c : db.comments) if (c.streamingId != null && c.streamingId == s.id) comments++;
        JsonObject streamer = streamer(s.streamerId);
        Object pin = null;
        if (s.pinComment != null) {
            JsonObject copy = s.pinComment.deepCopy();
            copy.add("streamer", streamer);
            pin = copy;
        }
        return map("id", s.id, "title", s.title, "description", s.description, "thumbnail", s.thumbnail,
                "room", s.room, "displayViews", displayViews(s, s.room), "views", s.views, "commentCount", comments,
                "streamKey", s.streamKey, "streamer", streamerJson(streamer), "poll", s.poll == null ? null : pollJson(s.poll),
                "createdDate", s.createdDate, "updatedDate", s.updatedDate, "liveStartedAt", s.liveStartedAt,
                "status", s.status, "pinComment", pin, "streamSource", s.streamSource, "isWebOnly", s.isWebOnly);
    }

    /** Streamer as the streamer list, schedules and live streams read it; streamingId is its live stream. */
    private Map<String, Object> streamerJson(JsonObject streamer) {
        @SuppressWarnings("unchecked")
        Map<String, Object> json = GSON.fromJson(streamer, LinkedHashMap.class);
        int id = streamer.get("id").getAsInt();
        json.put("id", id);
        Integer live = null;
        for (Stream s : db.streamings) if (s.streamerId == id && "live".equals(s.status)) live = s.id;
        json.put("streamingId", live);
        return json;
    }

    /** A poll as the "poll" event and the stream's poll field carry it: answers without counts. */
    private Map<String, Object> pollJson(Poll p) {
        List<Object> answers = new ArrayList<>();
        for (Answer a : p.answers) {
            answers.add(map("id", a.id, "answer", a.answer, "createdDate", a.createdDate, "updatedDate", a.updatedDate));
        }
        return map("id", p.id, "question", p.question, "createdDate", p.createdDate, "updatedDate", p.updatedDate,
                "answers", answers);
    }

    private Map<String, Object> pollResultJson(Poll p) {
        List<Object> answers = new ArrayList<>();
        for (Answer a : p.answers) {
            int count = 0;
            for (int vote : p.votes.values()) if (vote == a.id) count++;
            answers.add(map("id", a.id, "answer", a.answer, "createdDate", a.createdDate, "updatedDate", a.updatedDate,
                    "polls", count));
        }
        return map("id", p.id, "room", stream(p.streamingId).room, "totalPolls", p.votes.size(), "answers", answers);
    }

    private Map<String, Object> notificationJson(Notification n) {
        Stream s = null;
        if (n.streamingId != null) {
            for (Stream x : db.streamings) if (x.id == n.streamingId) s = x;
        }
        return map("id", n.id, "type", n.type, "newFeedId", n.newFeedId, "streamingId", n.streamingId,
                "title", n.title, "description", n.description, "image", n.image, "createdDate", n.createdDate,
                "streamingStatus", s == null ? null : s.status, "isWebOnly", s != null && s.isWebOnly);
    }

    /** One page of a list (pages count from 1) under "data", with the paging numbers under "meta". */
    private <T> Map<String, Object> paged(List<T> all, Map<String, List<String>> query,
                                          java.util.function.Function<T, Object> toJson) {
        int limit = Math.max(1, Integer.parseInt(orElse(param(query, "limit"), "10")));
        int page = Math.max(1, Integer.parseInt(orElse(param(query, "page"), "1")));
        int lastPage = Math.max(1, (all.size() + limit - 1) / limit);
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) data.add(toJson.apply(all.get(i)));
        return map("data", data, "meta", map("total", all.size(), "currentPage", page, "lastPage", lastPage,
                "previousPage", page > 1 ? page - 1 : null, "nextPage", page < lastPage ? page + 1 : null));
    }

    // ---- look-ups ----

    private User bearer(String auth) {
        if (auth == null || !auth.startsWith("Bearer ")) throw new HttpError(401, "Unauthorized");
        User u = userByToken(auth.substring(7).trim());
        if (u == null) throw new HttpError(401, "Unauthorized");
        if (u.banned) throw new HttpError(403, "User is banned");
        return u;
    }

    private User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : db.users) if (token.equals(u.token)) return u;
        return null;
    }

    private User user(int id) {
        return find(db.users, u -> u.id == id, "User " + id);
    }

    private Post post(int id) {
        return find(db.posts, p -> p.id == id, "Newsfeed " + id);
    }

    private Stream stream(int id) {
        return find(db.streamings, s -> s.id == id, "Streaming " + id);
    }

    private JsonObject streamer(int id) {
        return find(db.streamers, s -> s.get("id").getAsInt() == id, "Streamer " + id);
    }

    private static <T> T find(List<T> list, Predicate<T> test, String what) {
        for (T t : list) if (test.test(t)) return t;
        throw new HttpError(404, what + " not found");
    }

    // ---- small helpers ----

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Map<String, String> form(String type, String body) {
        Map<String, String> f = new LinkedHashMap<>();
        if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : json(body).entrySet()) {
                if (!e.getValue().isJsonNull()) f.put(e.getKey(), e.getValue().getAsString());
            }
            return f;
        }
        new QueryStringDecoder(body, StandardCharsets.UTF_8, false).parameters()
                .forEach((k, v) -> f.put(k, v.get(0)));
        return f;
    }

    private static JsonObject json(String body) {
        JsonElement e = body == null || body.isEmpty() ? null : JsonParser.parseString(body);
        if (e == null || !e.isJsonObject()) throw new HttpError(400, "A JSON object body is required");
        return e.getAsJsonObject();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    private static String param(Map<String, List<String>> query, String key) {
        List<String> v = query.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static <T> T required(T value, String name) {
        if (value == null) throw new HttpError(400, name + " is required");
        return value;
    }

    private static String orElse(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    private static String now() {
        return DATE.format(Instant.now());
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain placeholder picture for the seed's /media/ addresses: one solid colour per name. */
    private static byte[] media(String name) {
        if (!name.endsWith(".png")) throw new HttpError(404, "No media " + name);
        int[] palette = {0x1f77b4, 0xd62728, 0x2ca02c, 0x9467bd, 0xff7f0e, 0x17becf, 0x8c564b, 0xe377c2};
        int size = 64, rgb = palette[Math.floorMod(name.hashCode(), palette.length)];
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + size * 3) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            pngChunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (OutputStream z = new DeflaterOutputStream(packed)) {
                z.write(raw);
            }
            pngChunk(out, "IDAT", packed.toByteArray());
            pngChunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- seed ----

    /**
     * Reads the seed from -Dstubs.server.seed, else the class path (stubs/server/seed.json), else
     * stubs/server/seed.json under the working directory or one of its parents.
     */
    private static Seed loadSeed(String origin) {
        String text;
        try {
            String override = System.getProperty(SEED_PROPERTY);
            InputStream resource = StubServer.class.getResourceAsStream("seed.json");
            if (override != null) {
                text = Files.readString(Paths.get(override));
            } else if (resource != null) {
                try (InputStream in = resource) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else {
                Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
                while (dir != null && !Files.isRegularFile(dir.resolve("stubs/server/seed.json"))) dir = dir.getParent();
                if (dir == null) throw new IllegalStateException("stubs/server/seed.json not found; set -D" + SEED_PROPERTY);
                text = Files.readString(dir.resolve("stubs/server/seed.json"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return GSON.fromJson(resolve(JsonParser.parseString(text), origin), Seed.class);
    }

    /** Puts the server's origin into '{origin}' and turns 'now-25m' style dates into dates. */
    private static JsonElement resolve(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolve(entry.getValue(), origin));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i), origin));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = RELATIVE_DATE.matcher(s);
            if (m.matches()) {
                long unit = m.group(2).equals("m") ? 60 : m.group(2).equals("h") ? 3600 : 86400;
                return new JsonPrimitive(DATE.format(Instant.now().plusSeconds(Long.parseLong(m.group(1)) * unit)));
            }
            if (s.contains("{origin}")) return new JsonPrimitive(s.replace("{origin}", origin));
        }
        return e;
    }
}
