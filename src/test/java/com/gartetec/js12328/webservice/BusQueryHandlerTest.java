/*
 * Calls the bus query handlers on the stub server in the order a trip search uses them. It asks
 * for hot departure cities, then the destinations grouped under one departure, then the number of
 * sale days, then schedules. Each call goes through body(), which fails the test unless the
 * request succeeded. The last request uses error() to read the response code of a refused search.
 * schedules() asks for tomorrow's runs in the cheapest-first order, so the first and eleventh
 * entries carry the lowest price, 58, and the highest, 66.
 */
package com.gartetec.js12328.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartetec.js12328.webservice.busqueryhandler.GetBusDepartures;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusDestinations;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSaleDay;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class BusQueryHandlerTest extends StubServerTestCase {

    @Test
    public void findsCitiesSaleDaysAndSortedSchedules() throws Exception {
        GetBusDepartures.ResBody departures = body(new GetBusDepartures(context), new GetBusDepartures.ReqBody(),
                GetBusDepartures.ResBody.class);
        List<String> names = new ArrayList<>();
        for (GetBusDepartures.City city : departures.hotCityList) {
            names.add(city.name);
        }
        assertTrue(names.contains("南京"));

        GetBusDestinations.ReqBody to = new GetBusDestinations.ReqBody();
        to.departure = "南京";
        names.clear();
        // Destinations come back in groups. The names of every group are gathered into one list,
        // so the count of 4 covers all groups together.
        for (GetBusDestinations.CityList group : body(new GetBusDestinations(context), to,
                GetBusDestinations.ResBody.class).destinationList) {
            for (GetBusDestinations.City city : group.cities) {
                names.add(city.name);
            }
        }
        assertEquals(4, names.size());
        assertTrue(names.contains("苏州") && names.contains("上海"));

        GetBusSaleDay.ReqBody saleDay = new GetBusSaleDay.ReqBody();
        saleDay.departure = "南京";
        assertEquals("15", body(new GetBusSaleDay(context), saleDay, GetBusSaleDay.ResBody.class).saleDays);

        List<GetBusSchedule.Schedule> schedules = schedules("南京", "苏州");
        assertEquals(11, schedules.size());
        assertEquals("58", schedules.get(0).ticketPrice);
        assertEquals("66", schedules.get(10).ticketPrice);

        GetBusSchedule.ReqBody late = new GetBusSchedule.ReqBody();
        late.departure = "苏州";
        late.destination = "南京";
        // The date is twelve days after today in Asia/Shanghai. The server refuses this search
        // with response code 3103 instead of returning schedules.
        late.dptDate = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(12).toString();
        assertEquals("3103", error(late.getWebService(context), late).getRspCode());
    }
}
