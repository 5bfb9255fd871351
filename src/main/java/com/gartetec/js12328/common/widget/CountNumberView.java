/*
 * Stepper for an integer kept in an EditText between minValue and maxValue. The minus and plus
 * buttons compute the value minus or plus 1 and pass it through checkLimit, which clamps it at
 * either bound, disables the matching button and notifies the CountChangeListener.
 * setValueWithLimits should run first: until then both limits are 0, so every press is clamped to
 * 0.
 */
package com.gartetec.js12328.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.webservice.JsonUtils;

public class CountNumberView extends LinearLayout implements View.OnClickListener {

    int minValue;
    int maxValue;

    ImageButton subButton;

    EditText numberEdit;

    private ImageButton addButton;

    private CountChangeListener limitListener;

    public CountNumberView(Context context) {
        super(context);
        initView();
    }

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // 自定义LinearLayout的XMl文件，注意第二个参数必须传入
        LayoutInflater.from(getContext()).inflate(R.layout.view_count_number, this);
        subButton = (ImageButton) findViewById(R.id.btn_sub);
        subButton.setOnClickListener(this);
        // Minus starts disabled and stays so until checkLimit re-enables both buttons.
        subButton.setEnabled(false);
        addButton = (ImageButton) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        numberEdit = (EditText) findViewById(R.id.et_num);
        numberEdit.addTextChangedListener(new NumberInputWatcher(this));
    }

    final boolean checkLimit(int newValue) {
        // Both buttons are re-enabled first, so only the button for the bound just reached ends up
        // disabled.
        subButton.setEnabled(true);
        addButton.setEnabled(true);
        boolean checkOk = true;
        // Reaching a bound exactly counts as hitting it: with min 1 and max 5, pressing minus at 2
        // gives 1, which writes "1", disables minus and returns false.
        if (newValue <= minValue) {
            if (limitListener != null) {
                limitListener.onValueRejected(minValue);
            }
            newValue = minValue;
            subButton.setEnabled(false);
            checkOk = false;

            numberEdit.setText(String.valueOf(newValue));
        } else if (newValue >= maxValue) {
            if (limitListener != null) {
                limitListener.onValueChanged(maxValue);
            }
            newValue = maxValue;
            addButton.setEnabled(false);
            checkOk = false;

            numberEdit.setText(String.valueOf(newValue));
        }

        return checkOk;
    }

    /**
     * Argument order is value, max, min; the limits are stored before the text changes, and the
     * cursor is moved to the end of the number.
     */
    public void setValueWithLimits(int value, int maxValue, int minValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        String newValue = String.valueOf(value);
        numberEdit.setText(newValue);
        numberEdit.setSelection(newValue.length());
    }

    public int getValue() {
        return JsonUtils.parseInt(numberEdit.getText().toString());
    }

    @Override
    public void onClick(View v) {
        int value = JsonUtils.parseInt(numberEdit.getText().toString());
        int step = 0;
        if (v.getId() == R.id.btn_sub) {
            step = -1;
        } else {
            step = 1;
        }
        int newValue = value + step;
        // When checkLimit returns false it has already written the clamped value, so this write
        // happens only for in-range results.
        if (checkLimit(newValue)) {
            numberEdit.setText(String.valueOf(newValue));
        }
    }

    public void setValueLimitWarningListener(CountChangeListener limitListener) {
        this.limitListener = limitListener;
    }

}
