/*
 * Displays the selected insurance tier and maps prices onto tiers. The tier prices are loaded from
 * resources into moneyValues. parsePrice snaps a price string to one of the first three tiers
 * through roundToTier. setPrice shows the matching title, price text and id, and falls back to a
 * fourth no-insurance entry when the price is not an exact tier. getPrice and getPriceId return
 * what the last setPrice call stored, and a click on the view goes to InsuranceOpenClickListener.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.utils.NumberTextUtils;

public class BusInsuranceView extends LinearLayout {

    /**
     * Ids are ordered by tier index, and BusInsuranceActivity reads them by that same index. The
     * fourth entry is null and becomes the priceId when setPrice finds no matching tier.
     */
    public static final String[] priceIds = new String[]{"1", "2", "3", null};

    private TextView titleText;
    private TextView tipsText;
    private String priceId;
    /**
     * Field initializers run after the LinearLayout constructor, so getResources is usable here
     * and moneyValues is ready before initViews.
     */
    private final int[] moneyValues = getResources().getIntArray(R.array.bus_insurance_types_money);
    int requestCode ;
    float price;

    public BusInsuranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bus_insurance, this);
        tipsText = (TextView) findViewById(R.id.tv_bus_order_edit_insurance_tips);
        titleText = (TextView) findViewById(R.id.tv_bus_order_edit_insurance_title);
        setOnClickListener(new InsuranceOpenClickListener(this));
    }

    /**
     * An unparseable string leaves the value at 0, which snaps to the first tier; for example "80"
     * parses to 80 and returns moneyValues[1].
     */
    public float parsePrice(String simulatePrice) {
        float currentInsurancePrice = 0;
        try {
            currentInsurancePrice = Float.parseFloat(simulatePrice);
        } catch (NumberFormatException ignore) {
        }
        // 根据阶梯计算当前价格所在的阶梯0 1 2
        currentInsurancePrice = roundToTier(currentInsurancePrice);
        return currentInsurancePrice;
    }

    public void setPrice(float currentInsurancePrice) {
        this.price = currentInsurancePrice;
        // 根据阶梯计算当前价格所在的阶梯0 1 2
        int currentTier;
        // 根据价格显示阶梯类型 价格和描述
        if (currentInsurancePrice == moneyValues[0]) {
            currentTier = 0;
        } else if (currentInsurancePrice == moneyValues[1]) {
            currentTier = 1;
        } else if (currentInsurancePrice == moneyValues[2]) {
            currentTier = 2;
        } else {
            // 其他都不是所选阶梯 显示无保险
            currentTier = 3;
        }

        String[] insuranceTypes = getResources().getStringArray(R.array.bus_insurance_types);
        // The title array needs a fourth entry, read as tier 3 for the no-insurance case.
        tipsText.setText(insuranceTypes[currentTier]);
        priceId = priceIds[currentTier];
        if (currentTier != 3) { // 不是无保险
            titleText.setVisibility(VISIBLE);
            String priceText = NumberTextUtils.formatFloat(currentInsurancePrice) + getResources().getString(R.string.bus_insurance_unit);
            titleText.setText(priceText);
        } else {
            // INVISIBLE, unlike GONE, keeps the title's space in the layout.
            titleText.setText("");
            // 无保险时标题不可见
            titleText.setVisibility(INVISIBLE);
        }

    }

    /**
     * 根据阶梯价格取保险
     */
    public float roundToTier(float f) {
        // Below 67 gives tier 0, 67 through 95 inclusive gives tier 1, and anything above 95 or
        // NaN falls through to tier 2; for example 95.0 returns moneyValues[1] and 95.1 returns
        // moneyValues[2].
        if (f < 67.0) {
            return moneyValues[0];
        }

        if (67.0 <= f && f <= 95.0) {
            return moneyValues[1];
        }

        return moneyValues[2];
    }

    /**
     * Returns the raw value given to setPrice, which may not equal any tier price.
     */
    public float getPrice() {
        return price;
    }

    /**
     * Null until setPrice runs, and also after setPrice chose the no-insurance tier.
     */
    public String getPriceId() {
        return priceId;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

}
