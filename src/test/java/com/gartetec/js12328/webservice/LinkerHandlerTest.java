/*
 * Takes member 10001's passenger list through a full cycle: list, add, update, list again, delete,
 * and a refused add. The linkers() helper re-reads the list after each change, so each step is
 * checked against what the server stored and not only against the response. The seed holds three
 * passengers, so the new one sits at index 3, and deleting it brings the count back to 3.
 */
package com.gartetec.js12328.webservice;

import static org.junit.Assert.assertEquals;

import com.gartetec.js12328.webservice.linkerhandler.AddLinker;
import com.gartetec.js12328.webservice.linkerhandler.DeleteLinker;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;
import com.gartetec.js12328.webservice.linkerhandler.UpdateLinker;

import org.junit.Test;

import java.util.List;

public class LinkerHandlerTest extends StubServerTestCase {

    @Test
    public void addsUpdatesAndDeletesPassengers() throws Exception {
        assertEquals(3, linkers().size());

        AddLinker.ReqBody add = new AddLinker.ReqBody();
        add.memberId = "10001";
        add.fullName = "赵磊";
        add.identityInfo = new GetLinkerInfos.IdentityInfo();
        add.identityInfo.certTypeId = "0";
        // The server returns the birthday read from this identity number, with the digits 19950618
        // becoming 1995-06-18. It also sets the gender, and gives the number back masked, keeping
        // the first four and the last four digits.
        add.identityInfo.certNumberTrue = "320102199506180031";
        GetLinkerInfos.Linker added = body(new AddLinker(context), add, AddLinker.ResBody.class).linker;
        assertEquals("1995-06-18", added.birthday);
        assertEquals("1", added.gender);
        assertEquals("3201**********0031", added.identityInfo.certNumber);

        UpdateLinker.ReqBody update = new UpdateLinker.ReqBody();
        update.memberId = "10001";
        update.linkerId = added.linkerId;
        update.fullName = "赵磊磊";
        // The masked identity from the add response is sent back unchanged, together with the new
        // name.
        update.identityInfo = added.identityInfo;
        body(new UpdateLinker(context), update, Object.class);
        List<GetLinkerInfos.Linker> linkers = linkers();
        // Index 3 is the passenger just added, following the three in the seed.
        assertEquals("赵磊磊", linkers.get(3).fullName);

        DeleteLinker.ReqBody delete = new DeleteLinker.ReqBody();
        delete.memberId = "10001";
        delete.linkerId = added.linkerId;
        body(new DeleteLinker(context), delete, Object.class);
        assertEquals(3, linkers().size());

        // After the delete, changing only the last digit gives a number that the server refuses
        // with 2103.
        add.identityInfo.certNumberTrue = "320102199506180032";
        assertEquals("2103", error(new AddLinker(context), add).getRspCode());
    }

    private List<GetLinkerInfos.Linker> linkers() throws Exception {
        GetLinkerInfos.ReqBody reqBody = new GetLinkerInfos.ReqBody();
        reqBody.memberId = "10001";
        return body(new GetLinkerInfos(context), reqBody, GetLinkerInfos.ResBody.class).linkerList;
    }
}
