/*
 * Searches a source URL picked in a spinner and lists the matching videos, alongside a search
 * history row, a hot-word row and a category spinner. Keyboard search, the search image, history
 * and hot items, spinner changes and pull-up each reset or advance pageNumber and call search.
 * search fetches a page of ids, may rebuild the categories from that reply, then fetches details
 * for those ids. Page 1 replaces the contents of videos, later pages append to them, and
 * resultAdapter reads the same list. Typed searches are kept as SearchHisBean rows through
 * LitePal, and loadHistory shows the ten newest.
 */
package com.velvario.wherecollect.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.network.RequestQueuePool;
import android.network.Utf8StringRequest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.listener.Listener;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.adapter.SearchAdapter;
import com.velvario.wherecollect.adapter.SearchHisRecycleAdapter;
import com.velvario.wherecollect.adapter.SearchHotRecycleAdapter;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.entity.SearchBean;
import com.velvario.wherecollect.entity.SearchDetialBean;
import com.velvario.wherecollect.entity.SearchHisBean;
import com.velvario.wherecollect.util.MyOnItemClickListener;
import com.velvario.wherecollect.util.StringUtils;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.util.XMLutil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norveza.myviews.Loading;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.litepal.crud.DataSupport;

/**
 * Implements the list item callback so that taps on result rows reach onItemClick.
 */
public class SearchListActivity extends BaseViewActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.back_btn1)
    ImageButton backBtn;
    @Bind(R.id.listView)
    RecyclerView searcHisRecycleView;
    @Bind(R.id.spinner)
    NiceSpinner spinner;
    @Bind(R.id.search_img)
    ImageView searchImg;
    private EditText searchEdit;
    private PullToRefreshListView resultList;
    @Bind(R.id.hot_recycleview)
    RecyclerView hotRecycleview;
    @Bind(R.id.search_his_layout)
    LinearLayout searchHisLayout;

    /**
     * Rows behind resultAdapter. The adapter holds this list, so it is changed in place and then
     * followed by notifyDataSetChanged rather than replaced.
     */
    List<SearchDetialBean.Item> videos = new ArrayList<SearchDetialBean.Item>();
    @Bind(R.id.spinner_type)
    NiceSpinner spinnerType;
    @Bind(R.id.empty)
    TextView empty;
    /**
     * Categories of the current source, filled from the first reply of a search with getType set.
     * Their order matches spinnerType's entries, with an added all-types entry at index 0.
     */
    List<SearchBean.VideoType> videoTypes = new ArrayList<>();
    /**
     * Current search term, which search writes into the edit box. It is not null, since onCreate
     * turns a missing extra into an empty string.
     */
    String keyword = "";
    SearchAdapter resultAdapter ;

    /**
     * 上拉加载的页码
     */
    private int pageNumber = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Binding must happen before any @Bind field is used below.
        ButterKnife.bind(this);
        keyword = getIntent().getStringExtra("word");
        if (keyword==null)
        {   keyword ="";
        }
        titleLayout.setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        resultList = (PullToRefreshListView) findViewById(R.id.mListView);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-blank text runs a search, and the
                // term is also recorded in history.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        keyword = searchEdit.getText().toString().trim();
                        pageNumber=1;
                        search(keyword, false);
                        ContentValues cv = new ContentValues();
                        cv.put("upDateTime", System.currentTimeMillis());
                        // updateAll stamps the time on an existing row with this title and returns
                        // how many rows changed. Zero means the term is new, so a row is inserted,
                        // which keeps one row per title.
                        int i = DataSupport.updateAll(SearchHisBean.class, cv, "title=?", keyword);
                        if (i == 0) {
                            SearchHisBean bean = new SearchHisBean();
                            bean.setTitle(keyword);
                            bean.setUpDateTime(System.currentTimeMillis());
                            bean.save();
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        resultAdapter = new SearchAdapter(this,videos);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(SearchListActivity.this);
        // Only pulling from the end triggers loading, so onPullDownToRefresh stays empty.
        resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        resultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page using the edit box's text. Since pageNumber is
                // now above 1, the results are appended.
                pageNumber++;
                search(searchEdit.getText().toString().trim(), false);
            }
        });


        // Order matters here. historyAdapter must exist before loadHistory notifies it, and the
        // source spinner must have data before search reads its selected index. The first search
        // passes getType as true so that the category spinner gets built.
        setupHistoryList();
        loadHistory();
        setupHotList();
        setupSourceSpinner();
        search(keyword,true);
    }




    private List<SearchHisBean> historyList = new ArrayList<SearchHisBean>();
    private SearchHisRecycleAdapter historyAdapter;

    private void setupHistoryList() {

        // Horizontal row of past search terms.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        searcHisRecycleView.setLayoutManager(layoutManager);
        historyAdapter = new SearchHisRecycleAdapter(this, historyList);
        searcHisRecycleView.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // A history tap reruns that term from page 1 without changing its stored time.
                keyword=historyList.get(position).getTitle();
                pageNumber =1;
                search(keyword, false);
            }
        });

    }


    private void loadHistory() {
        historyList.clear();
        // LitePal query for at most ten rows, newest upDateTime first. The list is refilled in
        // place because the adapter holds it.
        historyList.addAll(DataSupport.limit(10).order("upDateTime desc").find(SearchHisBean.class));
        // An empty history hides the whole history layout.
        if (historyList.isEmpty()) {
            searchHisLayout.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();

    }


    private void setupHotList() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        hotRecycleview.setLayoutManager(layoutManager1);
        // Without application data or hot words, no adapter is set and the hot row stays empty.
        if (MyApplication.object!=null&&MyApplication.object.getSearch_hot()!=null)
        {
            SearchHotRecycleAdapter hotAdapter = new SearchHotRecycleAdapter(context, MyApplication.object.getSearch_hot());

            hotAdapter.setOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // The first hot entry searches with an empty keyword instead of its own text.
                    // With an empty key, search may add the category filter.
                    if (position==0)
                    {  keyword="";
                    }else
                    {keyword=MyApplication.object.getSearch_hot().get(position);}
                    pageNumber=1;
                    search(keyword, false);
                }
            });


            hotRecycleview.setAdapter(hotAdapter);
        }


    }


    private void setupSourceSpinner()
    {

        // Entries come from the application's search API list, and search later uses the selected
        // index to pick the source URL.
        spinner.attachDataSource(MyApplication.object.getSearchApi());
        spinner.setSelectedIndex(0);
        spinner.setBackgroundResource(R.color.trans);
        spinner.setTextColor(Color.WHITE);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pageNumber=1;
                // Clearing the categories before searching keeps the old source's category ids out
                // of the URL. getType set to true then rebuilds them from the new source's reply.
                videoTypes.clear();
                search(keyword,true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    private void setupTypeSpinner() {
        // Prepends an entry with an empty id, so choosing index 0 yields an empty t parameter in
        // search.
        SearchBean.VideoType videoType = new SearchBean.VideoType();
        videoType.setId("");
        videoType.setTypeName("全部类型");
        videoTypes.add(0,videoType);
        spinnerType.attachDataSource(videoTypes);
        spinnerType.setGravity(Gravity.CENTER);
        spinnerType.setBackgroundResource(R.drawable.shape_task_list_tab_bg);
        spinnerType.setSelectedIndex(0);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A category choice clears the keyword and the edit box, so that search takes the
                // empty-key branch that appends the category id.
                pageNumber=1;
                keyword="";
                searchEdit.setText(keyword);
                search(keyword, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * key goes into the URL, while keyword fills the edit box and drives the filter check and
     * spinner reset. getType asks for the category list to be rebuilt from the reply.
     */
    private void search(final String key, final boolean getType) {
        searchEdit.setText(keyword);
        if (!TextUtils.isEmpty(keyword))
        {
            // A keyword on the filter list returns before any request or loading dialog; a pull-up
            // that led here is ended.
            if (MyApplication.object.getSearchFilter().contains(keyword))
            {
                ToastUtil.showCenter(this,"版权不明，如果喜欢请支持正版");
                resultList.onRefreshComplete();
                return;
            } try {
                // A non-empty keyword resets the category spinner to its first entry. Any
                // exception from this is printed, and the search goes on.
                spinnerType.setSelectedIndex(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }



        // The dialog is dismissed on each path that ends the request chain: the empty-list branch,
        // either error handler, or the detail request's success.
        final Loading loading = Loading.show(null, this, "");

        // Base URL of the source currently selected in spinner.
        final String sourceUrl = MyApplication.object.getSearchApi().get(spinner.getSelectedIndex()).getSearchApi();
        // With source "src", key "abc" and page 2 this gives "src?wd=abc&pg=2"; the key is
        // percent-encoded.
        String path = String.format("%s?wd=%s&pg=%d", sourceUrl, Uri.encode(key), pageNumber);

        // 关键字为空时按所选分类筛选
        if (!videoTypes.isEmpty() && TextUtils.isEmpty(key)) {
            // With type id 5, "src?wd=&pg=1" becomes "src?wd=&pg=1&t=5".
            path = String.format("%s&t=%s", path, videoTypes.get(spinnerType.getSelectedIndex()).getId());
        }

        Utf8StringRequest request = new Utf8StringRequest(Request.Method.GET, path, new Listener<String>() {
            @Override
            public void onSuccess(String response) {
                // Ends the pull-up indicator as soon as the first reply arrives, before parsing.
                resultList.onRefreshComplete();

                final SearchBean searchBean = XMLutil.objectFromXml(response, SearchBean.class);

                // Categories are rebuilt only when asked and when the reply parsed. A reply
                // without types still gets the all-types entry from setupTypeSpinner.
                if (getType && searchBean != null) {
                    videoTypes.clear();
                    if (searchBean.getTypes() != null) {
                        videoTypes.addAll(searchBean.getTypes());
                    }
                    setupTypeSpinner();
                }

                if (searchBean != null && !StringUtils.isEmpty(searchBean.getList())) {
                    // Joins the ids with commas. Ids 12 and 34 give "12,34,", and the trailing
                    // comma is then removed, leaving "12,34".
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < searchBean.getList().size(); i++) {
                        buffer.append(searchBean.getList().get(i).getId());
                        buffer.append(",");
                    }

                    if (buffer.length()!=0)
                    {buffer.delete(buffer.length() - 1, buffer.length());}


                    // Second request, to the same source, for the details of those ids.
                    Utf8StringRequest request = new Utf8StringRequest(Request.Method.GET, sourceUrl+"?ac=videolist&ids="+buffer.toString(), new Listener<String>() {

                        @Override
                        public void onSuccess(String response) {
                            if (loading != null && loading.isShowing())
                                loading.dismiss();
                            final SearchDetialBean searchDetialBean = XMLutil.objectFromXml(response, SearchDetialBean.class);
                            if (searchDetialBean!=null&&searchDetialBean.getList()!=null) {
                                // initVideos runs on each item before the rows are shown.
                                for (SearchDetialBean.Item item : searchDetialBean.getList()) {
                                    item.initVideos();
                                }
                                // Page 1 replaces earlier rows, and later pages add after them.
                                if (pageNumber==1)
                                {
                                    videos.clear();
                                }
                                videos.addAll(searchDetialBean.getList());
                                resultAdapter.notifyDataSetChanged();
                                // The empty view is set only after a reply has been handled.
                                resultList.setEmptyView(empty);
                                if (pageNumber==1){
                                    resultList.getRefreshableView().smoothScrollToPosition(0);
                                }

                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            if (loading != null && loading.isShowing())
                                loading.dismiss();
                        }
                    });
                    RequestQueuePool.getQueue(SearchListActivity.this).add(request);

                } else {
                    if (loading != null && loading.isShowing())
                        loading.dismiss();
                    // Page 1 with no items drops the rows of the search before.
                    if (pageNumber == 1)
                        videos.clear();
                    resultAdapter.notifyDataSetChanged();
                    resultList.setEmptyView(empty);
                    // A later page with nothing new gets a long toast, while page 1 with no
                    // results gets a centred toast.
                    if (pageNumber != 1)
                    {
                        ToastUtil.show(SearchListActivity.this, "没有更多资源", Toast.LENGTH_LONG);
                    } else if (pageNumber == 1) {
                        ToastUtil.showCenter(SearchListActivity.this, "未找到资源,请尝试切换搜索源");
                    }
                }
            }


            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // A failed first request ends the pull-up indicator and the dialog, and leaves
                // videos unchanged.
                resultList.onRefreshComplete();
                if (loading != null && loading.isShowing())
                    loading.dismiss();
            }
        });
        RequestQueuePool.getQueue(this).add(request);

    }


    @OnClick({R.id.back_btn1, R.id.clear, R.id.search_img})
    public void onClick(View view) {
        // Back closes the screen. Clear deletes every history row and reloads the now-empty list.
        // The search image does the same as the keyboard search action.
        if (view.getId() == R.id.back_btn1) {
            finish();
        } else if (view.getId() == R.id.clear) {
            DataSupport.deleteAll(SearchHisBean.class);
            loadHistory();
        } else if (view.getId() == R.id.search_img) {
            if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                keyword = searchEdit.getText().toString().trim();
                pageNumber = 1;
                search(keyword, false);

                ContentValues cv = new ContentValues();
                cv.put("upDateTime", System.currentTimeMillis());
                // Same update-or-insert as the keyboard search, keeping one row per title.
                int i = DataSupport.updateAll(SearchHisBean.class, cv, "title=?", keyword);
                if (i == 0) {
                    SearchHisBean bean = new SearchHisBean();
                    bean.setTitle(keyword);
                    bean.setUpDateTime(System.currentTimeMillis());
                    bean.save();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For result rows, position is reduced by one before indexing videos, so the row at
        // position 1 opens videos.get(0). The item goes to SearchPlayerActivity as the bean extra,
        // with position 0.
        if (parent == resultList.getRefreshableView()) {
            Intent intent = new Intent(context, SearchPlayerActivity.class);
            intent.putExtra("bean", videos.get(position - 1));
            intent.putExtra("position",0);
            startActivity(intent);
        } else {
            // Any other list is taken as the history list. The term is searched and written to the
            // edit box, and its time stamp is refreshed and saved.
            keyword = historyList.get(position).getTitle();
            search(keyword, false);
            searchEdit.setText(keyword);
            historyList.get(position).setUpDateTime(System.currentTimeMillis());
            historyList.get(position).save();

        }
    }


}
