/*
 * Stand-in for the transfer API server (Constants.Settings.MELRAZO_API), which can't be had here,
 * and for the SMS gateway behind it: each login code it "sends" is printed. A small working server
 * on 127.0.0.1 that keeps users, profiles, addresses, bills, promotion codes and transfers in
 * memory and computes routes, prices and the driver's progress from its input and from
 * apistub-data.json beside it. Start it alone with the README's command, or from a test or the
 * launcher with TransferApiServer.start(port).
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class TransferApiServer {
    /** System property giving the port; 0 takes a free one. */
    public static final String PORT_SETTING = "apistub.port";
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
    static final double ROAD_FACTOR = 1.25;
    static final double SPEED_M_PER_S = 12.5;

    static final class User {
        final int id;
        final String phone;
        String dialCode;
        String token;
        String firebaseToken;
        final JsonObject profile = new JsonObject();
        final JsonArray addresses = new JsonArray();
        final JsonArray bills = new JsonArray();
        final JsonArray promotions = new JsonArray();
        final List<JsonObject> transfers = new ArrayList<>();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
            profile.addProperty("id", id);
            profile.addProperty("customer_phonenumber", phone);
        }
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private TransferApiServer(int port) throws IOException {
        try (InputStream in = TransferApiServer.class.getClassLoader().getResourceAsStream("apistub-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
    }

    public static TransferApiServer start(int port) throws IOException {
        TransferApiServer api = new TransferApiServer(port);
        api.server.start();
        return api;
    }

    public static void main(String[] args) throws IOException {
        TransferApiServer api = start(Integer.getInteger(PORT_SETTING, 8089));
        System.out.println("Transfer API stand-in listening on " + api.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized int newId() {
        return nextId++;
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals("auth") && method.equals("POST")) {
                JsonObject answer = auth(json(body));
                send(exchange, answer.get("status_code").getAsInt(), answer);
            } else if (path.equals("register") && method.equals("POST")) {
                // A token endpoint reads its fields from a form body only.
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                boolean isForm = type != null && type.startsWith("application/x-www-form-urlencoded");
                register(exchange, form(isForm ? new String(body, StandardCharsets.UTF_8) : ""));
            } else if (path.equals("support")) {
                sendBytes(exchange, 200, "text/html; charset=utf-8", supportPage().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/")) {
                file(exchange, path.substring("files/".length()));
            } else {
                String header = exchange.getRequestHeaders().getFirst("Authorization");
                User user = header != null && header.startsWith("Bearer ") ? usersByToken.get(header.substring(7)) : null;
                if (user == null) {
                    send(exchange, 401, envelope(401, "Oturum geçersiz.", JsonNull.INSTANCE));
                    return;
                }
                synchronized (user) {
                    JsonElement answer = route(user, method, path, query(exchange), body,
                            exchange.getRequestHeaders().getFirst("Content-Type"));
                    if (answer == null) {
                        send(exchange, 404, envelope(404, "Bulunamadı: " + method + " " + path, JsonNull.INSTANCE));
                    } else {
                        send(exchange, 200, answer);
                    }
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, envelope(400, "Geçersiz istek: " + e.getMessage(), JsonNull.INSTANCE));
        }
    }

    private JsonElement route(User user, String method, String path, Map<String, String> query, byte[] body, String contentType) {
        switch (method + " " + path) {
            case "GET customer/profile": return ok(user.profile);
            case "POST customer/profile": return saveProfile(user, json(body));
            case "POST customer/uploadprofilepicture": return upload(user, body, contentType);
            case "POST auth/saveFirebaseToken":
                user.firebaseToken = string(json(body), "Token");
                return user.firebaseToken == null ? fail(400, "Token eksik.") : ok(new com.google.gson.JsonPrimitive("Token kaydedildi."));
            case "GET customer/location": return ok(user.addresses);
            case "POST customer/location": return add(user.addresses, json(body), "title", "Adres başlığı eksik.");
            case "DELETE customer/location": return remove(user.addresses, json(body));
            case "GET customer/invoiceadress": return ok(user.bills);
            case "POST customer/invoiceadress": return add(user.bills, json(body), "name_surname", "Ad soyad eksik.");
            case "DELETE customer/invoiceadress": return remove(user.bills, json(body));
            case "GET customer/invoiceadresswithprofile": {
                JsonObject both = new JsonObject();
                both.add("invoice_address", user.bills);
                both.add("profile", user.profile);
                return ok(both);
            }
            case "GET customer/promotioncode": return ok(user.promotions);
            case "POST customer/promotioncode": return addPromotion(user, query.get("promotioncode"));
            case "POST transfermain/CalculateTransferPriceWithPromotionCode":
                return promotionPrice(user, query.get("promotioncodeid"), query.get("price"));
            case "POST transfermain/GetTransferRoute": return ok(routeOf(json(body)));
            case "POST transfermain/GetNewTransferRequest": return newTransfer(json(body));
            case "POST transfermain/GetNewTransferRequestToCreate": return priceTransfer(json(body));
            case "POST transfermain/MasterpassToken": return masterPassToken(user, json(body));
            case "POST transfermain/SaveTransferMainRequest": return saveTransfer(user, json(body));
            case "GET customer/transfer": return transfers(user);
            case "GET transfermain/HasCurrentTransfer": return currentTransfer(user);
            case "GET transfermain/GetTransferDriverCurrentLocation": return driverLocation(user);
            case "POST customer/driverrating": return rate(user, json(body));
            default: return null;
        }
    }

    private void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        sendBytes(exchange, code, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject json(byte[] body) {
        return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        String raw = exchange.getRequestURI().getRawQuery();
        return raw == null ? new HashMap<>() : form(raw);
    }

    static JsonObject envelope(int code, String message, JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status_message", message);
        answer.add("data", payload);
        return answer;
    }

    static JsonObject ok(JsonElement payload) {
        return envelope(200, "OK", payload);
    }

    static JsonObject fail(int code, String message) {
        return envelope(code, message, JsonNull.INSTANCE);
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static double number(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    // ---- login ----

    private JsonObject auth(JsonObject request) {
        String phone = string(request, "phone_number");
        if (phone == null || !phone.matches("\\d{7,15}")) {
            return fail(400, "Telefon numarası geçersiz.");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        String dial = string(request, "dial_code");
        usersByPhone.computeIfAbsent(phone, p -> new User(newId(), p)).dialCode = dial;
        System.out.println("[SMS stand-in] to +" + (dial == null ? "" : dial) + phone + ": Doğrulama kodunuz " + code);
        return ok(new com.google.gson.JsonPrimitive(codes.size()));
    }

    private void register(HttpExchange exchange, Map<String, String> form) throws IOException {
        String username = form.getOrDefault("username", "");
        String phone = username.contains(":") ? username.substring(0, username.indexOf(':')) : username;
        String code = codes.get(phone);
        User user = usersByPhone.get(phone);
        if (!"password".equals(form.get("grant_type")) || code == null || user == null || !code.equals(form.get("password"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "Kullanıcı adı veya şifre yanlış.");
            send(exchange, 400, error);
            return;
        }
        codes.remove(phone);
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        byte[] token = new byte[24];
        random.nextBytes(token);
        user.token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(token);
        usersByToken.put(user.token, user);
        // Unlike a standard OAuth 2 password-grant token reply, which must carry token_type, this
        // success reply sends only access_token and its own fields inside the
        // status_code/status_message/data envelope. It has no expires_in either: a token stays
        // valid until the same phone logs in again or the server stops.
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("access_token", user.token);
        answer.addProperty("auth_id", user.id);
        answer.addProperty("auth_dial_code", user.dialCode == null ? "90" : user.dialCode);
        answer.addProperty("support_url", baseUrl() + "support");
        send(exchange, 200, answer);
    }

    private static String supportPage() {
        return "<html><head><meta charset=\"utf-8\"><title>Yardım</title></head><body>"
                + "<h1>Yardım</h1><p>Transferinizi ana ekrandan oluşturun: nereden ve nereye adreslerini seçin, "
                + "tarih ve transfer tipini belirleyin, aracınızı ve ek hizmetleri seçip ödemeyi tamamlayın.</p>"
                + "<p>Sorularınız için: destek@transfer.example</p></body></html>";
    }

    // ---- profile and files ----

    private JsonObject saveProfile(User user, JsonObject request) {
        for (String key : new String[]{"customer_name", "customer_surname", "customer_identity", "customer_phonenumber",
                "customer_email", "customer_country_code", "image"}) {
            if (request.has(key) && !request.get(key).isJsonNull()) {
                user.profile.add(key, request.get(key));
            }
        }
        return ok(user.profile);
    }

    private JsonObject upload(User user, byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return fail(400, "Dosya bulunamadı.");
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"upload\"")) {
                String content = part.substring(headersEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = "profile-" + user.id + "-" + newId() + ".jpg";
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                return ok(new com.google.gson.JsonPrimitive(baseUrl() + "files/" + name));
            }
        }
        return fail(400, "\"upload\" parçası bulunamadı.");
    }

    /** Uploaded files, and placeholder-RRGGBB.png: a plain block of that colour for the data's images. */
    private void file(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = files.get(name);
        if (bytes != null) {
            sendBytes(exchange, 200, "image/jpeg", bytes);
        } else if (name.matches("placeholder-[0-9a-fA-F]{6}\\.png")) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(Integer.parseInt(name.substring(12, 18), 16)));
            g.fillRect(0, 0, 64, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            sendBytes(exchange, 200, "image/png", out.toByteArray());
        } else {
            sendBytes(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String placeholder(int index) {
        String[] colours = {"1E3A5F", "FF9800", "2E7D32", "6A1B9A", "C62828"};
        return baseUrl() + "files/placeholder-" + colours[index % colours.length] + ".png";
    }

    // ---- addresses, bills, promotion codes ----

    private JsonObject add(JsonArray list, JsonObject record, String required, String message) {
        String value = string(record, required);
        if (value == null || value.trim().isEmpty()) {
            return fail(400, message);
        }
        record.addProperty("id", newId());
        list.add(record);
        return ok(list);
    }

    private JsonObject remove(JsonArray list, JsonObject record) {
        long id = (long) number(record, "id");
        for (int i = 0; i < list.size(); i++) {
            if ((long) number(list.get(i).getAsJsonObject(), "id") == id) {
                list.remove(i);
                return ok(list);
            }
        }
        return envelope(404, "Kayıt bulunamadı.", list);
    }

    private JsonObject addPromotion(User user, String code) {
        for (JsonElement known : data.getAsJsonArray("promotion_codes")) {
            JsonObject promotion = known.getAsJsonObject();
            if (code != null && string(promotion, "code").equalsIgnoreCase(code.trim())) {
                for (JsonElement mine : user.promotions) {
                    if (string(mine.getAsJsonObject(), "code").equals(string(promotion, "code"))) {
                        return fail(409, "Bu promosyon kodu zaten ekli.");
                    }
                }
                JsonObject added = new JsonObject();
                added.addProperty("id", newId());
                added.addProperty("code", string(promotion, "code"));
                added.addProperty("title", string(promotion, "title"));
                added.addProperty("discount_rate", number(promotion, "discount_rate"));
                added.addProperty("descriptions", "%" + (int) number(promotion, "discount_rate") + " indirim (" + string(promotion, "code") + ")");
                user.promotions.add(added);
                return ok(user.promotions);
            }
        }
        return fail(404, "Geçersiz promosyon kodu.");
    }

    private JsonObject promotionPrice(User user, String id, String price) {
        for (JsonElement mine : user.promotions) {
            JsonObject promotion = mine.getAsJsonObject();
            if (String.valueOf((int) number(promotion, "id")).equals(id)) {
                double amount = Double.parseDouble(price);
                return ok(new com.google.gson.JsonPrimitive(money(amount * (100 - number(promotion, "discount_rate")) / 100)));
            }
        }
        return fail(404, "Promosyon kodu bulunamadı.");
    }

    // ---- routes and prices ----

    /** Great-circle distance in metres. */
    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Google's encoded polyline of the given points. */
    static String encodePolyline(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    static JsonObject routeOf(JsonObject request) {
        JsonObject origin = request.getAsJsonObject("origin");
        JsonObject destination = request.getAsJsonObject("destination");
        double lat1 = number(origin, "latitude"), lon1 = number(origin, "longitude");
        double lat2 = number(destination, "latitude"), lon2 = number(destination, "longitude");
        // Route distance and path are worked out here, with no routing service: the great-circle
        // distance is stretched by ROAD_FACTOR, and the path is eleven evenly spaced points on a
        // straight line. For example, points 8 km apart give 10000 m and, at SPEED_M_PER_S, a
        // duration of 800 s.
        int distance = (int) Math.round(haversine(lat1, lon1, lat2, lon2) * ROAD_FACTOR);
        double[][] points = new double[11][];
        for (int i = 0; i <= 10; i++) {
            points[i] = new double[]{lat1 + (lat2 - lat1) * i / 10, lon1 + (lon2 - lon1) * i / 10};
        }
        JsonObject route = new JsonObject();
        route.add("origin", origin);
        route.add("destination", destination);
        route.addProperty("distance", distance);
        route.addProperty("duration", (int) Math.round(distance / SPEED_M_PER_S));
        route.addProperty("overview_polyline", encodePolyline(points));
        return route;
    }

    private static boolean crossesBosphorus(JsonObject route) {
        double lon1 = number(route.getAsJsonObject("origin"), "longitude");
        double lon2 = number(route.getAsJsonObject("destination"), "longitude");
        double lat1 = number(route.getAsJsonObject("origin"), "latitude");
        double lat2 = number(route.getAsJsonObject("destination"), "latitude");
        boolean istanbul = Math.min(lat1, lat2) > 40.8 && Math.max(lat1, lat2) < 41.3;
        return istanbul && (lon1 - 29.02) * (lon2 - 29.02) < 0;
    }

    private double vehiclePrice(JsonObject vehicle, int type, int workHour, double km) {
        if (type == 3) {
            return number(vehicle, "hourly") * workHour;
        }
        double oneWay = number(vehicle, "base") + number(vehicle, "per_km") * km;
        return type == 2 ? 2 * oneWay : oneWay;
    }

    private JsonObject newTransfer(JsonObject request) {
        int type = (int) number(request, "transfertype");
        int workHour = (int) number(request, "work_hour");
        if (!request.has("origin") || !request.has("destination") || parseDate(string(request, "transfer_date")) == null) {
            return fail(400, "Transfer bilgileri eksik.");
        }
        if (type == 2 && parseDate(string(request, "transfer_return_date")) == null) {
            return fail(400, "Dönüş tarihi eksik.");
        }
        if (type == 3 && workHour <= 0) {
            return fail(400, "Çalışma saati eksik.");
        }
        JsonObject route = routeOf(request);
        double km = number(route, "distance") / 1000.0;
        String ref = "TR" + String.format("%06d", newId());
        JsonArray vehicles = new JsonArray();
        int index = 0;
        for (JsonElement known : data.getAsJsonArray("vehicles")) {
            JsonObject vehicle = known.getAsJsonObject();
            double price = vehiclePrice(vehicle, type, workHour, km);
            JsonObject offered = new JsonObject();
            offered.addProperty("id", (int) number(vehicle, "id"));
            offered.addProperty("vehicle_brand", string(vehicle, "vehicle_brand"));
            offered.addProperty("capacity", (int) number(vehicle, "capacity"));
            offered.addProperty("price", Math.round(price * 100) / 100.0);
            offered.addProperty("display_price", money(price));
            offered.addProperty("master_image", placeholder(index++));
            vehicles.add(offered);
        }
        JsonArray extras = new JsonArray();
        for (JsonElement known : data.getAsJsonArray("extras")) {
            JsonObject extra = known.getAsJsonObject().deepCopy();
            extra.addProperty("master_image", placeholder(index++));
            extras.add(extra);
        }
        JsonArray tolls = new JsonArray();
        JsonArray required = new JsonArray();
        for (JsonElement known : data.getAsJsonArray("tolls")) {
            JsonObject toll = known.getAsJsonObject();
            boolean applies = toll.has("crosses_bosphorus") ? crossesBosphorus(route) : km >= number(toll, "min_km");
            if (applies) {
                JsonObject offered = toll.deepCopy();
                offered.remove("crosses_bosphorus");
                offered.remove("min_km");
                offered.addProperty("master_image", placeholder(index++));
                (toll.get("is_required").getAsBoolean() ? required : tolls).add(offered);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("transfer_ref", ref);
        answer.add("vehicle_types", vehicles);
        answer.add("extra_services", extras);
        answer.add("toll_prices", tolls);
        answer.add("toll_prices_disabled", required);
        return ok(answer);
    }

    /** The chosen vehicle's price for this route and type, plus the chosen extras and tolls and every required toll. */
    private JsonObject priceTransfer(JsonObject request) {
        JsonObject vehicleChoice = request.getAsJsonObject("vehicle_type");
        JsonObject vehicle = null;
        for (JsonElement known : data.getAsJsonArray("vehicles")) {
            if (vehicleChoice != null && number(known.getAsJsonObject(), "id") == number(vehicleChoice, "id")) {
                vehicle = known.getAsJsonObject();
            }
        }
        if (vehicle == null || !request.has("origin") || !request.has("destination")) {
            return fail(400, "Araç seçilmedi.");
        }
        int type = (int) number(request, "transfertype");
        double km = number(routeOf(request), "distance") / 1000.0;
        double total = vehiclePrice(vehicle, type, (int) number(request, "work_hour"), km);
        for (String list : new String[]{"extra_services", "toll_prices", "toll_prices_disabled"}) {
            if (request.has(list) && request.get(list).isJsonArray()) {
                for (JsonElement item : request.getAsJsonArray(list)) {
                    total += number(item.getAsJsonObject(), "price");
                }
            }
        }
        JsonObject answer = request.deepCopy();
        answer.remove("passengers");
        answer.addProperty("total_price", Math.round(total * 100) / 100.0);
        answer.addProperty("display_total_price", money(total) + " ₺");
        answer.addProperty("overview_polyline", string(routeOf(request), "overview_polyline"));
        return ok(answer);
    }

    private JsonObject masterPassToken(User user, JsonObject request) {
        if (string(request, "phone_number") == null || string(request, "user_id") == null) {
            return fail(400, "Eksik bilgi.");
        }
        // No payment service is contacted and the user argument is not read. The token is 16
        // random bytes written as 32 hex characters, and saveTransfer accepts any non-empty commit
        // token without matching it to one issued here.
        byte[] token = new byte[16];
        random.nextBytes(token);
        return ok(new com.google.gson.JsonPrimitive(java.util.HexFormat.of().formatHex(token)));
    }

    // ---- transfers ----

    static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private JsonObject saveTransfer(User user, JsonObject request) {
        String commit = string(request, "masterpassCommitToken");
        JsonObject transfer = request.getAsJsonObject("transfer_request");
        if (commit == null || commit.isEmpty()) {
            return fail(402, "Ödeme alınmadan transfer kaydedilemez.");
        }
        if (transfer == null || parseDate(string(transfer, "transfer_date")) == null) {
            return fail(400, "Transfer bilgileri eksik.");
        }
        JsonObject route = routeOf(transfer);
        // Drivers come from the fixed data in turn, chosen by how many transfers this user already
        // has. With two drivers, a user's first and third transfers get the first driver.
        JsonObject driver = data.getAsJsonArray("drivers").get(user.transfers.size() % data.getAsJsonArray("drivers").size()).getAsJsonObject();
        JsonObject origin = transfer.getAsJsonObject("origin");
        JsonObject destination = transfer.getAsJsonObject("destination");
        JsonObject vehicle = transfer.getAsJsonObject("vehicle_type");
        JsonObject item = new JsonObject();
        item.addProperty("Id", newId());
        item.addProperty("TransferDate", string(transfer, "transfer_date"));
        item.addProperty("display_start_date", string(transfer, "transfer_date"));
        item.addProperty("StartAddress", string(origin, "address"));
        item.addProperty("EndAddress", string(destination, "address"));
        item.addProperty("StartLatitude", String.valueOf(number(origin, "latitude")));
        item.addProperty("StartLongitude", String.valueOf(number(origin, "longitude")));
        item.addProperty("EndLatitude", String.valueOf(number(destination, "latitude")));
        item.addProperty("EndLongitude", String.valueOf(number(destination, "longitude")));
        item.addProperty("TotalKilometre", number(route, "distance") / 1000.0);
        item.addProperty("duration", (int) number(route, "duration"));
        item.addProperty("TransferPrice", number(request, "price"));
        item.addProperty("TransferPriceString", money(number(request, "price")));
        item.addProperty("VehicleBrandName", string(vehicle, "vehicle_brand"));
        item.addProperty("driverId", (int) number(driver, "id"));
        item.addProperty("DriverName", string(driver, "name") + " " + string(driver, "surname"));
        item.addProperty("DriverFirstName", string(driver, "name"));
        item.addProperty("DriverLastName", string(driver, "surname"));
        item.addProperty("DriverPhoneNumber", string(driver, "phone"));
        item.addProperty("Plate", string(driver, "plate"));
        item.addProperty("TransferDescription", string(request, "description"));
        item.addProperty("CustomId", string(request, "transfer_ref"));
        item.addProperty("rated", false);
        user.transfers.add(item);
        return ok(new com.google.gson.JsonPrimitive("Transferiniz oluşturuldu: " + string(request, "transfer_ref")));
    }

    /** Seconds since the transfer's time; negative while it is still to come. */
    private static long elapsed(JsonObject transfer) {
        // Trip progress depends only on this server's clock and the stored date and duration; no
        // driver reports a position. A transfer is planned before its date, under way until the
        // duration has passed, and completed after that.
        return (System.currentTimeMillis() - parseDate(string(transfer, "TransferDate")).getTime()) / 1000;
    }

    private static boolean completed(JsonObject transfer) {
        return elapsed(transfer) >= number(transfer, "duration");
    }

    private JsonObject transfers(User user) {
        JsonArray upcoming = new JsonArray();
        JsonArray done = new JsonArray();
        for (JsonObject transfer : user.transfers) {
            JsonObject shown = transfer.deepCopy();
            shown.addProperty("Status", completed(transfer) ? "Tamamlandı" : elapsed(transfer) >= 0 ? "Yolda" : "Planlandı");
            (completed(transfer) ? done : upcoming).add(shown);
        }
        JsonObject answer = new JsonObject();
        answer.add("upcoming_transfers", upcoming);
        answer.add("completed_transfers", done);
        return ok(answer);
    }

    /** The transfer under way, else the first completed one whose driver is not rated yet. */
    private JsonObject current(User user) {
        JsonObject toRate = null;
        for (JsonObject transfer : user.transfers) {
            long elapsed = elapsed(transfer);
            if (elapsed >= 0 && !completed(transfer)) {
                return transfer;
            }
            if (completed(transfer) && !transfer.get("rated").getAsBoolean() && toRate == null) {
                toRate = transfer;
            }
        }
        return toRate;
    }

    private JsonObject currentTransfer(User user) {
        JsonObject transfer = current(user);
        if (transfer == null) {
            return envelope(200, "Aktif transfer yok.", JsonNull.INSTANCE);
        }
        JsonObject status = new JsonObject();
        status.addProperty("transfer_id", (int) number(transfer, "Id"));
        status.addProperty("driver_id", (int) number(transfer, "driverId"));
        status.addProperty("driver_name", string(transfer, "DriverFirstName"));
        status.addProperty("driver_surname", string(transfer, "DriverLastName"));
        status.addProperty("driver_phone", string(transfer, "DriverPhoneNumber"));
        status.addProperty("driver_image", placeholder((int) number(transfer, "driverId")));
        status.addProperty("vehicle_plate", string(transfer, "Plate"));
        status.addProperty("vehicle_brand", string(transfer, "VehicleBrandName"));
        status.addProperty("arrival_time", arrivalTime(transfer));
        status.addProperty("show_driver_rate", completed(transfer));
        status.add("profile", user.profile);
        return ok(status);
    }

    private static String arrivalTime(JsonObject transfer) {
        long end = parseDate(string(transfer, "TransferDate")).getTime() + (long) number(transfer, "duration") * 1000;
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(end));
    }

    /** The driver moves along the straight route from pickup to drop-off over the trip's duration. */
    private JsonObject driverLocation(User user) {
        JsonObject transfer = current(user);
        if (transfer == null) {
            return envelope(200, "Aktif transfer yok.", JsonNull.INSTANCE);
        }
        double duration = Math.max(1, number(transfer, "duration"));
        double part = Math.max(0, Math.min(1, elapsed(transfer) / duration));
        double lat1 = Double.parseDouble(string(transfer, "StartLatitude")), lon1 = Double.parseDouble(string(transfer, "StartLongitude"));
        double lat2 = Double.parseDouble(string(transfer, "EndLatitude")), lon2 = Double.parseDouble(string(transfer, "EndLongitude"));
        JsonObject location = new JsonObject();
        location.addProperty("latitude", lat1 + (lat2 - lat1) * part);
        location.addProperty("longitude", lon1 + (lon2 - lon1) * part);
        JsonObject answer = new JsonObject();
        answer.addProperty("transfer_id", (int) number(transfer, "Id"));
        answer.addProperty("driver_id", (int) number(transfer, "driverId"));
        answer.addProperty("arrival_time", arrivalTime(transfer));
        answer.addProperty("arrival_status", part >= 1);
        answer.add("location", location);
        return ok(answer);
    }

    private JsonObject rate(User user, JsonObject request) {
        int driverId = (int) number(request, "driverId");
        int rate = (int) number(request, "rate");
        for (JsonObject transfer : user.transfers) {
            if (completed(transfer) && !transfer.get("rated").getAsBoolean() && (int) number(transfer, "driverId") == driverId) {
                transfer.addProperty("rated", true);
                if (rate > 0) {
                    transfer.addProperty("Rating", rate);
                    transfer.addProperty("RatingMessage", string(request, "message"));
                }
                return ok(new com.google.gson.JsonPrimitive(rate));
            }
        }
        return fail(404, "Değerlendirilecek transfer bulunamadı.");
    }
}
