/*
 * Stand-in for the IPTV panel server and the speed-test server, which cannot be had here. It
 * serves the accounts and lists of stubs/panel.properties on 127.0.0.1:
 *   GET /player_api.php?username=U&password=P[&action=get_live_streams|get_vod_streams|get_series]
 *   GET /xmltv.php?username=U&password=P
 *   GET /speedtest?bytes=N
 * Start it by hand from the project dir with: java stubs/PanelServer.java 8080
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PanelServer {

    private static final String REFUSED = "{\"user_info\":{\"auth\":0}}";
    private static final Map<String, String> LISTS = Map.of("get_live_streams", "live", "get_vod_streams", "vod", "get_series", "series");

    private final Properties data = new Properties();
    private final HttpServer server;

    public PanelServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/panel.properties"), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/player_api.php", exchange -> {
            Map<String, String> query = query(exchange);
            String user = query.get("username");
            String action = LISTS.get(String.valueOf(query.get("action")));
            reply(exchange, !known(query) ? REFUSED : action != null ? data.getProperty(user + "." + action) : userInfo(user));
        });
        server.createContext("/xmltv.php", exchange -> {
            Map<String, String> query = query(exchange);
            reply(exchange, known(query) ? xmltv(query.get("username")) : REFUSED);
        });
        server.createContext("/speedtest", exchange -> {
            long bytes = Long.parseLong(query(exchange).get("bytes"));
            exchange.sendResponseHeaders(200, bytes);
            byte[] chunk = new byte[8192];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long left = bytes; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(left, chunk.length));
                }
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private boolean known(Map<String, String> query) {
        String password = data.getProperty(query.get("username") + ".password");
        return password != null && password.equals(query.get("password"));
    }

    private String userInfo(String user) {
        String expDate = data.getProperty(user + ".exp_date");
        return "{\"user_info\":{\"auth\":1,\"username\":" + quote(user)
                + ",\"status\":" + quote(data.getProperty(user + ".status"))
                + ",\"exp_date\":" + (expDate.equals("null") ? "null" : quote(expDate))
                + ",\"is_trial\":" + quote(data.getProperty(user + ".is_trial"))
                + ",\"max_connections\":" + quote(data.getProperty(user + ".max_connections"))
                + ",\"message\":" + quote(data.getProperty(user + ".message")) + "}}";
    }

    private String xmltv(String user) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (String programme : data.getProperty(user + ".epg").split(";")) {
            String[] field = programme.split("\\|");
            xml.append("<programme start=\"").append(field[1]).append("\" stop=\"").append(field[2])
                    .append("\" channel=\"").append(field[0]).append("\"><title>")
                    .append(field[3].replace("&", "&amp;").replace("<", "&lt;")).append("</title></programme>\n");
        }
        return xml.append("</tv>\n").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        PanelServer server = new PanelServer(Integer.parseInt(args[0]));
        System.out.println("Panel stand-in listening on 127.0.0.1:" + server.port());
    }
}
