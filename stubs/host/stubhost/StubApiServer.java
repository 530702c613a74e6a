// Stand-in for the app's web API (its PHP server, which can't be had here): a small HTTP server on
// loopback that answers api.php, videonew.php, mydialogue.php and preq.php from stubs/api-data.json
// and serves stubs/videodata/. Videos come a page of page_size at a time; preq.php records requests.
package stubhost;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StubApiServer {
    private final HttpServer server;
    private final File dir;
    public final JsonObject data;
    public final List<JsonObject> requests = new ArrayList<>();

    /** Starts on a free loopback port, serving the data file and videodata/ of dir. */
    public StubApiServer(File dir) throws IOException {
        this.dir = dir;
        data = parse(new String(Files.readAllBytes(new File(dir, "api-data.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? parse(new String(readAll(exchange), StandardCharsets.UTF_8)) : new JsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseMsg", "ok");
        switch (path) {
            case "api.php":
                JsonArray categories = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    JsonObject copy = category.getAsJsonObject().deepCopy();
                    copy.addProperty("catimg", baseUrl() + copy.get("catimg").getAsString());
                    categories.add(copy);
                }
                answer.add("ReportData", categories);
                answer.addProperty("video_url", baseUrl() + "videodata/");
                answer.add("ads_type", data.get("ads_type"));
                break;
            case "videonew.php":
                videoPage(body.get("cid").getAsString(), body.get("nextpage").getAsString(), answer);
                break;
            case "mydialogue.php":
                JsonObject dialog = data.getAsJsonObject("dialog").deepCopy();
                dialog.addProperty("icon_app", baseUrl() + dialog.get("icon_app").getAsString());
                JsonArray dialogs = new JsonArray();
                dialogs.add(dialog);
                answer.add("ReportData", dialogs);
                break;
            case "preq.php":
                payoutRequest(body, answer);
                break;
            default:
                File file = new File(dir, path);
                if (path.startsWith("videodata/") && file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()), "image/png");
                } else {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                }
                return;
        }
        send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Page nextpage (from 1) of the category's videos; nextpage "0" once no more follow. */
    private void videoPage(String cid, String page, JsonObject answer) {
        JsonArray all = new JsonArray();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            if (cid.equals(video.getAsJsonObject().get("cid").getAsString())) {
                all.add(video);
            }
        }
        int size = data.get("page_size").getAsInt();
        int pageNumber = Math.max(Integer.parseInt(page), 1);
        int from = (pageNumber - 1) * size;
        int to = Math.min(from + size, all.size());
        JsonArray videos = new JsonArray();
        for (int i = from; i < to; i++) {
            videos.add(all.get(i));
        }
        answer.add("ReportData", videos.size() == 0 ? JsonNull.INSTANCE : videos);
        answer.addProperty("ResponseMsg", videos.size() == 0 ? "No videos" : "ok");
        answer.addProperty("nextpage", to < all.size() ? String.valueOf(pageNumber + 1) : "0");
    }

    /** Records one request per mobile number; name and mobile are required. */
    private synchronized void payoutRequest(JsonObject request, JsonObject answer) {
        String name = request.has("name") ? request.get("name").getAsString().trim() : "";
        String mobile = request.has("mobile") ? request.get("mobile").getAsString().trim() : "";
        boolean known = false;
        for (JsonObject earlier : requests) {
            known |= earlier.get("mobile").getAsString().equals(mobile);
        }
        if (name.isEmpty() || mobile.isEmpty()) {
            answer.addProperty("ResponseMsg", "Name and mobile number are required");
        } else if (known) {
            answer.addProperty("ResponseMsg", "A request for " + mobile + " is already recorded");
        } else {
            requests.add(request);
            answer.addProperty("ResponseMsg", "Thank you " + name + ", your request is recorded");
        }
        answer.addProperty("Result", name.isEmpty() || mobile.isEmpty() || known ? "false" : "true");
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = exchange.getRequestBody().read(buffer)) != -1; ) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
