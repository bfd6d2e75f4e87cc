// Stand-in for the app's own content server (not reachable here): serves the JSON data files of
// stubs/server/data over HTTP on 127.0.0.1, at an ephemeral port.
package com.nortefen.kanpianzhushou.server;

import com.nortefen.kanpianzhushou.network.RetrofitFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

/**
 * A request's last path segment names the file: "/getZhibo" gives getZhibo.json,
 * "/touping/checkupdate.php" checkupdate.json, "/touping/tpcast.js" tpcast.js. "${server}" in a
 * file becomes this server's base address; an ".apk" file is served as it is. Paths under "/500/" answer 500; unknown files 404.
 */
public class ContentServer extends NanoHTTPD {
    private final File dataDir;
    /** The paths asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public ContentServer(File dataDir) {
        super("127.0.0.1", 0);
        this.dataDir = dataDir;
    }

    /** Starts a server on stubs/server/data and points the app's server address at it. */
    public static ContentServer startForApp() throws IOException {
        ContentServer server = new ContentServer(new File("stubs/server/data"));
        server.start(SOCKET_READ_TIMEOUT, true);
        RetrofitFactory.baseUrl = server.base();
        com.allenliu.versionchecklib.v2.AllenVersionChecker.redirectBase = "http://127.0.0.1:" + server.getListeningPort();
        return server;
    }

    /** "http://127.0.0.1:port/". */
    public String base() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        requests.add(path);
        if (path.startsWith("/500/")) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "server error");
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(dataDir, name);
        if (!file.isFile()) {
            file = new File(dataDir, name.replaceFirst("\\.[^.]*$", "") + ".json");
        }
        if (name.isEmpty() || !file.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        try {
            if (name.endsWith(".apk")) {
                return newFixedLengthResponse(Response.Status.OK, "application/vnd.android.package-archive",
                        new FileInputStream(file), file.length());
            }
            String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("${server}", base());
            String mime = file.getName().endsWith(".json") ? "application/json" : "application/javascript";
            return newFixedLengthResponse(Response.Status.OK, mime, body);
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }
}
