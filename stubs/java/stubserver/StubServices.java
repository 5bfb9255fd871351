/*
 * Stand-in for the app's server (stubs/): the services themselves. One dispatcher by service name
 * answers every service the app's handlers declare; the common, member, third-login, linker and
 * news services live here, the bus query, order and pay services in StubBus. State is held in
 * memory, seeded from stubserver/seed.json; every answer is computed from the request and that
 * state. Errors come back as a rspCode other than 0000 with a Chinese rspDesc.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class StubServices {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** A refused request: rspCode and rspDesc of the answer. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static class Member {
        String memberId, authorizeCode, mobileNo, password, fullName, email, loginName, gender;
        String headImage, signature, aliasName;
        LocalDateTime registerTime;
        Set<String> openIds = new HashSet<>();
        List<JsonObject> linkers = new ArrayList<>();
    }

    private static class VerifyCode {
        String code, typeId;
        LocalDateTime expires;
    }

    final JsonObject mSeed;
    final Random mRandom = new Random();
    final List<Member> mMembers = new ArrayList<>();
    private final Map<String, VerifyCode> mCodes = new HashMap<>();
    private final Map<String, String> mOpenIds = new HashMap<>();
    private final List<JsonObject> mFeedback = new ArrayList<>();
    private final Map<String, JsonObject> mDevices = new HashMap<>();
    private final StubBus mBus;
    private int mMemberSeq = 10100;
    private int mLinkerSeq = 500;
    String mBase = "";
    /** Where a run alone shows the verify codes it "sends by SMS"; null in tests. */
    PrintStream mSmsLog;

    StubServices(JsonObject seed) {
        mSeed = seed;
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = newMember(s(o, "mobileNo"), s(o, "password"));
            m.memberId = s(o, "memberId");
            m.fullName = s(o, "fullName");
            m.aliasName = s(o, "aliasName");
            m.email = s(o, "email");
            m.gender = s(o, "gender");
            for (JsonElement l : o.getAsJsonArray("linkers")) {
                saveLinker(m, null, l.getAsJsonObject());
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
        try {
            switch (service) {
                // 通用
                case "getservertime": return ok(obj("serverTime", dateTime(now())), null);
                case "getannounce": return ok(announces(b), null);
                case "getadvpicture": return ok(adPictures(b), null);
                case "getdictionaryvalue": return ok(dictionaryValue(b), null);
                case "getfeedbacktypes": return ok(obj("dictionaryItemList", mSeed.get("feedbackTypes")), null);
                case "getholiday": return ok(holidays(b), null);
                case "getlatestversion": return ok(latestVersion(b), null);
                case "getlogpicture": return ok(obj("isSuccess", "1", "code", "0000", "description", "",
                        "picUrl", url(s(mSeed, "logPicture"))), null);
                case "savefeedback": return ok(saveFeedback(b), "感谢您的反馈");
                case "savememberdeviceandroid": return ok(saveDevice(b), null);
                // 会员
                case "getverifycode": return ok(sendVerifyCode(b), "验证码已发送");
                case "checkmobile": return ok(checkMobile(b), null);
                case "registermember": return ok(register(b), "注册成功");
                case "login": return ok(login(b), "登录成功");
                case "getmemberinfo": return ok(memberInfo(b), null);
                case "updatememberinfo": return ok(updateMemberInfo(b), "修改成功");
                case "updatemobile": return ok(updateMobile(b), "手机号修改成功");
                case "updatepassword": return ok(updatePassword(b), "密码修改成功");
                case "recoverpassword": return ok(recoverPassword(b), "密码重置成功");
                case "loginbyopenid": return ok(loginByOpenId(b), null);
                case "registerbyopenid": return ok(registerByOpenId(b), "绑定成功");
                // 常用乘客
                case "getlinkerinfos": return ok(obj("linkerList", member(s(b, "memberId")).linkers), null);
                case "addlinker": return ok(addLinker(b), "添加成功");
                case "updatelinker": return ok(updateLinker(b), "修改成功");
                case "deletelinker": return ok(deleteLinker(b), "删除成功");
                // 新闻
                case "getNewsList": return ok(newsList(b), null);
                case "getNewsContent": return ok(obj("news", news(s(b, "newsId"))), null);
                default:
                    JsonObject body = mBus.answer(service, b);
                    if (body == null) {
                        throw new Fail("9999", "服务不存在：" + service);
                    }
                    return ok(body, mBus.mDesc);
            }
        } catch (Fail f) {
            return error(f.code, f.getMessage());
        }
    }

    // region envelope and json helpers

    private String ok(JsonObject body, String desc) {
        return envelope("0000", desc == null ? "成功" : desc, "0", body);
    }

    String error(String code, String desc) {
        return envelope(code, desc, "1", new JsonObject());
    }

    private static String envelope(String code, String desc, String type, JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.add("header", obj("rspCode", code, "rspDesc", desc, "rspType", type));
        answer.add("body", body);
        return answer.toString();
    }

    /** A string field, null when missing or null; numbers come back as their text. */
    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }

    static String need(JsonObject o, String key, String desc) {
        String value = s(o, key);
        if (empty(value)) {
            throw new Fail("1001", desc);
        }
        return value.trim();
    }

    static int num(String text, int fallback) {
        try {
            return empty(text) ? fallback : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double amount(String text) {
        try {
            return empty(text) ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 66.0 gives "66", 66.5 gives "66.5". */
    static String money(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            JsonElement value = json(pairs[i + 1]);
            if (value != null) {
                o.add((String) pairs[i], value);
            }
        }
        return o;
    }

    static JsonElement json(Object value) {
        if (value == null || value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(json(item));
            }
            return array;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    /** Seed texts name this server as {base}. */
    String url(String text) {
        return text == null ? null : text.replace("{base}", mBase);
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE);
    }

    static String dateTime(LocalDateTime time) {
        return DATE_TIME.format(time);
    }

    static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page of items that pageIndex (from 1) and pageSize (20 when not sent) ask for. */
    static <T> List<T> page(List<T> items, JsonObject b) {
        int size = Math.max(1, num(s(b, "pageSize"), 20));
        int from = Math.max(0, (num(s(b, "pageIndex"), 1) - 1) * size);
        return from >= items.size() ? new ArrayList<T>() : items.subList(from, Math.min(items.size(), from + size));
    }

    static JsonObject pageInfo(int total, JsonObject b) {
        int size = Math.max(1, num(s(b, "pageSize"), 20));
        return obj("pageIndex", String.valueOf(num(s(b, "pageIndex"), 1)), "pageSize", String.valueOf(size),
                "totalPage", String.valueOf((total + size - 1) / size), "totalCount", String.valueOf(total));
    }

    // endregion

    // region 通用

    private JsonObject announces(JsonObject b) {
        List<JsonObject> found = new ArrayList<>();
        int max = num(s(b, "dataNum"), Integer.MAX_VALUE);
        for (JsonObject a : list(mSeed.getAsJsonArray("announces"))) {
            if ((empty(s(b, "projectType")) || s(b, "projectType").equals(s(a, "projectType")))
                    && (empty(s(b, "type")) || s(b, "type").equals(s(a, "type"))) && found.size() < max) {
                found.add(obj("type", s(a, "type"), "title", s(a, "title"), "announce", s(a, "announce"),
                        "redirectUrl", url(s(a, "redirectUrl"))));
            }
        }
        return obj("announceList", found);
    }

    private JsonObject adPictures(JsonObject b) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : list(mSeed.getAsJsonArray("ads"))) {
            if (empty(s(b, "projectType")) || s(b, "projectType").equals(s(a, "projectType"))) {
                found.add(obj("projectType", s(a, "projectType"), "picTitle", s(a, "picTitle"),
                        "picContent", s(a, "picContent"), "picUrl", url(s(a, "picUrl")), "picPath", url(s(a, "picPath"))));
            }
        }
        return obj("adPictureList", found);
    }

    private JsonObject dictionaryValue(JsonObject b) {
        String code = need(b, "code", "请传入字典编码");
        for (JsonObject d : list(mSeed.getAsJsonArray("dictionary"))) {
            if (code.equals(s(d, "code"))) {
                return obj("typeId", s(d, "typeId"), "itemId", s(d, "itemId"), "value", url(s(d, "value")),
                        "code", code, "remark", s(d, "remark"));
            }
        }
        throw new Fail("1002", "未找到该配置项");
    }

    /**
     * Holidays between startDate and endDate (a year from today when not sent). A seed date of
     * MM-dd comes back every year, a full date once; rest days follow the holiday's year.
     */
    private JsonObject holidays(JsonObject b) {
        LocalDate from = empty(s(b, "startDate")) ? now().toLocalDate() : LocalDate.parse(s(b, "startDate"), DATE);
        LocalDate to = empty(s(b, "endDate")) ? from.plusYears(1) : LocalDate.parse(s(b, "endDate"), DATE);
        List<JsonObject> found = new ArrayList<>();
        for (int year = from.getYear(); year <= to.getYear(); year++) {
            for (JsonObject h : list(mSeed.getAsJsonArray("holidays"))) {
                LocalDate day = seedDate(s(h, "date"), year);
                if (day == null || day.isBefore(from) || day.isAfter(to)) {
                    continue;
                }
                List<String> rest = new ArrayList<>();
                for (JsonElement r : h.getAsJsonArray("restDays")) {
                    rest.add(DATE.format(seedDate(r.getAsString(), day.getYear())));
                }
                found.add(obj("holidayDate", DATE.format(day), "holidayName", s(h, "name"), "restDays", rest));
            }
        }
        return obj("isSuccess", "1", "description", "", "holidayList", found);
    }

    private static LocalDate seedDate(String text, int year) {
        if (text.length() == 5) {
            return LocalDate.parse(year + "-" + text, DATE);
        }
        LocalDate day = LocalDate.parse(text, DATE);
        return day.getYear() == year ? day : null;
    }

    private JsonObject latestVersion(JsonObject b) {
        JsonObject latest = mSeed.getAsJsonObject("latestVersion");
        if (compareVersions(s(b, "versionNo"), s(latest, "versionNo")) >= 0) {
            return obj("isLatest", "1");
        }
        return obj("isLatest", "0", "versionDetail", obj("versionNo", s(latest, "versionNo"),
                "downLoadUrl", url(s(latest, "downLoadUrl")), "versionDesps", latest.get("versionDesps")));
    }

    private static int compareVersions(String a, String b) {
        String[] x = empty(a) ? new String[0] : a.trim().split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private JsonObject saveFeedback(JsonObject b) {
        String content = need(b, "content", "请填写反馈内容");
        if (content.length() > 500) {
            throw new Fail("1001", "反馈内容不能超过500字");
        }
        if (!empty(s(b, "mobileNo")) && !s(b, "mobileNo").matches("1\\d{10}")) {
            throw new Fail("2005", "手机号码格式不正确");
        }
        JsonObject saved = b.deepCopy();
        saved.addProperty("createTime", dateTime(now()));
        mFeedback.add(saved);
        return new JsonObject();
    }

    private JsonObject saveDevice(JsonObject b) {
        mDevices.put(need(b, "deviceId", "设备号不能为空"), b.deepCopy());
        return new JsonObject();
    }

    // endregion

    // region 会员

    private Member newMember(String mobileNo, String password) {
        Member m = new Member();
        m.memberId = String.valueOf(++mMemberSeq);
        m.authorizeCode = digest(mobileNo + mRandom.nextLong()).substring(0, 32);
        m.mobileNo = mobileNo;
        m.loginName = mobileNo;
        m.password = password;
        m.registerTime = now();
        mMembers.add(m);
        return m;
    }

    /** The app sends the member id or, mostly, the authorize code as memberId. */
    Member member(String idOrCode) {
        for (Member m : mMembers) {
            if (!empty(idOrCode) && (idOrCode.equals(m.memberId) || idOrCode.equals(m.authorizeCode))) {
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

    private static String mobile(JsonObject b, String key) {
        String mobileNo = need(b, key, "请输入手机号码");
        if (!mobileNo.matches("1\\d{10}")) {
            throw new Fail("2005", "手机号码格式不正确");
        }
        return mobileNo;
    }

    private JsonObject memberJson(Member m, boolean withCode) {
        return obj("memberId", m.memberId, "fullName", m.fullName, "mobileNo", m.mobileNo, "email", m.email,
                "loginName", m.loginName, "gender", m.gender, "headImage", m.headImage, "signature", m.signature,
                "aliasName", m.aliasName, "authorizeCode", withCode ? m.authorizeCode : null, "memberTypeId", "1");
    }

    /** typeId 1 register or bind, 2 recover password (a member's mobile), 3 change to a new mobile. */
    private JsonObject sendVerifyCode(JsonObject b) {
        String mobileNo = mobile(b, "mobileNo");
        String typeId = need(b, "typeId", "请传入验证码类型");
        if ("2".equals(typeId) && byMobile(mobileNo) == null) {
            throw new Fail("2002", "该手机号尚未注册");
        } else if ("3".equals(typeId) && byMobile(mobileNo) != null) {
            throw new Fail("2006", "该手机号已注册");
        } else if (!typeId.matches("[123]")) {
            throw new Fail("1001", "验证码类型不正确");
        }
        VerifyCode code = new VerifyCode();
        code.code = String.format("%06d", mRandom.nextInt(1000000));
        code.typeId = typeId;
        code.expires = now().plusMinutes(mSeed.get("verifyCodeMinutes").getAsInt());
        mCodes.put(mobileNo, code);
        if (mSmsLog != null) {
            mSmsLog.println("短信 " + mobileNo + "：验证码 " + code.code + "，" + s(mSeed, "verifyCodeMinutes") + "分钟内有效");
        }
        return new JsonObject();
    }

    private void useVerifyCode(String mobileNo, String typeId, String tokenCode) {
        VerifyCode code = mCodes.get(mobileNo);
        if (empty(tokenCode)) {
            throw new Fail("1001", "请输入验证码");
        } else if (code == null || !code.code.equals(tokenCode.trim()) || !code.typeId.equals(typeId)) {
            throw new Fail("2003", "验证码错误");
        } else if (now().isAfter(code.expires)) {
            mCodes.remove(mobileNo);
            throw new Fail("2004", "验证码已过期，请重新获取");
        }
        mCodes.remove(mobileNo);
    }

    private JsonObject checkMobile(JsonObject b) {
        if (byMobile(mobile(b, "mobileNo")) != null) {
            throw new Fail("2006", "该手机号已注册");
        }
        return obj("isSuccess", "1");
    }

    private JsonObject register(JsonObject b) {
        String mobileNo = mobile(b, "mobileNo");
        String password = need(b, "password", "请输入密码");
        if (byMobile(mobileNo) != null) {
            throw new Fail("2006", "该手机号已注册");
        }
        useVerifyCode(mobileNo, "1", s(b, "tokenCode"));
        return memberJson(newMember(mobileNo, password), false);
    }

    /** By password, or by the authorize code that an earlier login handed out (auto login). */
    private JsonObject login(JsonObject b) {
        Member m = byMobile(need(b, "mobileNo", "请输入手机号码"));
        if (m == null) {
            throw new Fail("2002", "该手机号尚未注册");
        }
        if (!empty(s(b, "authorizeCode"))) {
            if (!m.authorizeCode.equals(s(b, "authorizeCode"))) {
                throw new Fail("2007", "登录已失效，请重新登录");
            }
        } else if (m.password == null || !m.password.equals(need(b, "password", "请输入密码"))) {
            throw new Fail("2008", "用户名或密码错误");
        }
        return memberJson(m, true);
    }

    private JsonObject memberInfo(JsonObject b) {
        if (empty(s(b, "memberId")) && !empty(s(b, "mobileNo"))) {
            Member m = byMobile(s(b, "mobileNo"));
            if (m == null) {
                throw new Fail("2001", "用户不存在，请重新登录");
            }
            return memberJson(m, true);
        }
        return memberJson(member(s(b, "memberId")), true);
    }

    private JsonObject updateMemberInfo(JsonObject b) {
        Member m = member(s(b, "memberId"));
        if (!empty(s(b, "email")) && !s(b, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("2009", "邮箱格式不正确");
        }
        if (!empty(s(b, "gender")) && !s(b, "gender").matches("[01]")) {
            throw new Fail("1001", "性别不正确");
        }
        m.fullName = empty(s(b, "fullName")) ? m.fullName : s(b, "fullName");
        m.email = empty(s(b, "email")) ? m.email : s(b, "email");
        m.loginName = empty(s(b, "loginName")) ? m.loginName : s(b, "loginName");
        m.gender = empty(s(b, "gender")) ? m.gender : s(b, "gender");
        m.headImage = empty(s(b, "headerImage")) ? m.headImage : s(b, "headerImage");
        m.signature = empty(s(b, "signature")) ? m.signature : s(b, "signature");
        m.aliasName = empty(s(b, "aliasName")) ? m.aliasName : s(b, "aliasName");
        JsonObject answer = memberJson(m, true);
        answer.addProperty("isSuccess", "1");
        return answer;
    }

    private JsonObject updateMobile(JsonObject b) {
        Member m = member(s(b, "memberId"));
        String newMobileNo = mobile(b, "newMobileNo");
        if (!m.mobileNo.equals(s(b, "oldMobileNo"))) {
            throw new Fail("2010", "原手机号不正确");
        } else if (m.password != null && !m.password.equals(s(b, "password"))) {
            throw new Fail("2008", "密码错误");
        } else if (byMobile(newMobileNo) != null) {
            throw new Fail("2006", "该手机号已注册");
        }
        useVerifyCode(newMobileNo, "3", s(b, "tokenCode"));
        if (m.mobileNo.equals(m.loginName)) {
            m.loginName = newMobileNo;
        }
        m.mobileNo = newMobileNo;
        return memberJson(m, true);
    }

    private JsonObject updatePassword(JsonObject b) {
        Member m = member(s(b, "memberId"));
        String newPassword = need(b, "newPassword", "请输入新密码");
        if (m.password != null && !m.password.equals(s(b, "oldPassword"))) {
            throw new Fail("2011", "原密码错误");
        }
        m.password = newPassword;
        return new JsonObject();
    }

    private JsonObject recoverPassword(JsonObject b) {
        String mobileNo = mobile(b, "mobileNo");
        String newPassword = need(b, "newPassword", "请输入新密码");
        Member m = byMobile(mobileNo);
        if (m == null) {
            throw new Fail("2002", "该手机号尚未注册");
        }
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
        String loginType = String.valueOf(num(s(b, "loginType"), 0));
        String openId = "OPEN" + digest(loginType + ":" + code).substring(0, 24).toUpperCase();
        mOpenIds.put(openId, loginType);
        for (Member m : mMembers) {
            if (m.openIds.contains(openId)) {
                JsonObject answer = memberJson(m, true);
                answer.add("openCode", json(2));
                answer.addProperty("openId", openId);
                answer.addProperty("isSuccess", "1");
                answer.addProperty("description", "登录成功");
                return answer;
            }
        }
        return obj("openCode", 1, "openId", openId, "isSuccess", "1", "description", "请绑定手机号");
    }

    private JsonObject registerByOpenId(JsonObject b) {
        String openId = need(b, "openId", "第三方授权失败");
        if (!mOpenIds.containsKey(openId)) {
            throw new Fail("2012", "授权已失效，请重新登录");
        }
        String mobileNo = mobile(b, "mobileNo");
        useVerifyCode(mobileNo, "1", s(b, "tokenCode"));
        Member m = byMobile(mobileNo);
        if (m == null) {
            m = newMember(mobileNo, null);
        }
        m.openIds.add(openId);
        return memberJson(m, true);
    }

    // endregion

    // region 常用乘客

    /** Checks and stores a linker from the request; an ID card gives the birthday and gender. */
    private JsonObject saveLinker(Member m, JsonObject old, JsonObject b) {
        String fullName = need(b, "fullName", "请填写乘客姓名");
        JsonObject id = b.has("identityInfo") && b.get("identityInfo").isJsonObject()
                ? b.getAsJsonObject("identityInfo") : new JsonObject();
        String number = empty(s(id, "certNumberTrue")) ? s(id, "certNumber") : s(id, "certNumberTrue");
        if (empty(number)) {
            throw new Fail("1001", "请填写证件号码");
        }
        number = number.trim().toUpperCase();
        String type = empty(s(id, "certTypeId")) ? "0" : s(id, "certTypeId");
        String typeName = s(mSeed.getAsJsonObject("certTypes"), type);
        if (typeName == null) {
            throw new Fail("2101", "证件类型不正确");
        }
        String gender = s(b, "gender");
        String birthday = s(b, "birthday");
        if ("0".equals(type)) {
            checkIdCard(number);
            gender = (number.charAt(16) - '0') % 2 == 1 ? "1" : "0";
            birthday = number.substring(6, 10) + "-" + number.substring(10, 12) + "-" + number.substring(12, 14);
        }
        if (!empty(s(b, "mobile")) && !s(b, "mobile").matches("1\\d{10}")) {
            throw new Fail("2005", "手机号码格式不正确");
        }
        for (JsonObject l : m.linkers) {
            JsonObject lid = l.getAsJsonObject("identityInfo");
            if (l != old && type.equals(s(lid, "certTypeId")) && number.equals(s(lid, "certNumberTrue"))) {
                throw new Fail("2102", "该乘客已存在");
            }
        }
        String masked = number.length() > 8
                ? number.substring(0, 4) + "*".repeat(number.length() - 8) + number.substring(number.length() - 4) : number;
        JsonObject linker = obj("linkerId", old == null ? String.valueOf(++mLinkerSeq) : s(old, "linkerId"),
                "memberId", m.memberId, "fullName", fullName.trim(), "email", s(b, "email"), "mobile", s(b, "mobile"),
                "gender", gender, "birthday", birthday, "address", s(b, "address"), "identityInfo",
                obj("certTypeId", type, "certTypeName", typeName, "certNumber", masked, "certNumberTrue", number));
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
        if (m.linkers.size() >= mSeed.get("maxLinkers").getAsInt()) {
            throw new Fail("2105", "常用乘客已达上限");
        }
        return obj("code", "1", "description", "添加成功", "linker", saveLinker(m, null, b));
    }

    private JsonObject updateLinker(JsonObject b) {
        Member m = member(s(b, "memberId"));
        saveLinker(m, linker(m, s(b, "linkerId")), b);
        return new JsonObject();
    }

    private JsonObject deleteLinker(JsonObject b) {
        Member m = member(s(b, "memberId"));
        m.linkers.remove(linker(m, s(b, "linkerId")));
        return new JsonObject();
    }

    // endregion

    // region 新闻

    private JsonObject newsJson(JsonObject n) {
        LocalDateTime created = now().minusDays(n.get("daysAgo").getAsInt()).minusHours(1).withMinute(0);
        return obj("newsId", s(n, "id"), "newsCategory", s(n, "categoryId"),
                "newsCreateTime", created.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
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
                found.add(n);
            }
        }
        found.sort((x, y) -> x.get("daysAgo").getAsInt() - y.get("daysAgo").getAsInt());
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject n : page(found, b)) {
            answer.add(newsJson(n));
        }
        return obj("newsList", answer, "pageInfo", pageInfo(found.size(), b));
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
