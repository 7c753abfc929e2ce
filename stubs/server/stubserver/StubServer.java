// Stand-in for the album and awesome-apps server (not reachable here): a small HTTP server on this
// machine that answers the app's requests from the data files in stubs/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers, on localhost:PORT (the port of R.string.BU and R.string.AASU):
 * GET account/zenlatia/albums: the albums of albums.json;
 * GET album/{album_id}/images: one photo per image file in images/{album_id}, with its size;
 * POST AwesomeApps/json.php: the apps of awesome_apps.json;
 * GET images/...: the image files.
 */
public final class StubServer {

    public static final int PORT = 8740;

    private static final Pattern ALBUM_IMAGES = Pattern.compile("/album/([^/]+)/images");
    private static final Gson GSON = new Gson();

    private final File data;
    private final HttpServer server;

    public StubServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the data in stubs/data, below the given project folder. */
    public static StubServer start(File projectDir) throws IOException {
        StubServer stubServer = new StubServer(new File(projectDir, "stubs/data"));
        stubServer.server.start();
        return stubServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Matcher albumImages = ALBUM_IMAGES.matcher(path);
        try {
            if (path.equals("/account/zenlatia/albums")) {
                sendJson(exchange, 200, reply(readList("albums.json")));
            } else if (albumImages.matches()) {
                File album = new File(data, "images/" + albumImages.group(1));
                if (!album.isDirectory()) {
                    sendJson(exchange, 404, error(404));
                    return;
                }
                sendJson(exchange, 200, reply(photos(album, base + "images/" + album.getName() + "/")));
            } else if (path.equals("/AwesomeApps/json.php") && exchange.getRequestMethod().equals("POST")) {
                List<Map<String, Object>> apps = readList("awesome_apps.json");
                for (Map<String, Object> app : apps) app.put("appImageUrl", base + app.get("appImageUrl"));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("info", apps);
                sendJson(exchange, 200, body);
            } else if (path.startsWith("/images/") && !path.contains("..") && new File(data, path).isFile()) {
                byte[] bytes = Files.readAllBytes(new File(data, path).toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, 200, bytes);
            } else {
                sendJson(exchange, 404, error(404));
            }
        } catch (IOException e) {
            sendJson(exchange, 500, error(500));
        }
    }

    private List<Map<String, Object>> readList(String name) throws IOException {
        String json = new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
        return GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    private static List<Map<String, Object>> photos(File album, String linkBase) throws IOException {
        File[] files = album.listFiles((dir, name) -> name.endsWith(".png"));
        Arrays.sort(files);
        List<Map<String, Object>> photos = new ArrayList<>();
        for (File file : files) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("link", linkBase + file.getName());
            try (RandomAccessFile png = new RandomAccessFile(file, "r")) {
                // A PNG's IHDR chunk holds the width and height right after the 16-byte header.
                png.seek(16);
                photo.put("width", png.readInt());
                photo.put("height", png.readInt());
            }
            photos.add(photo);
        }
        return photos;
    }

    private static Map<String, Object> reply(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 200);
        body.put("success", true);
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> error(int status) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("success", false);
        return body;
    }

    private static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
