/*
 * Loads data.txt once, skipping lines that start with #, into a map keyed by each line's first
 * |-separated field, and handle answers every request from that map. In a line, field two is the
 * tag's name, field three its child tag ids and field four its file names, both space-separated.
 * Paging example: page 2 with pageSize 10 gives items 10 to 19, and a page past the end gives an
 * empty list.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the resource server that the app's URLs name (resapi.example). It serves, on
 * 127.0.0.1, the tags and files of data.txt beside it: /api/tag/getTagResourceList/{hashid},
 * /api/tag/getChildTagList/{hashid} and /api/tag/getChildTagAndResource/{hashid}, paged by page and
 * pageSize, as {"code":200,"msg":"success","data":[...]}, and the files themselves under /files/.
 */
public class ResServer {
    private final Map<String, String[]> tags = new HashMap<>();
    private final File dir;
    private final HttpServer http;

    private ResServer(File dir) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(new File(dir, "data.txt").toPath())) {
            if (!line.startsWith("#")) {
                String[] tag = line.split("\\|", -1);
                tags.put(tag[0], tag);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1 with the data of the folder dir. */
    public static ResServer start(File dir) throws IOException {
        return new ResServer(dir);
    }

    /** host:port, the value of stark.api.host. */
    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        File file = new File(dir, "files/" + path[path.length - 1]);
        if (path.length == 3 && path[1].equals("files") && file.isFile()) {
            ex.getResponseHeaders().set("Content-Type", file.getName().endsWith(".gif") ? "image/gif" : "image/png");
            send(ex, 200, Files.readAllBytes(file.toPath()));
            return;
        }
        String[] tag = path.length == 5 ? tags.get(path[4]) : null;
        if (tag == null) {
            send(ex, 404, "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Integer> query = new HashMap<>();
        for (String pair : String.valueOf(ex.getRequestURI().getQuery()).split("&")) {
            String[] kv = pair.split("=");
            if (kv.length == 2) query.put(kv[0], Integer.parseInt(kv[1]));
        }
        List<String> items = new ArrayList<>();
        boolean files = path[3].equals("getTagResourceList");
        for (String id : tag[files ? 3 : 2].split(" ")) {
            if (id.isEmpty()) continue;
            String[] child = tags.get(id);
            items.add(files ? resource(id) : "{\"hashid\":\"" + id + "\",\"name\":\"" + child[1] + "\""
                    + (path[3].equals("getChildTagAndResource") ? ",\"list\":" + resources(child[3]) : "") + "}");
        }
        int size = query.getOrDefault("pageSize", 10), from = Math.min(items.size(), (query.getOrDefault("page", 1) - 1) * size);
        String data = "[" + String.join(",", items.subList(from, Math.min(items.size(), from + size))) + "]";
        send(ex, 200, ("{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
    }

    private String resource(String name) {
        return "{\"name\":\"" + name + "\",\"url\":\"http://" + host() + "/files/" + name + "\"}";
    }

    private String resources(String names) {
        List<String> list = new ArrayList<>();
        for (String name : names.split(" ")) list.add(resource(name));
        return "[" + String.join(",", list) + "]";
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
