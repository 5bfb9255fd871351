/*
 * Sends the common handlers one request each to the stub server: server time, announcements,
 * holidays within a range, the latest version, and a dictionary switch. Every call except the last
 * goes through body(), which requires a successful answer. The last call uses error() to show that
 * an unknown dictionary code is refused with response code 1002.
 */
package com.gartetec.js12328.webservice;

import static org.junit.Assert.assertEquals;

import com.gartetec.js12328.webservice.commonhandler.GetAnnounce;
import com.gartetec.js12328.webservice.commonhandler.GetDictionaryValue;
import com.gartetec.js12328.webservice.commonhandler.GetHoliday;
import com.gartetec.js12328.webservice.commonhandler.GetLatestVersion;
import com.gartetec.js12328.webservice.commonhandler.GetServerTime;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;

public class CommonHandlerTest extends StubServerTestCase {

    @Test
    public void answersTimeAnnouncesHolidaysVersionAndSwitches() throws Exception {
        // A plain Object is passed as the request body. Only the first ten characters of
        // serverTime, the ISO date, are compared with today in Asia/Shanghai, so the time of day
        // never matters.
        String serverTime = body(new GetServerTime(context), new Object(), GetServerTime.ResBody.class).serverTime;
        assertEquals(LocalDate.now(ZoneId.of("Asia/Shanghai")).toString(), serverTime.substring(0, 10));

        assertEquals(3, body(new GetAnnounce(context), new GetAnnounce.ReqBody(), GetAnnounce.ResBody.class)
                .announceList.size());

        GetHoliday.ReqBody year = new GetHoliday.ReqBody();
        // A past range, which the seed's holiday counted from today never falls in.
        year.startDate = "2026-04-01";
        year.endDate = "2026-05-31";
        // Two holidays are expected within this range, and the first one in the list is the named
        // one.
        GetHoliday.ResBody holidays = body(new GetHoliday(context), year, GetHoliday.ResBody.class);
        assertEquals(2, holidays.holidayList.size());
        assertEquals("清明", holidays.holidayList.get(0).holidayName);

        GetLatestVersion.ReqBody version = new GetLatestVersion.ReqBody();
        // This version number is below the latest, so isLatest comes back as "0" and versionDetail
        // carries the newer version number.
        version.versionNo = "2.2.9";
        GetLatestVersion.ResBody latest = body(new GetLatestVersion(context), version, GetLatestVersion.ResBody.class);
        assertEquals("0", latest.isLatest);
        assertEquals("2.3.0", latest.versionDetail.versionNo);

        GetDictionaryValue.ReqBody dictionary = new GetDictionaryValue.ReqBody();
        // A known code returns its value; the same request object is reused below with a code the
        // server does not know.
        dictionary.code = "InsuranceLock";
        assertEquals("1", body(new GetDictionaryValue(context), dictionary, GetDictionaryValue.ResBody.class).value);
        dictionary.code = "NoSuchLock";
        assertEquals("1002", error(new GetDictionaryValue(context), dictionary).getRspCode());
    }
}
