/*
 * Shows an OK/Cancel alert dialog holding a DatePicker bounded by a minimum and a maximum date,
 * and leaves it to a subclass to act on the chosen day. The constructor wires both buttons,
 * inflates the picker layout and initialises the picker. Pressing OK goes through
 * ConfirmClickListener to confirmDate, which reads the picker's year, month and day and passes
 * them to onDateSet. The picker's date is written to the saved-state bundle and read back on
 * restore, so the chosen day survives a rotation.
 */
package com.gartetec.projectcommon.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;

import java.util.Calendar;
import java.util.Date;

public abstract class DateRangeDialog extends AlertDialog
        implements DatePicker.OnDateChangedListener {

    private final DatePicker datePicker;
    private Calendar calendar = Calendar.getInstance();

    public DateRangeDialog(Context context, final String title, Date minDate, Date maxDate, Date currentDate) {
        super(context, 0);

        Context mContext = getContext();
        setButton(BUTTON_POSITIVE, mContext.getText(android.R.string.ok), new ConfirmClickListener(DateRangeDialog.this));
        setButton(BUTTON_NEGATIVE, mContext.getText(android.R.string.cancel), new CancelClickListener(DateRangeDialog.this));

        setIcon(0);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutResources.dialog_date_picker, null);
        setView(view);
        datePicker = (DatePicker) view.findViewById(IdRes.datePicker);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(currentDate);
        // Calendar.MONTH is zero-based, like DatePicker, so a current date in March passes month
        // 2. All three Date arguments must be non-null, because each is dereferenced here.
        datePicker.init(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), this);
        datePicker.setMinDate(minDate.getTime());
        datePicker.setMaxDate(maxDate.getTime());

        setTitle(title);
    }

    protected abstract void onDateSet(final DatePicker view, int year, int monthOfYear, int dayOfMonth);


    @Override
    public void onDateChanged(final DatePicker view, final int year, final int month, final int day) {
        calendar.set(year, month, day);
    }

    final void confirmDate() {
        datePicker.clearFocus();
        // The values come straight from the picker and the month stays zero-based, so subclasses
        // receive 0 for January.
        onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        int day = savedInstanceState.getInt("day");

        // Any of the three keys missing from the bundle reads as 0.
        datePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("year", datePicker.getYear());
        state.putInt("month", datePicker.getMonth());
        state.putInt("day", datePicker.getDayOfMonth());
        return state;
    }

    @Override
    protected void onStop() {
        datePicker.clearFocus();
        super.onStop();
    }

}
