/*
 * Walks one mobile number from a check through registration to login. The steps are: check the
 * number, request a register verify code, register with that code, log in, then read the member
 * info. The order is required, because registering needs the code that GetVerifyCode produced and
 * logging in needs the registered member. Both password fields are built with
 * Encryption.encryptToBase64 from the same plain text, so the login matches the stored password.
 */
package com.gartetec.js12328.webservice;

import static org.junit.Assert.assertEquals;

import com.gartetec.js12328.webservice.memberhandler.CheckMobile;
import com.gartetec.js12328.webservice.memberhandler.GetMemberInfo;
import com.gartetec.js12328.webservice.memberhandler.GetVerifyCode;
import com.gartetec.js12328.webservice.memberhandler.Login;
import com.gartetec.js12328.webservice.memberhandler.RegisterMember;
import com.gartetec.projectcommon.utils.Encryption;

import org.junit.Test;

public class MemberHandlerTest extends StubServerTestCase {

    @Test
    public void registersWithVerifyCodeThenLogsIn() throws Exception {
        CheckMobile.ReqBody check = new CheckMobile.ReqBody();
        check.mobileNo = "13700137000";
        assertEquals("1", body(new CheckMobile(context), check, CheckMobile.ResBody.class).isSuccess);

        GetVerifyCode.ReqBody verify = new GetVerifyCode.ReqBody();
        verify.mobileNo = "13700137000";
        verify.typeId = GetVerifyCode.VerifyCodeType.REGISTER;
        body(new GetVerifyCode(context), verify, Object.class);

        RegisterMember.ReqBody register = new RegisterMember.ReqBody();
        register.mobileNo = "13700137000";
        register.password = Encryption.encryptToBase64("pass01");
        // getLastVerifyCode reads the code that the stub server issued for this number during the
        // GetVerifyCode call above.
        register.tokenCode = server.getLastVerifyCode("13700137000");
        RegisterMember.ResBody member = body(new RegisterMember(context), register, RegisterMember.ResBody.class);
        assertEquals("13700137000", member.loginName);

        Login.ReqBody login = new Login.ReqBody();
        login.mobileNo = "13700137000";
        login.password = Encryption.encryptToBase64("pass01");
        Login.ResBody loggedIn = body(new Login(context), login, Login.ResBody.class);
        // Login must return the same memberId that registration created.
        assertEquals(member.memberId, loggedIn.memberId);

        GetMemberInfo.ReqBody info = new GetMemberInfo.ReqBody();
        // The authorizeCode from login, not the memberId, is put in GetMemberInfo's memberId
        // field, and the answer still names the registered mobile number.
        info.memberId = loggedIn.authorizeCode;
        assertEquals("13700137000", body(new GetMemberInfo(context), info, GetMemberInfo.ResBody.class).mobileNo);

        // Encrypting a different password for the same number makes login fail with response code
        // 2008.
        login.password = Encryption.encryptToBase64("pass02");
        assertEquals("2008", error(new Login(context), login).getRspCode());
    }
}
