// Stand-in for the app's PHP video API, which can't be had here: a small working server for the
// calls the app makes, on a catalogue it reads. JDK only, bound to 127.0.0.1:
//   java stubs/server/ApiServer.java PORT CATALOGUE MEDIA_DIR      (PORT 0 takes a free port)
// The catalogue holds one entry a line, fields split by '|', '#' starting a comment:
//   video|video_id|cat_id|video_name|video file|thumbnail file|likes|views|shares|downloads
//   trending|title|description|image file|arrow_image file|color
// POST api/video-api.php and api/util-api.php take a form whose "action" picks the operation;
// GET media/FILE answers a file of MEDIA_DIR.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Keeps the catalogue in memory: video lines become nine-field arrays read through the index
 * constants, trending lines become five-field arrays, and any other line that is neither blank nor
 * a comment stops startup with an IOException. Requests are handled one at a time under the
 * object's lock. Counter actions change only the in-memory copy, never the catalogue file, and
 * answer with the one updated video. Media URLs are built from base, so they carry the port
 * actually bound, and a media path that normalizes outside MEDIA_DIR gets 404.
 */
public class ApiServer {
    static final int ID = 0, CAT = 1, NAME = 2, FILE = 3, THUMB = 4, LIKES = 5, VIEWS = 6, SHARES = 7, DOWNLOADS = 8;

    final List<String[]> videos = new ArrayList<>();
    final List<String[]> trending = new ArrayList<>();
    final Path media;
    String base;

    ApiServer(Path catalogue, Path media) throws IOException {
        this.media = media.toAbsolutePath().normalize();
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\\|", -1);
            if (fields[0].equals("video") && fields.length == 10) {
                videos.add(Arrays.copyOfRange(fields, 1, 10));
            } else if (fields[0].equals("trending") && fields.length == 6) {
                trending.add(Arrays.copyOfRange(fields, 1, 6));
            } else if (!line.isBlank() && !line.startsWith("#")) {
                throw new IOException("bad catalogue line: " + line);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(Path.of(args[1]), Path.of(args[2]));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        api.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", api::handle);
        server.start();
        System.out.println("listening on " + api.base + "api/");
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("/media/")) {
                Path file = media.resolve(path.substring("/media/".length())).normalize();
                if (!file.startsWith(media) || !Files.isRegularFile(file)) {
                    reply(exchange, 404, "no such file");
                } else {
                    reply(exchange, 200, Files.readAllBytes(file));
                }
            } else if (exchange.getRequestMethod().equals("POST") && (path.equals("/api/video-api.php") || path.equals("/api/util-api.php"))) {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String content = path.endsWith("util-api.php") ? util(form) : video(form);
                if (content == null) {
                    reply(exchange, 400, "unknown action or video");
                } else {
                    reply(exchange, 200, "{\"RESPONSE_CONTENT\":" + content + "}");
                }
            } else {
                reply(exchange, 404, "no such path");
            }
        } finally {
            exchange.close();
        }
    }

    /** The RESPONSE_CONTENT of a video-api.php action, or null for an unknown action or video. */
    String video(Map<String, String> form) {
        String action = form.getOrDefault("action", "");
        Comparator<String[]> newest = Comparator.comparingLong((String[] video) -> Long.parseLong(video[ID])).reversed();
        switch (action) {
            case "LATEST_VIDEO_LIST":
                return list(videos.stream().sorted(newest).collect(Collectors.toList()));
            case "POPULAR_VIDEO_LIST":
                return list(videos.stream().sorted(Comparator.comparingLong((String[] video) -> Long.parseLong(video[VIEWS])).reversed()
                        .thenComparing(newest)).collect(Collectors.toList()));
            case "LATEST_VIDEO_LIST_BY_CATEGORY":
                return list(videos.stream().filter(video -> video[CAT].equals(form.get("cat_id"))).sorted(newest).collect(Collectors.toList()));
            case "FAVOURITE_VIDEO_LIST":
                List<String> ids = Arrays.asList(form.getOrDefault("like_list", "").split(","));
                return list(videos.stream().filter(video -> ids.contains(video[ID])).sorted(newest).collect(Collectors.toList()));
        }
        String[] video = videos.stream().filter(v -> v[ID].equals(form.get("video_id"))).findFirst().orElse(null);
        int count = action.equals("LIKE_VIDEO") ? LIKES : action.equals("VIEW_VIDEO") ? VIEWS
                : action.equals("SHARE_VIDEO") ? SHARES : action.equals("DOWNLOAD_VIDEO") ? DOWNLOADS : -1;
        if (count < 0 || video == null) {
            return null;
        }
        // A LIKE_VIDEO with status "0" takes one like away, and any other status or counter action
        // adds one; for example, 5 likes become 4 on an unlike and 6 on a like.
        int change = count == LIKES && "0".equals(form.get("status")) ? -1 : 1;
        video[count] = String.valueOf(Long.parseLong(video[count]) + change);
        return list(List.<String[]>of(video));
    }

    /** The RESPONSE_CONTENT of a util-api.php action, or null for an unknown action. */
    String util(Map<String, String> form) {
        if (!"TRENDING_CHECK".equals(form.get("action"))) {
            return null;
        }
        return trending.stream().map(entry -> "{\"title\":" + json(entry[0]) + ",\"description\":" + json(entry[1])
                        + ",\"image\":" + json(base + "media/" + entry[2]) + ",\"arrow_image\":" + json(base + "media/" + entry[3])
                        + ",\"color\":" + json(entry[4]) + "}")
                .collect(Collectors.joining(",", "[", "]"));
    }

    String list(List<String[]> list) {
        return list.stream().map(video -> "{\"video_id\":" + json(video[ID]) + ",\"cat_id\":" + json(video[CAT])
                        + ",\"video_name\":" + json(video[NAME]) + ",\"video_path\":" + json(base + "media/" + video[FILE])
                        + ",\"thumbnail\":" + json(base + "media/" + video[THUMB]) + ",\"video_download\":" + json(video[DOWNLOADS])
                        + ",\"like_count\":" + json(video[LIKES]) + "}")
                .collect(Collectors.joining(",", "[", "]"));
    }

    static String json(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        reply(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
