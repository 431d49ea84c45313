/*
 * Tests SearchListActivity against the local server's /api endpoints, and counts logged requests
 * to know when a search was sent and answered. open builds the screen and waits for its first
 * search. settle(n) waits until requests beyond the n-th appear and the loading dialog is gone,
 * then returns those new paths. Other helpers render rows, lay out horizontal lists, open
 * NiceSpinner popups and simulate a pull-up gesture. The tests cover keyword and detail requests,
 * history, hot words, the source and type spinners, paging, empty results, a failed detail request
 * and filtered input.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvario.wherecollect.AppTestSupport;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.entity.SearchHisBean;
import com.google.gson.JsonParser;
import com.norveza.myviews.Loading;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {
    /**
     * Static so the static helpers can read its request log; it is reassigned in every setUp.
     */
    static StandInServer server;
    SearchListActivity a;

    @Before
    public void setUp() throws Exception {
        // Loads the default configuration, which points the search sources at the local server.
        server = AppTestSupport.loadConfig();
    }

    /** Opens the search screen (with "word" when given) and waits for its first search. */
    static SearchListActivity open(String word) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class);
        if (word != null) i.putExtra("word", word);
        // Counting before the build makes settle wait for the screen's own first search rather
        // than accept a request that was already logged.
        int n = searches().size();
        SearchListActivity a = Robolectric.buildActivity(SearchListActivity.class, i).setup().get();
        settle(n);
        return a;
    }

    /** The requests to the video sources so far (pictures are fetched from the same server). */
    static List<String> searches() {
        List<String> s = new ArrayList<>();
        // Only /api paths count, so picture loads from the same server never look like searches.
        for (String r : server.requests()) if (r.startsWith("/api")) s.add(r);
        return s;
    }

    /** Waits until a search sent after the n-th is answered and the loading dialog is gone. */
    static List<String> settle(int n) throws Exception {
        // A logged request may still be awaiting its answer, so the wait also needs the loading
        // dialog gone; the 100 ms idle then lets posted list updates run.
        AppTestSupport.waitFor(() -> searches().size() > n && !loadingShows());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> s = searches();
        // Only the requests after the n-th are returned; one keyword search gives the list
        // request, then the detail request.
        return s.subList(n, s.size());
    }

    static boolean loadingShows() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a Loading dialog counts; any other dialog is ignored.
        return d instanceof Loading && d.isShowing();
    }

    static ListView list(SearchListActivity a) {
        return (ListView) a.findViewById(android.R.id.list);
    }

    static List<String> names(SearchListActivity a) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.videos.size(); i++) names.add(a.videos.get(i).getName());
        return names;
    }

    static View row(SearchListActivity a, int position) {
        ListView l = list(a);
        // Adapter positions are shifted by one from the video list, and the adapter count is one
        // more than the number of videos, so video i is rendered at position i + 1.
        return l.getAdapter().getView(position + 1, null, l);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The item view at position of a horizontal list laid out wide enough for all its items. */
    static View item(RecyclerView rv, int position) {
        // RecyclerView binds no children until it is laid out; an exact 5000-pixel width gives
        // every item room, so the lookup below finds a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 5000, 100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a NiceSpinner's list and returns the list shown. */
    static ListView popupList(View spinner) {
        spinner.performClick();
        // The spinner shows its choices in a popup window, and find locates the ListView inside
        // that popup's content.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return AppTestSupport.find(content, ListView.class);
    }

    static List<String> items(ListAdapter adapter) {
        List<String> s = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) s.add(adapter.getItem(i).toString());
        return s;
    }

    void searchAction(String text) {
        EditText edit = (EditText) a.findViewById(R.id.search_edit);
        edit.setText(text);
        // Sends the search IME action, as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordSearchListsDetailsAndKeepsOneHistoryRow() throws Exception {
        a = open(null);
        int n = searches().size();
        searchAction("星辰");
        // The loading dialog shows as soon as the search is submitted, before any answer arrives.
        assertTrue(loadingShows());
        // One keyword search makes two requests: the page-1 list, then a videolist detail request
        // for the ids that list returned.
        assertEquals(Arrays.asList("/api1/?wd=星辰&pg=1", "/api1/?ac=videolist&ids=2,9,15"), settle(n));
        assertEquals(Arrays.asList("星辰之下", "星辰大道", "星辰纪事"), names(a));
        View row = row(a, 0);
        assertEquals("星辰之下", text(row, R.id.title));
        assertEquals("主演: 苏晓晴,赵一川", text(row, R.id.zhuyan));
        // Year and type are each followed by two spaces.
        assertEquals("2017  电影  ", text(row, R.id.year));
        assertEquals(3, list(a).getAdapter().getCount() - 1);

        // Exactly one history row exists for the keyword.
        List<SearchHisBean> his = DataSupport.where("title=?", "星辰").find(SearchHisBean.class);
        assertEquals(1, his.size());
        Thread.sleep(5);
        // A newer row for another word is saved between pauses, so the repeated search below must
        // refresh the keyword's time to put it first again.
        SearchHisBean later = new SearchHisBean();
        later.setTitle("其他");
        later.setUpDateTime(System.currentTimeMillis());
        later.save();
        Thread.sleep(5);
        n = searches().size();
        // The search icon repeats the keyword still in the box.
        AppTestSupport.click(a.findViewById(R.id.search_img));
        assertEquals("/api1/?wd=星辰&pg=1", settle(n).get(0));
        his = DataSupport.order("upDateTime desc").find(SearchHisBean.class);
        // There are still two rows: searching the same keyword again updates its row instead of
        // adding one.
        assertEquals(2, his.size());
        assertEquals("星辰", his.get(0).getTitle());

        // The keyword reaches the source whole, "&" included.
        n = searches().size();
        searchAction("少年&海");
        settle(n);
        // A single result whose name keeps the ampersand shows that the keyword was not cut at &.
        assertEquals(Arrays.asList("少年&海"), names(a));
    }

    @Test
    public void aFailedDetailRequestClosesTheLoading() throws Exception {
        // A source that answers the list request (with the stand-in's answer) and is gone before
        // the detail request.
        final String list = AppTestSupport.fetch(server.baseUrl() + "api1/?wd=%E6%98%9F%E8%BE%B0&pg=1");
        // Backlog 1 on a free loopback port; the thread accepts one connection, answers it and
        // closes, so the detail request that follows finds nothing listening.
        final ServerSocket source = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (ServerSocket s = source; Socket c = s.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                // Reads up to the blank line that ends the headers; the GET request has no body to
                // read.
                while (!in.readLine().isEmpty()) {
                    // the request line and headers
                }
                byte[] body = list.getBytes(StandardCharsets.UTF_8);
                // An exact Content-Length with Connection: close lets the client read the whole
                // body without reusing the socket.
                c.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                c.getOutputStream().write(body);
            } catch (IOException ignored) {
            }
        }).start();
        // Replaces the configured sources with a single source that points at this socket.
        AppTestSupport.config("searchApi", JsonParser.parseString("[{name: '源', searchApi: 'http://127.0.0.1:" + source.getLocalPort() + "/api1/'}]"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("word", "星辰");
        a = Robolectric.buildActivity(SearchListActivity.class, i).setup().get();
        // Passes only once the socket has closed and the loading dialog is gone despite the failed
        // detail request; no videos are listed.
        AppTestSupport.waitFor(() -> source.isClosed() && !loadingShows());
        assertEquals(0, a.videos.size());
    }

    @Test
    public void historyShowsTenNewestTapSearchesClearHidesIt() throws Exception {
        // Eleven rows with times 1000 to 1010; the newest holds the distinct word, and the oldest,
        // at time 1000, falls outside the ten shown.
        for (int i = 0; i <= 10; i++) {
            SearchHisBean b = new SearchHisBean();
            b.setTitle(i == 10 ? "龙城" : "旧词" + i);
            b.setUpDateTime(1000 + i);
            b.save();
        }
        a = open(null);
        RecyclerView his = (RecyclerView) a.findViewById(R.id.listView);
        assertEquals(10, his.getAdapter().getItemCount());
        // Newest first: the last row saved is item 0, and the second-oldest is item 9.
        assertEquals("龙城", text(item(his, 0), R.id.textView));
        assertEquals("旧词1", text(item(his, 9), R.id.textView));

        int n = searches().size();
        item(his, 0).performClick();
        assertEquals("/api1/?wd=龙城&pg=1", settle(n).get(0));

        AppTestSupport.click(a.findViewById(R.id.clear));
        // Clearing deletes every stored row and hides the history block.
        assertEquals(0, DataSupport.limit(20).find(SearchHisBean.class).size());
        assertEquals(View.GONE, a.findViewById(R.id.search_his_layout).getVisibility());
    }

    @Test
    public void hotWordTapSearchesItTheFirstClearsTheKeyword() throws Exception {
        a = open(null);
        RecyclerView hot = (RecyclerView) a.findViewById(R.id.hot_recycleview);
        int n = searches().size();
        // Hot item 2 searches its word, while item 0 runs a keywordless search and empties the
        // box, sending an empty wd and an empty t.
        item(hot, 2).performClick();
        assertEquals("/api1/?wd=星辰&pg=1", settle(n).get(0));

        n = searches().size();
        item(hot, 0).performClick();
        assertEquals("/api1/?wd=&pg=1&t=", settle(n).get(0));
        assertEquals("", ((EditText) a.findViewById(R.id.search_edit)).getText().toString());
    }

    @Test
    public void secondSourceSearchesItAndRebuildsTheTypes() throws Exception {
        a = open("星辰");
        assertEquals(3, a.videos.size());
        int n = searches().size();
        // The source spinner lists the two configured sources, and picking index 1 re-runs the
        // current keyword against /api2.
        ListView sources = popupList(a.findViewById(R.id.spinner));
        assertEquals(Arrays.asList("搜索源一", "搜索源二"), items(sources.getAdapter()));
        sources.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("/api2/?wd=星辰&pg=1", "/api2/?ac=videolist&ids=2,9,15,23"), settle(n));
        // The second source returns four results, the fourth being one the first source did not
        // list.
        assertEquals("星辰小猫", a.videos.get(3).getName());
        // The type spinner is rebuilt from the second source's categories.
        assertEquals(Arrays.asList("全部类型", "电影", "电视剧", "动漫"),
                items(popupList(a.findViewById(R.id.spinner_type)).getAdapter()));
    }

    @Test
    public void typeFilterDropsTheKeywordAndListsThatTypeOnly() throws Exception {
        a = open("山河");
        int n = searches().size();
        // Index 2 of the type list sends t=2 with an empty wd, even though a keyword was searched.
        popupList(a.findViewById(R.id.spinner_type)).performItemClick(null, 2, 2);
        assertEquals("/api1/?wd=&pg=1&t=2", settle(n).get(0));
        assertEquals(10, a.videos.size());
        for (int i = 0; i < a.videos.size(); i++) assertEquals("电视剧", a.videos.get(i).getType());
    }

    /** Drags the list up by touch from its bottom, as a finger pulling up at the end does. */
    static void pullUp(SearchListActivity a) throws Exception {
        ListView l = list(a);
        // Selecting the last row scrolls the list to its end, so the drag below starts at the
        // bottom.
        l.setSelection(l.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View p = (View) l.getParent();
        long t = SystemClock.uptimeMillis();
        // Ten moves of 30 pixels drag the finger 300 pixels up from 10 pixels above the bottom
        // edge before it lifts.
        float x = p.getWidth() / 2f, y = p.getHeight() - 10;
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    @Test
    public void pullUpAppendsNextPagesUntilNoMore() throws Exception {
        a = open(null);
        // The keywordless first search lists page 1, which holds ten videos.
        assertEquals(10, a.videos.size());
        int n = searches().size();
        pullUp(a);
        // Each pull requests the next page and appends its videos, keeping the earlier rows in
        // order.
        assertEquals("/api1/?wd=&pg=2&t=", settle(n).get(0));
        assertEquals(20, a.videos.size());
        assertEquals("山河故梦", a.videos.get(0).getName());
        assertEquals("少年游", a.videos.get(12).getName());
        n = searches().size();
        pullUp(a);
        assertEquals("/api1/?wd=&pg=3&t=", settle(n).get(0));
        // Page 3 adds only two videos, so the total is 22.
        assertEquals(22, a.videos.size());
        n = searches().size();
        pullUp(a);
        // Page 4 returns nothing: only the list request is made, a toast says there is no more,
        // and the list stays at 22.
        assertEquals(Arrays.asList("/api1/?wd=&pg=4&t="), settle(n));
        assertEquals("没有更多资源", AppTestSupport.toastText());
        assertEquals(22, a.videos.size());
    }

    @Test
    public void nothingOnPageOneSaysSwitchSourceAndDropsTheRowsBefore() throws Exception {
        a = open(null);
        assertEquals(10, a.videos.size());
        int n = searches().size();
        searchAction("无此片名");
        // Only the list request is made, because there are no ids to ask details for.
        assertEquals(Arrays.asList("/api1/?wd=无此片名&pg=1"), settle(n));
        assertEquals("未找到资源,请尝试切换搜索源", AppTestSupport.toastText());
        // The rows of the search before are gone and the empty view shows instead.
        assertEquals(0, a.videos.size());
        assertEquals(View.VISIBLE, a.empty.getVisibility());
        assertEquals("没有搜索到相关视频", a.empty.getText().toString());
    }

    @Test
    public void filteredKeywordAndEmptyBoxSendNothing() throws Exception {
        a = open(null);
        int n = searches().size();
        searchAction("盗版");
        // A filtered word is refused with a toast, with no request and no loading dialog.
        assertEquals("版权不明，如果喜欢请支持正版", AppTestSupport.toastText());
        assertFalse(loadingShows());
        // Blank input sends nothing either, by the search key or by the search icon; the 300 ms
        // idle gives any request time to show up in the log.
        searchAction("  ");
        AppTestSupport.click(a.findViewById(R.id.search_img));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(n, searches().size());
        assertFalse(loadingShows());
    }
}
