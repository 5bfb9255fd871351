package com.gartetec.js12328.webservice.payhandler;

/**
 * 扩展信息
 */
public class GetLlPay$RiskItem {
    public String user_info_mercht_userno;//用户在商户的唯一标识
    public String user_info_dt_register; //用户在商户注册时间
    public String frms_ware_category;

    /**
     * Builds the JSON by hand. Values go in as is, so quotes or backslashes in them break the
     * output, and a null field prints as "null" in quotes, e.g.
     * {"user_info_mercht_userno":"u1",...}.
     */
    @Override public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append( "{" )
                .append( "\"" ).append( "user_info_mercht_userno" ).append( "\":" )
                .append( "\"" ).append( user_info_mercht_userno ).append( "\"," )
                .append( "\"" ).append( "user_info_dt_register" ).append( "\":" )
                .append( "\"" ).append( user_info_dt_register ).append( "\"," )
                .append( "\"" ).append( "frms_ware_category" ).append( "\":" )
                .append( "\"" ).append( frms_ware_category ).append( "\"" )
                .append( "}" );
        return sb.toString();
    }
}
