/*
 * A compound view that lists chosen passengers or ticket collectors, depending on the mode given
 * to setMode. setAdapterData builds rows from a Linker list. In Passenger mode it also appends
 * generated Child rows and one CarryChild row from the adapter's counts, and getAdapterData and
 * getCount strip those rows back out. A header tap goes through PassengerSelectorClickListener to
 * pick or add linkers. Delete and "default" taps go through shared listeners that report to an
 * OnPassengerActionListener. setMode must run before data is set, since the mode becomes each new
 * row's type.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.passenger.PassengerType;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos.Linker;
import com.gartetec.js12328.webservice.orderhandler.CreateBusOrder.BusPassenger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选乘客/取票人
 */
public class PassengerSelectionView extends LinearLayout {
    /**
     * Receives delete and collector-choice callbacks; it may be null.
     */
    OnPassengerActionListener itemClickListener;
    /**
     * Shared by every row's delete icon. Field initializers run before the constructor body, so it
     * exists before the adapter binds rows.
     */
    View.OnClickListener deleteListener = new PassengerDeleteClickListener(this);// 删除
    View.OnClickListener selectListener = new PassengerItemClickListener(this);// 设为取票人
    PassengerAdapter adapter;// 待选
    Context context;// 上下文
    /**
     * Passed to the passenger list and add screens.
     */
    int maxCount;// 乘客或取票人的最大数
    /**
     * Passed only to the passenger list screen.
     */
    int limit;// 取票人的限制数
    private TextView titleView;// 选乘客/选取票人
    private TextView tipsView;// 文字提示
    private ListView listView;
    /**
     * Null until setMode is called; while null, getCount returns 0.
     */
    PassengerType mode;// 选乘客/取票人

    public PassengerSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        // Later code casts the context to FragmentActivity to show the delete dialog, so any other
        // context is rejected here.
        if (!(context instanceof FragmentActivity)) {
            throw new RuntimeException("the context of ChoseMultiPersonView must be type of FragmentActivity!");
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_chose_multi_item, this);

        LinearLayout contentView = (LinearLayout) findViewById(R.id.ll_chose_multi_item);
        titleView = (TextView) findViewById(R.id.tv_chose_multi_item_title);
        tipsView = (TextView) findViewById(R.id.tv_chose_multi_item_tips);
        listView = (ListView) findViewById(R.id.lv);
        adapter = new PassengerAdapter(this, context);
        listView.setAdapter(adapter);
        // A tap anywhere in the content layout starts the choose-or-add flow.
        contentView.setOnClickListener(new PassengerSelectorClickListener(this));
    }

    /**
     * 编辑页面：选乘客/取票人的提示、添加修改和分类
     *
     * @param mode passenger:乘客，getTicket：取票人
     */
    private void updateHints(PassengerType mode) {
        // Other modes leave the texts from the layout unchanged.
        switch (mode) {
            case Passenger:
                titleView.setText(R.string.bus_order_edit_passenger_add);
                tipsView.setText(R.string.bus_order_edit_passenger_add_tips);
                break;
            case GetTicket:
                titleView.setText(R.string.bus_order_edit_get_ticket_add);
                tipsView.setText(R.string.bus_order_edit_get_ticket_add_tips);
                break;
            default:
                break;
        }
    }

    /**
     * 添加儿童票信息
     */
    private void addChildItems(List<PassengerItem> data, int childNumber) {
        // 添加儿童票
        for (int i = 0; i < childNumber; i++) {
            // Example: childNumber 2 adds two rows named with the child ticket string followed by
            // 1 and 2.
            PassengerItem addChildPassengerItem = new PassengerItem(this);
            Linker linker = new Linker();
            linker.fullName = getContext().getString(R.string.bus_order_edit_child_ticket) + (i + 1);
            addChildPassengerItem.type = PassengerType.Child;
            addChildPassengerItem.linker = linker;
            data.add(addChildPassengerItem);
        }
        // Adds at most one CarryChild row. Its name is the carry prefix, then the count, then the
        // unit string.
        if (adapter.carryChildNumber != 0) {
            // 添加携带儿童
            PassengerItem carryChildItem = new PassengerItem(this);
            Linker linker = new Linker();
            linker.fullName = getContext().getString(R.string.bus_order_edit_carry_child_ticket)
                    + adapter.carryChildNumber + getContext().getString(R.string.child_ticket_carry_unit);
            carryChildItem.type = PassengerType.CarryChild;
            carryChildItem.linker = linker;
            data.add(carryChildItem);
        }
    }

    public Linker getLinkerAt(int positon) {
        // Positions at or past the end give null.
        if (positon < adapter.getCount()) {
            return adapter.getItem(positon).linker;
        }
        return null;
    }

    public BusPassenger toBusPassenger(Linker linker) {
        BusPassenger passenger = new BusPassenger();
        passenger.name = linker.fullName;// 姓名
        // Without identity info, idType stays unset and the ID number is sent as an empty string.
        if (linker.identityInfo != null) {
            passenger.idType = linker.identityInfo.certTypeId;// 证件类型id
        }
        passenger.idCard = linker.identityInfo == null ? "" : linker.identityInfo.certNumberTrue;// 证件号码
        passenger.mobileNo = linker.mobile;// 手机号
        return passenger;
    }

    public void refreshAdapter() {
        // Only GetTicket mode retitles the header: "modify" when collectors exist, "add" when
        // there are none.
        if (mode == PassengerType.GetTicket) {
            if (getCount() > 0) {
                titleView.setText(R.string.bus_order_edit_modify);
            } else {
                titleView.setText(R.string.bus_order_edit_get_ticket_add);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置类型、最大数量和限制数
     */
    public void setMode(PassengerType type, int maxCount, int limit) {
        // Only stores the values and sets the hints; rows already in the adapter keep their old
        // type.
        this.mode = type;
        this.maxCount = maxCount;
        this.limit = limit;
        updateHints(type);
    }

    public PassengerAdapter getAdapter() {
        return adapter;
    }

    public ArrayList<Linker> getAdapterData() {
        ArrayList<Linker> linkers = new ArrayList<>();
        // Returns only Passenger and GetTicket linkers and drops generated child rows, so the
        // result can be fed back to setAdapterData to rebuild with new counts.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            return linkers;
        }
        for (PassengerItem passengerItem : adapter.getData()) {
            switch (passengerItem.type) {
                case Passenger:
                    linkers.add(passengerItem.linker);
                    break;
                case GetTicket:
                    linkers.add(passengerItem.linker);
                    break;
                default:
                    break;
            }
        }
        return linkers;
    }

    public int getCarryChildNumber() {
        return adapter.carryChildNumber;
    }

    public int getChildNumber() {
        return adapter.childNumber;
    }

    public List<BusPassenger> getChosenPassenger() {
        List<BusPassenger> busPassengerList = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            PassengerItem passengerItem = adapter.getItem(i);
            // Only real passengers become order passengers; child, carry-child and collector rows
            // are skipped.
            if (passengerItem.type == PassengerType.Passenger) {
                busPassengerList.add(toBusPassenger(passengerItem.linker));
            }

        }
        return busPassengerList;
    }

    /**
     * 获得乘客数量或取票人
     */
    public int getCount() {
        int passengerNumber = 0;
        if (mode == PassengerType.Passenger) {
            // Example: 5 rows made of 2 child rows and a carry-child row give 5 - 2 - 1 = 2
            // passengers. This relies on childNumber and carryChildNumber matching the generated
            // rows.
            passengerNumber = adapter.getCount() - getChildNumber();
            if (adapter.carryChildNumber > 0) {
                passengerNumber--;
            }
        } else if (mode == PassengerType.GetTicket) {
            // In GetTicket mode every row counts.
            passengerNumber = adapter.getCount();
        }
        return passengerNumber;
    }

    /**
     * 给adapter设置数据,传进来的是乘客或取票人
     */
    public void setAdapterData(ArrayList<Linker> data) {
        // Null input leaves the adapter as it is. An empty list still sets new rows, which in
        // Passenger mode can be only the child rows.
        if (data != null) {
            List<PassengerItem> passengerItems = new ArrayList<>();
            for (Linker datum : data) {
                PassengerItem passengerItem = new PassengerItem(this);
                // Each new row takes the current mode as its type.
                passengerItem.type = mode;
                passengerItem.linker = datum;
                passengerItems.add(passengerItem);
            }
            if (mode == PassengerType.Passenger)// 是乘客
            {
                // Child rows are appended after the linkers, using the adapter's current counts.
                addChildItems(passengerItems, getChildNumber());
            } else if (mode == PassengerType.GetTicket)// 是取票人
            {
                if (data.size() > 0) {
                    // 已有取票人时显示"修改"，否则显示"添加"
                    titleView.setText(R.string.bus_order_edit_modify);
                } else {
                    titleView.setText(R.string.bus_order_edit_get_ticket_add);
                }
            }
            adapter.setData(passengerItems, true);
        }
    }

    /**
     * 只有乘客可以携带儿童，为adapter设置携带儿童数
     */
    public void setCarryChildNumber(int carryChildNumber) {
        // In Passenger mode the list is rebuilt from its own linkers so the carry-child row
        // matches the new count. GetTicket mode only redraws, and other modes do nothing.
        if (mode == PassengerType.Passenger) {
            adapter.carryChildNumber = carryChildNumber;
            setAdapterData(getAdapterData());
        } else if (mode == PassengerType.GetTicket) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 只有乘客有儿童票，取票人只有添加或修改，为adapter设置儿童票数目
     */
    public void setChildNumber(int childNumber) {
        // Rebuilds the same way as setCarryChildNumber, so the number of Child rows follows the
        // new count.
        if (mode == PassengerType.Passenger) {
            adapter.childNumber = childNumber;
            setAdapterData(getAdapterData());
        } else if (mode == PassengerType.GetTicket) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnPassengerActionListener listener) {
        this.itemClickListener = listener;
    }

}
