/*
 * Builds a vertically scrolling month calendar from minDay to maxDay. init truncates both bounds
 * to whole days, then buildMonths recreates every month's title, weekday header and day rows
 * inside monthsLayout and records each day cell in cells. Each cell keeps its Date as its tag, and
 * selectDate, selectCell and getLabel work from that tag and the yyyy-MM-dd key from dayKey. Cell
 * clicks go to selectCell, which ignores days outside the range, notifies the listener and, in
 * SINGLE mode, moves the selected state. setHolidays rebuilds the cells and reselects the earlier
 * date without notifying.
 */
package com.gartetec.projectcommon.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.DensityUtils;
import com.gartetec.projectcommon.AttrResIds;
import com.gartetec.projectcommon.ColorRes;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.datetime.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <pre>
 * 月历：按月纵向排列从开始日期到结束日期（都包含）的所有月份，只有范围内的日期可以选择。
 * 使用方法：
 *     calendar.init(fromDate, toDate).inMode(SelectionMode.SINGLE).withSelectedDate(date);
 *     calendar.setOnDateSelectedListener(listener);
 * </pre>
 */
public class CalendarPickerView extends ScrollView {

    private static final String[] WEEK_DAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout monthsLayout;
    /**
     * Holds only real day cells, not blank padding views, and is cleared on every rebuild so that
     * selectDate searches only the current cells.
     */
    private final List<CalendarCellView> cells = new ArrayList<>();
    /**
     * minDay and maxDay stay null until init runs, and setHolidays treats a null minDay as not yet
     * initialized.
     */
    private Calendar minDay;
    private Calendar maxDay;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    /**
     * Set back to null by init, because buildMonths throws away the cell it pointed to.
     */
    private CalendarCellView selectedCell;
    private OnDateSelectedListener listener;
    /**
     * 节假日，键为 yyyy-MM-dd，值为节日名称
     */
    private Map<String, String> holidays = new HashMap<>();
    /**
     * 休息日，形如 yyyy-MM-dd
     */
    private List<String> restDates = new ArrayList<>();

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthsLayout = new LinearLayout(context);
        monthsLayout.setOrientation(LinearLayout.VERTICAL);
        monthsLayout.setBackgroundColor(getResources().getColor(ColorRes.calendar_bg));
        addView(monthsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示 minDate 所在月到 maxDate 所在月，两端的日期都可以选择
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        // Truncating both bounds to midnight means the time of day in the passed Dates does not
        // affect the range checks.
        minDay = DateTimeUtils.truncateToDay(toCalendar(minDate));
        maxDay = DateTimeUtils.truncateToDay(toCalendar(maxDate));
        selectedCell = null;
        buildMonths();
        return new FluentInitializer();
    }

    /**
     * 设置节假日和休息日，已初始化时重画月历，选中的日期保持不变
     */
    public void setHolidays(Map<String, String> dayTypes, List<String> restDates) {
        // A null argument is replaced by an empty collection, so the later containsKey and
        // contains calls never see null.
        this.holidays = dayTypes != null ? dayTypes : new HashMap<String, String>();
        this.restDates = restDates != null ? restDates : new ArrayList<String>();
        if (minDay != null) {
            // The selected date is read before the rebuild, because buildMonths replaces every
            // cell; it is then reselected with notify false, so the listener does not fire.
            Date selected = selectedCell != null ? (Date) selectedCell.getTag() : null;
            buildMonths();
            selectDate(selected, false);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private void buildMonths() {
        monthsLayout.removeAllViews();
        cells.clear();
        SimpleDateFormat monthFormat = new SimpleDateFormat(
                getContext().getString(StringIds.calendar_month_name_format), Locale.SIMPLIFIED_CHINESE);
        // Iteration starts on the 1st of minDay's month and stops once that 1st is after maxDay.
        // For example, with Jan 20 to Mar 5, Jan 1, Feb 1 and Mar 1 are built, and Apr 1 ends the
        // loop.
        Calendar month = (Calendar) minDay.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(maxDay)) {
            int titleColor = getResources().getColor(ColorRes.calendar_text_active);
            TextView title = createText(monthFormat.format(month.getTime()), 16);
            title.setTextColor(titleColor);
            title.setPadding(0, dp(12), 0, dp(8));
            monthsLayout.addView(title);

            LinearLayout header = new LinearLayout(getContext());
            for (String name : WEEK_DAY_NAMES) {
                TextView weekDay = createText(name, 13);
                weekDay.setTextColor(titleColor);
                header.addView(weekDay, new LinearLayout.LayoutParams(0, dp(24), 1));
            }
            monthsLayout.addView(header);

            // 第一行前面空出本月第一天之前的星期
            Calendar day = (Calendar) month.clone();
            // DAY_OF_WEEK is 1 for Sunday, matching the Sunday-first header, so a month that
            // starts on a Wednesday (4) gets 3 leading blanks.
            int leading = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout row = null;
            // A new row is started every 7 cells. With 3 leading blanks and 31 days, the 34 cells
            // fill rows of 7, 7, 7, 7 and 6.
            for (int i = 0; i < leading + daysInMonth; i++) {
                if (i % 7 == 0) {
                    row = new LinearLayout(getContext());
                    monthsLayout.addView(row);
                }
                // Blank cells do not advance day, so the first real cell is always the 1st of the
                // month.
                View cell = i < leading ? new View(getContext()) : createCell(day);
                row.addView(cell, new LinearLayout.LayoutParams(0, dp(48), 1));
                if (i >= leading) {
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            // 补齐最后一行，格子宽度与上面一致
            for (int i = (leading + daysInMonth) % 7; i > 0 && i < 7; i++) {
                // This runs only for a partial last row. For 34 cells, 34 % 7 = 6 adds one blank,
                // and a remainder of 0 skips the loop, so no empty row is added.
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            // month is always on day 1, so adding a month never clamps to a shorter month's last
            // day.
            month.add(Calendar.MONTH, 1);
        }
    }

    private CalendarCellView createCell(Calendar day) {
        Date date = day.getTime();
        String key = dayKey(date);
        // Days of the first and last months that fall outside the range still get cells and are
        // still listed in cells, but they are marked not selectable.
        boolean selectable = !day.before(minDay) && !day.after(maxDay);

        CalendarCellView cell = new CalendarCellView(getContext(), null);
        cell.setTag(date);
        cell.setSelectable(selectable);
        cell.setCurrentMonth(true);
        cell.setToday(daysFromToday(day) == 0);
        cell.setHighlighted(holidays.containsKey(key));
        cell.setBackgroundDrawable(createCellBackground());

        TextView dayText = createText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), 16);
        // Duplicating the parent state lets the text follow the cell's selected and selectable
        // states through the ColorStateList from createText.
        dayText.setDuplicateParentStateEnabled(true);
        RelativeLayout.LayoutParams dayParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cell.addView(dayText, dayParams);

        String label = getLabel(date, key);
        if (label.length() > 0) {
            TextView labelText = createText(label, 10);
            labelText.setDuplicateParentStateEnabled(true);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cell.addView(labelText, labelParams);
        }
        cell.setOnClickListener(new CellClickListener());
        cells.add(cell);
        return cell;
    }

    /**
     * 节日名称优先，其次是今天、明天、后天，再次是休息日
     */
    private String getLabel(Date date, String key) {
        // A holiday name takes precedence over every other label, including today.
        if (holidays.containsKey(key)) {
            return holidays.get(key);
        }
        // Past days give a negative index, so they can only get the rest-day label.
        long index = daysFromToday(toCalendar(date));
        Resources resources = getResources();
        if (index == 0) {
            return resources.getString(StringIds.calendar_today);
        } else if (index == 1) {
            return resources.getString(StringIds.calendar_tomorrow);
        } else if (index == 2) {
            return resources.getString(StringIds.calendar_the_day_after_tomorrow);
        } else if (restDates.contains(key)) {
            return resources.getString(StringIds.calendar_rest_day);
        }
        return "";
    }

    /**
     * 与今天相差的天数，按本地日期计算
     */
    private static long daysFromToday(Calendar day) {
        // Both sides are truncated to midnight, so the difference is a whole number of days apart
        // from daylight-saving shifts.
        Calendar today = DateTimeUtils.truncateToDay(Calendar.getInstance());
        Calendar target = DateTimeUtils.truncateToDay((Calendar) day.clone());
        // 四舍五入，跨夏令时的23或25小时也算一天
        return Math.round((target.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
    }

    /**
     * 节假日与休息日的键，形如 yyyy-MM-dd
     */
    private static String dayKey(Date date) {
        // The format uses the default time zone, like the Calendar instances, so a cell's tag and
        // a caller's Date give the same key for the same local day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(date);
    }

    private StateListDrawable createCellBackground() {
        Resources resources = getResources();
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so selected wins over
        // highlighted, and the empty set added last is the fallback.
        background.addState(new int[]{android.R.attr.state_selected},
                new ColorDrawable(resources.getColor(ColorRes.calendar_selected_day_bg)));
        background.addState(new int[]{AttrResIds.state_highlighted},
                new ColorDrawable(resources.getColor(ColorRes.calendar_highlighted_day_bg)));
        background.addState(new int[0], new ColorDrawable(resources.getColor(ColorRes.calendar_bg)));
        return background;
    }

    private TextView createText(String text, int sizeSp) {
        Resources resources = getResources();
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // 选中为白字，可选为深色字，不可选为浅灰字
        textView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {AttrResIds.state_selectable}, {}},
                new int[]{resources.getColor(ColorRes.calendar_text_selected),
                        resources.getColor(ColorRes.calendar_text_active),
                        resources.getColor(ColorRes.calendar_text_unselectable)}));
        return textView;
    }

    private int dp(int value) {
        return DensityUtils.dpToPx(getContext(), value);
    }

    /**
     * 选中与 date 同一天的可选日期，不在范围内时不选中，返回是否选中
     */
    private boolean selectDate(Date date, boolean notify) {
        // A null date, as passed by setHolidays when nothing was selected, returns false without
        // touching any cell.
        if (date == null) {
            return false;
        }
        String key = dayKey(date);
        // Matching is by day key, not by Date equality, so any time within that day finds the
        // cell. The search is linear over all cells.
        for (CalendarCellView cell : cells) {
            if (dayKey((Date) cell.getTag()).equals(key)) {
                return selectCell(cell, notify);
            }
        }
        return false;
    }

    final boolean selectCell(CalendarCellView cell, boolean notify) {
        Date date = (Date) cell.getTag();
        Calendar day = toCalendar(date);
        // This rejects the out-of-range cells of the first and last shown months, both for clicks
        // and for programmatic selection.
        if (day.before(minDay) || day.after(maxDay)) {
            return false;
        }
        // onDateClicked fires before the selection changes, and onDateSelected fires after it.
        if (notify && listener != null) {
            listener.onDateClicked(date);
        }
        // The previous cell is cleared before the new one is marked, so at most one cell is shown
        // as selected.
        if (selectionMode == SelectionMode.SINGLE) {
            if (selectedCell != null) {
                selectedCell.setSelected(false);
            }
            cell.setSelected(true);
            selectedCell = cell;
        }
        if (notify && listener != null) {
            listener.onDateSelected(date, getLabel(date, dayKey(date)));
        }
        // The result is true whenever the date is in range, whether or not a listener is set.
        return true;
    }

    /**
     * init 之后的链式设置
     */
    public class FluentInitializer {

        /**
         * The mode only affects selections made after this call, so it should come before
         * withSelectedDate for the preselection to use it.
         */
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            return this;
        }

        /**
         * 预先选中的日期，不在范围内时忽略
         */
        public FluentInitializer withSelectedDate(Date date) {
            // notify is false, so a preselection never fires the listener, and its boolean result
            // is discarded.
            selectDate(date, false);
            return this;
        }
    }

    class CellClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks are the only path that passes notify true.
            selectCell((CalendarCellView) v, true);
        }
    }
}
