/*
 * Follows a third-party login with loginType 2 from an unbound account to a bound one. The first
 * ThirdLogin answers openCode 1 with an openId. RegisterByOpenId then binds that openId to a
 * mobile number using a register verify code. After that, the same login code answers openCode 2
 * with the bound member's id and authorizeCode. The verify code has to be requested before
 * binding, because the bind sends the code the stub server recorded for that number.
 */
package com.gartetec.js12328.webservice;

import static org.junit.Assert.assertEquals;

import com.gartetec.js12328.webservice.memberhandler.GetVerifyCode;
import com.gartetec.js12328.webservice.threeloginhandler.RegisterByOpenId;
import com.gartetec.js12328.webservice.threeloginhandler.ThirdLogin;

import org.junit.Test;

public class ThirdLoginHandlerTest extends StubServerTestCase {

    @Test
    public void bindsOpenIdToMobileThenLogsIn() throws Exception {
        ThirdLogin.ReqBody login = new ThirdLogin.ReqBody();
        login.code = "wx-user-code";
        login.loginType = 2;
        ThirdLogin.ResBody first = body(new ThirdLogin(context), login, ThirdLogin.ResBody.class);
        assertEquals(1, first.openCode);

        GetVerifyCode.ReqBody verify = new GetVerifyCode.ReqBody();
        verify.mobileNo = "13600136000";
        verify.typeId = GetVerifyCode.VerifyCodeType.REGISTER;
        body(new GetVerifyCode(context), verify, Object.class);

        RegisterByOpenId.ReqBody bind = new RegisterByOpenId.ReqBody();
        bind.loginType = 2;
        bind.mobileNo = "13600136000";
        bind.openId = first.openId;
        // getLastVerifyCode reads the code that was issued by the GetVerifyCode call just above.
        bind.tokenCode = server.getLastVerifyCode("13600136000");
        RegisterByOpenId.ResBody bound = body(new RegisterByOpenId(context), bind, RegisterByOpenId.ResBody.class);

        ThirdLogin.ResBody again = body(new ThirdLogin(context), login, ThirdLogin.ResBody.class);
        assertEquals(2, again.openCode);
        assertEquals(bound.memberId, again.memberId);
        assertEquals(bound.authorizeCode, again.authorizeCode);

        // An openId the server never issued is refused with response code 2012.
        bind.openId = "OPEN-UNKNOWN";
        assertEquals("2012", error(new RegisterByOpenId(context), bind).getRspCode());
    }
}
