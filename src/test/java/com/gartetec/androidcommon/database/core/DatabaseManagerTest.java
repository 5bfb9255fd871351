/*
 * Robolectric tests of DatabaseManager over the app's CacheDbHelper: a full insert, query, update
 * and delete round trip on SearchHistory, CityHistory's rule of keeping the three newest saves,
 * and insertAll undoing a whole batch when one model cannot be written.
 */
package com.gartetec.androidcommon.database.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.gartetec.androidcommon.database.annotation.DbView;
import com.gartetec.androidcommon.database.query.QueryCursor;
import com.gartetec.js12328.cache.CacheDbHelper;
import com.gartetec.js12328.cache.entity.CityHistory;
import com.gartetec.js12328.cache.entity.DepartureCity;
import com.gartetec.js12328.cache.entity.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own DatabaseManager
     * on the Robolectric application.
     */
    private final DatabaseManager db = DatabaseManager.create(new CacheDbHelper(RuntimeEnvironment.getApplication()));

    private static SearchHistory search(String from, String to, long time) {
        SearchHistory history = new SearchHistory();
        history.startCity = from;
        history.endCity = to;
        history.lastModifyTime = time;
        return history;
    }

    @Test
    public void insertQueryUpdateDelete() {
        long id = db.insert(search("南京", "苏州", 100));
        db.insert(search("无锡", "常州", 200));
        // The returned row id is kept so that the updated row can be matched to it later.
        assertTrue(id > 0);

        // 按表查询的cursor经QueryCursor取出，各列读回model
        Cursor cursor = new QueryCursor(RuntimeEnvironment.getApplication(),
                db.queryCursor(SearchHistory.class, null, null, null, null, "last_modify_dt DESC")).loadInBackground();
        // Sorting on last_modify_dt DESC puts the time-200 row (无锡) before the time-100 row.
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        SearchHistory newest = new SearchHistory();
        newest.readFromCursor(cursor);
        cursor.close();
        assertEquals("无锡", newest.startCity);
        assertEquals(200, newest.lastModifyTime);

        ContentValues values = new ContentValues();
        values.put("last_modify_dt", 300L);
        // Setting the 南京 row's time to 300 makes it the newest, so queryFirst with the same order
        // returns it, still carrying its original id and end city.
        assertEquals(1, db.update(SearchHistory.class, "start_city=?", new String[] { "南京" }, values));
        SearchHistory updated = db.queryFirst(SearchHistory.class, null, null, null, null, "last_modify_dt DESC");
        assertEquals(id, updated.id);
        assertEquals("苏州", updated.endCity);

        // Deleting by model removes exactly that row, leaving only the 常州 one; deleteAll then
        // reports one row, and the empty table yields null.
        assertEquals(1, db.delete(updated));
        List<SearchHistory> rest = db.queryAll(SearchHistory.class);
        assertEquals(1, rest.size());
        assertEquals("常州", rest.get(0).endCity);
        assertEquals(1, db.deleteAll(SearchHistory.class));
        assertNull(db.queryFirst(SearchHistory.class, null, null, null, null, null));
    }

    @Test
    public void cityHistoryKeepsThreeNewest() throws InterruptedException {
        // Five saves with 南京 repeated; the three latest are 无锡, 南京 and 常州, so 苏州 is left out and
        // must be gone.
        for (String city : new String[] { "南京", "苏州", "无锡", "南京", "常州" }) {
            CityHistory.saveCityHistory(db, city);
            // 保存时间各不相同
            Thread.sleep(5);
        }
        assertEquals(3, db.count(CityHistory.class));
        // 默认按@Order注解的列降序：最后保存的在前，最旧的苏州已被删除
        List<CityHistory> cities = db.queryAll(CityHistory.class);
        assertEquals("常州", cities.get(0).cityName);
        assertEquals(0, db.countWhere(CityHistory.class, "city_name=?", new String[] { "苏州" }));
    }

    /** 视图，不能写入 */
    @DbView(name = "city_view")
    public static class CityView extends BaseModel {
    }

    private static DepartureCity city(String name) {
        DepartureCity city = new DepartureCity();
        city.name = name;
        // All test cities share prefix N, which countWhere filters on.
        city.prefix = "N";
        return city;
    }

    @Test
    public void insertAllIsOneTransaction() {
        db.insertAll(Arrays.<BaseModel>asList(city("南京"), city("南通")));
        assertEquals(2, db.countWhere(DepartureCity.class, "prefix=?", new String[] { "N" }));
        try {
            // The view model in the batch raises SQLiteException; the total count staying at 2
            // afterwards shows that 宁波 was not kept either.
            db.insertAll(Arrays.<BaseModel>asList(city("宁波"), new CityView()));
            fail();
        } catch (SQLiteException expected) {
        }
        // 出错的一批全部回滚
        assertEquals(2, db.count(DepartureCity.class));
    }
}
