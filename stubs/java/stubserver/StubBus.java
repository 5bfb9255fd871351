/*
 * Stand-in for the app's server (stubs/): the bus query, order and pay services. Schedules come
 * from the seed's routes and times for each sale day counted from today (Beijing time); seats
 * left are kept per schedule and change as orders take and give them back. Order states: 100
 * 待支付, 2 出票成功, 4 退票中, 5 已取消, 8 已关闭 (not paid in time), 32 已改签. Pay services hand
 * out pay parameters for an unpaid order and never mark it paid. The station refuses to refund a
 * ticket already taken out (seed orders with ticketTaken); the order stays issued and its detail
 * gives the reason.
 */
package stubserver;

import static stubserver.StubServices.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class StubBus {

    private static final String[] PERIODS = {"不限", "凌晨(00:00-06:00)", "上午(06:00-12:00)", "下午(12:00-18:00)", "晚上(18:00-24:00)"};
    private static final Map<String, String> STATES = Map.of("100", "待支付", "2", "出票成功", "4", "退票中",
            "5", "已取消", "8", "已关闭", "32", "已改签");
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** One departure of a route on one day. */
    private static class Trip {
        JsonObject route;
        int index;
        LocalDate day;

        String coachNo() {
            return s(route, "coachNo") + String.format("%02d", index + 1);
        }

        LocalDateTime departs() {
            return day.atTime(LocalTime.parse(route.getAsJsonArray("times").get(index).getAsString()));
        }

        String r(String key) {
            return s(route, key);
        }
    }

    private static class Order {
        String orderId, serialId, memberId, state, insuranceId, revisedFrom, revisedTo, refundRefused;
        LocalDateTime created, payExpires, refundTime;
        Trip trip;
        int count, childCount, insured;
        double insurancePrice, total, dedAmount;
        JsonArray passengers;
        JsonObject contact;
        boolean deleted, ticketTaken;

        String when() {
            return dateTime(trip.departs());
        }
    }

    private final StubServices mServices;
    private final JsonObject mSeed;
    private final Map<String, int[]> mSeats = new HashMap<>();
    private final List<Order> mOrders = new ArrayList<>();
    private int mOrderSeq = 3000;
    /** rspDesc of the last answer, null for the plain one. */
    String mDesc;

    StubBus(StubServices services) {
        mServices = services;
        mSeed = services.mSeed;
        for (JsonObject o : list(mSeed.getAsJsonArray("orders"))) {
            Member m = services.member(s(o, "memberId"));
            Trip trip = new Trip();
            trip.route = mSeed.getAsJsonArray("routes").get(o.get("route").getAsInt()).getAsJsonObject();
            trip.index = o.get("time").getAsInt();
            trip.day = now().toLocalDate().plusDays(o.get("dayOffset").getAsInt());
            JsonArray passengers = new JsonArray();
            for (JsonElement i : o.getAsJsonArray("linkers")) {
                JsonObject l = m.linkers.get(i.getAsInt());
                JsonObject id = l.getAsJsonObject("identityInfo");
                passengers.add(obj("name", s(l, "fullName"), "idType", s(id, "certTypeId"), "idCard", s(id, "certNumberTrue"),
                        "mobileNo", s(l, "mobile")));
            }
            Order order = newOrder(m, trip, passengers, passengers.get(0).getAsJsonObject(), 0, s(o, "insuranceId"));
            order.created = now().minusHours(o.get("hoursAgo").getAsInt());
            order.payExpires = order.created.plusMinutes(cfg("payMinutes"));
            order.state = s(o, "state");
            order.ticketTaken = o.has("ticketTaken");
            if ("5".equals(order.state)) {
                releaseSeats(order);
            }
        }
    }

    private int cfg(String key) {
        return mSeed.get(key).getAsInt();
    }

    JsonObject answer(String service, JsonObject b) {
        mDesc = null;
        switch (service) {
            case "getbusdepartures": return departures();
            case "getbusdestinations": return destinations(b);
            case "getbussaleday": return obj("saleDays", String.valueOf(saleDays(departure(b))));
            case "getbusschedule": return schedules(b);
            case "createbusorder": return createOrder(b);
            case "getorderlist": return orderList(b);
            case "getbusorderdetail": return orderDetail(order(s(b, "memberId"), s(b, "orderId")));
            case "cancelorder": return cancel(b);
            case "deleteorder": return delete(b);
            case "refundbusticket": return refund(b);
            case "getbusrefoundprogress": return refundProgress(b);
            case "reviseOrder": return revise(b);
            case "getpaystatement": return payStatement(b);
            case "getalipay": return alipay(b);
            case "getllpay": return llpay(b);
            case "getweichatpay": return weChatPay(b);
            case "postCmbPayResult":
                mDesc = "已收到支付结果";
                return new JsonObject();
            default: return null;
        }
    }

    // region 城市与班次

    /** A departure city: one that some route starts from. */
    private String departure(JsonObject b) {
        String name = need(b, "departure", "请选择出发城市");
        if (routes(name, null).isEmpty()) {
            throw new Fail("3101", "该出发城市暂未开通售票");
        }
        return name;
    }

    private int saleDays(String city) {
        for (JsonObject c : list(mSeed.getAsJsonArray("cities"))) {
            if (s(c, "name").equals(city) && c.has("saleDays")) {
                return c.get("saleDays").getAsInt();
            }
        }
        return cfg("saleDays");
    }

    private List<JsonObject> routes(String from, String to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : list(mSeed.getAsJsonArray("routes"))) {
            if (s(r, "from").equals(from) && (to == null || s(r, "to").equals(to))) {
                found.add(r);
            }
        }
        return found;
    }

    /** The named cities grouped under their first letter, A to Z, and the hot ones among them. */
    private JsonObject cityLists(Set<String> names, boolean departure, String listName) {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : list(mSeed.getAsJsonArray("cities"))) {
            if (names.contains(s(c, "name"))) {
                String en = s(c, "enName"), prefix = en.substring(0, 1).toUpperCase();
                JsonObject city = obj("prefixLetter", prefix, "name", s(c, "name"), "enName", en, "shortEnName", s(c, "shortEnName"));
                if (departure) {
                    city.addProperty("type", s(c, "type"));
                    city.addProperty("searchName", s(c, "name") + "|" + en + "|" + s(c, "shortEnName"));
                    city.addProperty("enabled", "1");
                }
                groups.computeIfAbsent(prefix, k -> new ArrayList<>()).add(city);
                if (c.has("hot")) {
                    hot.add(city);
                }
            }
        }
        List<JsonObject> lists = new ArrayList<>();
        groups.forEach((prefix, cities) -> lists.add(obj("prefix", prefix, "cities", cities)));
        return obj("hotCityList", hot, listName, lists);
    }

    private JsonObject departures() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject r : list(mSeed.getAsJsonArray("routes"))) {
            names.add(s(r, "from"));
        }
        return cityLists(names, true, "departureList");
    }

    private JsonObject destinations(JsonObject b) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject r : routes(departure(b), null)) {
            names.add(s(r, "to"));
        }
        return cityLists(names, false, "destinationList");
    }

    private int[] seats(Trip t) {
        return mSeats.computeIfAbsent(DATE.format(t.day) + "|" + t.coachNo(), k -> new int[]{
                t.route.has("full") && t.route.getAsJsonArray("full").contains(t.route.getAsJsonArray("times").get(t.index))
                        ? 0 : t.route.get("seats").getAsInt(), t.route.get("childSeats").getAsInt()});
    }

    /** On sale: inside the sale days and before the stop ahead of departure. */
    private boolean onSale(Trip t) {
        return t.departs().isAfter(now().plusMinutes(cfg("stopSaleMinutes")))
                && t.day.isBefore(now().toLocalDate().plusDays(saleDays(t.r("from"))));
    }

    private JsonObject station(String name) {
        for (JsonObject st : list(mSeed.getAsJsonArray("stations"))) {
            if (s(st, "name").equals(name)) {
                return st;
            }
        }
        return new JsonObject();
    }

    private JsonObject scheduleJson(Trip t) {
        int[] left = seats(t);
        return obj("dptDate", DATE.format(t.day), "arrStation", t.r("arr"), "dptStation", t.r("dpt"),
                "coachType", t.r("coachType"), "bookingType", t.r("bookingType"), "coachNo", t.coachNo(),
                "canBooking", flag(onSale(t) && left[0] > 0), "dptTime", t.departs().toLocalTime().toString(),
                "dptDateTime", dateTime(t.departs()), "departure", t.r("from"), "destination", t.r("to"),
                "ticketLeft", String.valueOf(left[0]), "remainChildNum", String.valueOf(Math.min(left[0], left[1])),
                "ticketPrice", t.r("price"), "ticketFee", "0", "childPrice", t.r("childPrice"),
                "timePeriodType", String.valueOf(t.departs().getHour() / 6 + 1));
    }

    /** The day's departures between two cities that have not left yet. */
    private List<Trip> trips(String from, String to, LocalDate day) {
        List<Trip> found = new ArrayList<>();
        for (JsonObject r : routes(from, to)) {
            for (int i = 0; i < r.getAsJsonArray("times").size(); i++) {
                Trip t = new Trip();
                t.route = r;
                t.index = i;
                t.day = day;
                if (t.departs().isAfter(now())) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    private static LocalDate day(JsonObject b) {
        String text = need(b, "dptDate", "请选择出发日期");
        try {
            return LocalDate.parse(text.substring(0, Math.min(10, text.length())), DATE);
        } catch (RuntimeException e) {
            throw new Fail("1001", "出发日期格式不正确");
        }
    }

    /** The schedule a request names by cities, date and coach number. */
    private Trip trip(JsonObject t) {
        if (t == null) {
            throw new Fail("1001", "请选择班次");
        }
        for (Trip trip : trips(s(t, "departure"), s(t, "destination"), day(t))) {
            if (trip.coachNo().equals(s(t, "coachNo"))) {
                return trip;
            }
        }
        throw new Fail("3102", "班次不存在或已发车");
    }

    /**
     * A schedule passes a category when one chosen item fits it: item 0 is 不限, 15 the price,
     * -1 (改签) any bookable schedule, 11 to 14 the station, arrival, coach type and time period.
     */
    private static boolean passes(JsonObject schedule, JsonObject category) {
        String id = s(category, "categoryId");
        String key = "11".equals(id) ? "dptStation" : "12".equals(id) ? "arrStation" : "13".equals(id) ? "coachType"
                : "14".equals(id) ? "timePeriodType" : null;
        JsonArray items = a(category, "categoryItems");
        for (JsonObject item : list(items)) {
            String itemId = s(item, "itemId");
            if ("0".equals(itemId) || "15".equals(id) && Math.abs(amount(itemId) - amount(s(schedule, "ticketPrice"))) < 0.001
                    || "-1".equals(itemId) && "1".equals(s(schedule, "canBooking"))
                    || key != null && itemId != null && itemId.equals(s(schedule, key))) {
                return true;
            }
        }
        return items.size() == 0;
    }

    private static JsonObject category(String id, String name, Set<String> values) {
        List<JsonObject> items = new ArrayList<>(List.of(obj("itemId", "0", "itemName", "不限")));
        for (String v : values) {
            items.add(obj("itemId", v, "itemName", "14".equals(id) ? PERIODS[Integer.parseInt(v)] : v));
        }
        return obj("categoryId", id, "categoryName", name, "categoryItems", items);
    }

    /**
     * Filters by the chosen categories, sorts (0 time up, 1 time down, 2 price up, 3 price down)
     * and pages; the categories offered come from all of the day's schedules.
     */
    private JsonObject schedules(JsonObject b) {
        String from = departure(b);
        String to = need(b, "destination", "请选择到达城市");
        LocalDate day = day(b);
        if (day.isBefore(now().toLocalDate()) || !day.isBefore(now().toLocalDate().plusDays(saleDays(from)))) {
            throw new Fail("3103", "该日期不在预售期内");
        }
        List<JsonObject> found = new ArrayList<>();
        Set<String> dpt = new LinkedHashSet<>(), arr = new LinkedHashSet<>(), types = new LinkedHashSet<>();
        for (Trip t : trips(from, to, day)) {
            JsonObject schedule = scheduleJson(t);
            boolean pass = true;
            for (JsonObject category : list(a(b, "categoryList"))) {
                pass &= passes(schedule, category);
            }
            if (pass) {
                found.add(schedule);
            }
            dpt.add(t.r("dpt"));
            arr.add(t.r("arr"));
            types.add(t.r("coachType"));
        }
        Comparator<JsonObject> byTime = Comparator.comparing(x -> s(x, "dptDateTime"));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(x -> amount(s(x, "ticketPrice")));
        String sort = String.valueOf(s(b, "sortType"));
        found.sort("1".equals(sort) ? byTime.reversed() : "2".equals(sort) ? byPrice.thenComparing(byTime)
                : "3".equals(sort) ? byPrice.reversed().thenComparing(byTime) : byTime);
        List<JsonObject> categories = dpt.isEmpty() ? List.of() : List.of(category("11", "出发车站", dpt),
                category("12", "到达车站", arr), category("13", "车型", types),
                category("14", "发车时段", new LinkedHashSet<>(List.of("1", "2", "3", "4"))));
        return obj("scheduleList", page(found, b), "categoryList", categories, "pageInfo", pageInfo(found.size(), b));
    }

    // endregion

    // region 订单

    private Order newOrder(Member m, Trip trip, JsonArray passengers, JsonObject contact, int childCount, String insuranceId) {
        takeSeats(trip, passengers.size(), childCount);
        Order o = new Order();
        o.orderId = String.valueOf(++mOrderSeq);
        o.serialId = "JS" + DateTimeFormatter.ofPattern("yyMMddHHmm").format(now()) + o.orderId;
        o.memberId = m.memberId;
        o.trip = trip;
        o.passengers = passengers;
        o.contact = contact;
        o.count = passengers.size();
        o.childCount = childCount;
        for (JsonObject ins : list(mSeed.getAsJsonArray("insurances"))) {
            if (s(ins, "id").equals(insuranceId)) {
                o.insuranceId = insuranceId;
                o.insurancePrice = amount(s(ins, "price"));
                for (JsonObject p : list(passengers)) {
                    o.insured += "0".equals(s(p, "idType")) ? 1 : 0;
                }
            }
        }
        o.total = amount(trip.r("price")) * o.count + amount(trip.r("childPrice")) * childCount + o.insurancePrice * o.insured;
        o.created = now();
        o.payExpires = o.created.plusMinutes(cfg("payMinutes"));
        o.state = "100";
        mOrders.add(o);
        return o;
    }

    private void takeSeats(Trip trip, int count, int childCount) {
        int[] left = seats(trip);
        if (!onSale(trip)) {
            throw new Fail("3104", "该班次已停止售票");
        } else if (left[0] <= 0) {
            throw new Fail("3105", "该班次车票已售完");
        } else if (left[0] < count + childCount) {
            throw new Fail("3106", "余票不足，该班次仅剩" + left[0] + "张");
        } else if (childCount > left[1]) {
            throw new Fail("3107", "儿童票余票不足，该班次仅剩" + left[1] + "张");
        }
        left[0] -= count + childCount;
        left[1] -= childCount;
    }

    private void releaseSeats(Order o) {
        int[] left = seats(o.trip);
        left[0] += o.count + o.childCount;
        left[1] += o.childCount;
    }

    /** An unpaid order closes when its pay time is over, and gives its seats back. */
    private Order expire(Order o) {
        if ("100".equals(o.state) && now().isAfter(o.payExpires)) {
            o.state = "8";
            releaseSeats(o);
        }
        return o;
    }

    /** The member's order by order id or serial id. */
    private Order order(String memberId, String id) {
        Member m = mServices.member(memberId);
        for (Order o : mOrders) {
            if (o.memberId.equals(m.memberId) && !o.deleted && (o.orderId.equals(id) || o.serialId.equals(id))) {
                return expire(o);
            }
        }
        throw new Fail("3201", "订单不存在");
    }

    private JsonObject createOrder(JsonObject b) {
        Member m = mServices.member(s(b, "memberId"));
        Trip trip = trip(o(b, "ticketsInfo"));
        JsonArray passengers = a(b, "passengersInfo");
        if (passengers.size() == 0) {
            throw new Fail("1001", "请选择乘车人");
        }
        for (JsonObject p : list(passengers)) {
            need(p, "name", "乘车人信息不完整");
            if ("0".equals(s(p, "idType"))) {
                checkIdCard(need(p, "idCard", "乘车人信息不完整").toUpperCase());
            }
            if (num(s(p, "freeChildNum"), 0) > 1) {
                throw new Fail("3109", "每位成人乘客最多携带一名免票儿童");
            }
        }
        JsonObject contact = o(b, "contactInfo");
        if (contact == null || empty(s(contact, "name")) || !String.valueOf(s(contact, "mobileNo")).matches("1\\d{10}")) {
            throw new Fail("1001", "请填写正确的取票人信息");
        } else if (!empty(s(b, "couponCode"))) {
            throw new Fail("3110", "优惠券无效");
        }
        int childCount = Math.max(0, num(s(b, "childCount"), 0));
        Order o = newOrder(m, trip, passengers.deepCopy(), contact.deepCopy(), childCount, s(b, "insuranceId"));
        if (!empty(s(b, "totalAmount")) && Math.abs(amount(s(b, "totalAmount")) - o.total) > 0.01) {
            mOrders.remove(o);
            releaseSeats(o);
            throw new Fail("3111", "订单金额有误，请刷新后重新下单");
        }
        mDesc = "下单成功";
        return obj("isSuccess", "1", "memberId", m.memberId, "orderId", o.orderId, "orderSerialId", o.serialId,
                "serverTime", dateTime(now()), "payExpireDate", dateTime(o.payExpires),
                "description", "下单成功，请在" + cfg("payMinutes") + "分钟内完成支付");
    }

    private boolean refundable(Order o) {
        return "2".equals(o.state) && o.trip.departs().isAfter(now());
    }

    private boolean revisable(Order o) {
        return "2".equals(o.state) && o.revisedFrom == null && onSale(o.trip);
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    private JsonObject identity(JsonObject p) {
        String type = empty(s(p, "idType")) ? "0" : s(p, "idType");
        return obj("certTypeId", type, "certTypeName", s(mSeed.getAsJsonObject("certTypes"), type),
                "certNumber", mask(s(p, "idCard")), "certNumberTrue", s(p, "idCard"));
    }

    private String names(Order o) {
        List<String> names = new ArrayList<>();
        for (JsonObject p : list(o.passengers)) {
            names.add(s(p, "name"));
        }
        return String.join("、", names);
    }

    private JsonObject orderData(Order o) {
        boolean unpaid = "100".equals(o.state);
        return obj("orderId", o.orderId, "projectType", "1", "category", "1", "orderSerialId", o.serialId,
                "totalAmount", money(o.total), "dptStation", o.trip.r("dpt"), "arrStation", o.trip.r("arr"),
                "dptTimeDetail", List.of(obj("key", "发车时间", "value", DateTimeFormatter.ofPattern("M月d日 HH:mm").format(o.trip.departs())),
                        obj("key", "乘车人", "value", names(o))),
                "departure", o.trip.r("from"), "destination", o.trip.r("to"), "dptDateTime", o.when(),
                "createTime", dateTime(o.created), "orderState", o.state, "payExpireDate", unpaid ? dateTime(o.payExpires) : null,
                "serverTime", dateTime(now()), "orderStateName", STATES.get(o.state),
                "isCanDelete", flag("5".equals(o.state) || "8".equals(o.state)), "ifCanEvaluation", "0",
                "ifCanCancel", flag(unpaid), "ifCanPay", flag(unpaid), "isRevisedOrder", flag(o.revisedFrom != null));
    }

    /** The order lists' subCategory: "0" 进行中 (unpaid, refunding, issued and not yet left), "1" 已完成 (the rest), else one order state. */
    private boolean listed(Order o, String subCategory) {
        boolean ongoing = "100".equals(o.state) || "4".equals(o.state) || "2".equals(o.state) && o.trip.departs().isAfter(now());
        return "0".equals(subCategory) ? ongoing : "1".equals(subCategory) ? !ongoing : subCategory.equals(o.state);
    }

    /** The member's orders, newest first; subCategory, when sent, picks one order state. */
    private JsonObject orderList(JsonObject b) {
        Member m = mServices.member(s(b, "memberId"));
        List<Order> found = new ArrayList<>();
        for (Order o : mOrders) {
            if (o.memberId.equals(m.memberId) && !o.deleted
                    && (empty(s(b, "subCategory")) || listed(expire(o), s(b, "subCategory")))) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((Order o) -> o.created).reversed());
        List<JsonObject> orders = new ArrayList<>();
        for (Order o : page(found, b)) {
            orders.add(orderData(expire(o)));
        }
        return obj("orderList", orders, "pageInfo", pageInfo(found.size(), b));
    }

    private static JsonObject tag(String name, String code, String style) {
        return obj("name", name, "code", code, "tagStyle", style, "lineStyle", style);
    }

    private JsonObject orderDetail(Order o) {
        Trip t = o.trip;
        String state = o.state;
        boolean issued = "2".equals(state), unpaid = "100".equals(state), refunding = "4".equals(state);
        List<JsonObject> passengers = new ArrayList<>();
        for (JsonObject p : list(o.passengers)) {
            passengers.add(obj("name", s(p, "name"), "identityInfo", identity(p), "passengerType", "1",
                    "freeChildNum", empty(s(p, "freeChildNum")) ? null : s(p, "freeChildNum"),
                    "policyNo", issued && o.insuranceId != null && "0".equals(s(p, "idType")) ? "PA" + o.serialId + passengers.size() : null));
        }
        String hash = digest(o.serialId);
        List<String> seatNumbers = new ArrayList<>();
        for (int i = 0; i < o.count + o.childCount; i++) {
            seatNumbers.add(String.valueOf(Integer.parseInt(hash.substring(0, 2), 16) % 30 + 1 + i));
        }
        JsonObject station = station(t.r("dpt"));
        return obj("orderId", o.orderId, "shortSerialId", o.serialId.substring(o.serialId.length() - 6),
                "orderSerialId", o.serialId, "memberId", o.memberId, "isSuccess", "1", "orderState", state, "orderStateName", STATES.get(state), "totalAmount", money(o.total),
                "createTime", dateTime(o.created), "payExpireDate", dateTime(o.payExpires), "serverTime", dateTime(now()),
                "isRevisedOrder", flag(o.revisedFrom != null), "departure", t.r("from"), "destination", t.r("to"),
                "insuranceId", o.insuranceId, "passengersInfo", passengers,
                "priceInfo", obj("count", String.valueOf(o.count), "childCount", String.valueOf(o.childCount),
                        "ticketPrice", t.r("price"), "insuranceNum", String.valueOf(o.insured),
                        "insurancePrice", money(o.insurancePrice), "insuranceAmount", money(o.insurancePrice * o.insured),
                        "discountAmount", "0", "reductAmount", "0", "totalAmount", money(o.total), "payAmount", money(o.total),
                        "childPrice", t.r("childPrice")),
                "getTicketInfos", !issued ? null : obj("getTicketNo", String.valueOf(Long.parseLong(hash.substring(2, 10), 16) % 100000000L),
                        "ticketCheck", s(station, "gate"), "seatNumber", String.join(",", seatNumbers),
                        "getTicketPassWord", String.format("%06d", Long.parseLong(hash.substring(10, 18), 16) % 1000000L)),
                "ticketInfo", obj("coachNo", t.coachNo(), "coachType", t.r("coachType"), "dptDate", DATE.format(t.day),
                        "dptTime", t.departs().toLocalTime().toString(), "dptStation", t.r("dpt"),
                        "dptStationAddress", s(station, "address"), "arrStation", t.r("arr"),
                        "arrDptStationAddress", s(station(t.r("arr")), "address"), "ticketPrice", t.r("price"),
                        "dptDateTime", o.when(), "departure", t.r("from"), "destination", t.r("to")),
                "buttonDetail", obj("reviseOrderButton", o.revisedTo != null ? obj("displayButton", "1", "orderId", o.revisedTo, "text", "查看改签后订单")
                                : o.revisedFrom != null ? obj("displayButton", "1", "orderId", o.revisedFrom, "text", "查看原订单")
                                : obj("displayButton", "0"),
                        "ifCanCancel", flag(unpaid), "ifCanPay", flag(unpaid), "ifReviseOrder", flag(revisable(o)),
                        "ifRefoundTicket", flag(refundable(o)), "ifBookAgain", flag("5".equals(state) || "8".equals(state)),
                        "ifContinueBook", "0", "refedTicketDetail", obj("refedTicketName", "申请退票",
                                "refedFailMsg", refunding ? "退款将在1-7个工作日内原路退回" : o.refundRefused,
                                "getRefedDetail", refunding ? "退款进度" : o.refundRefused != null ? "退票失败" : null,
                                "getRefedDetailType", refunding || o.refundRefused != null ? "0" : null)),
                "tags", obj("showMsg", refunding ? "已申请退票，退款将原路退回" : "5".equals(state) ? "订单已取消"
                                : "8".equals(state) ? "订单超时未支付，已关闭" : "32".equals(state) ? "该订单已改签" : "",
                        "tagItems", unpaid ? List.of(tag("提交订单", "1", "2"), tag("待支付", "2", "3"), tag("出票", "3", "1"))
                                : issued ? List.of(tag("提交订单", "1", "2"), tag("已支付", "2", "2"), tag("出票成功", "3", "2")) : List.of()),
                "contactInfo", obj("name", s(o.contact, "name"), "identityInfo", identity(o.contact),
                        "mobileNo", s(o.contact, "mobileNo"), "passengerType", "1"));
    }

    private Order named(JsonObject b) {
        return order(s(b, "memberId"), empty(s(b, "orderId")) ? s(b, "orderSerialId") : s(b, "orderId"));
    }

    private JsonObject cancel(JsonObject b) {
        Order o = named(b);
        if (!"100".equals(o.state)) {
            throw new Fail("3202", "订单当前状态不能取消");
        }
        o.state = "5";
        releaseSeats(o);
        mDesc = "订单已取消";
        return new JsonObject();
    }

    private JsonObject delete(JsonObject b) {
        Order o = named(b);
        if (!"5".equals(o.state) && !"8".equals(o.state)) {
            throw new Fail("3203", "订单当前状态不能删除");
        }
        o.deleted = true;
        mDesc = "订单已删除";
        return new JsonObject();
    }

    /** An issued ticket before departure; the refund keeps refundRate of the ticket price. */
    private JsonObject refund(JsonObject b) {
        Order o = order(s(b, "memberId"), need(b, "serialId", "请传入订单号"));
        if (!"2".equals(o.state)) {
            throw new Fail("3204", "订单当前状态不能退票");
        } else if (!refundable(o)) {
            throw new Fail("3205", "车辆已发车，不能退票");
        }
        mDesc = "退票申请已提交";
        if (o.ticketTaken) {
            // the station refuses a ticket already taken out; the detail tells why
            o.refundRefused = "车票已取出，请持车票到车站窗口办理退票";
            return obj("isSuccess", "1");
        }
        double tickets = amount(o.trip.r("price")) * o.count + amount(o.trip.r("childPrice")) * o.childCount;
        o.dedAmount = Math.round(tickets * mSeed.get("refundRate").getAsDouble() * 100) / 100.0;
        o.refundTime = now();
        o.state = "4";
        releaseSeats(o);
        return obj("isSuccess", "1");
    }

    private JsonObject refundProgress(JsonObject b) {
        Order o = order(s(b, "memberId"), need(b, "serialId", "请传入订单号"));
        if (!"4".equals(o.state)) {
            throw new Fail("3206", "该订单没有退票记录");
        }
        String back = money(o.total - o.dedAmount);
        return obj("title", "退款进度", "refoundAmount", back, "dedAmount", money(o.dedAmount), "progressItems", List.of(
                obj("title", "申请退票", "desp", dateTime(o.refundTime).substring(0, 16), "tagStyle", "2", "tagLineStyle", "2", "index", "1"),
                obj("title", "车站退票", "desp", "已退票，座位已释放", "tagStyle", "2", "tagLineStyle", "2", "index", "2"),
                obj("title", "退款到账", "desp", "退款" + back + "元将在1-7个工作日内原路退回", "tagStyle", "1", "tagLineStyle", "1", "index", "3")));
    }

    /** Changes an issued ticket to another departure of the same line at the same price. */
    private JsonObject revise(JsonObject b) {
        Order old = order(s(b, "memberId"), need(b, "originalOrderId", "请传入原订单号"));
        if (old.revisedFrom != null) {
            throw new Fail("3207", "改签后的订单不能再次改签");
        } else if (!revisable(old)) {
            throw new Fail("3208", "订单当前状态不能改签");
        }
        Trip trip = trip(o(b, "ticketInfo"));
        String refused = !trip.r("from").equals(old.trip.r("from")) || !trip.r("to").equals(old.trip.r("to")) ? "只能改签同一线路的班次"
                : Math.abs(amount(trip.r("price")) - amount(old.trip.r("price"))) > 0.001 ? "改签班次票价须与原车票一致"
                : trip.day.equals(old.trip.day) && trip.coachNo().equals(old.trip.coachNo()) ? "请选择其他班次" : null;
        if (refused != null) {
            // a change the rules refuse is answered, not failed: isSuccess 0 with the reason
            return obj("memberId", old.memberId, "isSuccess", "0", "originalOrderId", old.orderId, "description", refused);
        }
        Order o = newOrder(mServices.member(old.memberId), trip, old.passengers, old.contact, old.childCount, old.insuranceId);
        o.state = "2";
        o.revisedFrom = old.orderId;
        old.revisedTo = o.orderId;
        old.state = "32";
        releaseSeats(old);
        mDesc = "改签成功";
        return obj("memberId", o.memberId, "isSuccess", "1", "originalOrderId", old.orderId, "revisedOrderId", o.orderId,
                "revisedOrderSerialId", o.serialId, "description", "改签成功");
    }

    // endregion

    // region 支付

    private JsonObject payStatement(JsonObject b) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : list(mSeed.getAsJsonArray("payItems"))) {
            if (empty(s(b, "projectId")) || p.getAsJsonArray("projects").contains(json(s(b, "projectId")))) {
                JsonObject item = p.deepCopy();
                item.remove("projects");
                items.add(item);
            }
        }
        return obj("payitemlist", items);
    }

    /** The unpaid order that a pay request names by serial id or order id. */
    private Order payable(JsonObject b) {
        Order o = order(s(b, "memberId"), empty(s(b, "orderSerialId")) ? s(b, "orderId") : s(b, "orderSerialId"));
        if ("8".equals(o.state)) {
            throw new Fail("3301", "订单已超过支付时限，请重新下单");
        } else if (!"100".equals(o.state)) {
            throw new Fail("3302", "订单当前状态不能支付");
        }
        return o;
    }

    private static String minutesLeft(Order o) {
        return String.valueOf(Math.max(1, Duration.between(now(), o.payExpires).toMinutes()));
    }

    private JsonObject alipay(JsonObject b) {
        Order o = payable(b);
        String content = "partner=\"" + s(mSeed, "payPartner") + "\"&seller_id=\"" + s(mSeed, "payPartner")
                + "\"&out_trade_no=\"" + o.serialId + "\"&subject=\"" + o.trip.r("from") + "-" + o.trip.r("to") + "汽车票"
                + "\"&body=\"" + names(o) + "\"&total_fee=\"" + String.format("%.2f", o.total) + "\"&notify_url=\""
                + mServices.url("{base}/pay/notify") + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"&it_b_pay=\"" + minutesLeft(o) + "m\"";
        return obj("payContent", content + "&sign=\"" + digest(content) + "\"&sign_type=\"RSA\"");
    }

    private JsonObject llpay(JsonObject b) {
        String cardNo = need(b, "cashierCode", "请输入银行卡号").replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new Fail("3303", "银行卡号不正确");
        }
        Order o = payable(b);
        Member m = mServices.member(o.memberId);
        JsonObject content = obj("risk_item", obj("user_info_mercht_userno", m.memberId,
                        "user_info_dt_register", COMPACT.format(m.registerTime), "frms_ware_category", "4001"),
                "money_order", String.format("%.2f", o.total), "name_goods", o.trip.r("from") + "-" + o.trip.r("to") + "汽车票",
                "oid_partner", s(mSeed, "payPartner"), "sign_type", "MD5", "info_order", names(o), "valid_order", minutesLeft(o),
                "notify_url", mServices.url("{base}/pay/notify"), "user_id", m.memberId, "no_order", o.serialId,
                "busi_partner", "101001", "dt_order", COMPACT.format(o.created), "card_no", cardNo);
        content.addProperty("sign", digest(content.toString()));
        return obj("isSuccess", "1", "description", "", "payContent", content);
    }

    private JsonObject weChatPay(JsonObject b) {
        Order o = payable(b);
        String nonce = digest(o.serialId + mServices.mRandom.nextLong()).substring(0, 32);
        String prepayId = "wx" + COMPACT.format(now()) + digest(o.serialId).substring(0, 18);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String partnerId = s(mSeed, "payPartner");
        return obj("appId", "", "partnerId", partnerId, "prepayId", prepayId, "packageValue", "Sign=WXPay", "nonceStr", nonce,
                "timeStamp", timeStamp, "sign", digest(partnerId + prepayId + nonce + timeStamp).substring(0, 32).toUpperCase());
    }

    // endregion
}
