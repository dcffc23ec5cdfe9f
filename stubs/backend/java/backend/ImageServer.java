package backend;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/** The image server part of the backend: client/phone/upload, client/phone/download and client/phone/img/. */
class ImageServer {
    private static final Map<String, byte[]> images = new HashMap<>();

    /** The address the app shows an uploaded image from. */
    static String url(String name) {
        return System.getProperty("shuangliang.server", "http://127.0.0.1:8090/") + "client/phone/img/" + name;
    }

    /**
     * Keeps an uploaded file under a new name (a new id, "_" and the suffix), records the name in the store's table
     * "uploads" and returns it.
     */
    static String save(Store store, String file, String suffix) throws IOException {
        byte[] bytes = Backend.read(file);
        String name;
        synchronized (store) {
            Map<String, Object> upload = store.insert("uploads", Call.map());
            name = upload.get("id") + "_" + suffix;
            upload.put("name", name);
        }
        synchronized (images) {
            images.put(name, bytes);
        }
        return name;
    }

    /** Answers an image-server path, or null when the path is not one. */
    static NanoHTTPD.Response serve(Backend backend, String path, Call call) {
        if (path.equals("/client/phone/upload")) {
            String file = call.file("file");
            if (file == null) {
                return Backend.json(Call.map("code", "400", "msg", "没有文件"));
            }
            String name;
            try {
                name = save(backend.store, file, call.param("product") + ".png");
            } catch (IOException e) {
                return Backend.json(Call.map("code", "500", "msg", e.getMessage()));
            }
            return Backend.json(Call.map("code", "200", "data", name));
        }
        String name = null;
        if (path.equals("/client/phone/download")) {
            name = call.param("filename");
        } else if (path.startsWith("/client/phone/img/")) {
            name = path.substring("/client/phone/img/".length());
        }
        if (name == null) {
            return null;
        }
        byte[] bytes;
        synchronized (images) {
            bytes = images.get(name);
        }
        if (bytes == null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "no image " + name);
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/png", new java.io.ByteArrayInputStream(bytes), bytes.length);
    }
}
