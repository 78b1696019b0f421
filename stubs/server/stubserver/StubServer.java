package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Stand-in for the three outside services the app talks to, none of which can be had here: its
 * own server (the r/*.php endpoints of UserService), the SMS gateway that the login posts the OTP
 * to (/api/sms_api.php) and the IFSC lookup (GET /ifsc/CODE). State is kept in memory, loaded
 * from a JSON data file (stubs/data.json by default; an order's "day" is its date as days from
 * today), and every reply is computed from that state and the request.
 * Run on its own: StubServer [port] [data file].
 */
public class StubServer {
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final List<String> ACTIVE = Arrays.asList("pending", "accepted", "reached", "food taken");
    private static final String[] IMAGES = {"selfie", "pan_image", "dl_image", "bank_proof"};

    private final HttpServer http;
    private final Map<String, String> sms = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private JsonArray assistants, orders;
    private JsonObject ifsc;

    public StubServer(int port, String dataFile) throws IOException {
        load(dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/r/", this::api);
        http.createContext("/api/sms_api.php", this::sms);
        http.createContext("/ifsc/", this::ifsc);
        http.createContext("/images/", this::image);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/data.json");
        System.out.println("Stand-in server at " + server.url() + "; point the app at it with");
        for (Map.Entry<String, String> setting : server.settings().entrySet()) {
            System.out.println("  -D" + setting.getKey() + "=" + setting.getValue());
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * The system properties that point the app at this server.
     */
    public Map<String, String> settings() {
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("recide.api.url", url());
        settings.put("recide.sms.url", url() + "api/sms_api.php?");
        settings.put("recide.ifsc.url", url() + "ifsc/");
        return settings;
    }

    /**
     * Points an app running in this JVM at this server.
     */
    public void pointApp() {
        settings().forEach(System::setProperty);
    }

    /**
     * Replaces the whole state with the data file's.
     */
    public synchronized void load(String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        assistants = data.getAsJsonArray("assistants");
        orders = data.getAsJsonArray("orders");
        ifsc = data.getAsJsonObject("ifsc");
        for (JsonElement order : orders) {
            JsonObject o = order.getAsJsonObject();
            if (o.has("day")) {
                o.addProperty("odate", LocalDate.now().plusDays(o.get("day").getAsInt()).toString());
            }
        }
        sms.clear();
        images.clear();
    }

    /**
     * The last SMS text the gateway received for a destination.
     */
    public synchronized String lastSms(String destination) {
        return sms.get(destination);
    }

    private synchronized void sms(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body(exchange).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String destination = form.get("destination"), message = form.get("message");
        if (destination == null || message == null) {
            send(exchange, 400, "text/plain", "destination and message are required");
            return;
        }
        // The message is only kept in memory, replacing any earlier one for the same destination,
        // and printed to the console; unlike a real SMS gateway, which delivers the text to the
        // phone, nothing is sent, so the OTP is read back through lastSms or the console.
        sms.put(destination, message);
        System.out.println("SMS to " + destination + ": " + message);
        send(exchange, 200, "text/plain", "Message accepted for " + destination);
    }

    private synchronized void ifsc(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().substring("/ifsc/".length()).toUpperCase();
        if (ifsc.has(code)) {
            send(exchange, 200, "application/json", ifsc.get(code).toString());
        } else {
            send(exchange, 404, "application/json", "\"Not Found\"");
        }
    }

    private synchronized void image(HttpExchange exchange) throws IOException {
        byte[] png = images.get(exchange.getRequestURI().getPath().substring("/images/".length()));
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(png == null ? 404 : 200, png == null ? -1 : png.length);
        if (png != null) {
            exchange.getResponseBody().write(png);
        }
        exchange.close();
    }

    private synchronized void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/r/".length()).replace(".php", "");
        JsonObject reply;
        try {
            JsonObject in = JsonParser.parseString(body(exchange)).getAsJsonObject();
            reply = handle(name, in);
        } catch (RuntimeException e) {
            reply = result(false, "Bad request: " + e);
        }
        if (reply == null) {
            send(exchange, 404, "application/json", result(false, "No such endpoint: " + name).toString());
        } else {
            send(exchange, 200, "application/json", reply.toString());
        }
    }

    private JsonObject handle(String name, JsonObject in) {
        switch (name) {
            case "assist_login":
                return login(in);
            case "assist_basic_details":
                return basicDetails(in);
            case "save_assist_basic_details":
                return saveBasicDetails(in);
            case "get_assist_status":
                return assistStatus(in);
            case "set_assist_status":
                return setAssistStatus(in);
            case "get_pending_orders":
                return orderList(in, "order_data", o -> ACTIVE.contains(str(o, "astatus")), false);
            case "check_live_orders":
                return orderList(in, "order_data", o -> str(o, "astatus").equals("pending"), false);
            case "get_complete_orders":
                return orderList(in, "com_order_data", o -> str(o, "astatus").equals("completed"), true);
            case "get_order_details":
                return orderDetails(in);
            case "update_order_status":
                return updateOrderStatus(in);
            case "get_assist_report":
                return report(in);
            case "get_history":
                return history(in);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject in) {
        String mobile = str(in, "mobile");
        JsonObject user = find(assistants, "mobile", mobile);
        boolean isNew = user == null;
        if (isNew) {
            user = new JsonObject();
            user.addProperty("id", String.valueOf(assistants.size() + 1));
            user.addProperty("mobile", mobile);
            user.addProperty("deli_code", str(in, "deli_code"));
            user.addProperty("stage", "1");
            user.addProperty("deli_status", "0");
            assistants.add(user);
        }
        JsonObject reply = result(true, isNew ? "Welcome" : "Welcome back");
        reply.add("user", user);
        reply.add("stage", user.get("stage"));
        reply.addProperty("is_new", isNew);
        return reply;
    }

    private JsonObject basicDetails(JsonObject in) {
        JsonObject user = find(assistants, "mobile", str(in, "mobile"));
        if (user == null || Integer.parseInt(str(user, "stage")) <= in.get("stage").getAsInt()) {
            return result(false, "Details not saved yet");
        }
        JsonObject reply = result(true, "Details found");
        reply.add("user", user);
        return reply;
    }

    private JsonObject saveBasicDetails(JsonObject in) {
        JsonObject user = find(assistants, "mobile", str(in, "mobile"));
        if (user == null) {
            return result(false, "Unknown assistant");
        }
        int step = in.get("stage").getAsInt();
        for (Map.Entry<String, JsonElement> field : in.entrySet()) {
            if (!Arrays.asList("mobile", "deli_code", "stage").contains(field.getKey())) {
                user.add(field.getKey(), field.getValue());
            }
        }
        for (String key : IMAGES) {
            if (in.has(key)) {
                String file = str(user, "mobile") + "_" + key + ".png";
                images.put(file, Base64.getMimeDecoder().decode(str(in, key)));
                user.addProperty(key, url() + "images/" + file);
            }
        }
        if (step == 5) {
            user.addProperty("fee_status", "Paid");
        }
        user.addProperty("stage", String.valueOf(Math.max(Integer.parseInt(str(user, "stage")), step + 1)));
        return result(true, "Details Saved Successfully");
    }

    private JsonObject assistStatus(JsonObject in) {
        JsonObject user = find(assistants, "deli_code", str(in, "deli_code"));
        if (user == null) {
            return result(false, "Unknown assistant");
        }
        List<JsonObject> mine = ordersOf(str(in, "deli_code"), o -> true);
        JsonObject reply = result(true, "Status");
        reply.addProperty("total_orders", String.valueOf(mine.size()));
        reply.addProperty("total_complete_order", String.valueOf(count(mine, "completed")));
        reply.addProperty("total_reject_order", String.valueOf(count(mine, "rejected") + count(mine, "cancelled")));
        reply.add("deli_status", user.get("deli_status"));
        return reply;
    }

    private JsonObject setAssistStatus(JsonObject in) {
        JsonObject user = find(assistants, "deli_code", str(in, "deli_code"));
        String status = str(in, "status");
        if (user == null || !(status.equals("1") || status.equals("0"))) {
            JsonObject reply = result(false, "Status not changed");
            reply.addProperty("ResponseCode", "401");
            return reply;
        }
        user.addProperty("deli_status", status);
        return result(status.equals("1"), status.equals("1") ? "You are on duty" : "You are off duty");
    }

    private JsonObject orderList(JsonObject in, String key, Predicate<JsonObject> filter, boolean newestFirst) {
        List<JsonObject> list = ordersOf(str(in, "deli_code"), filter);
        if (newestFirst) {
            list.sort(Comparator.comparing((JsonObject o) -> str(o, "odate") + str(o, "timesloat")).reversed());
        }
        JsonArray out = new JsonArray();
        for (JsonObject order : list) {
            out.add(newestFirst ? withFullImageUrls(order) : order);
        }
        JsonObject reply = result(true, list.size() + " orders");
        reply.add(key, out);
        return reply;
    }

    private JsonObject orderDetails(JsonObject in) {
        JsonObject order = find(orders, "orderid", str(in, "order_id"));
        if (order == null) {
            return result(false, "Order not found");
        }
        JsonObject reply = result(true, "Order details");
        JsonArray list = new JsonArray();
        list.add(withFullImageUrls(order));
        reply.add("com_order_data", list);
        return reply;
    }

    /**
     * The order state machine: each status asked for is allowed from one state only.
     */
    private JsonObject updateOrderStatus(JsonObject in) {
        JsonObject order = find(orders, "orderid", str(in, "order_id"));
        if (order == null || !str(order, "deli_code").equals(str(in, "deli_code"))) {
            return result(false, "Order not found");
        }
        String status = str(in, "status"), astatus = str(order, "astatus");
        String[][] moves = {
                {"accept", "pending", "accepted", "Order Accepted"},
                {"reject", "pending", "rejected", "Order Rejected"},
                {"reach", "accepted", "reached", "Reached the Shop"},
                {"taken", "reached", "food taken", "Food Taken"},
                {"complete", "food taken", "completed", "Order Delivered"},
                {"cancel", "food taken", "cancelled", "Order Not Delivered"}};
        for (String[] move : moves) {
            if (move[0].equals(status) && move[1].equals(astatus)) {
                order.addProperty("astatus", move[2]);
                if (status.equals("complete")) {
                    order.addProperty("status", "Completed");
                    order.add("d_date", in.get("d_date"));
                    order.add("dtime", in.get("d_time"));
                } else if (status.equals("cancel")) {
                    order.addProperty("status", "Cancelled");
                    order.add("comment", in.get("comment"));
                }
                return result(true, move[3]);
            }
        }
        if (status.equals("reach") && astatus.equals("food taken") && !str(order, "reach").equals("1")) {
            order.addProperty("reach", "1");
            return result(true, "Reached the Customer");
        }
        return result(false, "Order #" + str(order, "orderid") + " is " + (astatus.isEmpty() ? "not assigned" : astatus) + ", it cannot be " + status);
    }

    private JsonObject report(JsonObject in) {
        String from = in.has("from_date") ? str(in, "from_date") : "0000-00-00";
        String to = in.has("to_date") ? str(in, "to_date") : "9999-99-99";
        List<JsonObject> mine = ordersOf(str(in, "deli_code"), o -> str(o, "odate").compareTo(from) >= 0 && str(o, "odate").compareTo(to) <= 0);
        double sale = 0, cod = 0, upi = 0, distance = 0, earning = 0;
        int codOrders = 0, upiOrders = 0;
        for (JsonObject order : mine) {
            if (str(order, "astatus").equals("completed")) {
                double total = num(order, "total");
                sale += total;
                distance += num(order, "distance");
                earning += num(order, "total_earnings");
                if (str(order, "p_method").equalsIgnoreCase("Pay on Delivery")) {
                    codOrders++;
                    cod += total;
                } else {
                    upiOrders++;
                    upi += total;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_orders", String.valueOf(mine.size()));
        data.addProperty("total_complete_order", String.valueOf(count(mine, "completed")));
        data.addProperty("total_reject_order", String.valueOf(count(mine, "rejected") + count(mine, "cancelled")));
        data.addProperty("total_sale", money(sale));
        data.addProperty("total_cod_order", String.valueOf(codOrders));
        data.addProperty("total_cod_amount", money(cod));
        data.addProperty("total_upi_order", String.valueOf(upiOrders));
        data.addProperty("total_upi_amount", money(upi));
        data.addProperty("total_distance", money(distance));
        data.addProperty("total_earning", money(earning));
        JsonObject reply = result(true, "Report");
        reply.add("order_data", data);
        return reply;
    }

    /**
     * One payout per week (Monday to Sunday) of completed deliveries, newest first. The cash
     * collected on Pay-on-Delivery orders is held back from the earnings.
     */
    private JsonObject history(JsonObject in) {
        TreeMap<LocalDate, List<JsonObject>> weeks = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject order : ordersOf(str(in, "deli_code"), o -> str(o, "astatus").equals("completed"))) {
            LocalDate monday = LocalDate.parse(str(order, "odate")).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            weeks.computeIfAbsent(monday, k -> new ArrayList<>()).add(order);
        }
        JsonArray history = new JsonArray();
        for (Map.Entry<LocalDate, List<JsonObject>> week : weeks.entrySet()) {
            double earning = 0, distance = 0, cash = 0;
            for (JsonObject order : week.getValue()) {
                earning += num(order, "total_earnings");
                distance += num(order, "distance");
                if (str(order, "p_method").equalsIgnoreCase("Pay on Delivery")) {
                    cash += num(order, "total");
                }
            }
            JsonObject payout = new JsonObject();
            payout.addProperty("start_date", week.getKey().format(DMY));
            payout.addProperty("end_date", week.getKey().plusDays(6).format(DMY));
            payout.addProperty("payment_name", "Weekly Payout");
            payout.addProperty("orders", String.valueOf(week.getValue().size()));
            payout.addProperty("total_earnings", money(earning));
            payout.addProperty("distance", money(distance));
            payout.addProperty("charges_desc", "Cash collected ₹ " + money(cash));
            payout.addProperty("settlement_amount", money(earning - cash));
            history.add(payout);
        }
        JsonObject reply = result(true, history.size() + " payouts");
        reply.add("history", history);
        return reply;
    }

    private JsonObject withFullImageUrls(JsonObject order) {
        JsonObject copy = order.deepCopy();
        for (JsonElement product : copy.getAsJsonArray("productinfo")) {
            JsonObject p = product.getAsJsonObject();
            p.addProperty("product_image", url() + str(p, "product_image"));
        }
        return copy;
    }

    private List<JsonObject> ordersOf(String deliCode, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement order : orders) {
            JsonObject o = order.getAsJsonObject();
            if (str(o, "deli_code").equals(deliCode) && filter.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    private static int count(List<JsonObject> list, String astatus) {
        int n = 0;
        for (JsonObject o : list) {
            if (str(o, "astatus").equals(astatus)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (str(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Double.parseDouble(str(o, key));
    }

    private static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static JsonObject result(boolean ok, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ResponseCode", "200");
        reply.addProperty("Result", String.valueOf(ok));
        reply.addProperty("ResponseMsg", message);
        return reply;
    }

    private static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
