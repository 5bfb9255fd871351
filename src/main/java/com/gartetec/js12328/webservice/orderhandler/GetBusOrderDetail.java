package com.gartetec.js12328.webservice.orderhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.OrderHandler;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;

import java.io.Serializable;
import java.util.List;

/**
 * 车票订单详情
 */
public class GetBusOrderDetail extends OrderHandler {
    public GetBusOrderDetail(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "getbusorderdetail";
    }

    @Override
    public String getServiceURL() {
        return isUserCbdInterface() ? super.getServiceURL() : "/order/getBusOrderDetail";
    }

    /**
     * Fixed to false, so getServiceURL always returns /order/getBusOrderDetail and the inherited
     * URL is never used.
     */
    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    public static class ReqBody {
        public String memberId;
        public String orderId; // 訂單號(兩個二選一傳, 不能同時)
        /**
         * Final and null, so only orderId can identify the order, and the either-or rule is kept
         * because both are never sent.
         */
        public final String orderSerialId = null; // 訂單流水號(兩個二選一傳, 不能同時)
    }

    /**
     * Every value arrives as a String, including flags and amounts, so flags are compared as text
     * such as "1" and amounts must be parsed before any arithmetic.
     */
    public static class ResBody {
        public String orderId;
        public String shortSerialId;
        public String orderSerialId;// 票面流水号
        public String memberId;
        public String refOrderId; //退款单号
        public String isSuccess; //0：失败；1：成功
        public String orderState;
        public String orderStateName;
        public String totalAmount;
        public String createTime;//订单创建时间 yyyyMMddHHmmss
        /**
         * payExpireDate and serverTime share yyyyMMddHHmmss, so their difference gives a countdown
         * that does not rely on the device clock; values ending 1230 and 1200 leave 30 minutes.
         */
        public String payExpireDate; //支付过期时间 yyyyMMddHHmmss <--- 用於倒數
        public String serverTime; //服务器时间 yyyyMMddHHmmss
        public String isRevisedOrder; //改签单 "2"表示不可改签 "1":表示可以改签
        public String departure;
        public String destination;
        public String insuranceId;//30为退保，基本只有1
        public List<PassengersInfo> passengersInfo;
        public PriceInfo priceInfo;
        public GetTicketInfos getTicketInfos;
        public TicketInfo ticketInfo;
        public ButtonDetail buttonDetail;
        public Tags tags; //标签
        public ContactInfo contactInfo; //联系人
    }

    /**
     * 标签数据<BR>
     * <code>"tags":{</code><BR>
     * <code>	"showMsg":"增值服务下了多个订单可能会有其它处理",</code><BR>
     * <code>	"tagItems":[]</code><BR>
     * <code>}</code>
     */
    public static class Tags {
        public String showMsg;
        public List<TagItem> tagItems;
    }

    /**
     * 标签數據<br>
     * tagStyle标签样式（ 1 ：灰色 ；2 ： 绿色 ；3 ：红色）默认灰色<br>
     * lineStyle 标签之间连接线样式（ 1 ：灰色;2 ：绿色; 3 ：红色）默认灰色
     */
    public static class TagItem implements Serializable {
        public String name;
        public String code;
        public String tagStyle;
        public String lineStyle;
    }

    /**
     * 联系人数据
     */
    public static class ContactInfo {
        public String name;
        public GetLinkerInfos.IdentityInfo identityInfo;
        public String mobileNo;
        public String passengerType; //1成人 2儿童 3学生
    }

    public static class PassengersInfo {
        public String name;
        public GetLinkerInfos.IdentityInfo identityInfo;
        public String passengerType;
        public String freeChildNum;
        public String policyNo;//保单号
    }

    /**
     * By the field comments, two tickets at 50 with two insurances at 3 give ticketPrice 100,
     * insuranceAmount 6 and totalAmount 106; payAmount is reported separately.
     */
    public static class PriceInfo {
        public String count; //票数
        public String childCount; //儿童票数(可用来做标签)
        public String ticketPrice; //票面总额。单价乘票数
        public String insuranceNum; //保险份数
        public String insurancePrice;//保险单价
        public String insuranceAmount; //保险总额。单价乘票数
        public String discountAmount; //优惠券信息
        public String reductAmount; //是否免单
        public String totalAmount; //总价，票面总额加保险总额
        public String payAmount; //最后需要支付总额
        public String discountState; //优惠状态 3:已申请退款 5:已退款 2：退款中
        public String discountStateName;//已退款，已申请退款,退款中
        public String childPrice; //儿童票单价
    }

    public static class GetTicketInfos {
        // "getTicketNo":"取票号",
        public String getTicketNo;
        //"ticketCheck":"检票口",
        public String ticketCheck;
        //"seatNumber":"座位号",
        public String seatNumber;
        //"getTicketPassWord":"取票密码",

        public String getTicketPassWord;
        //"getTicketInfo":"取票信息",
        public String getTicketInfo;

        public String stationOrderId;
        //图标列表
        public List<Thumbnail> ticketImageThumbnail;
        //全屏图片列表
        public List<Thumbnail> ticketImageFull;

    }

    public static class Thumbnail implements Serializable {
        public String cvalue;
    }

    public static class TicketInfo implements Serializable {
        public String coachNo; //车次编号
        public String coachType;//车次类型
        public String dptDate; //乘车日期yyyyMMdd
        public String dptTime;//乘车时间
        public String dptStation;//发车站名
        public String dptStationAddress;//发车站地址
        public String arrStation; //到达站名
        public String arrDptStationAddress;//到达站地址

        public String ticketPrice;//(单张票面额)  <--- ￥XXX元（不含保险、手继费）
        public String dptDateTime;//发车日期([yyyy-MM-dd]HH:mm)%E4%BE%8B%EF%BC%88yyyy-MM-dd+HH:mm%EF%BC%89
        public String departure;
        public String destination;
    }

    /**
     * 按鈕屬性
     */
    public static class ButtonDetail {

        /**
         * reviseOrderButton carries its own display state, text and orderId, separate from the
         * ifReviseOrder flag below.
         */
        public ReviseOrderButton reviseOrderButton;

        //IfCanCancel 0 按钮灰色，1 按钮可用
        public String ifCanCancel;

        //IfCanPay 0 按钮灰色，1 按钮可用
        public String ifCanPay;

        //IfReviseOrder 是否可改签 0不可点 1可点击
        public String ifReviseOrder;

        //IfRefoundTicket 是否可退款 0不可点 1可点击 2已申请退票 3已退票
        public String ifRefoundTicket;

        //IfBookAgain 是否可以再来一单，即再预订1张 0不可点 1可点击
        public String ifBookAgain;

        //IfContinueBook 是否可以再预订（继续支付） 0不可点 1可点击
        public String ifContinueBook;
        public RefedTicketDetail refedTicketDetail;
    }

    public static class ReviseOrderButton {

        //displayButton 是否展示按钮 "0":"不展示","1":"灰色","2":"彩色"
        public String displayButton;

        public String orderId;
        public String text; //按钮文字
    }

    public static class RefedTicketDetail {

        public String refedTicketName; //退票按钮文字:申请退票 中文
        public String refedFailMsg; //集合异常信息，200
        public String getRefedDetail; //0或1 退票详情中的按钮文字可点 0不可点 1可点击
        public String getRefedDetailType; //200退票意愿确认按钮(退改签查询页);210联系客服;

    }

}
