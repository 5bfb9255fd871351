/*
 * Stand-in for the app's server (stubs/): the services. One dispatcher by service name answers
 * every service the app's handlers declare; the common, member, third-login, linker and news
 * services live here, the bus query, order and pay services in StubBus. State is held in memory,
 * seeded from stubserver/seed.json; every answer is computed from the request and that state.
 * Errors come back as a rspCode other than 0000 with a Chinese rspDesc.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import cbd.Cbd;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class StubServices {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final String[] PROFILE = {"fullName", "email", "loginName", "gender", "signature", "aliasName"};

    /** A refused request: rspCode and rspDesc of the answer. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static class Member {
        String memberId, authorizeCode, mobileNo, password;
        /** The profile fields that the member answers carry. */
        JsonObject profile = new JsonObject();
        LocalDateTime registerTime = now();
        Set<String> openIds = new HashSet<>();
        List<JsonObject> linkers = new ArrayList<>();
    }

    private static class VerifyCode {
        String code, typeId;
        LocalDateTime expires;
    }

    final JsonObject mSeed;
    final Random mRandom = new Random();
    private final List<Member> mMembers = new ArrayList<>();
    private final Map<String, VerifyCode> mCodes = new HashMap<>();
    private final Set<String> mOpenIds = new HashSet<>();
    private final List<JsonObject> mFeedback = new ArrayList<>();
    private final Map<String, JsonObject> mDevices = new HashMap<>();
    private final StubBus mBus;
    private int mMemberSeq = 10100;
    private int mLinkerSeq = 500;
    private String mBase = "";
    /** Where a run alone shows the verify codes it "sends by SMS"; null in tests. */
    PrintStream mSmsLog;

    StubServices(JsonObject seed) {
        mSeed = seed;
        for (JsonObject o : list(seed.getAsJsonArray("members"))) {
            Member m = newMember(s(o, "mobileNo"), s(o, "password"));
            m.memberId = s(o, "memberId");
            for (String key : PROFILE) {
                if (o.has(key)) {
                    m.profile.add(key, o.get(key));
                }
            }
            for (JsonObject l : list(o.getAsJsonArray("linkers"))) {
                saveLinker(m, null, l);
            }
        }
        mBus = new StubBus(this);
    }

    synchronized String lastVerifyCode(String mobileNo) {
        VerifyCode code = mCodes.get(mobileNo);
        return code == null ? null : code.code;
    }

    synchronized String answer(String service, JsonObject b, String base) {
        mBase = base;
        String desc = null;
        JsonObject body;
        try {
            switch (service) {
                // 通用
                case "getservertime": body = obj("serverTime", dateTime(now())); break;
                case "getannounce": body = announces(b); break;
                case "getadvpicture": body = adPictures(b); break;
                case "getdictionaryvalue": body = dictionaryValue(b); break;
                case "getfeedbacktypes": body = obj("dictionaryItemList", mSeed.get("feedbackTypes")); break;
                case "getholiday": body = holidays(b); break;
                case "getlatestversion": body = latestVersion(b); break;
                case "getlogpicture":
                    body = obj("isSuccess", "1", "code", "0000", "description", "", "picUrl", url(s(mSeed, "logPicture")));
                    break;
                case "savefeedback": body = saveFeedback(b); desc = "感谢您的反馈"; break;
                case "savememberdeviceandroid":
                    mDevices.put(need(b, "deviceId", "设备号不能为空"), b.deepCopy());
                    body = new JsonObject();
                    break;
                // 会员
                case "getverifycode": body = sendVerifyCode(b); desc = "验证码已发送"; break;
                case "checkmobile":
                    if (byMobile(mobile(b, "mobileNo")) != null) {
                        throw new Fail("2006", "该手机号已注册");
                    }
                    body = obj("isSuccess", "1");
                    break;
                case "registermember": body = register(b); desc = "注册成功"; break;
                case "login": body = login(b); desc = "登录成功"; break;
                case "getmemberinfo": body = memberJson(empty(s(b, "memberId")) ? byMobileOrFail(s(b, "mobileNo")) : member(s(b, "memberId"))); break;
                case "updatememberinfo": body = updateMemberInfo(b); desc = "修改成功"; break;
                case "updatemobile": body = updateMobile(b); desc = "手机号修改成功"; break;
                case "updatepassword": body = updatePassword(b); desc = "密码修改成功"; break;
                case "recoverpassword": body = recoverPassword(b); desc = "密码重置成功"; break;
                case "loginbyopenid": body = loginByOpenId(b); break;
                case "registerbyopenid": body = registerByOpenId(b); desc = "绑定成功"; break;
                // 常用乘客
                case "getlinkerinfos": body = obj("linkerList", member(s(b, "memberId")).linkers); break;
                case "addlinker": body = addLinker(b); desc = "添加成功"; break;
                case "updatelinker":
                    Member m = member(s(b, "memberId"));
                    saveLinker(m, linker(m, s(b, "linkerId")), b);
                    body = new JsonObject();
                    desc = "修改成功";
                    break;
                case "deletelinker":
                    m = member(s(b, "memberId"));
                    m.linkers.remove(linker(m, s(b, "linkerId")));
                    body = new JsonObject();
                    desc = "删除成功";
                    break;
                // 新闻
                case "getNewsList": body = newsList(b); break;
                case "getNewsContent": body = obj("news", news(s(b, "newsId"))); break;
                default:
                    body = mBus.answer(service, b);
                    desc = mBus.mDesc;
                    if (body == null) {
                        throw new Fail("9999", "服务不存在：" + service);
                    }
            }
        } catch (Fail f) {
            return error(f.code, f.getMessage());
        }
        return envelope("0000", desc == null ? "成功" : desc, "0", body);
    }

    // region envelope and json helpers

    String error(String code, String desc) {
        return envelope(code, desc, "1", new JsonObject());
    }

    private static String envelope(String code, String desc, String type, JsonObject body) {
        return obj("header", obj("rspCode", code, "rspDesc", desc, "rspType", type), "body", body).toString();
    }

    /** A string field, null when missing or null; numbers come back as their text. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An object field, null when it is none. */
    static JsonObject o(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    /** An array field, empty when it is none. */
    static JsonArray a(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }

    static String need(JsonObject o, String key, String desc) {
        if (empty(s(o, key))) {
            throw new Fail("1001", desc);
        }
        return s(o, key).trim();
    }

    static int num(String text, int fallback) {
        return (int) Math.round(empty(text) ? fallback : amount(text));
    }

    static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 66.0 gives "66", 66.5 gives "66.5". */
    static String money(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    /** The first 4 and last 4 characters of a certificate number, stars between. */
    static String mask(String number) {
        return number == null || number.length() <= 8 ? number
                : number.substring(0, 4) + "*".repeat(number.length() - 8) + number.substring(number.length() - 4);
    }

    /** A JSON object of key, value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                o.add((String) pairs[i], json(pairs[i + 1]));
            }
        }
        return o;
    }

    static JsonElement json(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(json(item));
            }
            return array;
        }
        return value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    /** Seed texts name this server as {base}. */
    String url(String text) {
        return text == null ? null : text.replace("{base}", mBase);
    }

    /** How far this server's clock runs ahead of the real one (StubServer.passTime). */
    static Duration sAhead = Duration.ZERO;

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE).plus(sAhead);
    }

    /** The app reads every time as yyyy-MM-dd HH:mm:ss.SSS, Beijing time. */
    static String dateTime(LocalDateTime time) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(time);
    }

    static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int pageSize(JsonObject b) {
        return Math.max(1, num(s(b, "pageSize"), 20));
    }

    /** The page of items that pageIndex (from 1) and pageSize (20 when not sent) ask for. */
    static <T> List<T> page(List<T> items, JsonObject b) {
        int from = Math.max(0, (num(s(b, "pageIndex"), 1) - 1) * pageSize(b));
        return items.subList(Math.min(from, items.size()), Math.min(items.size(), from + pageSize(b)));
    }

    static JsonObject pageInfo(int total, JsonObject b) {
        return obj("pageIndex", num(s(b, "pageIndex"), 1), "pageSize", pageSize(b), "totalCount", total);
    }

    // endregion

    // region 通用

    private static boolean fits(JsonObject b, JsonObject item, String key) {
        return empty(s(b, key)) || s(b, key).equals(s(item, key));
    }

    private JsonObject announces(JsonObject b) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : list(mSeed.getAsJsonArray("announces"))) {
            if (fits(b, a, "projectType") && fits(b, a, "type") && found.size() < num(s(b, "dataNum"), 99)) {
                found.add(obj("type", s(a, "type"), "title", s(a, "title"), "announce", s(a, "announce"),
                        "redirectUrl", url(s(a, "redirectUrl"))));
            }
        }
        return obj("announceList", found);
    }

    private JsonObject adPictures(JsonObject b) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : list(mSeed.getAsJsonArray("ads"))) {
            if (fits(b, a, "projectType")) {
                a = a.deepCopy();
                a.addProperty("picUrl", url(s(a, "picUrl")));
                a.addProperty("picPath", url(s(a, "picPath")));
                found.add(a);
            }
        }
        return obj("adPictureList", found);
    }

    private JsonObject dictionaryValue(JsonObject b) {
        String code = need(b, "code", "请传入字典编码");
        for (JsonObject d : list(mSeed.getAsJsonArray("dictionary"))) {
            if (code.equals(s(d, "code"))) {
                d = d.deepCopy();
                d.addProperty("value", url(s(d, "value")));
                return d;
            }
        }
        throw new Fail("1002", "未找到该配置项");
    }

    /**
     * Holidays between startDate and endDate (a year from today when not sent). A seed date of
     * MM-dd comes back every year, a full date once, a dayOffset counts from today; rest days
     * follow the holiday's year.
     */
    private JsonObject holidays(JsonObject b) {
        LocalDate from = empty(s(b, "startDate")) ? now().toLocalDate() : LocalDate.parse(s(b, "startDate"), DATE);
        LocalDate to = empty(s(b, "endDate")) ? from.plusYears(1) : LocalDate.parse(s(b, "endDate"), DATE);
        List<JsonObject> found = new ArrayList<>();
        for (int year = from.getYear(); year <= to.getYear(); year++) {
            for (JsonObject h : list(mSeed.getAsJsonArray("holidays"))) {
                String date = h.has("dayOffset") ? DATE.format(now().toLocalDate().plusDays(h.get("dayOffset").getAsInt()))
                        : s(h, "date");
                LocalDate day = LocalDate.parse(date.length() == 5 ? year + "-" + date : date, DATE);
                if (day.getYear() == year && !day.isBefore(from) && !day.isAfter(to)) {
                    List<String> rest = new ArrayList<>();
                    for (JsonElement r : h.getAsJsonArray("restDays")) {
                        rest.add(year + "-" + r.getAsString());
                    }
                    found.add(obj("holidayDate", DATE.format(day), "holidayName", s(h, "name"), "restDays", rest));
                }
            }
        }
        return obj("isSuccess", "1", "description", "", "holidayList", found);
    }

    /** isLatest 1 when versionNo is at least the seed's latest, compared part by part. */
    private JsonObject latestVersion(JsonObject b) {
        JsonObject latest = mSeed.getAsJsonObject("latestVersion");
        String[] x = String.valueOf(s(b, "versionNo")).trim().split("\\.");
        String[] y = s(latest, "versionNo").split("\\.");
        int diff = 0;
        for (int i = 0; i < Math.max(x.length, y.length) && diff == 0; i++) {
            diff = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
        }
        if (diff >= 0) {
            return obj("isLatest", "1");
        }
        latest = latest.deepCopy();
        latest.addProperty("downLoadUrl", url(s(latest, "downLoadUrl")));
        return obj("isLatest", "0", "versionDetail", latest);
    }

    private JsonObject saveFeedback(JsonObject b) {
        // 勾选了反馈类别时内容可以不填
        if (empty(s(b, "subject"))) {
            need(b, "content", "请填写反馈内容");
        }
        JsonObject saved = b.deepCopy();
        saved.addProperty("createTime", dateTime(now()));
        mFeedback.add(saved);
        return new JsonObject();
    }

    // endregion

    // region 会员

    private Member newMember(String mobileNo, String password) {
        Member m = new Member();
        m.memberId = String.valueOf(++mMemberSeq);
        m.authorizeCode = digest(mobileNo + mRandom.nextLong()).substring(0, 32);
        m.mobileNo = mobileNo;
        m.password = password;
        m.profile.addProperty("loginName", mobileNo);
        mMembers.add(m);
        return m;
    }

    /** The app sends the member id or, mostly, the authorize code as memberId. */
    Member member(String idOrCode) {
        for (Member m : mMembers) {
            if (m.memberId.equals(idOrCode) || m.authorizeCode.equals(idOrCode)) {
                return m;
            }
        }
        throw new Fail("2001", "用户不存在，请重新登录");
    }

    private Member byMobile(String mobileNo) {
        for (Member m : mMembers) {
            if (m.mobileNo.equals(mobileNo)) {
                return m;
            }
        }
        return null;
    }

    private Member byMobileOrFail(String mobileNo) {
        Member m = byMobile(mobileNo);
        if (m == null) {
            throw new Fail("2002", "该手机号尚未注册");
        }
        return m;
    }

    private static String mobile(JsonObject b, String key) {
        String mobileNo = need(b, key, "请输入手机号码");
        if (!mobileNo.matches("1\\d{10}")) {
            throw new Fail("2005", "手机号码格式不正确");
        }
        return mobileNo;
    }

    /** The app sends each password through its Encryption: Base64 of the cbd cipher. */
    private static String password(String sent) {
        return empty(sent) ? sent : new String(Cbd.decrypt(Base64.getMimeDecoder().decode(sent)), StandardCharsets.UTF_8);
    }

    private JsonObject memberJson(Member m) {
        JsonObject answer = m.profile.deepCopy();
        answer.addProperty("memberId", m.memberId);
        answer.addProperty("mobileNo", m.mobileNo);
        answer.addProperty("authorizeCode", m.authorizeCode);
        answer.addProperty("memberTypeId", "1");
        return answer;
    }

    /** typeId 1 register or bind, 2 recover password (a member's mobile), 3 change to a new mobile. */
    private JsonObject sendVerifyCode(JsonObject b) {
        String mobileNo = mobile(b, "mobileNo");
        String typeId = need(b, "typeId", "请传入验证码类型");
        if ("2".equals(typeId)) {
            byMobileOrFail(mobileNo);
        } else if ("3".equals(typeId) && byMobile(mobileNo) != null) {
            throw new Fail("2006", "该手机号已注册");
        } else if (!typeId.matches("[13]")) {
            throw new Fail("1001", "验证码类型不正确");
        }
        VerifyCode code = new VerifyCode();
        code.code = String.format("%06d", mRandom.nextInt(1000000));
        code.typeId = typeId;
        code.expires = now().plusMinutes(mSeed.get("verifyCodeMinutes").getAsInt());
        mCodes.put(mobileNo, code);
        if (mSmsLog != null) {
            mSmsLog.println("短信 " + mobileNo + "：验证码 " + code.code);
        }
        return new JsonObject();
    }

    private void useVerifyCode(String mobileNo, String typeId, String tokenCode) {
        VerifyCode code = mCodes.get(mobileNo);
        if (empty(tokenCode)) {
            throw new Fail("1001", "请输入验证码");
        } else if (code == null || !code.code.equals(tokenCode.trim()) || !code.typeId.equals(typeId)) {
            throw new Fail("2003", "验证码错误");
        }
        mCodes.remove(mobileNo);
        if (now().isAfter(code.expires)) {
            throw new Fail("2004", "验证码已过期，请重新获取");
        }
    }

    private JsonObject register(JsonObject b) {
        String mobileNo = mobile(b, "mobileNo");
        String password = password(need(b, "password", "请输入密码"));
        if (byMobile(mobileNo) != null) {
            throw new Fail("2006", "该手机号已注册");
        }
        useVerifyCode(mobileNo, "1", s(b, "tokenCode"));
        JsonObject answer = memberJson(newMember(mobileNo, password));
        answer.remove("authorizeCode");
        return answer;
    }

    /** By password, or by the authorize code that an earlier login handed out (auto login). */
    private JsonObject login(JsonObject b) {
        Member m = byMobileOrFail(need(b, "mobileNo", "请输入手机号码"));
        if (!empty(s(b, "authorizeCode"))) {
            if (!m.authorizeCode.equals(s(b, "authorizeCode"))) {
                throw new Fail("2007", "登录已失效，请重新登录");
            }
        } else if (!password(need(b, "password", "请输入密码")).equals(m.password)) {
            throw new Fail("2008", "用户名或密码错误");
        }
        return memberJson(m);
    }

    private JsonObject updateMemberInfo(JsonObject b) {
        Member m = member(s(b, "memberId"));
        for (String key : PROFILE) {
            if (!empty(s(b, key))) {
                m.profile.addProperty(key, s(b, key));
            }
        }
        if (!empty(s(b, "headerImage"))) {
            m.profile.addProperty("headImage", s(b, "headerImage"));
        }
        JsonObject answer = memberJson(m);
        answer.addProperty("isSuccess", "1");
        return answer;
    }

    private JsonObject updateMobile(JsonObject b) {
        Member m = member(s(b, "memberId"));
        String newMobileNo = mobile(b, "newMobileNo");
        if (!m.mobileNo.equals(s(b, "oldMobileNo"))) {
            throw new Fail("2010", "原手机号不正确");
        } else if (m.password != null && !m.password.equals(password(s(b, "password")))) {
            throw new Fail("2008", "密码错误");
        } else if (byMobile(newMobileNo) != null) {
            throw new Fail("2006", "该手机号已注册");
        }
        useVerifyCode(newMobileNo, "3", s(b, "tokenCode"));
        if (m.mobileNo.equals(s(m.profile, "loginName"))) {
            m.profile.addProperty("loginName", newMobileNo);
        }
        m.mobileNo = newMobileNo;
        return memberJson(m);
    }

    private JsonObject updatePassword(JsonObject b) {
        Member m = member(s(b, "memberId"));
        String newPassword = password(need(b, "newPassword", "请输入新密码"));
        if (m.password != null && !m.password.equals(password(s(b, "oldPassword")))) {
            throw new Fail("2011", "原密码错误");
        }
        m.password = newPassword;
        return new JsonObject();
    }

    private JsonObject recoverPassword(JsonObject b) {
        String mobileNo = mobile(b, "mobileNo");
        String newPassword = password(need(b, "newPassword", "请输入新密码"));
        Member m = byMobileOrFail(mobileNo);
        useVerifyCode(mobileNo, "2", s(b, "tokenCode"));
        m.password = newPassword;
        return new JsonObject();
    }

    /**
     * The platform's code stands for the user there, so the same code and channel give the same
     * openId. A bound openId logs in (openCode 2); a new one asks to bind a mobile (openCode 1).
     */
    private JsonObject loginByOpenId(JsonObject b) {
        String code = need(b, "code", "第三方授权失败");
        String openId = "OPEN" + digest(num(s(b, "loginType"), 0) + ":" + code).substring(0, 24).toUpperCase();
        mOpenIds.add(openId);
        JsonObject answer = obj("openCode", 1, "description", "请绑定手机号");
        for (Member m : mMembers) {
            if (m.openIds.contains(openId)) {
                answer = memberJson(m);
                answer.add("openCode", json(2));
                answer.addProperty("description", "登录成功");
            }
        }
        answer.addProperty("openId", openId);
        answer.addProperty("isSuccess", "1");
        return answer;
    }

    private JsonObject registerByOpenId(JsonObject b) {
        String openId = need(b, "openId", "第三方授权失败");
        if (!mOpenIds.contains(openId)) {
            throw new Fail("2012", "授权已失效，请重新登录");
        }
        String mobileNo = mobile(b, "mobileNo");
        useVerifyCode(mobileNo, "1", s(b, "tokenCode"));
        Member m = byMobile(mobileNo) == null ? newMember(mobileNo, null) : byMobile(mobileNo);
        m.openIds.add(openId);
        return memberJson(m);
    }

    // endregion

    // region 常用乘客

    /** Checks and stores a linker from the request; an ID card gives the birthday and gender. */
    private JsonObject saveLinker(Member m, JsonObject old, JsonObject b) {
        String fullName = need(b, "fullName", "请填写乘客姓名");
        JsonObject id = o(b, "identityInfo");
        String number = empty(s(id, "certNumberTrue")) ? s(id, "certNumber") : s(id, "certNumberTrue");
        if (empty(number)) {
            throw new Fail("1001", "请填写证件号码");
        }
        number = number.trim().toUpperCase();
        String type = empty(s(id, "certTypeId")) ? "0" : s(id, "certTypeId");
        String typeName = s(mSeed.getAsJsonObject("certTypes"), type);
        String gender = s(b, "gender");
        String birthday = s(b, "birthday");
        if (typeName == null) {
            throw new Fail("2101", "证件类型不正确");
        } else if ("0".equals(type)) {
            checkIdCard(number);
            gender = (number.charAt(16) - '0') % 2 == 1 ? "1" : "0";
            birthday = number.substring(6, 10) + "-" + number.substring(10, 12) + "-" + number.substring(12, 14);
        }
        if (!empty(s(b, "mobile"))) {
            mobile(b, "mobile");
        }
        for (JsonObject l : m.linkers) {
            JsonObject lid = l.getAsJsonObject("identityInfo");
            if (l != old && type.equals(s(lid, "certTypeId")) && number.equals(s(lid, "certNumberTrue"))) {
                if (old == null) {
                    return l; // an add hands back the passenger already listed
                }
                throw new Fail("2102", "该乘客已存在");
            }
        }
        JsonObject linker = obj("linkerId", old == null ? String.valueOf(++mLinkerSeq) : s(old, "linkerId"),
                "memberId", m.memberId, "fullName", fullName, "email", s(b, "email"), "mobile", s(b, "mobile"),
                "gender", gender, "birthday", birthday, "address", s(b, "address"), "identityInfo",
                obj("certTypeId", type, "certTypeName", typeName, "certNumber", mask(number), "certNumberTrue", number));
        if (old == null) {
            m.linkers.add(linker);
        } else {
            m.linkers.set(m.linkers.indexOf(old), linker);
        }
        return linker;
    }

    /** 18 characters, a real birthday and the ISO 7064 check character. */
    static void checkIdCard(String number) {
        boolean valid = number.matches("\\d{17}[\\dX]");
        if (valid) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (number.charAt(i) - '0') * ((1 << (17 - i)) % 11);
            }
            valid = "10X98765432".charAt(sum % 11) == number.charAt(17);
            try {
                LocalDate.parse(number.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException e) {
                valid = false;
            }
        }
        if (!valid) {
            throw new Fail("2103", "身份证号码不正确");
        }
    }

    private JsonObject linker(Member m, String linkerId) {
        for (JsonObject l : m.linkers) {
            if (s(l, "linkerId").equals(linkerId)) {
                return l;
            }
        }
        throw new Fail("2104", "乘客不存在");
    }

    private JsonObject addLinker(JsonObject b) {
        Member m = member(s(b, "memberId"));
        int count = m.linkers.size();
        JsonObject linker = saveLinker(m, null, b);
        if (count == m.linkers.size()) {
            // 证件号重复：code 100 and the listed passenger, whom the app offers to update
            return obj("code", "100", "description", "该乘客已存在", "linker", linker);
        }
        return obj("code", "1", "description", "添加成功", "linker", linker);
    }

    // endregion

    // region 新闻

    private JsonObject newsJson(JsonObject n) {
        LocalDateTime created = now().minusDays(n.get("daysAgo").getAsInt()).minusHours(1);
        return obj("newsId", s(n, "id"), "newsCategory", s(n, "categoryId"), "newsCreateTime", dateTime(created).substring(0, 16),
                "newsTitle", s(n, "title"), "newsContent", s(n, "content"));
    }

    private JsonObject newsList(JsonObject b) {
        String categoryId = need(b, "categoryId", "请选择新闻分类");
        if (!mSeed.getAsJsonObject("newsCategories").has(categoryId)) {
            throw new Fail("5001", "新闻分类不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : list(mSeed.getAsJsonArray("news"))) {
            if (categoryId.equals(s(n, "categoryId"))) {
                found.add(newsJson(n));
            }
        }
        found.sort((x, y) -> s(y, "newsCreateTime").compareTo(s(x, "newsCreateTime")));
        return obj("newsList", page(found, b), "pageInfo", pageInfo(found.size(), b));
    }

    private JsonObject news(String newsId) {
        for (JsonObject n : list(mSeed.getAsJsonArray("news"))) {
            if (s(n, "id").equals(newsId)) {
                return newsJson(n);
            }
        }
        throw new Fail("5002", "新闻不存在");
    }

    // endregion
}
