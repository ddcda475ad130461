/*
 * Serves the JSON and image files under stubs/data from an HttpServer on a free loopback port.
 * start sets http.proxyHost and http.proxyPort to that port, and stop does not clear them. serve
 * picks each reply by host and path. The recipe API host gets category, search and menu replies,
 * and the app host gets version and introduce. Any jpg, jpeg or png path gets one placeholder PNG,
 * and anything else gets a bodiless 404. Search and menu replies repeat recipes.json across a
 * catalogue of 40360 entries, each with a 20-digit menuId equal to its index plus one.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app calls, for tests and the launcher: the recipe API at
 * apicloud.mob.com, the hosts its pictures sit on, and the app's own server at
 * www.recipes.example/cms. It serves the files in stubs/data and sets the JVM's http proxy to
 * itself, so requests arrive in proxy form and no URL in the app changes.
 */
public class StubServer {
    /** Catalogue size: the home feed asks for random pages 0..8071 of 5 menus; the recipes repeat in order. */
    private static final int CATALOGUE = 8072 * 5;
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String category = read("category.json");
    private final JSONArray recipes;
    private final String version = read("version.json");
    private final String introduce = read("introduce.json");
    private final byte[] placeholder = Files.readAllBytes(Paths.get("stubs/data", "placeholder.png"));

    private StubServer() throws IOException {
        try {
            recipes = new JSONArray(read("recipes.json"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (JSONException e) {
                    throw new IOException(e);
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(executor);
    }

    /** Starts a server on a free loopback port and points http.proxyHost/http.proxyPort at it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        stub.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    /** Stops the server at once. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException, JSONException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
        String path = uri.getPath();
        Map<String, String> q = query(uri.getRawQuery());
        if (host.equals("apicloud.mob.com")) {
            if (path.equals("/v1/cook/category/query")) {
                send(exchange, JSON, category.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/v1/cook/menu/search")) {
                sendJson(exchange, search(q));
            } else if (path.equals("/v1/cook/menu/query")) {
                sendJson(exchange, menuQuery(q.get("id")));
            } else {
                send(exchange, null, null);
            }
        } else if (host.equals("www.recipes.example")) {
            boolean app = path.equals("/cms/index.php");
            if (app && "index".equals(q.get("a"))) {
                send(exchange, JSON, version.getBytes(StandardCharsets.UTF_8));
            } else if (app && "introduce".equals(q.get("a"))) {
                send(exchange, JSON, introduce.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, null, null);
            }
        } else if (path.toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
            send(exchange, "image/png", placeholder);
        } else {
            send(exchange, null, null);
        }
    }

    /** One page of the catalogue, filtered by name (if given) or by cid (empty means all). */
    private JSONObject search(Map<String, String> q) throws JSONException {
        String name = q.get("name");
        String cid = q.containsKey("cid") ? q.get("cid") : "";
        boolean[] ok = new boolean[recipes.length()];
        for (int r = 0; r < ok.length; r++) {
            JSONObject recipe = recipes.getJSONObject(r);
            if (name != null) {
                ok[r] = recipe.getString("name").contains(name);
            } else {
                JSONArray ids = recipe.getJSONArray("ctgIds");
                ok[r] = cid.isEmpty();
                for (int j = 0; j < ids.length(); j++) {
                    ok[r] |= cid.equals(ids.getString(j));
                }
            }
        }
        int page = Math.max(1, Integer.parseInt(q.get("page")));
        int size = Integer.parseInt(q.get("size"));
        long from = (long) (page - 1) * size;
        JSONArray list = new JSONArray();
        int total = 0;
        for (int i = 0; i < CATALOGUE; i++) {
            if (ok[i % ok.length]) {
                if (total >= from && total < from + size) {
                    list.put(menu(i));
                }
                total++;
            }
        }
        JSONObject result = new JSONObject().put("curPage", page).put("total", total).put("list", list);
        return success(result);
    }

    /** The menu with the given 20-digit id, or the API's "no data" reply. */
    private JSONObject menuQuery(String id) throws JSONException {
        long index;
        try {
            index = Long.parseLong(id) - 1;
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index < 0 || index >= CATALOGUE) {
            return new JSONObject().put("retCode", "20201").put("msg", "查询不到数据");
        }
        return success(menu((int) index));
    }

    /** The catalogue entry at index: its recipe with a menuId made from the index. */
    private JSONObject menu(int index) throws JSONException {
        JSONObject menu = new JSONObject(recipes.getJSONObject(index % recipes.length()).toString());
        return menu.put("menuId", String.format("%020d", index + 1));
    }

    private static JSONObject success(Object result) throws JSONException {
        return new JSONObject().put("retCode", "200").put("msg", "success").put("result", result);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return q;
    }

    private static void sendJson(HttpExchange exchange, JSONObject body) throws IOException {
        send(exchange, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Sends body with the given type, or a bodiless 404 when body is null. */
    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/data", file)), StandardCharsets.UTF_8);
    }
}
