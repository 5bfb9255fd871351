/*
 * Drives the news screens through AppHost. The first test picks tab 1 on the main screen, opens
 * the first category, checks its rows and both pull directions, then opens an article. The second
 * test starts the list and content activities directly, for an empty category and for an unknown
 * article id. Every navigation is followed by AppHost.run before any view is read. setUp builds a
 * fresh AppHost for each test and tearDown stops it, so state from one test does not reach the
 * next.
 */
package com.gartetec.js12328.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.news.ui.NewsContentActivity;
import com.gartetec.js12328.news.ui.NewsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The news tab: a category's list from the server stand-in, its pulls, an article, and the
 * empty and unknown cases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class NewsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // Reads the screen title from the action bar's custom view. The assertions below expect each
    // text to be followed by a '|'.
    private static String title(Activity activity) {
        return AppHost.texts(activity.getActionBar().getCustomView());
    }

    @Test
    public void categoryListsItsNewsPullsAndOpensAnArticle() {
        MainActivity main = AppHost.main();
        AppHost.choose(main, 1);
        ListView categories = (ListView) main.findViewById(R.id.listView);
        // Clicks the first category row. AppHost.next(main) then supplies the list activity that
        // the click opened.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        Activity list = AppHost.next(main);
        AppHost.run(1500);
        assertEquals("出行资讯|", title(list));
        ListView news = (ListView) list.findViewById(R.id.listView);
        // These three titles are expected in this order, and they must stay the same after both
        // pulls below.
        String rows = "冬季出行注意防寒保暖|雨雪天气部分班次调整|网上购票流程说明|";
        assertEquals(rows, AppHost.rows(news));

        // Pull-up asks for page 2, which the category does not fill.
        View pull = list.findViewById(R.id.pull_to_refresh_layout);
        // A drag from 500 up to 100 is the pull-up that asks for page 2. Because the category has
        // nothing more, the footer text changes and the rows stay as they were.
        AppHost.drag(pull, 500, 100);
        AppHost.run(300);
        assertTrue(AppHost.texts(pull).endsWith("没有更多了|"));
        assertEquals(rows, AppHost.rows(news));
        // Waits before dragging the other way, from 100 down to 500, which refreshes page 1 and
        // leaves the same three rows.
        AppHost.run(1000);
        AppHost.drag(pull, 100, 500);
        AppHost.run(300);
        assertTrue(AppHost.texts(pull).startsWith("刷新成功|"));
        assertEquals(rows, AppHost.rows(news));

        // Position 1 is the second row, so the article opened must carry the second title in rows.
        // The content screen keeps the category name as its title.
        news.performItemClick(null, 1, 0);
        Activity content = AppHost.next(list);
        AppHost.run(1500);
        assertEquals("出行资讯|", title(content));
        assertEquals("雨雪天气部分班次调整", ((TextView) content.findViewById(R.id.tv_news_content_title)).getText().toString());
        assertEquals("受雨雪天气影响，部分长途班次可能延误，请关注车站公告。",
                ((TextView) content.findViewById(R.id.tv_news_content_content)).getText().toString());
    }

    @Test
    public void emptyCategoryShowsNoResultAndUnknownArticleTheServersMessage() {
        MainActivity main = AppHost.main();
        // Category id 4 is started directly rather than through the tab. With zero rows, the pull
        // layout is GONE and the no-result layout is VISIBLE.
        NewsListActivity.startActivity(main, "4", "便民服务");
        Activity list = AppHost.next(main);
        AppHost.run(1500);
        assertEquals(0, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.pull_to_refresh_layout).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_no_result).getVisibility());

        // Article id 999 matches nothing, so the server's message appears as the latest toast and
        // the title view stays empty.
        NewsContentActivity.startActivity(main, "999", "出行资讯");
        Activity content = AppHost.next(main);
        AppHost.run(1500);
        assertEquals("新闻不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) content.findViewById(R.id.tv_news_content_title)).getText().toString());
    }
}
