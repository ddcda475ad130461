/*
 * Searches menus by a typed keyword and shows the results in a two-column staggered grid, 20 per
 * page. Nothing is requested until the keyboard's search action. That action stores the trimmed
 * keyword, creates the SearchPresenter, resets page to 1, clears old results and requests the
 * first page. refreshData and loadMoreData reuse that keyword and presenter; before any search has
 * run, they only end the widget's indicator. addMenus appends results and advances page, and
 * tapping a result opens MenuDescActivity with the tapped bean.
 */
package com.bravelia.menu.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravelia.menu.R;
import com.bravelia.menu.adapter.MenuStaggerdAdapter;
import com.bravelia.menu.base.BaseActivity;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.presenter.SearchPresenter;
import com.bravelia.menu.presenter.impl.SearchPresenterImpl;
import com.bravelia.menu.view.SearchView;
import com.bravelia.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchAvtivity extends BaseActivity implements SearchView{
    private final int pagesize=20;
    /**
     * Static: shared by all instances and outliving the activity, so each new search sets it back
     * to 1.
     */
    private static int page=1;
    private EditText et_keyword;
    private CoordinatorLayout cl_menulist;
    private PullLoadMoreRecyclerView mSwipeRefreshWidget;
    private TextView tv_notice;
    private RecyclerView recyclerview;
    private MenuStaggerdAdapter adapter;
    private List<MenuBean> menulist;
    private SearchPresenterImpl searchpresenterimpl;
    private FloatingActionButton fab_top;
    /**
     * Starts empty and changes only on a search action; refresh and load-more reuse the last
     * value.
     */
    private String keyword="";
    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        et_keyword=(EditText)findViewById(R.id.et_keyword);
        cl_menulist = (CoordinatorLayout) findViewById(R.id.cl_menulist);
        mSwipeRefreshWidget=(PullLoadMoreRecyclerView)findViewById(R.id.swipe_refresh_widget);
        recyclerview = mSwipeRefreshWidget.getRecyclerView();
        fab_top = (FloatingActionButton)findViewById(R.id.fab_top);
    }

    @Override
    public void initData() {
        mSwipeRefreshWidget.setPullRefreshEnable(true);
        mSwipeRefreshWidget.setRefreshing(true);
        mSwipeRefreshWidget.setFooterViewText("loading");
        mSwipeRefreshWidget.setFooterViewTextColor(R.color.white);
        mSwipeRefreshWidget.setFooterViewBackgroundColor(R.color.cardview_light_background);
        mSwipeRefreshWidget.setStaggeredGridLayout(2);
        mSwipeRefreshWidget.setOnPullLoadMoreListener(new SearchAvtivity.PullLoadMoreListener());
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view,null);
        mSwipeRefreshWidget.setEmptyView(emptyView);
        tv_notice= (TextView) emptyView.findViewById(R.id.tv_notice);
        tv_notice.setText("正在加载数据......");
        // The indicator turned on above is ended at once, because no search is requested at
        // start-up.
        mSwipeRefreshWidget.setPullLoadMoreCompleted();
        recyclerview.setVerticalScrollBarEnabled(true);

        menulist=new ArrayList<MenuBean>();
        adapter=new MenuStaggerdAdapter(context,menulist);
        mSwipeRefreshWidget.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    // The trimmed field text becomes the query; an empty field yields an empty
                    // keyword, which is still sent.
                    keyword=""+et_keyword.getText().toString().trim();
                    // A new presenter is made on every search; its being non-null is what lets
                    // refresh and load-more send requests.
                    searchpresenterimpl=new SearchPresenter(SearchAvtivity.this);
                    //新的搜索从第一页开始，并清掉上次的结果
                    page=1;
                    menulist.clear();
                    adapter.notifyDataSetChanged();
                    searchpresenterimpl.loadMenu(keyword,page,pagesize);
                    hideSoftInput(SearchAvtivity.this);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        adapter.setOnItemClickListener(new MenuStaggerdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, MenuDescActivity.class);
                intent.putExtra("menu", menulist.get(position));

                View transitionView = view.findViewById(R.id.card_view);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        SearchAvtivity.this, transitionView, getString(R.string.transition_news_img));
                ActivityCompat.startActivity(SearchAvtivity.this, intent, options.toBundle());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Toast.makeText(context, "LongClick" + position, Toast.LENGTH_SHORT).show();
            }
        });

        fab_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerview.smoothScrollToPosition(0);
            }
        });
    }
    /**
     * Hides the keyboard using the window token of the decor view; peekDecorView gives null when
     * no decor view exists yet, and then nothing is done.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void hideSoftInput(Activity activity) {
        View v = activity.getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * Before the first search there is no presenter and no keyword to reuse, so refresh only ends
     * the indicator.
     */
    private void refreshData() {
        //还没有搜索过时没有可刷新的内容
        if(searchpresenterimpl==null){
            mSwipeRefreshWidget.setPullLoadMoreCompleted();
            return;
        }
        page=1;
        if(menulist.size()>0){
            menulist.clear();
            adapter.notifyDataSetChanged();
        }
        searchpresenterimpl.loadMenu(keyword,page,pagesize);
    }

    private void loadMoreData() {
        // Without a presenter no request is made, and the load-more indicator is ended at once.
        if(searchpresenterimpl==null){
            mSwipeRefreshWidget.setPullLoadMoreCompleted();
            return;
        }
        // Asks for the page that addMenus advanced to: after one 20-result reply, page is 2.
        searchpresenterimpl.loadMenu(keyword,page,pagesize);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            refreshData();
        }

        @Override
        public void onLoadMore() {
            loadMoreData();
        }
    }


    /**
     * Both progress callbacks only end the widget's indicator.
     */
    @Override
    public void showProgress() {
        mSwipeRefreshWidget.setPullLoadMoreCompleted();
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshWidget.setPullLoadMoreCompleted();
    }

    @Override
    public void addMenus(List<MenuBean> menus) {
        // page advances only on a non-empty reply; for example, 20 results move page from 1 to 2,
        // while 0 results keep it and set the no-data notice.
        if(menus.size()>0){
            page++;
            menulist.addAll(menus);
            adapter.notifyDataSetChanged();
        }else{
            tv_notice.setText("暂无数据");
        }
    }

    @Override
    public void showNoMoreData() {
        Snackbar.make(cl_menulist, "没有更多数据", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        Snackbar.make(cl_menulist, msg, Snackbar.LENGTH_SHORT).show();
    }
}
