/*
 * Stand-in for the app's web API (http://app-server.example/mobileapp/swamyiyyappan/ and
 * http://backend.example/mobileapp/service/), which can't be had here. It answers each call that the
 * screens make, by path and action, from its own data file api-data.json: it filters by dist_id,
 * temp_id and specilist_id, groups doctors by specialist and counts doc_row. For every image that the
 * data names it serves one plain placeholder PNG. start() aims the JVM's HTTP proxy
 * (http.proxyHost/http.proxyPort) at it, so the app's URLs stay as they are.
 */
package com.vallevan.swamyayyappan.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {

    private static final String BASE_A = "/mobileapp/swamyiyyappan/";
    private static final String BASE_B = "/mobileapp/service/";

    private final HttpServer server;
    /** The data it answers from; a test may change it before the app's call. */
    public final JSONObject db;
    private final byte[] placeholder;
    private final Set<String> images = new HashSet<>();

    /** Starts the stand-in on a free loopback port and points the JVM's HTTP proxy at it. */
    public static ApiServer start() throws IOException, JSONException {
        ApiServer api = new ApiServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.server.getAddress().getPort()));
        return api;
    }

    private ApiServer() throws IOException, JSONException {
        db = new JSONObject(new String(read("api-data.json"), StandardCharsets.UTF_8));
        placeholder = read("placeholder.png");
        for (String table : new String[]{"gurusamy", "travels", "kovilkal", "doctors"}) {
            JSONArray rows = db.getJSONArray(table);
            for (int i = 0; i < rows.length(); i++) {
                images.add((table.equals("doctors") ? BASE_B : BASE_A) + rows.getJSONObject(i).getString("image"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/" + name)) {
            return in.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject reply = null;
        try {
            if (path.equals(BASE_A + "api_for_districts.php")
                    && "action=get_districts".equals(exchange.getRequestURI().getQuery())) {
                reply = new JSONObject().put("message", "success").put("data", db.getJSONArray("districts"));
            } else if (path.equals(BASE_A + "api.php") || path.equals(BASE_B + "api.php")) {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply = path.startsWith(BASE_A) ? templeCall(request) : doctorCall(request);
            } else if (images.contains(path)) {
                send(exchange, 200, "image/png", placeholder);
                return;
            }
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject templeCall(JSONObject request) throws JSONException {
        switch (request.optString("action")) {
            case "get_gurusamy":
                JSONArray rows = select("gurusamy", "dist_id", request.optString("dist_id"));
                JSONArray district = select("districts", "id", request.optString("dist_id"));
                for (int i = 0; i < rows.length(); i++) {
                    rows.getJSONObject(i).put("distname", district.getJSONObject(0).getString("districts"));
                }
                return found(rows);
            case "get_travels":
                return found(select("travels", "dist_id", request.optString("dist_id")));
            case "get_kovilkal":
                return found(select("kovilkal", "dist_id", request.optString("dist_id")));
            case "get_kovil":
                return found(select("kovilkal", "id", request.optString("temp_id")));
            default:
                return null;
        }
    }

    private JSONObject doctorCall(JSONObject request) throws JSONException {
        JSONArray specialists = db.getJSONArray("specialists");
        switch (request.optString("action")) {
            case "get_doctors":
                JSONArray groups = new JSONArray();
                for (int i = 0; i < specialists.length(); i++) {
                    JSONObject specialist = specialists.getJSONObject(i);
                    JSONArray doc = select("doctors", "spec_id", specialist.getString("id"));
                    groups.put(new JSONObject().put("specialist", specialist.getString("specialist"))
                            .put("doc_row", String.valueOf(doc.length())).put("doc", doc));
                }
                return found(groups);
            case "get_spec_doctors":
                String id = request.optString("specilist_id");
                JSONArray doctors = select("doctors", "spec_id", id);
                if (doctors.length() == 0) {
                    return found(doctors);
                }
                for (int i = 0; i < doctors.length(); i++) {
                    doctors.getJSONObject(i).put("doc_row", String.valueOf(doctors.length()));
                }
                return new JSONObject().put("status", 1)
                        .put("specialist", select("specialists", "id", id).getJSONObject(0).getString("specialist"))
                        .put("data", doctors);
            default:
                return null;
        }
    }

    /** Copies of the rows of a table whose field holds the value, without that field unless it is the id. */
    private JSONArray select(String table, String field, String value) throws JSONException {
        JSONArray rows = db.getJSONArray(table), result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getString(field).equals(value)) {
                JSONObject copy = new JSONObject(row.toString());
                if (!field.equals("id")) {
                    copy.remove(field);
                }
                result.put(copy);
            }
        }
        return result;
    }

    private static JSONObject found(JSONArray data) throws JSONException {
        if (data.length() == 0) {
            return new JSONObject().put("status", "0").put("message", "No records found");
        }
        return new JSONObject().put("status", "1").put("data", data);
    }
}
