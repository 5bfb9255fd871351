/*
 * Backs a bottom filter popup with two linked lists: categories on the left, and the options of
 * the chosen category on the right. Option lists live in selections, keyed by category index.
 * Before selectCategory loads the next category, it stores the right list under the previously
 * selected index, so checks survive switching. Each FilterItem has a live checked flag and a
 * committedChecked copy: the confirm button commits, while cancel and every dismissal restore from
 * the committed copy. show must run before the other methods, because it creates both adapters and
 * sets categories. getSelectedCategories and hasSelection then read the cached lists to report the
 * choice.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.projectcommon.popup.BottomSlidePopup;
import com.gartetec.projectcommon.track.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusScreenPopWindow extends BottomSlidePopup implements View.OnClickListener {
    private Context popupContext;

    /**
     * Maps a category index to the option list shown for it on the right. buildItemsForCategory
     * fills it lazily, and the save step in selectCategory, commitSelection and clearSelection
     * overwrites entries.
     */
    private Map<Integer, List<FilterItem>> selections = new HashMap<>();
    /**
     * Package-visible so the item-click and dismiss listeners can reach the option list directly.
     */
    FilterAdapter rightAdapter;
    private FilterAdapter leftAdapter;
    /**
     * Category list from the last show call. Its indexes match the keys of selections and the
     * positions of the left list.
     */
    List<GetBusSchedule.Category> categories;

    public BusScreenPopWindow(Context context) {
        super(context);
        this.popupContext = context;
    }

    /**
     * 选择左侧
     *
     * @param position            int 选择的类别序号
     * @param categoryItemsSelect List<CategoryItem> 选择的类别子项目
     */
    void selectCategory(int position, List<GetBusSchedule.CategoryItem> categoryItemsSelect) {
        // 保存先前的结果
        if (leftAdapter.getSelectedPosition() != -1) {
            // The right list is saved only when a category is already selected (-1 means none, as
            // right after show creates the adapters). A new list holding the same items is stored
            // under that index.
            List<FilterItem> lastSelectedItem = new ArrayList<>();
            lastSelectedItem.addAll(rightAdapter.getData());
            // 保存前一次结果
            selections.put(leftAdapter.getSelectedPosition(), lastSelectedItem);
        }
        // The left selection moves first. Then the right list's position is cleared and its rows
        // are replaced by the cached or freshly built options of the new category.
        leftAdapter.select(position);
        rightAdapter.clearPosition();
        rightAdapter.clearData();
        rightAdapter.addData(buildItemsForCategory(position, categoryItemsSelect), true);
        // A category seen for the first time has nothing checked, so its first option is checked
        // by default. For example, opening category 2 for the first time checks its option 0.
        if (!rightAdapter.hasChecked()) {
            rightAdapter.select(0);
        }
    }

    /**
     * When a cached list exists for this index it is returned, so earlier checks come back.
     * Otherwise it builds one unchecked item per category item, in the same order, and caches it.
     * Null categoryItems yields null and caches nothing.
     */
    private List<FilterItem> buildItemsForCategory(int position, List<GetBusSchedule.CategoryItem> categoryItems) {
        List<FilterItem> items = null;
        if (categoryItems != null) {
            items = selections.get(position);
            if (items == null) { // 选择之前没有选择过
                items = new ArrayList<>(categoryItems.size());
                for (GetBusSchedule.CategoryItem categoryItem : categoryItems) {
                    FilterItem item = new FilterItem();
                    item.text = categoryItem.itemName;
                    items.add(item);
                }
                selections.put(position, items);
            }
        }
        return items;
    }

    /**
     * Builds one unchecked left-side item per category, labelled with its name, in the order of
     * categoryList. Null input yields null.
     */
    private List<FilterItem> buildCategoryItems(List<GetBusSchedule.Category> categoryList) {
        List<FilterItem> leftItems = null;
        if (categoryList != null) {
            leftItems = new ArrayList<>(categoryList.size());
            for (GetBusSchedule.Category category : categoryList) {
                FilterItem item = new FilterItem();
                item.text = category.categoryName;
                leftItems.add(item);
            }
        }
        return leftItems;
    }

    /**
     * 重置筛选结果
     */
    private void resetSelection() {
        // Unchecks both visible lists and then every cached list. It finally selects category 0,
        // which checks its first option because nothing is checked any more. Needs a non-empty
        // categories list.
        leftAdapter.clearChecks();
        rightAdapter.clearChecks();
        clearSelection();
        // 重置选择，第一类别，第一项
        selectCategory(0, categories.get(0).categoryItems);
    }

    /**
     * 设置筛选类别并构建筛选界面
     *
     * @param categoryList 当前站所属，站点
     * @return BusScreenPopWindow
     */
    public BusScreenPopWindow show(List<GetBusSchedule.Category> categoryList) {
        // The cache is cleared on every call, so earlier checks are dropped. An empty or null list
        // returns early and leaves the popup content unchanged.
        categories = categoryList;
        selections.clear();
        if (categoryList == null || categoryList.size() == 0) {
            return this;
        }
        setContentGravity(Gravity.BOTTOM);
        // Popup height is the screen height minus the bottom bar dimension. For example, a 1920 px
        // screen and a 150 px dimension give 1770 px.
        setHeight(DeviceUtils.getDisplayMetrics(popupContext).heightPixels
                - (int) popupContext.getResources().getDimension(R.dimen.search_result_bottom_layout));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(popupContext).inflate(R.layout.view_search_result_pop, null);
        LinearLayout mQueryList = (LinearLayout) contentView.findViewById(R.id.ll_search_result_pop_list);
        //选择类别(底部)
        TextView mCancel = (TextView) contentView.findViewById(R.id.tv_search_result_pop_cancel);
        TextView mReset = (TextView) contentView.findViewById(R.id.tv_search_result_pop_reset);
        TextView mSure = (TextView) contentView.findViewById(R.id.tv_search_result_pop_sure);
        mCancel.setOnClickListener(this);
        mReset.setOnClickListener(this);
        mSure.setOnClickListener(this);
        ListView lvLeft = (ListView) contentView.findViewById(R.id.ll_search_result_pop_left);
        ListView lvRight = (ListView) contentView.findViewById(R.id.ll_search_result_pop_right);
        // Both adapters are created here, so selectCategory, resetSelection and the commit methods
        // only work after a show that got past the empty check.
        leftAdapter = new FilterAdapter(this, popupContext, FilterSide.LEFT);
        rightAdapter = new FilterAdapter(this, popupContext, FilterSide.RIGHT);
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);
        // 左侧项目
        leftAdapter.addData(buildCategoryItems(categoryList), false);
        lvLeft.setOnItemClickListener(new LeftItemClickListener(this));
        // 右侧第一项
        rightAdapter.addData(buildItemsForCategory(0, categoryList.get(0).categoryItems), false);
        lvRight.setOnItemClickListener(new RightItemClickListener(this));

        int bottomLayoutHeight = (int) popupContext.getResources().getDimension(R.dimen.search_result_bottom_layout);
        // The two lists together take half the screen minus the same bottom dimension. With the
        // numbers above, 960 - 150 = 810 px.
        int listHeight = (DeviceUtils.getDisplayMetrics(popupContext).heightPixels / 2) - bottomLayoutHeight;
        mQueryList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
        setContentView(contentView);
        // On dismissal this listener restores the committed checks and calls callback.onReset.
        setOnDismissListener(new PopDismissListener(this));
        // 重置选择
        resetSelection();
        // Returning after a reset means a fresh show starts with category 0 and its first option
        // checked.
        return this;
    }

    /**
     * 根据选择的内容，过滤出选择的种类
     *
     * @return List<GetBusSchedule.Category>
     */
    public List<GetBusSchedule.Category> getSelectedCategories() {
        // 进行筛选
        List<GetBusSchedule.Category> requestCategory = new ArrayList<>();
        // Builds new Category objects that hold only the checked items, matched by position in the
        // cached lists. Categories with nothing checked are left out. For example, if category 0
        // has options a, b, c with b checked and category 1 has nothing checked, the result is one
        // copy of category 0 holding only b.
        for (int i = 0; i < categories.size(); i++) {
            GetBusSchedule.Category category = new GetBusSchedule.Category();
            category.categoryId = categories.get(i).categoryId;
            category.categoryName = categories.get(i).categoryName;
            // 提取所有选中项
            List<GetBusSchedule.CategoryItem> categoryItems = new ArrayList<>();
            List<FilterItem> items = selections.get(i);
            // 记录是否有选中项
            boolean hasChecked = false;
            for (int j = 0; j < categories.get(i).categoryItems.size(); j++) {
                // 过滤已选中项
                if (items != null && items.get(j).checked) {
                    hasChecked = true;
                    categoryItems.add(categories.get(i).categoryItems.get(j));
                }
            }
            if (hasChecked) {
                category.categoryItems = categoryItems;
                requestCategory.add(category);
            }
        }
        return requestCategory;
    }

    /**
     * 监听确定按钮
     */
    ScreenCallback callback;

    /**
     * The callback is notified on confirm and, through PopDismissListener, on every dismissal. It
     * may stay null, and both callers check for that.
     */
    public void setCallback(ScreenCallback screenCallback) {
        callback = screenCallback;
    }

    /**
     * 查询选择状态
     * */
    public boolean hasSelection(){
        // 检查是否重置完毕
        boolean hasSelection = false;
        // 进行筛选
        for (int i = 0; i < categories.size(); i++) {
            // 提取所有选中项
            List<FilterItem> items = selections.get(i);
            // 记录是否有选中项
            boolean selected = false;
            // Option 0 is skipped because it is the one checked by default after a reset or a
            // first visit. The method returns true only when some category has an option past
            // index 0 checked.
            for (int j = 0; j < categories.get(i).categoryItems.size(); j++) {
                // 过滤已选中项
                if (j != 0 && items != null && items.get(j).checked) {
                    selected = true;
                    break;
                }
            }
            if (selected) {
                hasSelection = true;
                break;
            }
        }
        return hasSelection;
    }
    /**
     * 恢复 checked 选择
     */
    public void restoreSelection() {
        // Sets each cached item's checked flag back to committedChecked. Only items held in
        // selections are reverted.
        for (Map.Entry<Integer, List<FilterItem>> entry : selections.entrySet()) {
            for (FilterItem item : entry.getValue()) {
                item.checked = item.committedChecked;
            }
        }
    }

    /**
     * 提交 checked 状态，保存之前的选择
     */
    public void commitSelection() {
        // 保存已经选择的结果
        if (leftAdapter.getSelectedPosition() != -1) {
            // The visible right list is saved first, so its current checks are part of the commit.
            List<FilterItem> lastSelectedItem = new ArrayList<>();
            lastSelectedItem.addAll(rightAdapter.getData());
            // 保存前一次结果
            selections.put(leftAdapter.getSelectedPosition(), lastSelectedItem);
        }

        // Then every cached item's live check becomes its committed check, which is the value
        // restoreSelection returns to later.
        for (Map.Entry<Integer, List<FilterItem>> entry : selections.entrySet()) {
            for (FilterItem item : entry.getValue()) {
                item.committedChecked = item.checked;
            }
        }
    }

    /**
     * 清空所有 checked 选择
     */
    public void clearSelection() {
        // 保存已经选择的结果
        if (leftAdapter.getSelectedPosition() != -1) {
            // Saving first puts the visible list into the cache, so it is unchecked together with
            // the others. Only the flags change here and no adapter is redrawn.
            List<FilterItem> lastSelectedItem = new ArrayList<>();
            lastSelectedItem.addAll(rightAdapter.getData());
            // 保存前一次结果
            selections.put(leftAdapter.getSelectedPosition(), lastSelectedItem);
        }

        for (Map.Entry<Integer, List<FilterItem>> entry : selections.entrySet()) {
            for (FilterItem item : entry.getValue()) {
                item.checked = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Of the footer buttons, reset keeps the popup open, while cancel and confirm close it.
        // Each one records a tracking event first.
        switch (v.getId()) {
            case R.id.tv_search_result_pop_reset:
                Tracker.trackEvent(popupContext, "cbd_004", "chongzhi");
                // 重置
                resetSelection();
                break;
            // Cancel reverts to the committed checks and moves back to category 0 before closing.
            // The dismiss listener then restores once more.
            case R.id.tv_search_result_pop_cancel:
                Tracker.trackEvent(popupContext, "cbd_004", "quxiao");
                // 还原 checked 到上次提交状态
                restoreSelection();
                // 取消
                selectCategory(0, categories.get(0).categoryItems);
                dismiss();
                break;
            case R.id.tv_search_result_pop_sure:
                Tracker.trackEvent(popupContext, "cbd_004", "queding");
                // 提交 checked 状态，选择之后抛弃先前的选择
                leftAdapter.commitChecks();
                // Committing happens before dismiss, so the restore run by PopDismissListener
                // keeps the new checks. onConfirm comes last, letting the caller read
                // getSelectedCategories.
                rightAdapter.commitChecks();
                commitSelection();
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            default:
                break;
        }
    }
}
