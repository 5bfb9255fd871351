/*
 * Draws a vertical strip of index letters and turns touches on it into letter-change callbacks.
 * The letter list and a letter-to-list-position map are filled asynchronously: loadIndexLetters
 * starts an IndexLettersTask, which counts database rows per letter in the background, then stores
 * indexLetters, calls buildLetterPositions and sets active. Until active is true the bar draws
 * nothing and ignores touches, so indexLetters may still be null before then. Touch handling
 * splits the view height evenly among the letters, and onDraw uses an even split to place each
 * letter.
 */
package com.gartetec.js12328.common.citylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gartetec.androidcommon.database.core.BaseModel;
import com.gartetec.androidcommon.database.core.DatabaseManager;
import com.gartetec.androidcommon.utils.StringUtils;
import com.gartetec.js12328.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IndexBar extends View {

    /** 索引字母表 */
    public static final String[] INDEX_LETTERS = {"", "", "", // 第一行
            "", "", "", // 第二行
            "", "", "", "", // 第三行
            "", "", "", // 第四行
            "", "", "", "", // 第五行
            "", "", "", "", // 第六行
            "", "", "", // 第七行
            "",
            ""
    };

    // 是否激活IndexBar, 当列表为空时不激活
    boolean active = false;
    /**
     * One Paint serves every letter in onDraw; it is reset after each letter so the selected
     * letter's color and fake bold do not carry over to the next one.
     */
    private Paint paint = new Paint();
    // 当前焦点位置
    private int selectedIndex = -1;
    // 索引区域分布
    private Map<String, Integer> letterPositionMap;

    /**
     * These are the letters actually shown, set by IndexLettersTask once loading finishes. The
     * field is null until then, which is why touch handling and drawing return early while active
     * is false.
     */
    String[] indexLetters;

    private OnTouchingLetterChangedListener letterChangedListener;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar starts hidden; IndexLettersTask makes it visible only when more than three
        // letters were loaded.
        setVisibility(GONE);
    }

    /**
     * Counts the rows of tableClass whose searchText column starts with searchLetter. The count
     * decides whether a letter is listed, and buildLetterPositions also uses it as the number of
     * list rows under that letter.
     */
    public <T extends BaseModel> int countLetterMatches(DatabaseManager dbUtils, Class<T> tableClass,
                                                        String searchText, String searchLetter) {
        int count = 0;
        // An empty letter counts zero rows, so it is left out of both the letter list and the
        // position map.
        if (TextUtils.isEmpty(searchLetter)) {
            return count;
        } else if (StringUtils.isNonLetter(searchLetter)) {
            // Entries for which StringUtils.isNonLetter is true skip the query and count as 2
            // rows, so each such entry advances the running position in buildLetterPositions by 2.
            count = 2;
        } else {
            // Both sides are uppercased with the default locale, so the match ignores case; e.g.
            // the letter "b" becomes the pattern "B%" and is compared against UPPER(searchText).
            String searchPattern = searchLetter.toUpperCase(Locale.getDefault());
            String searchColumn = "UPPER(" + searchText + ")";
            count = dbUtils.countWhere(tableClass, searchColumn + " LIKE ?", new String[]{searchPattern + "%"});
        }
        return count;
    }

    /**
     * Maps each letter in indexLetters to the list position of its first row by adding up the
     * counts in order, so indexLetters must be set and in list order. Letters with no rows get no
     * entry; e.g. counts 2, 0, 5, 3 give positions 0, none, 2, 7.
     */
    public void buildLetterPositions(DatabaseManager dbUtils, Class<? extends BaseModel> tableClass,
                                     String searchText) {
        int startPosition = 0;
        Map<String, Integer> letterPositionMap = new HashMap<>();
        for (String letter : indexLetters) {
            int letterCount = countLetterMatches(dbUtils, tableClass, searchText, letter);
            if (letterCount > 0) {
                letterPositionMap.put(letter, startPosition);
                startPosition += letterCount;
            }
        }
        // The map is built locally and assigned only at the end, so getLetterPositionMap never
        // returns a half-filled map.
        this.letterPositionMap = letterPositionMap;
    }

    /**
     * Starts the background letter load. Prefix letters go before the database-derived letters and
     * suffix letters after them, and the bar becomes active only when the task finishes.
     */
    public <T extends BaseModel> void loadIndexLetters(DatabaseManager dbUtils, Class<T> tableClass,
                                                       String searchText, String[] prefixLetters, String[] suffixLetters) {
        IndexLettersTask indexLetterTask = new IndexLettersTask(this, dbUtils, tableClass, searchText);
        indexLetterTask.setPrefixLetters(prefixLetters);
        indexLetterTask.setSuffixLetters(suffixLetters);
        indexLetterTask.execute();
    }

    /**
     * Returns false while inactive so the touch is not consumed; once active, every event is
     * consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!active) {
            return false;
        }

        boolean consumed = true;

        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldSelectedIndex = selectedIndex;
        // Maps the touch y to a letter slot by splitting the full height evenly; e.g. y=150 on a
        // 600-pixel bar with 24 letters gives 150/600*24 = 6. Touches outside the view can give
        // indices outside the array, and the range checks below ignore them.
        final int newSelectedIndex = (int) (y / getHeight() * indexLetters.length);
        // 点击字母的范围在字母表内
        switch (action) {
            // Lifting the finger clears the selection and tells the listener that touching has
            // ended.
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.parseColor(""));
                if (letterChangedListener != null) {
                    letterChangedListener.onTouchingStateChanged(false);
                }
                selectedIndex = -1;
                invalidate();
                break;
            // A press reports that touching started before any letter change, then selects the
            // letter under the finger if it differs from the current one.
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(Color.parseColor(""));
                if (letterChangedListener != null) {
                    letterChangedListener.onTouchingStateChanged(true);
                }
                // 避免重复选择同一个字母
                if (oldSelectedIndex != newSelectedIndex && letterChangedListener != null) {
                    if (newSelectedIndex >= 0 && newSelectedIndex < indexLetters.length) {
                        letterChangedListener.onLetterChanged(indexLetters[newSelectedIndex]);
                        selectedIndex = newSelectedIndex;
                        invalidate();
                    }
                }
                break;
            // Dragging reports a letter only when the finger crosses into a different slot, so the
            // listener is not called again for the same letter.
            case MotionEvent.ACTION_MOVE:
                // 避免重复选择同一个字母
                if (oldSelectedIndex != newSelectedIndex && letterChangedListener != null) {
                    if (newSelectedIndex >= 0 && newSelectedIndex < indexLetters.length) {
                        letterChangedListener.onLetterChanged(indexLetters[newSelectedIndex]);
                        selectedIndex = newSelectedIndex;
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }
        return consumed;
    }

    public String[] getIndexLetters() {
        return indexLetters;
    }

    public Map<String, Integer> getLetterPositionMap() {
        return letterPositionMap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped while inactive because indexLetters may still be null.
        if (!active) {
            return;
        }
        // 色块背景
        canvas.drawColor(getResources().getColor(R.color.white));

        final int height = getHeight() - getPaddingBottom() - getPaddingTop(); // 总高度
        final int width = getWidth(); // 宽度
        // The slot height uses integer division over the padded height, and any remainder is left
        // empty at the bottom; e.g. 590 pixels over 24 letters gives 24 per slot and leaves 14
        // pixels.
        final int singleHeight = height / indexLetters.length; // 单个字母高度

        for (int i = 0; i < indexLetters.length; i++) {

            final String letter = indexLetters[i];

            paint.setColor(getResources().getColor(R.color.hint));// 默认字体颜色
            paint.setAntiAlias(true);// 抗锯齿
            paint.setTextSize(getResources().getDimension(R.dimen.text_size_xsmall));
            // Non-letter entries use the regular typeface and letters use bold.
            if (StringUtils.isNonLetter(letter)) {
                paint.setTypeface(Typeface.DEFAULT);
            } else {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // 选中的状态
            if (i == selectedIndex) {
                // The selected letter gets its own color and fake bold on top of the settings
                // above.
                paint.setColor(Color.parseColor(""));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半. 字母首个字符y坐标等于自身索引*单个字母高度 + 单个字母高度/2 +
            // getPaddingTop()
            float xPos = width / 2 - paint.measureText(letter) / 2;
            // Puts the text baseline at the vertical middle of slot i, below the top padding; e.g.
            // slot 3 with 24-pixel slots and 10 padding gives 24*3+12+10 = 94.
            float yPos = singleHeight * i + singleHeight / 2 + getPaddingTop();
            canvas.drawText(letter, xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
    }

    /**
     * Only one listener is kept. Without one, touches still change the background but select
     * nothing.
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.letterChangedListener = listener;
    }
}
