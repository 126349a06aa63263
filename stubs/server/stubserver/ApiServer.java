/*
 * Stand-in for the app's HTTP API server (the real one can't be had). JDK HTTP server + Gson;
 * state lives in memory, seeded from stubs/server/seed.json and src/main/assets/area.json (paths
 * relative to the working directory). Every request is a form POST answered by the last path
 * segment, on any host: {"code":"0","message":...,"data":...}, or code "1" with a message. The
 * invite link's page (/page/...) takes a friend's sign-up. Image urls point at this server, which
 * answers each /img/ path with its upload or with a plain placeholder of one colour.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

public class ApiServer {
    /** Calls that carry no api_token; every other call needs a known one. */
    private static final List<String> OPEN = Arrays.asList("getSMSCode", "getLogin", "sys_message", "getZoneList", "payForStatus", "page");
    /** Where seed.json's images are said to be; answers give this server's /img/ instead. */
    private static final String IMAGE_HOST = "http://img.app-server.example/";
    private static final int PAGE = 10;

    private final JsonObject seed = read("stubs/server/seed.json").getAsJsonObject();
    private final JsonArray area = read("src/main/assets/area.json").getAsJsonArray();
    private final JsonArray shops = seed.getAsJsonArray("shops"), gifts = seed.getAsJsonArray("gifts");
    private final JsonArray users = new JsonArray(), addrs = new JsonArray(), orders = new JsonArray(),
            pays = new JsonArray(), creditLog = new JsonArray();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;
    private HttpServer server;

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        // Binds the loopback address only, so only programs on the same machine can connect; a
        // port of 0 takes any free one, which port() reports.
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API server listening on http://127.0.0.1:" + s.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- for tests: read (and ship) server state ----

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The user record getUserInfo answers (credits, nickname, avatar, api_token...), or null. */
    public synchronized JsonObject user(String phone) {
        return find(users, "phone", phone);
    }

    public synchronized JsonArray addresses(String phone) {
        return where(addrs, "uid", uid(phone), true);
    }

    /** Gift orders (order_sn, lq_type, order_status, kuaidi, logistics, list...), newest first. */
    public synchronized JsonArray orders(String phone) {
        return where(orders, "uid", uid(phone), true);
    }

    /** Payments, paid ("status" "1") or not ("0"), newest first. */
    public synchronized JsonArray payments(String phone) {
        return where(pays, "uid", uid(phone), true);
    }

    public synchronized JsonArray creditLog(String phone) {
        return where(creditLog, "uid", uid(phone), true);
    }

    /** Ships a mail order: it then shows the courier and tracking number. */
    public synchronized void ship(String orderSn, String kuaidi, String logistics) {
        JsonObject o = find(orders, "order_sn", orderSn);
        o.addProperty("kuaidi", kuaidi);
        o.addProperty("logistics", logistics);
        o.addProperty("order_status", "2");
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.startsWith("/page/") ? "page" : path.substring(path.lastIndexOf('/') + 1);
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        byte[] out;
        String type = "image/jpeg";
        if (path.startsWith("/img/")) {
            out = images.containsKey(name) ? images.get(name) : placeholder(path);
        } else {
            JsonObject r;
            try {
                r = answer(name, form(ex.getRequestURI().getRawQuery(), ex.getRequestBody()), host);
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = fail(e.toString());
            }
            out = new Gson().toJson(r).replace(IMAGE_HOST, host + "/img/").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject answer(String name, Map<String, String> f, String host) {
        JsonObject u = OPEN.contains(name) ? null : find(users, "api_token", f.get("api_token"));
        if (u == null && !OPEN.contains(name)) return fail("登录已失效，请重新登录");
        String uid = u == null ? null : str(u, "userid");
        JsonObject r;
        switch (name) {
            // Sends no SMS: the six-digit code (100000 to 999999) only goes to standard output and
            // to smsCode(), and a new request replaces the phone's earlier code.
            case "getSMSCode":
                String code = String.valueOf(100000 + random.nextInt(900000));
                codes.put(f.get("phone"), code);
                System.out.println("SMS to " + f.get("phone") + ": " + code);
                return ok("验证码已发送至" + f.get("phone"), null);
            case "getLogin":
                String phone = f.get("phone");
                if (!useCode(phone, f.get("code"))) return fail("验证码错误");
                u = find(users, "phone", phone);
                if (u == null) u = newUser(phone);
                u.addProperty("updated_at", now());
                return ok("登录成功", u);
            case "page":
                JsonObject inviter = find(users, "api_token", f.get("yqm_token"));
                if (inviter == null) return fail("邀请链接无效");
                if (find(users, "phone", f.get("phone")) != null) return fail("该手机号已注册");
                if (!useCode(f.get("phone"), f.get("code"))) return fail("验证码错误");
                newUser(f.get("phone")).add("inviter", inviter.get("userid"));
                credit(inviter, seed.get("invite_credits").getAsInt(), "邀请注册奖励");
                return ok("注册成功", null);
            case "getUserInfo":
                return ok("获取成功", u);
            case "editUserInfo":
                for (String k : new String[]{"username", "sex", "nickname"}) {
                    if (f.get(k) != null && !f.get(k).isEmpty()) u.addProperty(k, f.get(k));
                }
                u.addProperty("updated_at", now());
                return ok("修改成功", u);
            case "editUserImg":
                String file = "u" + uid + "_" + id() + ".jpg";
                images.put(file, Base64.getMimeDecoder().decode(f.get("file")));
                u.addProperty("avatar", host + "/img/" + file);
                return ok(str(u, "avatar"), null);
            case "sys_message":
                return ok("获取成功", page(seed.getAsJsonArray("messages"), f));
            case "getGoodslist":
                r = ok("获取成功", page(where(gifts, "lq_type", f.get("lq_type"), false), f));
                r.addProperty("user_credits", str(u, "credits"));
                return r;
            case "payForjfxdd":
                return giftOrder(u, f);
            case "user_hl":
                return ok("获取成功", page(where(where(orders, "uid", uid, true), "lq_type", f.get("lq_type"), false), f));
            case "user_hl_shqr":
                JsonObject o = find(where(orders, "uid", uid, false), "order_id", f.get("order_id"));
                if (o == null) return fail("订单不存在");
                o.addProperty("order_status", "3");
                return ok("确认收货成功", null);
            case "user_credits_log":
                r = ok("获取成功", page(where(creditLog, "uid", uid, true), f));
                r.addProperty("user_credits", str(u, "credits"));
                return r;
            case "user_paymd":
                JsonArray paid = where(where(pays, "uid", uid, true), "status", "1", false);
                BigDecimal total = BigDecimal.ZERO;
                int credits = 0;
                for (JsonElement e : paid) {
                    total = total.add(new BigDecimal(str(e, "money")));
                    credits += e.getAsJsonObject().get("credits").getAsInt();
                }
                r = ok("获取成功", page(paid, f));
                r.addProperty("total_pay", total.toPlainString());
                r.addProperty("total_credits", String.valueOf(credits));
                r.addProperty("lqhl_num", String.valueOf(where(orders, "uid", uid, false).size()));
                return r;
            case "user_yqlist":
                JsonArray friends = new JsonArray();
                for (JsonElement e : where(users, "inviter", uid, true)) {
                    JsonObject friend = pick(e.getAsJsonObject(), "nickname", "phone", "avatar", "created_at");
                    friend.add("syr_uid", e.getAsJsonObject().get("userid"));
                    friend.addProperty("beizhu", "邀请注册奖励");
                    friend.add("credits", seed.get("invite_credits"));
                    friends.add(friend);
                }
                r = ok("获取成功", page(friends, f));
                r.addProperty("total", String.valueOf(friends.size()));
                r.addProperty("credits", String.valueOf(friends.size() * seed.get("invite_credits").getAsInt()));
                return r;
            case "userAddressList":
                JsonArray mine = where(addrs, "uid", uid, true), sorted = new JsonArray();
                sorted.addAll(where(mine, "is_default", "1", false));
                sorted.addAll(where(mine, "is_default", "0", false));
                return ok("获取成功", page(sorted, f));
            case "add_addr":
                return saveAddress(uid, f);
            case "userAddressDel":
            case "userAddressSetDefault":
                JsonObject a = find(where(addrs, "uid", uid, false), "id", f.get("id"));
                if (a == null) return fail("地址不存在");
                if (name.equals("userAddressDel")) {
                    addrs.remove(a);
                    return ok("删除成功", null);
                }
                setDefault(uid, a);
                return ok("设置成功", null);
            case "getSupplierList":
                return shopList(f, s -> isType(f.get("typeid"), str(s, "typeid"))
                        && matches(f.get("districtid"), str(s, "districtid")) && matches(f.get("streetid"), str(s, "streetid")));
            case "shopsearch":
                String kw = f.get("kw") == null ? "" : f.get("kw");
                return shopList(f, s -> str(s, "supplier_name").contains(kw) || str(s, "typename").contains(kw) || str(s, "address").contains(kw));
            case "getZoneList":
                return zones(f.get("cityid"));
            case "payForNewOrder":
                return newPayment(uid, f);
            case "payForStatus":
                JsonObject p = find(pays, "pay_sn", f.get("pay_sn"));
                if (p == null) return fail("支付单不存在");
                // Payment is marked done on the pay_status the form sends, with no payment service
                // asked. Credits are the whole part of money, so 12.80 gives 12, and repeating the
                // call for a paid record credits nothing more.
                if (!"9000".equals(f.get("pay_status"))) return fail("支付未完成");
                if (!str(p, "status").equals("1")) {
                    int c = new BigDecimal(str(p, "money")).intValue();
                    p.addProperty("status", "1");
                    p.addProperty("paytime", now());
                    p.addProperty("credits", String.valueOf(c));
                    credit(find(users, "userid", str(p, "uid")), c, "买单奖励：" + str(p, "supplier_name"));
                }
                return ok("支付成功", pick(p, "supplier_name", "address", "paytime", "money", "credits"));
            default:
                return fail("未知接口：" + name);
        }
    }

    // ---- the larger calls ----

    private JsonObject giftOrder(JsonObject u, Map<String, String> f) {
        String[] where = area(f);
        if (where == null) return fail("请选择省市区");
        JsonArray goods = new JsonArray();
        int total = 0, count = 0;
        JsonObject shop = null;
        for (String item : f.get("goodsArr").split("-")) {
            String[] sn = item.split(":");
            JsonObject g = find(gifts, "goods_sn", sn[0]);
            if (g == null) return fail("商品不存在：" + sn[0]);
            int num = Integer.parseInt(sn[1]), money = g.get("goods_price").getAsInt() * num + g.get("yunfei").getAsInt();
            JsonObject line = pick(g, "goods_id", "goods_sn", "goods_price", "thumb", "yunfei", "lq_type", "supplier_id");
            line.add("goods_name", g.get("title"));
            line.addProperty("num", String.valueOf(num));
            line.addProperty("money", String.valueOf(money));
            goods.add(line);
            total += money;
            count += num;
            if (shop == null) shop = find(shops, "supplier_id", str(g, "supplier_id"));
        }
        if (u.get("credits").getAsInt() < total) return fail("积分不足，还差" + (total - u.get("credits").getAsInt()) + "积分");
        credit(u, -total, "兑换好礼");
        String id = id(), lq = f.get("lq_type");
        JsonObject o = pick(shop, "supplier_id", "supplier_name");
        o.addProperty("id", id);
        o.addProperty("order_id", id);
        o.addProperty("order_sn", "HL" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("uid", str(u, "userid"));
        o.addProperty("lq_type", lq);
        o.addProperty("order_status", "1");
        o.addProperty("total_money", String.valueOf(total));
        o.addProperty("total_num", String.valueOf(count));
        o.addProperty("kuaidi", "暂无物流信息");
        o.addProperty("logistics", "");
        o.addProperty("consignee", f.get("name") + " " + f.get("phone"));
        o.addProperty("address", "1".equals(lq) ? str(shop, "address") : String.join("", where) + f.get("address"));
        o.addProperty("created_at", now());
        o.add("list", goods);
        orders.add(o);
        // The success page shows the shop (name, phone to call, address) with the order.
        JsonObject d = pick(o, "order_sn", "created_at");
        d.add("name", shop.get("supplier_name"));
        d.add("phone", shop.get("tel"));
        d.add("address", shop.get("address"));
        d.add("goods_list", goods);
        return ok("兑换成功", d);
    }

    private JsonObject saveAddress(String uid, Map<String, String> f) {
        String[] names = area(f);
        if (names == null) return fail("请选择省市区");
        boolean edit = f.get("id") != null && !f.get("id").isEmpty();
        JsonObject a = edit ? find(where(addrs, "uid", uid, false), "id", f.get("id")) : new JsonObject();
        if (a == null) return fail("地址不存在");
        if (!edit) {
            a.addProperty("id", id());
            a.addProperty("uid", uid);
            a.addProperty("created_at", now());
            addrs.add(a);
        }
        for (String k : new String[]{"name", "phone", "address"}) a.addProperty(k, f.get(k));
        String[] keys = {"province", "city", "district"};
        for (int i = 0; i < 3; i++) {
            a.addProperty(keys[i], names[i]);
            a.addProperty(keys[i] + "_id", f.get(keys[i]));
        }
        a.addProperty("is_default", "0");
        if ("1".equals(f.get("is_default"))) setDefault(uid, a);
        return ok(edit ? "修改成功" : "添加成功", a);
    }

    private JsonObject shopList(Map<String, String> f, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : shops) {
            JsonObject s = e.getAsJsonObject(), c = s.deepCopy();
            if (!keep.test(s) || !inCity(f.get("cityid"), str(s, "districtid"))) continue;
            c.addProperty("sss", String.valueOf(where(where(pays, "supplier_id", str(s, "supplier_id"), false), "status", "1", false).size()));
            try {
                c.addProperty("distance", String.valueOf(Math.round(distance(Double.parseDouble(f.get("lat")), Double.parseDouble(f.get("lng")),
                        s.get("wd").getAsDouble(), s.get("jd").getAsDouble()))));
            } catch (RuntimeException noPosition) {
                c.addProperty("distance", "");
            }
            found.add(c);
        }
        found.sort(Comparator.comparingLong(c -> str(c, "distance").isEmpty() ? 0 : Long.parseLong(str(c, "distance"))));
        JsonArray all = new JsonArray();
        for (JsonObject c : found) all.add(c);
        return ok("获取成功", page(all, f));
    }

    private JsonObject zones(String cityid) {
        JsonObject city = city(cityid);
        if (city == null) return fail("暂无该城市的区域");
        JsonArray region = new JsonArray();
        JsonObject whole = new JsonObject();
        whole.add("cityid", city.get("city_id"));
        whole.add("region_name", city.get("city"));
        region.add(whole);
        for (JsonElement x : city.getAsJsonArray("xianList")) {
            JsonObject d = new JsonObject();
            d.add("districtid", x.getAsJsonObject().get("xianId"));
            d.add("region_name", x.getAsJsonObject().get("xian"));
            JsonElement streets = seed.getAsJsonObject("streets").get(str(x, "xianId"));
            d.add("list", streets == null ? new JsonArray() : streets);
            region.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("type", seed.get("categories"));
        data.add("region", region);
        return ok("获取成功", data);
    }

    private JsonObject newPayment(String uid, Map<String, String> f) {
        JsonObject shop = find(shops, "supplier_id", f.get("supplier_id"));
        if (shop == null) return fail("商家不存在");
        BigDecimal money;
        try {
            money = new BigDecimal(f.get("money"));
        } catch (RuntimeException notANumber) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) return fail("请输入正确的金额");
        String id = id(), sn = "P" + System.currentTimeMillis() + id, payType = f.get("pay_type");
        JsonObject p = pick(shop, "supplier_id", "supplier_name", "address");
        p.addProperty("payid", id);
        p.addProperty("pay_sn", sn);
        p.addProperty("uid", uid);
        p.addProperty("money", money.toPlainString());
        p.addProperty("credits", "0");
        p.addProperty("pay_type", payType);
        p.addProperty("log_type", payType);
        p.addProperty("pay_leixing", f.get("pay_leixing"));
        p.addProperty("beizhu", str(shop, "supplier_name") + " 买单");
        p.addProperty("status", "0");
        p.addProperty("created_at", now());
        pays.add(p);
        JsonObject d = pick(p, "pay_sn", "payid");
        // Both kinds of answer are made up here. paycode is a plain, unsigned query string. The
        // other branch fills app-pay fields (appid, partnerid, prepayid...) whose sign is only the
        // upper-case hex String.hashCode of pay_sn, noncestr and timestamp, made with no merchant
        // key.
        if ("1".equals(payType)) {
            d.addProperty("paycode", "out_trade_no=" + sn + "&total_amount=" + p.get("money").getAsString() + "&subject=" + str(shop, "supplier_name"));
        } else {
            d.addProperty("appid", f.get("appid"));
            d.addProperty("partnerid", str(shop, "supplier_id"));
            d.addProperty("prepayid", "wx" + sn);
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("packages", "Sign=WXPay");
            d.addProperty("sign", Integer.toHexString((sn + str(d, "noncestr") + str(d, "timestamp")).hashCode()).toUpperCase());
        }
        return ok("订单已创建，请完成支付", d);
    }

    // ---- helpers ----

    /** Whether code is the one last sent to phone; a matching code is used up. */
    private boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("userid", id());
        u.addProperty("api_token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("phone", phone);
        u.addProperty("nickname", phone);
        u.addProperty("credits", "0");
        u.addProperty("created_at", now());
        users.add(u);
        credit(u, seed.get("start_credits").getAsInt(), "新用户注册赠送");
        return u;
    }

    private void credit(JsonObject u, int n, String beizhu) {
        u.addProperty("credits", String.valueOf(u.get("credits").getAsInt() + n));
        JsonObject l = new JsonObject();
        l.add("uid", u.get("userid"));
        l.addProperty("credits", String.valueOf(n));
        l.addProperty("beizhu", beizhu);
        l.addProperty("created_at", now());
        creditLog.add(l);
    }

    private void setDefault(String uid, JsonObject a) {
        for (JsonElement e : where(addrs, "uid", uid, false)) e.getAsJsonObject().addProperty("is_default", "0");
        a.addProperty("is_default", "1");
    }

    /** Names of the province, city and district whose ids the form sends, or null. */
    private String[] area(Map<String, String> f) {
        JsonObject p = find(area, "shengId", f.get("province"));
        JsonObject c = p == null ? null : find(p.getAsJsonArray("cityList"), "city_id", f.get("city"));
        JsonObject d = c == null ? null : find(c.getAsJsonArray("xianList"), "xianId", f.get("district"));
        return d == null ? null : new String[]{str(p, "sheng"), str(c, "city"), str(d, "xian")};
    }

    private JsonObject city(String cityid) {
        JsonObject city = null;
        for (JsonElement p : area) {
            if (city == null) city = find(p.getAsJsonObject().getAsJsonArray("cityList"), "city_id", cityid);
        }
        return city;
    }

    /** Whether the district lies in the city; any district does when no city is sent. */
    private boolean inCity(String cityid, String districtid) {
        JsonObject city = city(cityid);
        return cityid == null || cityid.isEmpty() || city != null && find(city.getAsJsonArray("xianList"), "xianId", districtid) != null;
    }

    private boolean isType(String typeid, String shopType) {
        JsonObject cat = find(seed.getAsJsonArray("categories"), "catid", typeid);
        return matches(typeid, shopType) || cat != null && find(cat.getAsJsonArray("list"), "catid", shopType) != null;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }

    private String uid(String phone) {
        JsonObject u = find(users, "phone", phone);
        return u == null ? null : str(u, "userid");
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject find(JsonArray a, String k, String v) {
        JsonArray r = where(a, k, v, false);
        return r.size() == 0 ? null : r.get(0).getAsJsonObject();
    }

    /** The records (the same objects) whose k is v, newest (last added) first when asked. */
    private static JsonArray where(JsonArray a, String k, String v, boolean newestFirst) {
        JsonArray r = new JsonArray();
        for (int i = 0; i < a.size(); i++) {
            JsonElement e = a.get(newestFirst ? a.size() - 1 - i : i);
            if (v != null && v.equals(str(e, k))) r.add(e);
        }
        return r;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.get(k));
        return r;
    }

    /** Page n (from 1) of PAGE records when the form sends a page, else everything. */
    private static JsonArray page(JsonArray a, Map<String, String> f) {
        String p = f.get("page");
        if (p == null || p.isEmpty()) return a;
        JsonArray r = new JsonArray();
        for (int i = (Integer.parseInt(p) - 1) * PAGE; i < Math.min(a.size(), Integer.parseInt(p) * PAGE); i++) r.add(a.get(i));
        return r;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject r = fail(message);
        r.addProperty("code", "0");
        if (data != null) r.add("data", data);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "1");
        r.addProperty("message", message);
        return r;
    }

    /** A plain image of one colour, the colour taken from the path. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        Arrays.fill(pixels, path.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The fields of the url's query and of the form body. */
    private static Map<String, String> form(String query, InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        Map<String, String> f = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return f;
    }

    private static JsonElement read(String path) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path + " (run from the project folder)", e);
        }
    }
}
