/*
 * Lists the menus of one category in pages of 20, with pull-to-refresh and load-more. initData
 * reads the CategoryBean from the intent, resets page and requests page 1. refreshData clears the
 * rows and requests page 1 again, and loadMoreData requests the current page. The presenter
 * answers through addMenus, which appends rows and advances page only on a non-empty reply, so
 * page names the next page to fetch. Tapping a row opens MenuDescActivity with that MenuBean using
 * a shared-element transition.
 */
package com.bravelia.menu.ui.activity;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravelia.menu.R;
import com.bravelia.menu.adapter.MenuListAdapter;
import com.bravelia.menu.base.BaseActivity;
import com.bravelia.menu.bean.CategoryBean;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.presenter.MenuListPressenter;
import com.bravelia.menu.presenter.impl.MenuListPresenterImpl;
import com.bravelia.menu.view.MenuListView;
import com.bravelia.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MenuListActivity extends BaseActivity implements MenuListView{
    /**
     * Static, so one value is shared by every instance of this activity and outlives it; initData
     * and refreshData reset it to 1.
     */
    private static int page=1;
    private final int pagesize=20;
    private ActionBar actionBar;
    private CoordinatorLayout cl_menulist;
    private PullLoadMoreRecyclerView  mSwipeRefreshWidget;
    private TextView tv_notice;
    private RecyclerView recyclerview;
    private MenuListPresenterImpl menupresenterimpl;
    private MenuListAdapter adapter;
    private List<MenuBean> menulist;
    private CategoryBean category;
    private String cid;
    private FloatingActionButton fab_top;

    @Override
    public void initView() {
        setContentView(R.layout.activity_menu_list);
        actionBar = getSupportActionBar();
        cl_menulist = (CoordinatorLayout) findViewById(R.id.cl_menulist);
        mSwipeRefreshWidget=(PullLoadMoreRecyclerView)findViewById(R.id.swipe_refresh_widget);
        recyclerview = mSwipeRefreshWidget.getRecyclerView();
        fab_top = (FloatingActionButton)findViewById(R.id.fab_top);
    }

    @Override
    public void initData() {
        // Shows the indicator for the first load requested at the end of initData; showProgress
        // and hideProgress end it.
        mSwipeRefreshWidget.setRefreshing(true);
        mSwipeRefreshWidget.setFooterViewText("loading");
        mSwipeRefreshWidget.setFooterViewTextColor(R.color.white);
        mSwipeRefreshWidget.setFooterViewBackgroundColor(R.color.cardview_light_background);
        mSwipeRefreshWidget.setLinearLayout();
        mSwipeRefreshWidget.setOnPullLoadMoreListener(new PullLoadMoreListener());
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view,null);
        mSwipeRefreshWidget.setEmptyView(emptyView);
        tv_notice= (TextView) emptyView.findViewById(R.id.tv_notice);
        tv_notice.setText("正在加载数据......");
        recyclerview.setVerticalScrollBarEnabled(true);

        menulist=new ArrayList<MenuBean>();
        adapter=new MenuListAdapter(context,menulist);
        mSwipeRefreshWidget.setAdapter(adapter);




        // Requires a CategoryBean extra under "category"; its id is kept in cid for every later
        // request.
        category=(CategoryBean) getIntent().getExtras().get("category");
        actionBar.setTitle(category.getName());
        cid=category.getId();

        menupresenterimpl=new MenuListPressenter(this);
        //page 是静态的，新打开的分类要从第一页开始
        page=1;
        menupresenterimpl.loadMenu(cid,page,pagesize);
    }

    @Override
    public void setListener() {
        // Uses the adapter built in initData, so initData must run before setListener.
        adapter.setOnItemClickListener(new MenuListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent();
                intent.setClass(context, MenuDescActivity.class);
                // position indexes menulist, the list the adapter was built with, so the tapped
                // row and the passed bean match.
                intent.putExtra("menu", menulist.get(position));

                View transitionView = view.findViewById(R.id.card_view);
                // The card view is the shared element, paired with the detail screen by the
                // transition name in that string resource.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        MenuListActivity.this, transitionView, getString(R.string.transition_news_img));
                ActivityCompat.startActivity(MenuListActivity.this, intent, options.toBundle());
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
     * Clears the shown rows before requesting page 1, so the reply fills an empty list; the clear
     * is skipped when the list is already empty.
     */
    private void refreshData() {
        page=1;
        if(menulist.size()>0){
            menulist.clear();
            adapter.notifyDataSetChanged();
        }
        menupresenterimpl.loadMenu(cid,page,pagesize);
    }

    /**
     * Requests the page that addMenus last advanced to: after pages 1 and 2 arrive, page is 3. An
     * empty or failed reply leaves page unchanged, so the next attempt asks for the same page
     * again.
     */
    private void loadMoreData() {
        menupresenterimpl.loadMenu(cid,page,pagesize);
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
     * Both progress callbacks only end the widget's refresh or load-more indicator.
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
        // Example: page is 1 and 20 menus arrive, so page becomes 2 and the rows are appended.
        // With 0 menus, page stays as it is and only the placeholder changes.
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
