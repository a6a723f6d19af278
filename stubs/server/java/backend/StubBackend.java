// Stand-in for the app's backend server (the service behind Consts.BASE_URL), not that server: a
// small HTTP server on 127.0.0.1 that answers every POST path of Consts / ApiInterface under
// "/api/" with the JSON shape of the app's response classes, from the sample data in
// stubs/server/data/stubdata.json, and serves the placeholder files of stubs/server/data/files/
// under "/files/". Login checks the employee code and the device IMEI and issues an access token;
// every other call except requestaccess needs a valid "accessToken" in its JSON body. Saves change
// what later calls return. Data keys starting with "_" are the server's own and are never sent;
// string values starting with "files/" are sent as absolute URLs on this server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class StubBackend {

    /** One API path: the parsed request body and the employee its access token belongs to. */
    private interface Handler {
        JsonObject handle(JsonObject req, JsonObject user);
    }

    private static final String DATA_DIR = "stubs/server/data";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject db;
    private final int pageSize;
    private final Map<String, Handler> open = new LinkedHashMap<>();
    private final Map<String, Handler> secured = new LinkedHashMap<>();
    private final List<JsonObject> contactMessages = new ArrayList<>();
    private final List<JsonObject> accessRequests = new ArrayList<>();

    private StubBackend(int port) throws IOException {
        db = JsonParser.parseString(new String(read("stubdata.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        pageSize = db.get("pageSize").getAsInt();
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::api);
        server.createContext("/files/", this::file);
        server.start();
    }

    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    public String baseUrl() {
        return host() + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Contact-us messages received so far (type, reason, subject, message, employee). */
    public synchronized List<JsonObject> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    /** Access requests received so far (employeeCode, imeiNumber, granted). */
    public synchronized List<JsonObject> accessRequests() {
        return new ArrayList<>(accessRequests);
    }

    /** A copy of the first record of a data list (e.g. "employees", "amSc") whose key has the value, or null. */
    public synchronized JsonObject record(String list, String key, String value) {
        JsonObject found = first(list(list), key, value);
        return found == null ? null : found.deepCopy();
    }

    public static void main(String[] args) throws InterruptedException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- API paths (Consts)

    private void routes() {
        open.put("login", (req, u) -> login(req));
        open.put("requestaccess", (req, u) -> requestAccess(req));
        secured.put("updatedevicetoken", this::updateDeviceToken);
        secured.put("tradelist", (req, u) -> ok("message", "", "data", list("trades"), "videos", list("introVideos")));
        secured.put("productfilter", (req, u) -> ok("statusCode", 200, "data", list("filters")));
        secured.put("focusapplication", (req, u) -> ok("data", where(list("focusApplications"), "tradeId", str(req, "tradeId"))));
        secured.put("productlist", (req, u) -> focusProducts(req));
        secured.put("applicationproductlist", (req, u) -> applicationProducts(req));
        secured.put("productvfmlist", (req, u) -> vfm(req));
        secured.put("productpricelist", (req, u) -> prices(req));
        secured.put("customerdetail", (req, u) -> customer(req));
        secured.put("itemdetial", (req, u) -> items(req));
        secured.put("notificationlist", this::notifications);
        secured.put("updatenotificationstatus", this::notificationStatus);
        secured.put("contactus", this::contactUs);
        secured.put("postalCodeList", (req, u) -> postalCodes(req));
        secured.put("tradeCodeList", (req, u) -> tradeCodes(req));
        secured.put("tradeName", (req, u) -> tradeName(req));
        secured.put("amAndSMList", (req, u) -> amAndSm(req));
        secured.put("categoryList", (req, u) -> ok("0", 200, "categoryList", list("categories")));
        secured.put("amList", (req, u) -> amScList(u, "1"));
        secured.put("scList", (req, u) -> amScList(u, "2"));
        secured.put("saveAMOrSC", this::saveAmSc);
        secured.put("amOrSCDetailUpdate", this::updateAmSc);
        secured.put("deleteAMOrSC", this::deleteAmSc);
        secured.put("addProfile", this::addProfile);
        secured.put("editProfile", this::profile);
        secured.put("updateProfile", this::updateProfile);
        secured.put("showQuestionOptions", (req, u) -> questions(req));
        secured.put("checkUserPendingFieldTrip", this::checkDraft);
        secured.put("saveFieldTrip", this::saveTrip);
        secured.put("ftrSummary", this::summary);
    }

    // login / access ------------------------------------------------------------------------------

    private JsonObject login(JsonObject req) {
        String code = str(req, "employeeCode").trim();
        if (code.isEmpty()) {
            return fail("Please enter your employee code.");
        }
        JsonObject employee = first(list("employees"), "employeeCode", code);
        if (employee == null) {
            return fail("Invalid employee code.");
        }
        if (!contains(employee.getAsJsonArray("_imeis"), str(req, "imeiNumber"))) {
            return fail("This device has no access. Please request access first.");
        }
        String token = UUID.randomUUID().toString();
        db.getAsJsonObject("sessions").addProperty(token, str(employee, "id"));
        employee.addProperty("deviceToken", str(req, "deviceToken"));
        JsonObject data = employee.deepCopy();
        data.addProperty("accessToken", token);
        return ok("message", "Login successful.", "data", data);
    }

    private JsonObject requestAccess(JsonObject req) {
        String code = str(req, "employeeCode").trim();
        String imei = str(req, "imeiNumber").trim();
        if (code.isEmpty() || imei.isEmpty()) {
            return fail("Employee code and device IMEI are required.");
        }
        JsonObject employee = first(list("employees"), "employeeCode", code);
        boolean granted = employee != null;
        accessRequests.add(obj("employeeCode", code, "imeiNumber", imei, "granted", granted));
        if (!granted) {
            return ok("message", "Your access request has been recorded and will be reviewed.");
        }
        JsonArray imeis = employee.getAsJsonArray("_imeis");
        if (contains(imeis, imei)) {
            return ok("message", "This device already has access.");
        }
        imeis.add(imei);
        return ok("message", "Access granted to this device.");
    }

    private JsonObject updateDeviceToken(JsonObject req, JsonObject user) {
        if (str(req, "deviceToken").isEmpty()) {
            return fail("Device token is required.");
        }
        user.addProperty("deviceToken", str(req, "deviceToken"));
        return ok("message", "Device token updated.");
    }

    private JsonObject userOf(String token) {
        JsonElement id = db.getAsJsonObject("sessions").get(token);
        return id == null ? null : first(list("employees"), "id", id.getAsString());
    }

    // catalogue ------------------------------------------------------------------------------------

    private static final String[] KINDS = {"tools", "inserts", "consumerable"};

    /** productlist: tools / inserts / consumables of a trade, for an application, new or focus. */
    private JsonObject focusProducts(JsonObject req) {
        String type = str(req, "type");
        JsonObject data = new JsonObject();
        for (String kind : KINDS) {
            List<JsonObject> found = new ArrayList<>();
            if (type.isEmpty() || type.equalsIgnoreCase(kind)) {
                for (JsonObject p : where(products(kind), "tradeId", str(req, "tradeId"))) {
                    boolean inScope = !str(req, "applicationId").isEmpty()
                            ? contains(p.getAsJsonArray("_applications"), str(req, "applicationId"))
                            : "1".equals(str(req, "newProduct")) ? p.get("_new").getAsBoolean() : p.get("_focus").getAsBoolean();
                    if (inScope && matches(p, str(req, "keyword")) && typeMatches(p, req.get("filter"))) {
                        found.add(p);
                    }
                }
            }
            data.add(kind, array(page(found, req)));
        }
        return ok("message", "", "data", data);
    }

    private List<JsonObject> products(String kind) {
        return objects(db.getAsJsonObject("products").getAsJsonArray(kind));
    }

    private static boolean matches(JsonObject p, String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return k.isEmpty() || (str(p, "title") + " " + str(p, "short_description") + " " + str(p, "description"))
                .toLowerCase(Locale.ROOT).contains(k);
    }

    /** Any of the chosen filter types (Filter "value" = Type id); no filter = all. */
    private static boolean typeMatches(JsonObject p, JsonElement filter) {
        if (filter == null || !filter.isJsonArray() || filter.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement f : filter.getAsJsonArray()) {
            if (contains(p.getAsJsonArray("_types"), str(f.getAsJsonObject(), "value"))) {
                return true;
            }
        }
        return false;
    }

    /** applicationproductlist: every product of one focus application, paged. */
    private JsonObject applicationProducts(JsonObject req) {
        List<JsonObject> found = new ArrayList<>();
        for (String kind : KINDS) {
            for (JsonObject p : where(products(kind), "tradeId", str(req, "tradeId"))) {
                if (contains(p.getAsJsonArray("_applications"), str(req, "applicationId"))) {
                    found.add(p);
                }
            }
        }
        return ok("message", "", "statusCode", 200, "data", page(found, req));
    }

    private JsonObject vfm(JsonObject req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : where(list("vfm"), "_tradeId", str(req, "tradeId"))) {
            if (matches(v, str(req, "keyword"))) {
                found.add(v);
            }
        }
        return ok("message", found.isEmpty() ? "No VFM found." : "", "data", page(found, req));
    }

    // pricing --------------------------------------------------------------------------------------

    private JsonObject customer(JsonObject req) {
        JsonObject c = first(list("customers"), "customerCode", str(req, "customerId").trim());
        return c == null ? fail("Customer not found.") : ok("message", "", "data", c);
    }

    /** Items whose number starts with itemNo, as Price rows (trade, list price, name). */
    private JsonObject items(JsonObject req) {
        String no = str(req, "itemNo").trim().toUpperCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : list("items")) {
            if (!no.isEmpty() && str(item, "itemNo").startsWith(no)) {
                found.add(obj("trade", str(item, "trade"), "price", str(item, "lsp"), "name", str(item, "name")));
            }
        }
        return found.isEmpty() ? fail("Item not found.") : ok("message", "", "data", page(found, req));
    }

    /**
     * Prices of one item (or of every item of the trade code) for a customer: one row per quantity
     * break of the item's discount group at the potential (the customer's unless given).
     */
    private JsonObject prices(JsonObject req) {
        JsonObject customer = first(list("customers"), "customerCode", str(req, "customerCode").trim());
        if (customer == null) {
            return fail("Customer not found.");
        }
        String potential = or(str(req, "potential").trim(), str(customer, "potential")).toUpperCase(Locale.ROOT);
        String trade = or(str(req, "tradeId").trim(), str(customer, "tradeCode"));
        String no = str(req, "itemNo").trim().toUpperCase(Locale.ROOT);
        List<JsonObject> items = no.isEmpty() ? new ArrayList<>() : where(list("items"), "itemNo", no);
        if (no.isEmpty()) {
            for (JsonObject item : list("items")) {
                if (contains(item.getAsJsonArray("trades"), trade)) {
                    items.add(item);
                }
            }
        } else if (items.isEmpty()) {
            return fail("Item not found.");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items) {
            double lsp = Double.parseDouble(str(item, "lsp"));
            for (JsonObject d : where(where(list("discounts"), "discountGroup", str(item, "discountGroup")), "potential", potential)) {
                double net = lsp * (100 - Double.parseDouble(str(d, "discount"))) / 100;
                rows.add(obj("id", str(item, "itemNo") + "-" + str(d, "id"), "name", str(item, "name") + " (qty " + str(d, "qty") + "+)",
                        "trade", trade, "price", String.format(Locale.ROOT, "%.2f", net), "lsp", str(item, "lsp"),
                        "qty", str(d, "qty"), "discount", str(d, "discount"), "discountGroup", str(d, "discountGroup"),
                        "discountType", str(d, "discountType")));
            }
        }
        return rows.isEmpty() ? fail("No prices found.") : ok("message", "", "data", page(rows, req));
    }

    // notifications / contact ----------------------------------------------------------------------

    private JsonObject notifications(JsonObject req, JsonObject user) {
        return ok("message", "", "data", where(list("notifications"), "receiver_id", str(user, "id")));
    }

    /** Marks all of the user's notifications read ("1"). */
    private JsonObject notificationStatus(JsonObject req, JsonObject user) {
        for (JsonObject n : where(list("notifications"), "receiver_id", str(user, "id"))) {
            n.addProperty("status", "1");
        }
        return ok("message", "Notification status updated.");
    }

    private JsonObject contactUs(JsonObject req, JsonObject user) {
        String type = str(req, "type");
        if (str(req, "message").trim().isEmpty()) {
            return fail("Please enter your message.");
        }
        if ("ask-query".equals(type)) {
            if (first(objects(user.getAsJsonArray("reasons")), "id", str(req, "reason")) == null) {
                return fail("Please select a valid reason.");
            }
        } else if ("customer-care".equals(type)) {
            if (str(req, "subject").trim().isEmpty()) {
                return fail("Please enter a subject.");
            }
        } else {
            return fail("Unknown request type.");
        }
        contactMessages.add(obj("employeeCode", str(user, "employeeCode"), "type", type, "reason", str(req, "reason"),
                "subject", str(req, "subject"), "message", str(req, "message")));
        return ok("message", "Thank you. Your message has been sent.");
    }

    // AM reference tool ----------------------------------------------------------------------------

    private JsonObject postalCodes(JsonObject req) {
        String search = str(req, "search").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : list("postalCodes")) {
            if (!search.isEmpty() && str(p, "postal_code").startsWith(search)) {
                found.add(p);
            }
        }
        return found.isEmpty() ? fail("Postal code not found.") : ok("postalCodeList", found);
    }

    /** Trade codes of the trade groups served at a postal code (given as its text). */
    private JsonObject tradeCodes(JsonObject req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : where(list("postalCodes"), "postal_code", str(req, "postal_code"))) {
            for (JsonObject c : where(list("tradeCodes"), "trade_group", str(p, "trade_group"))) {
                if (!found.contains(c)) {
                    found.add(c);
                }
            }
        }
        return ok("tradeCodeList", found);
    }

    /** Trade names of a trade code served at the postal code of a postal entry (given as its id). */
    private JsonObject tradeName(JsonObject req) {
        JsonObject postal = first(list("postalCodes"), "id", str(req, "postal_code"));
        List<JsonObject> found = new ArrayList<>();
        if (postal != null) {
            JsonObject byText = obj("postal_code", str(postal, "postal_code"));
            for (JsonObject c : objects(tradeCodes(byText).getAsJsonArray("tradeCodeList"))) {
                if (str(c, "code").equals(str(req, "trade_code"))) {
                    found.add(c);
                }
            }
        }
        return ok("0", 200, "tradeName", found);
    }

    /** AMs (with their ASM) covering a postal code for the trade group of a trade code. */
    private JsonObject amAndSm(JsonObject req) {
        JsonObject code = first(list("tradeCodes"), "code", str(req, "trade_code"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : where(list("postalCodes"), "postal_code", str(req, "postal_code"))) {
            JsonObject am = first(list("amPeople"), "am_code", str(p, "am_code"));
            if (am != null && code != null && str(p, "trade_group").equals(str(code, "trade_group"))) {
                JsonObject row = am.deepCopy();
                row.addProperty("sub_postal", str(p, "sub_postal"));
                found.add(row);
            }
        }
        return ok("0", 200, "amAndSMList", found);
    }

    // field trip report: AM / SC lists -------------------------------------------------------------

    private List<JsonObject> amScOf(JsonObject user, String category) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : where(where(list("amSc"), "user_id", str(user, "id")), "category_id", category)) {
            if (!"y".equals(str(row, "is_deleted"))) {
                found.add(row);
            }
        }
        return found;
    }

    private JsonObject amScList(JsonObject user, String category) {
        return ok("0", 200, "amList", amScOf(user, category));
    }

    private JsonObject saveAmSc(JsonObject req, JsonObject user) {
        String missing = missing(req, "name", "code", "email", "category_id");
        if (missing != null) {
            return fail(missing);
        }
        String id = str(req, "id").isEmpty() ? UUID.randomUUID().toString() : str(req, "id");
        if (first(list("amSc"), "id", id) != null) {
            return fail("This AM/SC already exists.");
        }
        String now = today();
        db.getAsJsonArray("amSc").add(obj("id", id, "user_id", str(user, "id"), "category_id", str(req, "category_id"),
                "code", str(req, "code"), "name", str(req, "name"), "email", str(req, "email"),
                "created_at", or(str(req, "created_at"), now), "updated_at", or(str(req, "updated_at"), now),
                "sync", "true", "status", "created", "is_deleted", "n"));
        return ok("0", 200, "message", "AM/SC added successfully.");
    }

    private JsonObject updateAmSc(JsonObject req, JsonObject user) {
        JsonObject row = first(where(list("amSc"), "user_id", str(user, "id")), "id", str(req, "id"));
        if (row == null || "y".equals(str(row, "is_deleted"))) {
            return fail("AM/SC not found.");
        }
        String missing = missing(req, "name", "code", "email");
        if (missing != null) {
            return fail(missing);
        }
        for (String key : new String[]{"name", "code", "email"}) {
            row.addProperty(key, str(req, key));
        }
        row.addProperty("updated_at", or(str(req, "updated_at"), today()));
        row.addProperty("status", "updated");
        return ok("0", 200, "message", "AM/SC updated successfully.");
    }

    private JsonObject deleteAmSc(JsonObject req, JsonObject user) {
        JsonObject row = first(where(list("amSc"), "user_id", str(user, "id")), "id", str(req, "am_sc_id"));
        if (row == null || "y".equals(str(row, "is_deleted"))) {
            return fail("AM/SC not found.");
        }
        row.addProperty("is_deleted", "y");
        row.addProperty("status", "deleted");
        row.addProperty("updated_at", today());
        return ok("0", 200, "message", "AM/SC deleted successfully.");
    }

    // field trip report: profile -------------------------------------------------------------------

    private static final String[] PROFILE_FIELDS = {"name", "email", "head_name", "head_email", "other_name", "other_email"};

    private JsonObject profileOf(JsonObject user, String category) {
        return first(where(list("profiles"), "user_id", str(user, "id")), "category_id", category);
    }

    private JsonObject profile(JsonObject req, JsonObject user) {
        JsonObject p = profileOf(user, str(req, "category_id"));
        return p == null ? fail("Profile not found.") : ok("0", 200, "profileDetail", Collections.singletonList(p));
    }

    private JsonObject addProfile(JsonObject req, JsonObject user) {
        if (profileOf(user, str(req, "category_id")) != null) {
            return fail("Profile already exists.");
        }
        String missing = missing(req, "category_id", "name", "email", "head_name", "head_email");
        if (missing != null) {
            return fail(missing);
        }
        JsonObject p = obj("user_id", str(user, "id"),
                "category_id", str(req, "category_id"), "created_at", today(), "updated_at", today());
        for (String key : PROFILE_FIELDS) {
            p.addProperty(key, str(req, key));
        }
        db.getAsJsonArray("profiles").add(p);
        return ok("message", "Profile saved successfully.");
    }

    private JsonObject updateProfile(JsonObject req, JsonObject user) {
        JsonObject p = profileOf(user, str(req, "category_id"));
        if (p == null) {
            return fail("Profile not found.");
        }
        String missing = missing(req, "name", "email", "head_name", "head_email");
        if (missing != null) {
            return fail(missing);
        }
        for (String key : PROFILE_FIELDS) {
            p.addProperty(key, str(req, key));
        }
        p.addProperty("updated_at", today());
        return ok("message", "Profile updated successfully.");
    }

    // field trip report: questions, drafts, summary ------------------------------------------------

    private JsonObject questions(JsonObject req) {
        JsonElement set = db.getAsJsonObject("questionSets").get(str(req, "category_id"));
        if (set == null) {
            return fail("No questions for this category.");
        }
        JsonObject answer = set.getAsJsonObject().deepCopy();
        answer.addProperty("status", true);
        answer.addProperty("0", 200);
        return answer;
    }

    private JsonObject draftOf(JsonObject user, String category) {
        return first(where(list("drafts"), "user_id", str(user, "id")), "category_id", category);
    }

    /** The pending draft of this user and category, or status true without questionOption. */
    private JsonObject checkDraft(JsonObject req, JsonObject user) {
        JsonObject draft = draftOf(user, str(req, "category_id"));
        if (draft == null) {
            return ok("0", 200, "category_id", str(req, "category_id"), "message", "No pending field trip.");
        }
        JsonObject answer = draft.deepCopy();
        answer.addProperty("status", true);
        answer.addProperty("0", 200);
        return answer;
    }

    /** saveFieldTrip: finalSubmit "Pending" keeps the draft, "Completed" files it, "Cancel" drops it. */
    private JsonObject saveTrip(JsonObject req, JsonObject user) {
        String category = str(req, "category_id");
        JsonObject draft = draftOf(user, category);
        String submit = str(req, "finalSubmit");
        if ("Cancel".equalsIgnoreCase(submit)) {
            if (draft == null) {
                return fail("No pending field trip to cancel.");
            }
            remove("drafts", draft);
            return ok("0", 200, "message", "Field trip cancelled.");
        }
        if (!"Pending".equalsIgnoreCase(submit) && !"Completed".equalsIgnoreCase(submit)) {
            return fail("Unknown final submit value.");
        }
        if (str(req, "am_sc_id").isEmpty()) {
            return fail("Please select an AM/SC.");
        }
        if (!req.has("questionOption") || !req.get("questionOption").isJsonObject()) {
            return fail("Questions are missing.");
        }
        JsonObject trip = obj("ids", or(str(req, "ids"), category), "category_id", category, "user_id", str(user, "id"),
                "am_sc_id", str(req, "am_sc_id"), "start_date", str(req, "start_date"), "finalSubmit", "Pending",
                "questionOption", req.get("questionOption").deepCopy());
        if (draft != null) {
            remove("drafts", draft);
        }
        if ("Pending".equalsIgnoreCase(submit)) {
            db.getAsJsonArray("drafts").add(trip);
            return ok("0", 200, "message", "Draft saved.");
        }
        String day = day(str(req, "start_date"));
        for (JsonObject done : where(where(list("trips"), "user_id", str(user, "id")), "am_sc_id", str(req, "am_sc_id"))) {
            if (!day.isEmpty() && day.equals(day(str(done, "start_date"))) && category.equals(str(done, "category_id"))) {
                return fail("A field trip report for this AM/SC was already submitted today.");
            }
        }
        trip.addProperty("finalSubmit", "Completed");
        db.getAsJsonArray("trips").add(trip);
        return ok("0", 200, "message", "Field trip report submitted.");
    }

    /** One summary row per completed trip, counted from its during-trip calls. */
    private JsonObject summary(JsonObject req, JsonObject user) {
        String category = str(req, "category_id");
        JsonObject profile = profileOf(user, category);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trip : where(where(list("trips"), "user_id", str(user, "id")), "category_id", category)) {
            JsonObject amSc = first(list("amSc"), "id", str(trip, "am_sc_id"));
            int calls = 0, planned = 0, demos = 0;
            JsonArray during = trip.getAsJsonObject("questionOption").getAsJsonArray("duringQuestion");
            for (JsonObject call : objects(during)) {
                calls++;
                planned += "yes".equalsIgnoreCase(str(call, "call_planned")) ? 1 : 0;
                demos += "yes".equalsIgnoreCase(str(call, "demo_done")) ? 1 : 0;
            }
            rows.add(obj("category_id", category, "start_date", str(trip, "start_date"),
                    "am_or_sc_name", amSc == null ? "" : str(amSc, "name"), "code", amSc == null ? "" : str(amSc, "code"),
                    "team_leader_name", profile == null ? "" : str(profile, "name"),
                    "head_name", profile == null ? "" : str(profile, "head_name"),
                    "total_call", calls, "number_of_call_planned", planned, "demo_done", demos));
        }
        return ok("0", 200, "fieldTripSummary", rows);
    }

    // JSON helpers ---------------------------------------------------------------------------------

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], element(kv[i + 1]));
        }
        return o;
    }

    private static JsonElement element(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) v) {
                a.add(element(item));
            }
            return a;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    private static JsonArray array(List<JsonObject> items) {
        return (JsonArray) element(items);
    }

    private static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("status", true);
        return o;
    }

    private static JsonObject fail(String message) {
        return obj("status", false, "message", message);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    /** "Please enter KEY." for the first empty field, else null. */
    private static String missing(JsonObject req, String... keys) {
        for (String key : keys) {
            if (str(req, key).trim().isEmpty()) {
                return "Please enter " + key.replace('_', ' ') + ".";
            }
        }
        return null;
    }

    private static boolean contains(JsonArray values, String value) {
        if (values != null) {
            for (JsonElement e : values) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<JsonObject> list(String key) {
        return objects(db.getAsJsonArray(key));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private void remove(String key, JsonObject item) {
        db.getAsJsonArray(key).remove(item);
    }

    private static List<JsonObject> where(List<JsonObject> items, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (str(o, key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject first(List<JsonObject> items, String key, String value) {
        List<JsonObject> found = where(items, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Page "currentPage" (1-based, default 1) of pageSize items. */
    private List<JsonObject> page(List<JsonObject> items, JsonObject req) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(str(req, "currentPage").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(items.size(), (page - 1) * pageSize);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT).format(new Date());
    }

    /** The day part of the app's "dd-MM-yyyy HH:mm:ss" start date. */
    private static String day(String startDate) {
        return startDate.length() >= 10 ? startDate.substring(0, 10) : startDate;
    }

    // ---------------------------------------------------------------- HTTP

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Handler handler = open.containsKey(path) ? open.get(path) : secured.get(path);
        if (handler == null || !"POST".equals(ex.getRequestMethod())) {
            send(ex, 404, "application/json", "{\"status\":false,\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer;
        try {
            JsonElement body = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            JsonObject req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            synchronized (this) {
                JsonObject user = null;
                if (secured.containsKey(path)) {
                    user = userOf(str(req, "accessToken"));
                }
                answer = secured.containsKey(path) && user == null
                        ? fail("Your session has expired. Please log in again.")
                        : handler.handle(req, user);
                answer = publish(answer).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            answer = fail("Bad request: " + e.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = name.matches("[A-Za-z0-9._-]+") ? readOrNull("files/" + name) : null;
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, "HEAD".equals(ex.getRequestMethod()) ? null : bytes, bytes.length);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        send(ex, code, type, body, body.length);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, int length) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static byte[] read(String name) throws IOException {
        byte[] bytes = readOrNull(name);
        if (bytes == null) {
            throw new IOException("missing stand-in data " + name);
        }
        return bytes;
    }

    /** From the classpath resource stubdata/NAME, else from stubs/server/data/NAME. */
    private static byte[] readOrNull(String name) throws IOException {
        try (InputStream in = StubBackend.class.getClassLoader().getResourceAsStream("stubdata/" + name)) {
            if (in != null) {
                return readAll(in);
            }
        }
        Path path = Paths.get(DATA_DIR, name);
        return Files.isRegularFile(path) ? Files.readAllBytes(path) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A deep copy for sending: "_" keys dropped, "files/..." strings made absolute. */
    private JsonElement publish(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_")) {
                    copy.add(entry.getKey(), publish(entry.getValue()));
                }
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(publish(item));
            }
            return copy;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isString() && p.getAsString().startsWith("files/") ? new JsonPrimitive(host() + p.getAsString()) : p;
    }
}
