/*
 * Replacement for the restaurant's API server, which can't be had here: a small working server
 * on the JDK's HTTP server that answers the app's twelve calls from a JSON data file of one
 * restaurant (stubs/server/restaurant.json), in the shapes the app parses. Customers, push
 * tokens, profiles and addresses change in memory while it runs.
 *
 * On its own: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *             -Dexec.mainClass=com.ixlero.wraplab.server.ApiServer -Dexec.args=8080
 */
package com.ixlero.wraplab.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    public static final String DATA_FILE = "stubs/server/restaurant.json";

    private final JsonObject data;
    private final HttpServer server;
    /** The paths asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Paths answered with status 500, as a failing server answers them. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    public ApiServer(String dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port of this machine with the shipped data. */
    public static ApiServer start() throws IOException {
        ApiServer apiServer = new ApiServer(DATA_FILE, 0);
        apiServer.server.start();
        return apiServer;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(DATA_FILE, args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        apiServer.server.start();
        System.out.println("API server at " + apiServer.baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject keys = data.getAsJsonObject("keys");
        JsonElement answer;
        int code = 200;
        if (!keys.get("api_key").getAsString().equals(exchange.getRequestHeaders().getFirst("api-key"))
                || !keys.get("secret_key").getAsString().equals(exchange.getRequestHeaders().getFirst("secret-key"))) {
            code = 401;
            answer = status("0", "invalid_keys");
        } else if (failing.contains(path)) {
            code = 500;
            answer = status("0", "server_error");
        } else {
            answer = answer(path, query, body);
            if (answer == null) {
                code = 404;
                answer = status("0", "not_found");
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement answer(String path, Map<String, String> query, JsonObject body) {
        String customerId = query.getOrDefault("customer_id", "");
        JsonObject customer = find(data.getAsJsonArray("customers"), "sync_id", customerId);
        boolean unknownUser = !customerId.isEmpty() && customer == null;
        JsonObject branch = find(data.getAsJsonArray("branches"), "sync_id", query.getOrDefault("branch_id", ""));
        switch (path) {
            case "user_login":
                return login(body, query.getOrDefault("push_token", ""));
            case "logout":
                if (customer != null)
                    customer.getAsJsonArray("push_tokens").remove(body.get("token"));
                return status("1", "You have been logged out");
            case "push_token":
                if (customer == null)
                    return status("0", "no_user_found");
                customer.getAsJsonArray("push_tokens").remove(body.get("token"));
                customer.getAsJsonArray("push_tokens").add(body.get("token"));
                return status("1", "token_saved");
            case "branches":
                JsonArray branches = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("branches")) {
                    JsonObject copy = new JsonObject();
                    for (String key : new String[]{"sync_id", "location_name", "latitude", "longitude", "auto_coupon", "auto_coupon_code", "branch_information"})
                        copy.add(key, element.getAsJsonObject().get(key));
                    branches.add(copy);
                }
                return branches;
            case "order_type":
                return unknownUser ? status("1", "no_user_found") : orderType();
            case "all_user_orders":
                JsonObject orders = new JsonObject();
                orders.add("active_orders", new JsonArray());
                orders.add("past_orders", new JsonArray());
                for (JsonElement element : data.getAsJsonArray("orders")) {
                    JsonObject order = element.getAsJsonObject();
                    if (order.get("email").getAsString().equalsIgnoreCase(query.getOrDefault("email", "")))
                        orders.getAsJsonArray(order.get("status").getAsString().equals("active") ? "active_orders" : "past_orders").add(order);
                }
                return orders;
            case "update_user_profile":
                return customer == null ? status("1", "no_user_found") : updateProfile(customer, query);
            case "user_address":
                if (customer == null)
                    return status("1", "no_user_found");
                customer.getAsJsonArray("addresses").add(body);
                return status("1", "Address saved successfully");
            case "branch_settings":
                if (branch == null)
                    return status("0", "no_branch_found");
                JsonObject settings = new JsonObject();
                settings.addProperty("branch_id", branch.get("sync_id").getAsString());
                settings.add("currency", branch.getAsJsonObject("branch_information").get("currency"));
                settings.add("location_name", branch.get("location_name"));
                settings.add("branch_information", branch.get("branch_information"));
                settings.add("receipt_settings", branch.get("receipt_settings"));
                return settings;
            case "branch_menu":
                if (unknownUser)
                    return status("1", "no_user_found");
                if (branch == null)
                    return status("0", "no_branch_found");
                JsonObject menu = data.getAsJsonObject("menus").getAsJsonObject(branch.get("menu").getAsString()).deepCopy();
                menu.addProperty("status", "1");
                menu.addProperty("text", "");
                return menu;
            case "billing":
                return branch == null ? new JsonArray() : branch.get("taxes");
            case "coupon_check":
                JsonObject coupon = branch == null ? null : find(branch.getAsJsonArray("coupons"), "code", query.getOrDefault("code", ""));
                if (coupon == null)
                    return status("0", "invalid_coupon");
                JsonObject answer = coupon.deepCopy();
                answer.addProperty("status", "1");
                answer.addProperty("text", "");
                return answer;
            default:
                return null;
        }
    }

    /** Finds the customer by email, or makes one, and answers with the record the app reads. */
    private JsonObject login(JsonObject body, String pushToken) {
        String email = body.has("email") ? body.get("email").getAsString() : "";
        JsonObject customer = null;
        for (JsonElement element : data.getAsJsonArray("customers"))
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email))
                customer = element.getAsJsonObject();
        if (email.isEmpty())
            return status("0", "email_required");
        if (customer == null) {
            int number = data.getAsJsonArray("customers").size() + 1;
            customer = new JsonObject();
            customer.addProperty("sync_id", "U" + number);
            customer.addProperty("customer_id", String.valueOf(number));
            customer.addProperty("email", email);
            customer.addProperty("customer_name", body.has("name") ? body.get("name").getAsString() : "");
            customer.add("push_tokens", new JsonArray());
            JsonObject info = new JsonObject();
            info.addProperty("gender", "");
            info.addProperty("email", email);
            info.addProperty("loyality_program", "No");
            customer.add("info", info);
            customer.add("addresses", new JsonArray());
            data.getAsJsonArray("customers").add(customer);
        }
        if (!pushToken.isEmpty())
            customer.getAsJsonArray("push_tokens").add(pushToken);
        JsonObject answer = status("1", "login_successful");
        for (String key : new String[]{"sync_id", "customer_id", "customer_name", "info", "addresses"})
            answer.add(key, customer.get(key));
        return answer;
    }

    private JsonObject orderType() {
        JsonObject answer = status("1", "");
        JsonObject availability = new JsonObject();
        String[][] types = {{"delivery", "delivery_branches"}, {"take_away", "take_away_branches"}, {"dine_in", "dine_in_branches"}, {"reservation", "reservation_branches"}};
        JsonArray timings = new JsonArray();
        for (String[] type : types)
            availability.add(type[1], new JsonArray());
        int id = 1;
        for (JsonElement element : data.getAsJsonArray("branches")) {
            JsonObject branch = element.getAsJsonObject();
            for (String[] type : types)
                if (branch.getAsJsonArray("order_types").contains(new JsonPrimitive(type[0])))
                    availability.getAsJsonArray(type[1]).add(branch.get("sync_id"));
            JsonObject timing = new JsonObject();
            timing.addProperty("id", String.valueOf(id++));
            timing.add("branch_id", branch.get("sync_id"));
            timing.add("sync_id", branch.get("sync_id"));
            timing.add("timings", branch.get("timings"));
            timing.add("holidays", branch.get("holidays"));
            timings.add(timing);
        }
        answer.add("availability", availability);
        answer.add("app_settings", data.get("app_settings"));
        answer.add("timings", timings);
        answer.add("payment_options", data.get("payment_options"));
        return answer;
    }

    /** Checks gender, date of birth and phone; stores the profile when all three pass. */
    private JsonObject updateProfile(JsonObject customer, Map<String, String> query) {
        String gender = query.getOrDefault("gender", ""), dob = query.getOrDefault("date_of_birth", ""), phone = query.getOrDefault("phone", "");
        JsonObject errors = new JsonObject();
        errors.addProperty("gender", gender.matches("Male|Female|Other") ? "" : "The gender field is required.");
        errors.addProperty("date_of_birth", dob.isEmpty() || dob.matches("\\d{4}-\\d{2}-\\d{2}") ? "" : "The date of birth is not a valid date.");
        errors.addProperty("phone", phone.matches("\\+?\\d{7,15}") ? "" : "The phone must be 7 to 15 digits.");
        for (Map.Entry<String, JsonElement> error : errors.entrySet())
            if (!error.getValue().getAsString().isEmpty()) {
                JsonObject answer = status("0", "validation_error");
                answer.add("errors", errors);
                return answer;
            }
        JsonObject info = customer.getAsJsonObject("info");
        info.addProperty("gender", gender);
        info.addProperty("dob", dob);
        info.addProperty("contact_number", phone);
        customer.addProperty("customer_name", query.getOrDefault("name", ""));
        return status("1", "Profile updated successfully");
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array)
            if (element.getAsJsonObject().get(key).getAsString().equals(value))
                return element.getAsJsonObject();
        return null;
    }

    private static JsonObject status(String status, String text) {
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("text", text);
        return object;
    }
}
