// Stands in for the animation server that the app can't reach here: a small HTTP server on this
// machine (at app.network.ServerConfig.baseUrl) that lists, per request, the GIFs its data folder
// holds under a category, and serves each GIF under ServerConfig.gifBaseUrl + the listed link.
package server;

import app.network.ServerConfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class AnimServer {
    private final HttpServer http;
    private final File data;

    private AnimServer(File data) throws IOException {
        this.data = data;
        URI base = URI.create(ServerConfig.getBaseUrl());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort() < 0 ? 80 : base.getPort()), 0);
        // The list path is AnimApiService's @GET("api/animations") under the base address.
        http.createContext(base.getPath() + "api/animations", this::list);
        http.createContext(URI.create(ServerConfig.getGifBaseUrl()).getPath() + "/", this::gif);
        http.start();
    }

    /** Serves the GIFs of data (one folder per category) until stop(). */
    public static AnimServer start(File data) throws IOException {
        return new AnimServer(data);
    }

    /** Serves stubs/server/data, or the folder the system property anim.server.data names. */
    public static AnimServer start() throws IOException {
        return start(new File(System.getProperty("anim.server.data", "stubs/server/data")));
    }

    public void stop() {
        http.stop(0);
    }

    // GET api/animations?keyword=Cute: [{"link":"/Cute/pink.gif","folder":"Cute",...}, ...]
    private void list(HttpExchange exchange) throws IOException {
        String keyword = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("keyword=")) {
                keyword = URLDecoder.decode(pair.substring(8), "UTF-8");
            }
        }
        StringBuilder json = new StringBuilder("[");
        // A keyword names a folder of data; one that could leave it lists nothing.
        boolean plain = !keyword.isEmpty() && !keyword.startsWith(".") && !keyword.contains("/") && !keyword.contains("\\");
        for (String name : plain ? sortedGifs(new File(data, keyword)) : new String[0]) {
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"id\":0,\"link\":").append(quote("/" + keyword + "/" + name))
                    .append(",\"localPath\":\"\",\"type\":0,\"folder\":").append(quote(keyword))
                    .append(",\"isDownloaded\":0,\"isWatchAds\":0}");
        }
        send(exchange, 200, "application/json; charset=utf-8", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
    }

    // GET app/charging_animation_v2/<category>/<name>.gif
    private void gif(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        File file = new File(data, path).getCanonicalFile();
        if (!file.getPath().startsWith(data.getCanonicalPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/gif", Files.readAllBytes(file.toPath()));
    }

    private static String[] sortedGifs(File folder) {
        String[] names = folder.list((dir, name) -> name.endsWith(".gif"));
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return names;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server (data folder: first argument, else as start()) and runs until killed. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            start(new File(args[0]));
        } else {
            start();
        }
        System.out.println("Animation server at " + ServerConfig.getBaseUrl());
        Thread.currentThread().join();
    }
}
