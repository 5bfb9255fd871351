/*
 * Renders a cursor of city rows as a sectioned list: bindView clears each recycled vertical
 * LinearLayout from newView and fills it with child views chosen by the cursor's columns. If the
 * cursor has a prefix_type column at an index above zero, a row becomes a title, a tag list, a
 * grid of 历史 or 热门 cities, or a location row. Otherwise addSection groups rows by first letter,
 * peeking at neighbouring rows by moving the cursor and then moving it back. The click and
 * location listeners it creates report cities through the shared selectListener, and selectedCity
 * decides which entry is drawn green with a check icon.
 */
package com.gartetec.js12328.common.citylist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.androidcommon.ui.widget.NoScrollGridView;
import com.gartetec.androidcommon.utils.StringUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.location.LocationDisplayMode;
import com.gartetec.projectcommon.location.LocationView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 城市列表Adapter
 * 索引项根据前缀或者首字母判断
 */
public class CityListAdapter extends CursorAdapter {

    /**
     * Package-private so that CityLocationCallback can pass it to the location lookups.
     */
    BaseActivity activity;
    /**
     * Column whose first letter groups rows into sections and labels the letter headers.
     */
    private String prefixColumn;
    /**
     * Column holding the city name shown in each lettered city row and matched against
     * selectedCity.
     */
    private String titleColumn;
    /**
     * Exact-match name drawn green with a check icon; null or empty highlights nothing.
     */
    private String selectedCity;
    /**
     * When true, prefix-type rows render as vertical tag lists instead of grids or a location row.
     */
    private boolean tagMode;

    /**
     * Read by the click and location callbacks when the event fires; while it is null, selections
     * are dropped.
     */
    SelectListener selectListener;

    public CityListAdapter(BaseActivity activity, String prefixColumn,
                           String titleColumn) {
        this(activity, prefixColumn, titleColumn, false);
    }

    public CityListAdapter(BaseActivity activity, String prefixColumn,
                           String titleColumn, boolean tagMode) {
        // Starts with no cursor and flags 0, so there is no auto-requery; rows appear only after a
        // cursor is supplied through CursorAdapter's changeCursor or swapCursor.
        super(activity, null, 0);
        this.activity = activity;
        this.prefixColumn = prefixColumn;
        this.titleColumn = titleColumn;
        this.tagMode = tagMode;
    }

    @SuppressLint("InflateParams")
    private View inflateItem(Context context, LinearLayout linearLayout, int resource) {
        // Inflates without a parent and appends the view to the row container with match-parent
        // params, so each added child stacks below the previous one.
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        childParams.weight = 16F;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resource, null);
        linearLayout.addView(view, childParams);
        return view;
    }

    @SuppressLint("InflateParams")
    private void addPlainItem(Context context, LinearLayout linearLayout, Cursor cursor) {
        // Non-clickable header showing the row's prefix_type text in the hint color at 32dp;
        // bindView also uses it for title rows.
        View view = inflateItem(context, linearLayout,
                R.layout.item_city_list);
        TextView tvContend = ((TextView) view.findViewById(R.id.tv_content));

        view.setBackgroundColor(context.getResources().getColor(
                R.color.bg_default));
        view.setOnClickListener(null);

        String prefixType = cursor.getString(cursor.getColumnIndex("prefix_type"));

        int textColor = context.getResources().getColor(R.color.hint);
        int textHeight = ToastUtils.dipToPx(context, 32);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_info);

        tvContend.setTextColor(textColor);
        tvContend.getLayoutParams().height = textHeight;
        tvContend.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvContend.setText(prefixType);
    }

    @SuppressLint("InflateParams")
    private void addTagItems(Context context, LinearLayout linearLayout, Cursor cursor,
                             String title) {
        // extra_value is parsed as a JSON array of strings, and each element becomes one tag row.
        String extraValue = cursor.getString(cursor.getColumnIndex("extra_value"));

        // 解析出标签数组标签
        ArrayList<String> tags = new ArrayList<>();
        // On a JSON error the trace is printed, and the tags collected so far, possibly none, are
        // still rendered below.
        try {
            JSONArray jsonArray = new JSONArray(extraValue);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                tags.add(jsonArray.getString(i));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        int tagCount = tags.size();
        for (int i = 0; i < tagCount; i++) {
            String tag = tags.get(i);
            View view = inflateItem(context, linearLayout,
                    R.layout.item_city_list);
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_content);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
            ivSelected.setVisibility(View.GONE);
            // With three tags, indices 0 and 1 get the indented divider and index 2 gets the
            // two-line background that closes the block.
            if (i == tagCount - 1) {
                rl.setBackgroundResource(R.drawable.selector_item_two_line);
            } else {
                rl.setBackgroundResource(R.drawable.selector_item_down_line_left_blank);
            }
            tvContent.setText(tag);
            if (!TextUtils.isEmpty(selectedCity) && selectedCity.equals(tag)) {
                int textColor = context.getResources().getColor(R.color.green);
                tvContent.setTextColor(textColor);
                ivSelected.setVisibility(View.VISIBLE);
            }
            // The tag string is captured now, so a click reports it directly.
            rl.setOnClickListener(new CityClickListener(this, tag));
        }
    }

    /**
     * Non-clickable section header showing the letter uppercased with the default locale (for
     * example "n" becomes "N") on the default background.
     */
    private void addLetterItem(Context context, LinearLayout linearLayout, String letter) {
        View view = inflateItem(context, linearLayout,
                R.layout.item_city_list);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_content);
        TextView tvContend = (TextView) view.findViewById(R.id.tv_content);
        ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
        ivSelected.setVisibility(View.GONE);

        int textHeight = ToastUtils.dipToPx(context, 32);
        int textColor = context.getResources().getColor(R.color.hint);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_info);

        tvContend.setTextColor(textColor);
        tvContend.getLayoutParams().height = textHeight;
        tvContend.setText(letter.toUpperCase(Locale.getDefault()));
        tvContend.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        layout.setBackgroundColor(context.getResources().getColor(
                R.color.bg_default));

    }

    /**
     * Adds one city row and picks its divider by peeking at the next row. The cursor must be on
     * the row being bound, and it is left there on return.
     */
    private void addCityItem(Context context, LinearLayout linearLayout, String letter, Cursor cursor) {
        View view = inflateItem(context, linearLayout,
                R.layout.item_city_list);

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        TextView tvCityContent = (TextView) view.findViewById(R.id.tv_content);
        ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
        ivSelected.setVisibility(View.GONE);

        // At position 0, moveToPrevious fails and leaves the cursor before the first row;
        // otherwise it steps back one row. Either way, the moveToNext below returns the cursor to
        // the current row.
        if (cursor.moveToPrevious() && cursor.getColumnIndex("prefix_type") <= 0) {
            firstLetter(cursor.getString(cursor.getColumnIndex(prefixColumn)));
        }

        cursor.moveToNext();

        // If there is no next row or it starts a different letter, this is the last city of its
        // group and gets a full-width divider; otherwise it gets an indented one.
        if (!cursor.moveToNext() || !firstLetter(cursor.getString(cursor.getColumnIndex(prefixColumn)))
                .equalsIgnoreCase(letter)) {
            // Example: prefix values "nanjing", "nantong", "suzhou" give keys n, n, s. Nanjing
            // sees n next and gets the indented divider, while Nantong sees s and gets this
            // full-width one.
            relativeLayout.setBackgroundResource(R.drawable.selector_item_down_line);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.selector_item_down_line_left_blank);
        }

        // Undoes the peek: from the next row, or from past the end when there was none,
        // moveToPrevious lands back on the current row before the title is read.
        cursor.moveToPrevious();

        // 查询后的城市更换为绿色
        String cityContent = cursor.getString(cursor.getColumnIndex(titleColumn));
        if (!TextUtils.isEmpty(selectedCity) && selectedCity.equals(cityContent)) {
            int textColor = context.getResources().getColor(R.color.green);
            tvCityContent.setTextColor(textColor);
            ivSelected.setVisibility(View.VISIBLE);
        }

        tvCityContent.setText(cityContent);
        // The listener reads this text view at click time and reports the trimmed city name.
        relativeLayout.setOnClickListener(new TextItemClickListener(this, tvCityContent));
    }

    @SuppressLint("InflateParams")
    private void addLocationItem(LinearLayout linearLayout, Cursor cursor) {
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        childParams.weight = 16F;
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Unlike inflateItem, this sets the two-line background on the root before adding it; the
        // text and check icon are hidden, and the LocationView takes the row.
        View view = inflater.inflate(R.layout.item_city_list, null);
        view.setBackgroundResource(R.drawable.selector_item_two_line);
        linearLayout.addView(view, childParams);

        TextView mTvContent = ((TextView) view.findViewById(R.id.tv_content));
        mTvContent.setVisibility(View.GONE);

        ImageView ivSelected = ((ImageView) view.findViewById(R.id.iv_selected));
        ivSelected.setVisibility(View.GONE);

        LocationView locationView = (LocationView) view.findViewById(R.id.locationView);
        locationView.setVisibility(View.VISIBLE);

        // Shows the located city in CITY mode; when a result arrives, CityLocationCallback reports
        // the cached city as a selection.
        locationView.setup(activity, LocationDisplayMode.CITY,
                new CityLocationCallback(this));
        if (!TextUtils.isEmpty(selectedCity) && mTvContent.getText().toString().contains(selectedCity)) {
            ivSelected.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns the grouping key. Null or empty gives "", and a one-character string or one that
     * StringUtils.isWholePrefix accepts is returned whole; anything else is cut to its first
     * character, so "nanjing" gives "n".
     */
    private String firstLetter(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else if (!StringUtils.isWholePrefix(content)
                && content.length() != 1) {
            content = content.substring(0, 1);
        }

        return content;
    }

    @SuppressLint("InflateParams")
    private void addSection(Context context, LinearLayout linearLayout, Cursor cursor) {
        // 是否需要添加城市项
        boolean isSectionItem = false;
        // Section key of the current row; keys are compared case-insensitively.
        String prefix = firstLetter(cursor.getString(cursor.getColumnIndex(prefixColumn)));

        // The first row has no previous key to compare, so without a prefix_type column it opens
        // the list with a letter header before its city.
        if (cursor.getPosition() == 0) {
            if (cursor.getColumnIndex("prefix_type") > 0) {
                addPlainItem(context, linearLayout, cursor);
            } else {
                addLetterItem(context, linearLayout, prefix);
                isSectionItem = true;
            }
        } else {
            // Peeks at the previous row and adds a header only when its key differs. For example,
            // previous "nantong" and current "suzhou" give n versus s, so an S header goes before
            // Suzhou.
            cursor.moveToPrevious();
            if (cursor.getColumnIndex("prefix_type") > 0) {
                addLetterItem(context, linearLayout, prefix);
            } else if (!firstLetter(cursor.getString(cursor.getColumnIndex(prefixColumn)))
                    .equalsIgnoreCase(prefix)) {
                addLetterItem(context, linearLayout, prefix);
            }
            // Restores the current row before addCityItem reads it.
            cursor.moveToNext();
            isSectionItem = true;
        }

        if (isSectionItem) {
            addCityItem(context, linearLayout, prefix, cursor);
        }
    }

    @SuppressLint("InflateParams")
    private void addGridSection(Context context, LinearLayout linearLayout, Cursor cursor,
                                String title) {
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        childParams.weight = 16F;
        LayoutInflater inflater = LayoutInflater.from(context);

        // The grid container is appended to the row and then looked up through the row. bindView
        // has already cleared the row, so the lookup finds this grid.
        View gridViewLayout = inflater.inflate(
                R.layout.layout_city_gridview, null);
        linearLayout.addView(gridViewLayout, childParams);

        String extraValue = cursor.getString(cursor.getColumnIndex("extra_value"));

        // 解析出标签数组标签
        try {
            // If the JSON fails to parse, the freshly inflated grid gets no adapter and shows no
            // cells.
            JSONArray jsonArray = new JSONArray(extraValue);
            ArrayList<String> tags = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                tags.add(jsonArray.getString(i));
            }
            NoScrollGridView gridView = (NoScrollGridView) linearLayout
                    .findViewById(R.id.grid_view_item);
            // The grid highlights selectedCity as it is at this bind, and GridItemClickListener
            // reports the tapped cell's text.
            gridView.setAdapter(new CityGridAdapter(this, tags, context, selectedCity));
            gridView.setOnItemClickListener(new GridItemClickListener(this));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Applies to clicks made after the call, including on rows already bound, because the
     * listeners read this field at click time.
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Only rows bound after this call pick up the new highlight; this setter does not trigger a
     * rebind.
     */
    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    @Override
    @SuppressLint("InflateParams")
    public void bindView(View view, Context context, Cursor cursor) {
        int prefixTypePosition;
        LinearLayout linearLayout = (LinearLayout) view;
        // Views from newView are recycled between rows, so children left from the previous row are
        // removed first.
        linearLayout.removeAllViews();

        prefixTypePosition = cursor.getColumnIndex("prefix_type");
        // This depends on the cursor's columns, not on the row, so every row of one cursor takes
        // the same branch.
        if (prefixTypePosition > 0) {
            // An is_title value of 1 makes the row a plain header.
            boolean isTitle = cursor.getInt(cursor.getColumnIndex("is_title")) == 1;
            if (isTitle) {
                addPlainItem(context, linearLayout, cursor);
            } else {
                // The prefix_type value picks the layout. In tag mode any value gives a tag list;
                // otherwise 历史 or 热门 give a grid, 当前 gives the location row, and any other value
                // leaves the row empty.
                String title = cursor.getString(prefixTypePosition);
                if (tagMode) {
                    // tag模式
                    addTagItems(context, linearLayout, cursor, title);
                } else {
                    // 城市模式
                    if ("历史".equals(title) || "热门".equals(title)) {
                        addGridSection(context, linearLayout, cursor, title);
                    } else if ("当前".equals(title) && !isTitle) {
                        addLocationItem(linearLayout, cursor);
                    }
                }
            }

        } else {
            addSection(context, linearLayout, cursor);
        }
    }


    @Override
    @SuppressLint("InflateParams")
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // An empty vertical container only; bindView adds all the content, so newView ignores the
        // cursor row.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        return linearLayout;
    }

}
