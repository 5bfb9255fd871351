/*
 * Stand-in for the app's server (stubs/): the bus query, order and pay services. Schedules come
 * from the seed's routes and departure times, for each day of the sale period counted from today
 * (Beijing time); seats left are kept per schedule and change as orders take and give them back.
 * Orders move between states as asked: 100 待支付, 2 出票成功, 4 退票中, 5 已取消, 8 已关闭
 * (not paid in time), 32 已改签. Pay services hand out pay parameters for an unpaid order and
 * never mark it paid.
 */
package stubserver;

import static stubserver.StubServices.DATE;
import static stubserver.StubServices.amount;
import static stubserver.StubServices.dateTime;
import static stubserver.StubServices.digest;
import static stubserver.StubServices.empty;
import static stubserver.StubServices.json;
import static stubserver.StubServices.list;
import static stubserver.StubServices.money;
import static stubserver.StubServices.need;
import static stubserver.StubServices.now;
import static stubserver.StubServices.num;
import static stubserver.StubServices.obj;
import static stubserver.StubServices.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import stubserver.StubServices.Fail;
import stubserver.StubServices.Member;

class StubBus {

    private static final String[] PERIODS = {"不限", "凌晨(00:00-06:00)", "上午(06:00-12:00)", "下午(12:00-18:00)", "晚上(18:00-24:00)"};
    private static final Map<String, String> STATE_NAMES = Map.of("100", "待支付", "2", "出票成功", "4", "退票中",
            "5", "已取消", "8", "已关闭", "32", "已改签");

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
    }

    private static class Order {
        String orderId, serialId, memberId, state, insuranceId, revisedFrom, revisedTo;
        LocalDateTime created, payExpires, refundTime;
        Trip trip;
        int count, childCount, insured;
        double insurancePrice, total, dedAmount;
        JsonArray passengers;
        JsonObject contact;
        boolean deleted;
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
                passengers.add(passenger(m.linkers.get(i.getAsInt())));
            }
            Order order = newOrder(m, trip, passengers, passengers.get(0).getAsJsonObject(), 0, s(o, "insuranceId"));
            order.created = now().minusHours(o.get("hoursAgo").getAsInt());
            order.payExpires = order.created.plusMinutes(mSeed.get("payMinutes").getAsInt());
            order.state = s(o, "state");
            if ("5".equals(order.state)) {
                releaseSeats(order);
            }
        }
    }

    JsonObject answer(String service, JsonObject b) {
        mDesc = null;
        switch (service) {
            case "getbusdepartures": return departures();
            case "getbusdestinations": return destinations(b);
            case "getbussaleday": return obj("saleDays", String.valueOf(saleDays(city(need(b, "departure", "请选择出发城市"), true))));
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

    private JsonObject city(String name, boolean departure) {
        for (JsonObject c : list(mSeed.getAsJsonArray("cities"))) {
            if (c.get("name").getAsString().equals(name) && (!departure || !routes(name, null).isEmpty())) {
                return c;
            }
        }
        throw new Fail("3101", departure ? "该出发城市暂未开通售票" : "暂无到达该城市的班次");
    }

    private int saleDays(JsonObject city) {
        return city.has("saleDays") ? city.get("saleDays").getAsInt() : mSeed.get("saleDays").getAsInt();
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

    private JsonObject cityJson(JsonObject c, boolean departure) {
        String enName = s(c, "enName");
        return obj("prefixLetter", enName.substring(0, 1).toUpperCase(), "name", s(c, "name"), "enName", enName,
                "shortEnName", s(c, "shortEnName"), "type", departure ? s(c, "type") : null,
                "searchName", departure ? s(c, "name") + "|" + enName + "|" + s(c, "shortEnName") : null,
                "enabled", departure ? "1" : null);
    }

    /** Cities grouped under their first letter, A to Z, and the hot ones among them. */
    private JsonObject cityLists(Set<String> names, boolean departure, String listName) {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : list(mSeed.getAsJsonArray("cities"))) {
            if (names.contains(s(c, "name"))) {
                JsonObject city = cityJson(c, departure);
                groups.computeIfAbsent(s(city, "prefixLetter"), k -> new ArrayList<>()).add(city);
                if (c.has("hot") && c.get("hot").getAsBoolean()) {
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
        for (JsonObject r : routes(s(city(need(b, "departure", "请选择出发城市"), true), "name"), null)) {
            names.add(s(r, "to"));
        }
        return cityLists(names, false, "destinationList");
    }

    private int[] seats(Trip t) {
        return mSeats.computeIfAbsent(DATE.format(t.day) + "|" + t.coachNo(), k -> {
            boolean full = t.route.has("full") && t.route.getAsJsonArray("full").contains(t.route.getAsJsonArray("times").get(t.index));
            return new int[]{full ? 0 : t.route.get("seats").getAsInt(), t.route.get("childSeats").getAsInt()};
        });
    }

    /** On sale: inside the sale days and not later than the stop before departure. */
    private boolean onSale(Trip t) {
        LocalDateTime now = now();
        return t.departs().isAfter(now.plusMinutes(mSeed.get("stopSaleMinutes").getAsInt()))
                && t.day.isBefore(now.toLocalDate().plusDays(saleDays(city(s(t.route, "from"), true))));
    }

    private static String station(JsonObject route, String key) {
        return s(route, key);
    }

    private JsonObject stationInfo(String name) {
        for (JsonObject st : list(mSeed.getAsJsonArray("stations"))) {
            if (s(st, "name").equals(name)) {
                return st;
            }
        }
        return new JsonObject();
    }

    private JsonObject scheduleJson(Trip t) {
        JsonObject r = t.route;
        int[] left = seats(t);
        boolean canBook = onSale(t) && left[0] > 0;
        return obj("dptDate", DATE.format(t.day), "arrStation", station(r, "arr"), "dptStation", station(r, "dpt"),
                "coachType", s(r, "coachType"), "bookingType", s(r, "bookingType"), "coachNo", t.coachNo(),
                "canBooking", canBook ? "1" : "0", "dptTime", t.departs().toLocalTime().toString(),
                "dptDateTime", dateTime(t.departs()), "departure", s(r, "from"), "destination", s(r, "to"),
                "ticketLeft", String.valueOf(left[0]), "remainChildNum", String.valueOf(Math.min(left[0], left[1])),
                "ticketPrice", s(r, "price"), "ticketFee", "0", "childPrice", s(r, "childPrice"),
                "timePeriodType", String.valueOf(t.departs().getHour() / 6 + 1));
    }

    /** The departures of a day between two cities that have not left yet. */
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

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim().substring(0, Math.min(10, text.trim().length())), DATE);
        } catch (DateTimeParseException e) {
            throw new Fail("1001", "出发日期格式不正确");
        }
    }

    /** The schedule a request names by cities, date and coach number. */
    private Trip trip(JsonObject t) {
        if (t == null) {
            throw new Fail("1001", "请选择班次");
        }
        for (Trip trip : trips(s(t, "departure"), s(t, "destination"), day(need(t, "dptDate", "请选择出发日期")))) {
            if (trip.coachNo().equals(s(t, "coachNo"))) {
                return trip;
            }
        }
        throw new Fail("3102", "班次不存在或已发车");
    }

    private static String itemMatchKey(String categoryId, JsonObject schedule) {
        switch (categoryId) {
            case "11": return s(schedule, "dptStation");
            case "12": return s(schedule, "arrStation");
            case "13": return s(schedule, "coachType");
            case "14": return s(schedule, "timePeriodType");
            default: return null;
        }
    }

    /** A schedule passes a category when one of the chosen items fits it; item 0 is 不限. */
    private static boolean passes(JsonObject schedule, JsonObject category) {
        String id = s(category, "categoryId");
        for (JsonObject item : list(category.has("categoryItems") && category.get("categoryItems").isJsonArray()
                ? category.getAsJsonArray("categoryItems") : null)) {
            String itemId = s(item, "itemId");
            if ("0".equals(itemId)
                    || "15".equals(id) && Math.abs(amount(itemId) - amount(s(schedule, "ticketPrice"))) < 0.001
                    || "-1".equals(itemId) && "1".equals(s(schedule, "canBooking"))
                    || itemId != null && itemId.equals(itemMatchKey(id, schedule))) {
                return true;
            }
        }
        return !category.has("categoryItems") || category.get("categoryItems").isJsonNull()
                || category.getAsJsonArray("categoryItems").size() == 0;
    }

    private static JsonObject category(String id, String name, Set<String> values) {
        List<JsonObject> items = new ArrayList<>();
        items.add(obj("itemId", "0", "itemName", "不限"));
        for (String v : values) {
            items.add("14".equals(id) ? obj("itemId", v, "itemName", PERIODS[Integer.parseInt(v)]) : obj("itemId", v, "itemName", v));
        }
        return obj("categoryId", id, "categoryName", name, "categoryItems", items);
    }

    /**
     * Filters by the chosen categories, sorts (0 time up, 1 time down, 2 price down, 3 price up)
     * and pages; the categories offered come from all of the day's schedules.
     */
    private JsonObject schedules(JsonObject b) {
        String from = s(city(need(b, "departure", "请选择出发城市"), true), "name");
        String to = need(b, "destination", "请选择到达城市");
        LocalDate day = day(need(b, "dptDate", "请选择出发日期"));
        LocalDate today = now().toLocalDate();
        if (day.isBefore(today) || !day.isBefore(today.plusDays(saleDays(city(from, true))))) {
            throw new Fail("3103", "该日期不在预售期内");
        }
        List<JsonObject> all = new ArrayList<>();
        for (Trip t : trips(from, to, day)) {
            all.add(scheduleJson(t));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject schedule : all) {
            boolean pass = true;
            for (JsonObject category : list(b.has("categoryList") && b.get("categoryList").isJsonArray()
                    ? b.getAsJsonArray("categoryList") : null)) {
                pass &= passes(schedule, category);
            }
            if (pass) {
                found.add(schedule);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(x -> s(x, "dptDateTime"));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(x -> amount(s(x, "ticketPrice")));
        String sort = empty(s(b, "sortType")) ? "0" : s(b, "sortType");
        found.sort("1".equals(sort) ? byTime.reversed() : "2".equals(sort) ? byPrice.reversed().thenComparing(byTime)
                : "3".equals(sort) ? byPrice.thenComparing(byTime) : byTime);
        Set<String> dpt = new LinkedHashSet<>(), arr = new LinkedHashSet<>(), types = new LinkedHashSet<>();
        List<JsonObject> categories = new ArrayList<>();
        if (!all.isEmpty()) {
            for (JsonObject x : all) {
                dpt.add(s(x, "dptStation"));
                arr.add(s(x, "arrStation"));
                types.add(s(x, "coachType"));
            }
            categories.add(category("11", "出发车站", dpt));
            categories.add(category("12", "到达车站", arr));
            categories.add(category("13", "车型", types));
            categories.add(category("14", "发车时段", new LinkedHashSet<>(List.of("1", "2", "3", "4"))));
        }
        return obj("scheduleList", StubServices.page(found, b), "categoryList", categories,
                "pageInfo", StubServices.pageInfo(found.size(), b));
    }

    // endregion

    // region 订单

    private JsonObject passenger(JsonObject linker) {
        JsonObject id = linker.getAsJsonObject("identityInfo");
        return obj("name", s(linker, "fullName"), "idType", s(id, "certTypeId"), "idCard", s(id, "certNumberTrue"),
                "mobileNo", s(linker, "mobile"));
    }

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
                for (JsonElement p : passengers) {
                    o.insured += "0".equals(s(p.getAsJsonObject(), "idType")) ? 1 : 0;
                }
            }
        }
        o.total = amount(s(trip.route, "price")) * o.count + amount(s(trip.route, "childPrice")) * childCount
                + o.insurancePrice * o.insured;
        o.created = now();
        o.payExpires = o.created.plusMinutes(mSeed.get("payMinutes").getAsInt());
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
    private void expire(Order o) {
        if ("100".equals(o.state) && now().isAfter(o.payExpires)) {
            o.state = "8";
            releaseSeats(o);
        }
    }

    private Order order(String memberId, String id) {
        Member m = mServices.member(memberId);
        for (Order o : mOrders) {
            if (o.memberId.equals(m.memberId) && !o.deleted && (o.orderId.equals(id) || o.serialId.equals(id))) {
                expire(o);
                return o;
            }
        }
        throw new Fail("3201", "订单不存在");
    }

    private JsonObject createOrder(JsonObject b) {
        Member m = mServices.member(s(b, "memberId"));
        Trip trip = trip(b.has("ticketsInfo") && b.get("ticketsInfo").isJsonObject() ? b.getAsJsonObject("ticketsInfo") : null);
        JsonArray passengers = b.has("passengersInfo") && b.get("passengersInfo").isJsonArray()
                ? b.getAsJsonArray("passengersInfo") : new JsonArray();
        if (passengers.size() == 0) {
            throw new Fail("1001", "请选择乘车人");
        } else if (passengers.size() > mSeed.get("maxTickets").getAsInt()) {
            throw new Fail("3108", "每单最多购买" + mSeed.get("maxTickets").getAsInt() + "张车票");
        }
        int freeChildren = 0;
        for (JsonObject p : list(passengers)) {
            need(p, "name", "乘车人信息不完整");
            if ("0".equals(s(p, "idType"))) {
                StubServices.checkIdCard(need(p, "idCard", "乘车人信息不完整").toUpperCase());
            }
            freeChildren += num(s(p, "freeChildNum"), 0);
        }
        if (freeChildren > passengers.size()) {
            throw new Fail("3109", "每位成人乘客最多携带一名免票儿童");
        }
        JsonObject contact = b.has("contactInfo") && b.get("contactInfo").isJsonObject() ? b.getAsJsonObject("contactInfo") : null;
        if (contact == null || empty(s(contact, "name")) || empty(s(contact, "mobileNo"))
                || !s(contact, "mobileNo").matches("1\\d{10}")) {
            throw new Fail("1001", "请填写正确的取票人信息");
        }
        if (!empty(s(b, "couponCode"))) {
            throw new Fail("3110", "优惠券无效");
        }
        int childCount = num(s(b, "childCount"), 0);
        if (childCount < 0) {
            throw new Fail("1001", "儿童票数不正确");
        }
        Order o = newOrder(m, trip, passengers.deepCopy(), contact.deepCopy(), childCount, s(b, "insuranceId"));
        if (!empty(s(b, "totalAmount")) && Math.abs(amount(s(b, "totalAmount")) - o.total) > 0.01) {
            mOrders.remove(o);
            releaseSeats(o);
            throw new Fail("3111", "订单金额有误，请刷新后重新下单");
        }
        mDesc = "下单成功";
        return obj("isSuccess", "1", "memberId", m.memberId, "orderId", o.orderId, "orderSerialId", o.serialId,
                "serverTime", dateTime(now()), "payExpireDate", dateTime(o.payExpires),
                "description", "下单成功，请在" + mSeed.get("payMinutes").getAsInt() + "分钟内完成支付");
    }

    private boolean refundable(Order o) {
        return "2".equals(o.state) && o.trip.departs().isAfter(now());
    }

    private boolean revisable(Order o) {
        return refundable(o) && o.revisedFrom == null && o.trip.departs().isAfter(now().plusMinutes(mSeed.get("stopSaleMinutes").getAsInt()));
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    private JsonObject identity(JsonObject p, String typeKey, String numberKey) {
        String number = s(p, numberKey);
        String masked = number != null && number.length() > 8
                ? number.substring(0, 4) + "*".repeat(number.length() - 8) + number.substring(number.length() - 4) : number;
        String type = empty(s(p, typeKey)) ? "0" : s(p, typeKey);
        return obj("certTypeId", type, "certTypeName", s(mSeed.getAsJsonObject("certTypes"), type),
                "certNumber", masked, "certNumberTrue", number);
    }

    private String passengerNames(Order o) {
        List<String> names = new ArrayList<>();
        for (JsonObject p : list(o.passengers)) {
            names.add(s(p, "name"));
        }
        return String.join("、", names);
    }

    private JsonObject orderData(Order o) {
        String when = DateTimeFormatter.ofPattern("M月d日 HH:mm").format(o.trip.departs());
        return obj("orderId", o.orderId, "projectType", "1", "category", "1", "orderSerialId", o.serialId,
                "totalAmount", money(o.total), "dptStation", station(o.trip.route, "dpt"),
                "arrStation", station(o.trip.route, "arr"),
                "dptTimeDetail", List.of(obj("key", "发车时间", "value", when), obj("key", "乘车人", "value", passengerNames(o))),
                "departure", s(o.trip.route, "from"), "destination", s(o.trip.route, "to"),
                "dptDateTime", dateTime(o.trip.departs()), "createTime", dateTime(o.created), "orderState", o.state,
                "payExpireDate", "100".equals(o.state) ? dateTime(o.payExpires) : null, "serverTime", dateTime(now()),
                "orderStateName", STATE_NAMES.get(o.state),
                "orderPayDetail", List.of(obj("key", "订单金额", "value", "¥" + money(o.total))),
                "isCanDelete", flag("5".equals(o.state) || "8".equals(o.state)), "ifCanEvaluation", "0",
                "ifCanCancel", flag("100".equals(o.state)), "ifCanPay", flag("100".equals(o.state)),
                "isRevisedOrder", flag(o.revisedFrom != null));
    }

    /** The member's orders, newest first; subCategory, when sent, picks one order state. */
    private JsonObject orderList(JsonObject b) {
        Member m = mServices.member(s(b, "memberId"));
        List<Order> found = new ArrayList<>();
        for (Order o : mOrders) {
            if (o.memberId.equals(m.memberId) && !o.deleted) {
                expire(o);
                if (empty(s(b, "subCategory")) || s(b, "subCategory").equals(o.state)) {
                    found.add(o);
                }
            }
        }
        found.sort(Comparator.comparing((Order o) -> o.created).reversed());
        List<JsonObject> orders = new ArrayList<>();
        for (Order o : StubServices.page(found, b)) {
            orders.add(orderData(o));
        }
        return obj("orderList", orders, "pageInfo", StubServices.pageInfo(found.size(), b));
    }

    private JsonObject tag(String name, String code, String style) {
        return obj("name", name, "code", code, "tagStyle", style, "lineStyle", style);
    }

    private JsonObject orderDetail(Order o) {
        JsonObject r = o.trip.route;
        List<JsonObject> passengers = new ArrayList<>();
        for (JsonObject p : list(o.passengers)) {
            passengers.add(obj("name", s(p, "name"), "identityInfo", identity(p, "idType", "idCard"),
                    "passengerType", empty(s(p, "passengersType")) ? "1" : s(p, "passengersType"),
                    "freeChildNum", empty(s(p, "freeChildNum")) ? null : s(p, "freeChildNum"),
                    "policyNo", o.insuranceId != null && "2".equals(o.state) && "0".equals(s(p, "idType"))
                            ? "PA" + o.serialId + passengers.size() : null));
        }
        List<JsonObject> tags = "100".equals(o.state) ? List.of(tag("提交订单", "1", "2"), tag("待支付", "2", "3"), tag("出票", "3", "1"))
                : "2".equals(o.state) ? List.of(tag("提交订单", "1", "2"), tag("已支付", "2", "2"), tag("出票成功", "3", "2"))
                : List.of();
        String showMsg = "4".equals(o.state) ? "已申请退票，退款将原路退回"
                : "5".equals(o.state) ? "订单已取消" : "8".equals(o.state) ? "订单超时未支付，已关闭"
                : "32".equals(o.state) ? "该订单已改签" : "";
        String hash = digest(o.serialId);
        JsonObject station = stationInfo(station(r, "dpt"));
        JsonObject reviseButton = o.revisedTo != null ? obj("displayButton", "2", "orderId", o.revisedTo, "text", "查看改签后订单")
                : o.revisedFrom != null ? obj("displayButton", "2", "orderId", o.revisedFrom, "text", "查看原订单")
                : obj("displayButton", "0");
        List<String> seatNumbers = new ArrayList<>();
        for (int i = 0; i < o.count + o.childCount; i++) {
            seatNumbers.add(String.valueOf(Integer.parseInt(hash.substring(0, 2), 16) % 30 + 1 + i));
        }
        return obj("orderId", o.orderId, "shortSerialId", o.serialId.substring(o.serialId.length() - 6),
                "orderSerialId", o.serialId, "memberId", o.memberId,
                "refOrderId", "4".equals(o.state) ? "RF" + o.serialId : null, "isSuccess", "1",
                "orderState", o.state, "orderStateName", STATE_NAMES.get(o.state), "totalAmount", money(o.total),
                "createTime", dateTime(o.created), "payExpireDate", dateTime(o.payExpires), "serverTime", dateTime(now()),
                "isRevisedOrder", flag(o.revisedFrom != null), "departure", s(r, "from"), "destination", s(r, "to"),
                "insuranceId", o.insuranceId, "passengersInfo", passengers,
                "priceInfo", obj("count", String.valueOf(o.count), "childCount", String.valueOf(o.childCount),
                        "ticketPrice", s(r, "price"), "insuranceNum", String.valueOf(o.insured),
                        "insurancePrice", money(o.insurancePrice), "insuranceAmount", money(o.insurancePrice * o.insured),
                        "discountAmount", "0", "reductAmount", "0", "totalAmount", money(o.total),
                        "payAmount", money(o.total), "discountState", "", "discountStateName", "",
                        "childPrice", s(r, "childPrice")),
                "getTicketInfos", "2".equals(o.state) ? obj("getTicketNo", String.valueOf(Long.parseLong(hash.substring(2, 10), 16) % 100000000L),
                        "ticketCheck", s(station, "gate"), "seatNumber", String.join(",", seatNumbers),
                        "getTicketPassWord", String.format("%06d", Long.parseLong(hash.substring(10, 18), 16) % 1000000L),
                        "getTicketInfo", "请凭取票号和取票密码在" + station(r, "dpt") + "自助取票机取票",
                        "stationOrderId", "ST" + o.orderId, "ticketImageThumbnail", List.of(), "ticketImageFull", List.of()) : null,
                "ticketInfo", obj("coachNo", o.trip.coachNo(), "coachType", s(r, "coachType"), "dptDate", DATE.format(o.trip.day),
                        "dptTime", o.trip.departs().toLocalTime().toString(), "dptStation", station(r, "dpt"),
                        "dptStationAddress", s(station, "address"), "arrStation", station(r, "arr"),
                        "arrDptStationAddress", s(stationInfo(station(r, "arr")), "address"), "ticketPrice", s(r, "price"),
                        "dptDateTime", dateTime(o.trip.departs()), "departure", s(r, "from"), "destination", s(r, "to")),
                "buttonDetail", obj("reviseOrderButton", reviseButton, "ifCanCancel", flag("100".equals(o.state)),
                        "ifCanPay", flag("100".equals(o.state)), "ifReviseOrder", flag(revisable(o)),
                        "ifRefoundTicket", flag(refundable(o)),
                        "ifBookAgain", flag("5".equals(o.state) || "8".equals(o.state)), "ifContinueBook", "0",
                        "refedTicketDetail", obj("refedTicketName", "申请退票", "refedFailMsg", "4".equals(o.state) ? "退款将在1-7个工作日内原路退回" : null,
                                "getRefedDetail", "4".equals(o.state) ? "退款进度" : null, "getRefedDetailType", "4".equals(o.state) ? "0" : null)),
                "tags", obj("showMsg", showMsg, "tagItems", tags),
                "contactInfo", obj("name", s(o.contact, "name"), "identityInfo", identity(o.contact, "idType", "idCard"),
                        "mobileNo", s(o.contact, "mobileNo"), "passengerType", "1"));
    }

    private JsonObject cancel(JsonObject b) {
        Order o = order(s(b, "memberId"), empty(s(b, "orderId")) ? s(b, "orderSerialId") : s(b, "orderId"));
        if (!"100".equals(o.state)) {
            throw new Fail("3202", "订单当前状态不能取消");
        }
        o.state = "5";
        releaseSeats(o);
        mDesc = "订单已取消";
        return new JsonObject();
    }

    private JsonObject delete(JsonObject b) {
        Order o = order(s(b, "memberId"), empty(s(b, "orderId")) ? s(b, "orderSerialId") : s(b, "orderId"));
        if (!"5".equals(o.state) && !"8".equals(o.state)) {
            throw new Fail("3203", "订单当前状态不能删除");
        }
        o.deleted = true;
        mDesc = "订单已删除";
        return new JsonObject();
    }

    /** An issued ticket before departure: the refund keeps the seat fee share named refundRate. */
    private JsonObject refund(JsonObject b) {
        Order o = order(s(b, "memberId"), need(b, "serialId", "请传入订单号"));
        if (!"2".equals(o.state)) {
            throw new Fail("3204", "订单当前状态不能退票");
        } else if (!refundable(o)) {
            throw new Fail("3205", "车辆已发车，不能退票");
        }
        double tickets = amount(s(o.trip.route, "price")) * o.count + amount(s(o.trip.route, "childPrice")) * o.childCount;
        o.dedAmount = Math.round(tickets * mSeed.get("refundRate").getAsDouble() * 100) / 100.0;
        o.refundTime = now();
        o.state = "4";
        releaseSeats(o);
        mDesc = "退票申请已提交";
        return obj("isSuccess", "1");
    }

    private JsonObject refundProgress(JsonObject b) {
        Order o = order(s(b, "memberId"), need(b, "serialId", "请传入订单号"));
        if (!"4".equals(o.state)) {
            throw new Fail("3206", "该订单没有退票记录");
        }
        String applied = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(o.refundTime);
        return obj("title", "退款进度", "refoundAmount", money(o.total - o.dedAmount), "dedAmount", money(o.dedAmount),
                "progressItems", List.of(
                        obj("title", "申请退票", "desp", applied, "tagStyle", "2", "tagLineStyle", "2", "index", "1"),
                        obj("title", "车站退票", "desp", "已退票，座位已释放", "tagStyle", "2", "tagLineStyle", "2", "index", "2"),
                        obj("title", "退款到账", "desp", "退款" + money(o.total - o.dedAmount) + "元将在1-7个工作日内原路退回",
                                "tagStyle", "1", "tagLineStyle", "1", "index", "3")));
    }

    /** Changes an issued ticket to another departure of the same line at the same price. */
    private JsonObject revise(JsonObject b) {
        Order old = order(s(b, "memberId"), need(b, "originalOrderId", "请传入原订单号"));
        if (old.revisedFrom != null) {
            throw new Fail("3207", "改签后的订单不能再次改签");
        } else if (!revisable(old)) {
            throw new Fail("3208", "订单当前状态不能改签");
        }
        Trip trip = trip(b.has("ticketInfo") && b.get("ticketInfo").isJsonObject() ? b.getAsJsonObject("ticketInfo") : null);
        if (!s(trip.route, "from").equals(s(old.trip.route, "from")) || !s(trip.route, "to").equals(s(old.trip.route, "to"))) {
            throw new Fail("3209", "只能改签同一线路的班次");
        } else if (Math.abs(amount(s(trip.route, "price")) - amount(s(old.trip.route, "price"))) > 0.001) {
            throw new Fail("3210", "改签班次票价须与原车票一致");
        } else if (trip.day.equals(old.trip.day) && trip.coachNo().equals(old.trip.coachNo())) {
            throw new Fail("3211", "请选择其他班次");
        }
        Member m = mServices.member(old.memberId);
        Order o = newOrder(m, trip, old.passengers, old.contact, old.childCount, old.insuranceId);
        o.state = "2";
        o.revisedFrom = old.orderId;
        old.revisedTo = o.orderId;
        old.state = "32";
        releaseSeats(old);
        mDesc = "改签成功";
        return obj("memberId", m.memberId, "isSuccess", "1", "originalOrderId", old.orderId, "revisedOrderId", o.orderId,
                "revisedOrderSerialId", o.serialId, "description", "改签成功");
    }

    // endregion

    // region 支付

    private JsonObject payStatement(JsonObject b) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : list(mSeed.getAsJsonArray("payItems"))) {
            if (empty(s(b, "projectId")) || p.getAsJsonArray("projects").contains(json(s(b, "projectId")))) {
                items.add(obj("canPay", s(p, "canPay"), "payMethod", s(p, "payMethod"), "payMethodName", s(p, "payMethodName"),
                        "payMethodDesp", s(p, "payMethodDesp")));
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

    private String subject(Order o) {
        return s(o.trip.route, "from") + "-" + s(o.trip.route, "to") + "汽车票";
    }

    private JsonObject alipay(JsonObject b) {
        Order o = payable(b);
        long minutes = Math.max(1, java.time.Duration.between(now(), o.payExpires).toMinutes());
        String content = "partner=\"" + s(mSeed, "payPartner") + "\"&seller_id=\"" + s(mSeed, "payPartner")
                + "\"&out_trade_no=\"" + o.serialId + "\"&subject=\"" + subject(o) + "\"&body=\"" + passengerNames(o)
                + "\"&total_fee=\"" + String.format("%.2f", o.total) + "\"&notify_url=\"" + mServices.url("{base}/pay/notify")
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"" + minutes + "m\"";
        return obj("payContent", content + "&sign=\"" + digest(content) + "\"&sign_type=\"RSA\"");
    }

    private JsonObject llpay(JsonObject b) {
        String cardNo = need(b, "cashierCode", "请输入银行卡号").replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new Fail("3303", "银行卡号不正确");
        }
        Order o = payable(b);
        Member m = mServices.member(o.memberId);
        DateTimeFormatter compact = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        JsonObject content = obj("risk_item", obj("user_info_mercht_userno", m.memberId,
                        "user_info_dt_register", compact.format(m.registerTime), "frms_ware_category", "4001"),
                "money_order", String.format("%.2f", o.total), "name_goods", subject(o), "oid_partner", s(mSeed, "payPartner"),
                "sign_type", "MD5", "info_order", passengerNames(o),
                "valid_order", String.valueOf(Math.max(1, java.time.Duration.between(now(), o.payExpires).toMinutes())),
                "notify_url", mServices.url("{base}/pay/notify"), "user_id", m.memberId, "no_order", o.serialId,
                "busi_partner", "101001", "dt_order", compact.format(o.created), "card_no", cardNo);
        content.addProperty("sign", digest(content.toString()));
        return obj("isSuccess", "1", "description", "", "payContent", content);
    }

    private JsonObject weChatPay(JsonObject b) {
        Order o = payable(b);
        String nonce = digest(o.serialId + mServices.mRandom.nextLong()).substring(0, 32);
        String prepayId = "wx" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(now()) + digest(o.serialId).substring(0, 18);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String partnerId = s(mSeed, "payPartner");
        return obj("appId", "", "partnerId", partnerId, "prepayId", prepayId, "packageValue", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", timeStamp,
                "sign", digest(partnerId + prepayId + nonce + timeStamp).substring(0, 32).toUpperCase());
    }

    // endregion
}
