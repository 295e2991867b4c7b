/*
 * Serves every request through one context at "/". handle parses the path, query and body, and
 * route chooses the answer, whose type sets the response: an Integer is an error status, a String
 * an HTML page, null an empty 200, and anything else a JSON element. Changes go only to the data
 * tree parsed at start and to two lists, never back to the file.
 */
package smartsenseserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SmartSense server (not part of the app): a small HTTP server on 127.0.0.1 that
 * answers the app's calls (see networking/ApiService.kt) from state it keeps in memory, loaded from
 * smartsense-server.json beside this file. It checks credentials (401 on a bad password), hands out
 * session tokens, answers its version and installation type, lists clients, one client, profiles,
 * rooms with camera stream URLs on this machine and deep-link info, records logged actions with
 * the token they came with, toggles nurse presence (409 where the feature is off) and stores
 * changed intervals and access groups, so the next read shows them. It also takes log uploads
 * (POST logs/upload, a multipart form) and keeps them.
 * Start: {@code java ... smartsenseserver.SmartSenseServer <port> [data file]}; tests use
 * {@link #start(int)}, {@link #stop()} and {@link #loggedActions()}.
 */
public final class SmartSenseServer {
    public static final String DEFAULT_DATA = "stubs/smartsenseserver/smartsense-server.json";
    private static final String HOST = "127.0.0.1";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final List<JsonObject> loggedActions = new ArrayList<>();
    private final List<String> uploads = new ArrayList<>();

    private SmartSenseServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port (0: any free port) with the data file in the project. */
    public static SmartSenseServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("smartsense.server.data", DEFAULT_DATA)));
    }

    public static SmartSenseServer start(int port, Path dataFile) throws IOException {
        return new SmartSenseServer(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1880;
        SmartSenseServer started = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("SmartSense server stand-in listening on " + started.url());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to store as the app's server URL. */
    public String url() {
        return "http://" + HOST + ":" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The actions logged so far, each as sent, plus the "authorization" header it came with. */
    public synchronized List<JsonObject> loggedActions() {
        return new ArrayList<>(loggedActions);
    }

    /** The log uploads received so far, each as its raw form text. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads);
    }

    /**
     * Synchronized, so requests run one at a time against the shared data and lists. A
     * RuntimeException while parsing or routing, such as malformed JSON, a missing field or a
     * non-numeric id, becomes a 400.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String[] parts = path.split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (method.equals("POST") && path.equals("logs/upload")) {
            uploads.add(new String(body, StandardCharsets.UTF_8));
            send(exchange, 200, "application/json", "");
            return;
        }
        Object answer;
        try {
            JsonElement request = body.length == 0 ? JsonNull.INSTANCE
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            answer = route(method, path, parts, query, request, exchange);
        } catch (RuntimeException e) {
            answer = 400;
        }
        if (answer instanceof Integer) {
            send(exchange, (Integer) answer, "application/json", "{\"message\":\"error " + answer + "\"}");
        } else if (answer instanceof String) {
            send(exchange, 200, "text/html", (String) answer);
        } else {
            send(exchange, 200, "application/json", answer == null ? "" : gson.toJson((JsonElement) answer));
        }
    }

    /** Answers a request: a JSON element, an HTML page (String), null (no body) or an error status. */
    private Object route(String method, String path, String[] parts, Map<String, String> query,
                         JsonElement request, HttpExchange exchange) {
        switch (method + " " + path) {
            case "POST users/login":
                return login(request.getAsJsonObject());
            case "GET version":
                return data.get("version");
            case "GET settings/installationType":
                return object("installationType", data.get("installationType"));
            case "POST clients-overview/overview":
                return object("assignedClientsForNurse", sortedClients(request), "isDataStale", false);
            case "GET Rooms/getLocations":
                return locations(Integer.parseInt(query.get("clientId")));
            case "GET Rooms/getLocationInfo":
                return locationInfo(Integer.parseInt(query.get("nismId")), Integer.parseInt(query.get("locationId")));
            case "GET features":
                return object("featureList", data.get("featureList"));
            case "POST Uvaloggings/storelogging":
                return logAction(request.getAsJsonObject(), exchange.getRequestHeaders().getFirst("Authorization"));
            case "POST nurse-presence/toggle":
                return toggleNursePresence(request.getAsJsonObject().get("locationId").getAsInt());
            case "PUT clients/accessGroup":
                return changeProfile(request.getAsJsonObject(), "AccessGroupId");
            case "PUT clients/activeInterval":
                return changeProfile(request.getAsJsonObject(), "IntervalId");
            default:
                break;
        }
        if (method.equals("GET") && path.startsWith("clients-overview/overview/") && parts.length == 3) {
            JsonObject client = client(Integer.parseInt(parts[2]));
            return client == null ? 404 : object("assignedClientForNurse", client);
        }
        if (method.equals("GET") && parts.length == 3 && parts[0].equals("clients") && parts[2].equals("profile")) {
            JsonObject profile = profile(Integer.parseInt(parts[1]));
            return profile == null ? 404 : object("clientProfileData", profile);
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("cameras")) {
            return "<html><body><h1>Camera " + parts[1] + "</h1><p>Live view (stand-in)</p></body></html>";
        }
        return 404;
    }

    /**
     * The first user whose username matches decides, so a wrong password gives 401 even if a later
     * entry with that name would match. The answer is a deep copy, so removing its password leaves
     * the stored user intact.
     */
    private Object login(JsonObject credentials) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(string(credentials, "username"))) {
                if (!user.get("password").getAsString().equals(string(credentials, "password"))) {
                    return 401;
                }
                JsonObject answer = user.deepCopy();
                answer.remove("password");
                answer.addProperty("token", UUID.randomUUID().toString());
                return answer;
            }
        }
        return 401;
    }

    /** The clients sorted as the first sort option asks: by room ("room") or by name. */
    private JsonArray sortedClients(JsonElement sortOptions) {
        List<JsonObject> clients = new ArrayList<>();
        data.getAsJsonArray("clients").forEach(client -> clients.add(client.getAsJsonObject()));
        JsonObject option = sortOptions.isJsonArray() && sortOptions.getAsJsonArray().size() > 0
                ? sortOptions.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
        // With no sort option, or one whose id is not "name", clients are sorted by locationName,
        // and desc true reverses either order.
        String key = "name".equals(string(option, "id")) ? "name" : "locationName";
        Comparator<JsonObject> order = Comparator.comparing(client -> client.get(key).getAsString());
        clients.sort(option.has("desc") && option.get("desc").getAsBoolean() ? order.reversed() : order);
        JsonArray answer = new JsonArray();
        clients.forEach(answer::add);
        return answer;
    }

    /** The rooms of the client's area, each with its cameras' ids, names and stream URLs. */
    private Object locations(int clientId) {
        JsonObject client = client(clientId);
        if (client == null) {
            return 404;
        }
        JsonArray params = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (!room.get("department").getAsString().equals(client.get("areaName").getAsString())) {
                continue;
            }
            JsonObject location = room.deepCopy();
            JsonArray ids = new JsonArray();
            JsonArray names = new JsonArray();
            JsonArray streams = new JsonArray();
            for (JsonElement camera : location.remove("cameras").getAsJsonArray()) {
                ids.add(camera.getAsJsonObject().get("id"));
                names.add(camera.getAsJsonObject().get("name"));
                streams.add(camera.getAsJsonObject().get("stream").getAsString()
                        .replace("{host}", HOST).replace("{port}", String.valueOf(port())));
            }
            location.add("cameraID", ids);
            location.add("cameraNamelocation", names);
            location.add("cameraRtsp", streams);
            params.add(location);
        }
        return object("results", object("method", "getLocations", "params", params));
    }

    /** The room of a deep link (by location, and NISM unit when above 0) and the client in it. */
    private Object locationInfo(int nismId, int locationId) {
        for (JsonElement element : data.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (room.get("locationID").getAsInt() == locationId
                    && (nismId <= 0 || room.get("nismId").getAsInt() == nismId)) {
                JsonObject client = null;
                for (JsonElement candidate : data.getAsJsonArray("clients")) {
                    if (candidate.getAsJsonObject().get("locationId").getAsInt() == locationId) {
                        client = candidate.getAsJsonObject();
                    }
                }
                return object("locationName", room.get("roomname"), "nismId", room.get("nismId"),
                        "unitStatusId", room.get("unitStatusId"),
                        "assignedClientForNurse", client == null ? JsonNull.INSTANCE : client);
            }
        }
        return 404;
    }

    private Object logAction(JsonObject action, String authorization) {
        JsonObject recorded = action.deepCopy();
        recorded.addProperty("authorization", authorization);
        loggedActions.add(recorded);
        return new JsonObject();
    }

    /** Turns nurse presence over for the clients in the rooms at a location. */
    private Object toggleNursePresence(int locationId) {
        if (!data.getAsJsonObject("featureList").get("canTriggerNursePresence").getAsBoolean()) {
            return 409;
        }
        boolean found = false;
        for (JsonElement element : data.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (room.get("locationID").getAsInt() == locationId) {
                // One room at the location without nursePresence fails the whole toggle with 409,
                // before any client changes.
                if (!room.get("nursePresence").getAsBoolean()) {
                    return 409;
                }
                found = true;
            }
        }
        if (!found) {
            return 404;
        }
        for (JsonElement element : data.getAsJsonArray("clients")) {
            JsonObject client = element.getAsJsonObject();
            if (client.get("locationId").getAsInt() == locationId) {
                client.addProperty("nursePresent", !client.get("nursePresent").getAsBoolean());
            }
        }
        return null;
    }

    /** Stores a client's active interval (IntervalId) or access group (AccessGroupId). */
    private Object changeProfile(JsonObject change, String key) {
        JsonObject profile = profile(Integer.parseInt(string(change, "clientId")));
        if (profile == null) {
            return 404;
        }
        int id = Integer.parseInt(string(change, key));
        JsonObject details = profile.getAsJsonObject("profileDetails");
        if (key.equals("IntervalId")) {
            details.addProperty("activeAlertPeriodId", id);
        } else {
            details.addProperty("activeAccessPeriodId", id);
            for (JsonElement area : profile.getAsJsonObject("buildingAccessDetails")
                    .getAsJsonArray("clientProfileAssignmentAreas")) {
                area.getAsJsonObject().addProperty("isActive", area.getAsJsonObject().get("accessGroupId").getAsInt() == id);
            }
        }
        return null;
    }

    private JsonObject client(int clientId) {
        for (JsonElement element : data.getAsJsonArray("clients")) {
            if (element.getAsJsonObject().get("id").getAsInt() == clientId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject profile(int clientId) {
        JsonElement profile = data.getAsJsonObject("profiles").get(String.valueOf(clientId));
        return profile == null ? null : profile.getAsJsonObject();
    }

    /** A field's text, its name matched without regard to case (the app sends "clientId" and "IntervalId"). */
    private static String string(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isJsonNull()) {
                return entry.getValue().getAsString();
            }
        }
        return null;
    }

    private JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            object.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        }
        return object;
    }

    /**
     * Values are kept as sent, without URL decoding. A pair with no "=" maps to an empty string,
     * and a repeated key keeps its last value.
     */
    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // A length of -1 tells HttpServer there is no body, which is how null answers and upload
        // replies are sent.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
