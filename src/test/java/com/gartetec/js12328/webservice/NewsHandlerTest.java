/*
 * Pages through news category 1 two items at a time, then reads single articles by id from the
 * stub server. A first page of size 2 holds ids 101 and 102, and pageIndex 2 begins at 103, so the
 * pages follow each other without gaps or overlap. An article id that does not exist is refused
 * with response code 5002.
 */
package com.gartetec.js12328.webservice;

import static org.junit.Assert.assertEquals;

import com.gartetec.js12328.webservice.newshandler.GetNewsContent;
import com.gartetec.js12328.webservice.newshandler.GetNewsList;

import org.junit.Test;

import java.util.List;

public class NewsHandlerTest extends StubServerTestCase {

    @Test
    public void pagesNewestFirstAndReadsOneArticle() throws Exception {
        GetNewsList.ReqBody list = new GetNewsList.ReqBody();
        list.categoryId = "1";
        list.pageSize = 2;
        List<GetNewsContent.NewsContent> page = body(list.getWebService(context), list, GetNewsList.ResBody.class).newsList;
        assertEquals(2, page.size());
        assertEquals("101", page.get(0).newsId);
        assertEquals("102", page.get(1).newsId);
        // Only pageIndex changes here, and pageSize stays at 2 from above.
        list.pageIndex = 2;
        assertEquals("103", body(list.getWebService(context), list, GetNewsList.ResBody.class).newsList.get(0).newsId);

        GetNewsContent.ReqBody content = new GetNewsContent.ReqBody();
        content.newsId = "201";
        // Article 201 belongs to category 2, which is why its newsCategory comes back as "2".
        GetNewsContent.NewsContent news = body(new GetNewsContent(context), content, GetNewsContent.ResBody.class).news;
        assertEquals("南京客运南站检票口调整", news.newsTitle);
        assertEquals("2", news.newsCategory);

        content.newsId = "999";
        assertEquals("5002", error(new GetNewsContent(context), content).getRspCode());
    }
}
