/*
 * Stand-in for the cloud backend's data store (see BackendServer): the shop, its staff, goods,
 * members and everything the app sends, kept in memory, seeded from backend-seed.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class State {
    final JsonObject seed;
    final JsonObject shop, shopConf, shopConfigList, setConfig;
    final JsonArray staff, cates, products, members, coupons, rechargePrices, countCards, goodsNotices;
    final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();       // no -> stored sale
    final Map<String, JsonObject> refunds = new LinkedHashMap<>();      // refund_no -> refund
    final Map<String, JsonObject> payments = new LinkedHashMap<>();     // pay_no -> scan/wallet pay
    final Map<String, JsonObject> recharges = new LinkedHashMap<>();    // no -> recharge
    final Map<String, JsonObject> stockDocs = new LinkedHashMap<>();    // no -> stock document
    final Map<String, JsonObject> shifts = new LinkedHashMap<>();       // staff id -> open shift
    final List<JsonObject> handovers = new ArrayList<>();
    final Map<String, JsonObject> authRequests = new LinkedHashMap<>();
    final Map<String, JsonObject> deposits = new LinkedHashMap<>();     // vip_no -> {proid_sku -> pro}
    final List<JsonObject> opLogs = new ArrayList<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    int proVersion;
    private final AtomicLong seq = new AtomicLong(1);

    State(String json) {
        seed = JsonParser.parseString(json).getAsJsonObject();
        shop = seed.getAsJsonObject("shop");
        shopConf = seed.getAsJsonObject("shop_conf");
        shopConfigList = seed.getAsJsonObject("shop_config_list");
        setConfig = seed.getAsJsonObject("set_config");
        staff = arr(seed, "staff");
        cates = arr(seed, "categories");
        products = arr(seed, "products");
        members = arr(seed, "members");
        coupons = arr(seed, "coupons");
        rechargePrices = arr(seed, "recharge_prices");
        countCards = arr(seed, "count_cards");
        goodsNotices = arr(seed, "goods_notices");
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("id")) p.addProperty("id", s(p, "proid"));
            if (!p.has("version")) p.addProperty("version", 1);
            proVersion = Math.max(proVersion, p.get("version").getAsInt());
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        if (o.has(k) && o.get(k).isJsonArray()) return o.getAsJsonArray(k);
        JsonArray a = new JsonArray();
        o.add(k, a);
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 1000) / 1000.0);
    }

    static String md5(String s) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String unixNow() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Order and pay times are Unix seconds (as the app writes them) or "yyyy-MM-dd HH:mm:ss". */
    static long toMillis(String t) {
        try {
            double v = Double.parseDouble(t);
            return (long) (v > 1e11 ? v : v * 1000);
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
            } catch (Exception ex) {
                return System.currentTimeMillis();
            }
        }
    }

    static String fmt(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    String newNo(String prefix) {
        return prefix + fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + String.format("%04d", seq.getAndIncrement() % 10000);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static JsonObject find(JsonArray a, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(s(o, key))) return o;
        }
        return null;
    }

    JsonObject product(String proid) {
        return find(products, "proid", proid);
    }

    JsonObject productByBarcode(String code) {
        return find(products, "bar_code", code);
    }

    /** A member by card number, member number, phone or buyer id. */
    JsonObject member(String key) {
        for (String k : new String[]{"card_no", "vip_no", "tel", "bt_no", "buyer_id"}) {
            JsonObject m = find(members, k, key);
            if (m != null) return m;
        }
        return null;
    }

    JsonObject staffById(String id) {
        return find(staff, "id", id);
    }

    /** Changes the stock of a product (and bumps its version so the app's diff sync picks it up). */
    void addStock(String proid, double delta) {
        JsonObject p = product(proid);
        if (p == null || delta == 0) return;
        p.addProperty("stock_sum", num(d(p, "stock_sum") + delta));
        touch(p);
    }

    void touch(JsonObject p) {
        p.addProperty("version", ++proVersion);
        p.addProperty("update_time", unixNow());
    }

    /** Adds to a member's balance, split into principal (cash_balance) and gift (present_wallet). */
    void addWallet(JsonObject m, double cash, double present) {
        m.addProperty("cash_balance", money(d(m, "cash_balance") + cash));
        m.addProperty("present_wallet", money(d(m, "present_wallet") + present));
        m.addProperty("wallet", money(d(m, "cash_balance") + d(m, "present_wallet")));
    }

    /** Takes a payment from the balance, principal first. */
    void takeWallet(JsonObject m, double amount) {
        double cash = Math.min(amount, d(m, "cash_balance"));
        addWallet(m, -cash, -(amount - cash));
    }

    /** One line of a member's account history (the app's consumption list). */
    void ledger(JsonObject m, String title, String no, double price, double present) {
        JsonObject l = new JsonObject();
        l.addProperty("title", title);
        l.addProperty("no", no);
        l.addProperty("price", money(price));
        l.addProperty("present_price", money(present));
        l.addProperty("left_amount", s(m, "cash_balance"));
        l.addProperty("left_present_amount", s(m, "present_wallet"));
        l.addProperty("create_time", now());
        arr(m, "ledger").add(l);
    }
}
