package com.zenbevio.secure.model;

/**
 * 已绑定的银行卡（签约协议）
 */
public class BankCard {

    public String agreementNo = "";

    public String cardNo = "";

    public String bankCode = "";

    public String bankName = "";

    /**
     * 0-借记卡，其他-信用卡
     */
    public String cardType = "";

    /**
     * 1-本次可用（未超限额）
     */
    public String limitFlag = "";

    public String acctName = "";

    public String bindMob = "";

    public String validate = "";

    public String cvv2 = "";

    public String idNo = "";

    public String idType = "";

}
