// Stand-in for the app's own backend (its API server, image server, chat web server and chat socket), which can't be
// had here: one small server on one port that keeps its data in memory (seeded from stubs/backend/seed.json) and
// answers each endpoint the app calls from that data and the request. Run it with the README's backend command.
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class Backend extends NanoWSD {
    /** An API endpoint: computes its answer (a map that becomes JSON) from the store and the call. */
    public interface Endpoint {
        Map<String, Object> answer(Call call);
    }

    static final Gson GSON = new Gson();
    private static Backend running;

    public final Store store;
    final Map<String, Endpoint> endpoints = new HashMap<>();

    private Backend(int port, Store store) {
        super("127.0.0.1", port);
        this.store = store;
        AccountApi.register(this);
        CertificationApi.register(this);
        ProfileApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        DispatchApi.register(this);
        ChatApi.register(this);
        MyApi.register(this);
        CustomerApi.register(this);
        GoodsApi.register(this);
    }

    /** The backend, started once per JVM on the port of the setting shuangliang.server (default 8090). */
    public static synchronized Backend running() {
        if (running == null) {
            int port = URI.create(System.getProperty("shuangliang.server", "http://127.0.0.1:8090/")).getPort();
            Backend backend = new Backend(port, Store.seeded());
            try {
                backend.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            } catch (IOException e) {
                throw new IllegalStateException("backend could not listen on port " + port, e);
            }
            running = backend;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        Backend backend = running();
        System.out.println("backend on http://127.0.0.1:" + backend.getListeningPort() + "/ ; seed accounts:");
        for (Map<String, Object> user : backend.store.users) {
            System.out.println("  " + user.get("mobile") + " / " + user.get("password") + "  cate " + user.get("cate") + "  " + user.get("abbname"));
        }
        Thread.currentThread().join();
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The chat socket (ws://<server>/chat), for a websocket handshake. */
    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new ChatSocket(this, handshake);
    }

    @Override
    public Response serveHttp(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(files);
            }
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
        }
        String path = session.getUri();
        Call call = new Call(this, session, files);
        try {
            if (path.startsWith("/Api/api/")) {
                Endpoint endpoint = endpoints.get(path.substring("/Api/api/".length()));
                if (endpoint == null) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no endpoint " + path);
                }
                Map<String, Object> answer;
                synchronized (store) {
                    answer = endpoint.answer(call);
                }
                return json(answer);
            }
            Response page = ImageServer.serve(this, path, call);
            if (page != null) {
                return page;
            }
            page = ChatWeb.serve(this, path, call);
            if (page != null) {
                return page;
            }
            if (path.startsWith("/page/")) {
                Map<String, Object> row;
                synchronized (store) {
                    row = store.find("pages", "name", path.substring("/page/".length()));
                }
                if (row != null) {
                    return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>"
                            + row.get("title") + "</title></head><body><h3>" + row.get("title") + "</h3>" + row.get("content") + "</body></html>");
                }
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found " + path);
        } catch (Call.StaleToken e) {
            return json(Call.map("re", "-1", "info", "登录已过期，请重新登录"));
        }
    }

    /** The address of a page of the store's table "pages" (rows name, title, content), as the app opens it in its web view. */
    static String pageUrl(String name) {
        return System.getProperty("shuangliang.server", "http://127.0.0.1:8090/") + "page/" + name;
    }

    static Response json(Object answer) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    static byte[] read(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
