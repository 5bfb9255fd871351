package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行信息（卡bin查询结果）
 */
public class BankItem implements Parcelable {

    public String bankCode = "";

    public String bankName = "";

    public String cardType = "";

    public String bankPara = "";

    /**
     * 0-可用
     */
    public String status = "0";

    public Map idTypes;

    public static final Creator<BankItem> CREATOR = new Creator<BankItem>() {
        @Override
        public BankItem createFromParcel(Parcel in) {
            BankItem item = new BankItem();
            item.bankCode = in.readString();
            item.bankName = in.readString();
            item.cardType = in.readString();
            item.bankPara = in.readString();
            item.status = in.readString();
            item.idTypes = in.readHashMap(BankItem.class.getClassLoader());
            return item;
        }

        @Override
        public BankItem[] newArray(int size) {
            return new BankItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(bankCode);
        out.writeString(bankName);
        out.writeString(cardType);
        out.writeString(bankPara);
        out.writeString(status);
        out.writeMap(idTypes == null ? new HashMap() : idTypes);
    }

}
