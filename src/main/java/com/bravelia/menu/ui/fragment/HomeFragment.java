/*
 * Shows a pull-to-refresh, load-more list of menus taken from random pages, with a search box that
 * opens the search screen and a button that scrolls back to the top. initData sets up the
 * PullLoadMoreRecyclerView with an empty view and an adapter over menulist, then asks a
 * MenuListPressenter for one page. Results come back through addMenus, which appends to menulist
 * and notifies the adapter. Refresh clears menulist and loads a new random page; load-more appends
 * another random page. Both progress callbacks end the widget's loading indicator, and failures
 * and end of data each show a Snackbar.
 */
package com.bravelia.menu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravelia.menu.R;
import com.bravelia.menu.adapter.HomeListAdapter;
import com.bravelia.menu.base.BaseFragment;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.presenter.MenuListPressenter;
import com.bravelia.menu.presenter.impl.MenuListPresenterImpl;
import com.bravelia.menu.ui.activity.MenuDescActivity;
import com.bravelia.menu.ui.activity.SearchAvtivity;
import com.bravelia.menu.view.MenuListView;
import com.bravelia.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;


public class HomeFragment extends BaseFragment implements MenuListView {
    private CoordinatorLayout cl_menulist;
    private PullLoadMoreRecyclerView mSwipeRefreshWidget;
    private RecyclerView recyclerview;
    private FloatingActionButton fab_top;
    private HomeListAdapter adapter;
    private List<MenuBean> menulist;
    /**
     * Page number sent with the next loadMenu call; refresh and load-more set it with randomPage
     * instead of counting up from 0.
     */
    private int page;

    /**
     * Exclusive upper bound for randomPage.
     */
    private int pagecount = 8072;
    /**
     * Number of items requested per load.
     */
    private int pagesize = 5;
    private TextView tv_notice;
    private EditText et_keyword;
   /**
    * Records each page number randomPage has drawn.
    */
   private HashSet<Integer> integerHashSet=new HashSet<Integer>();



    private MenuListPresenterImpl menupresenterimpl;

    @Override
    protected View initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_home, null);
        et_keyword = (EditText) rootView.findViewById(R.id.et_keyword);
        // Cannot take focus, so a tap reaches the click listener instead of opening the keyboard.
        et_keyword.setFocusable(false);
        et_keyword.setFocusableInTouchMode(false);
        cl_menulist = (CoordinatorLayout) rootView.findViewById(R.id.cl_menulist);
        mSwipeRefreshWidget = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.swipe_refresh_widget);
        // The inner RecyclerView is kept for the scroll bar and scroll-to-top; items are supplied
        // through the widget.
        recyclerview = mSwipeRefreshWidget.getRecyclerView();
        fab_top = (FloatingActionButton) rootView.findViewById(R.id.fab_top);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        page= randomPage();
        // Shows the refresh indicator for the first load, which showProgress or hideProgress later
        // ends.
        mSwipeRefreshWidget.setRefreshing(true);
        mSwipeRefreshWidget.setFooterViewText("loading");
        mSwipeRefreshWidget.setFooterViewTextColor(R.color.white);
        mSwipeRefreshWidget.setFooterViewBackgroundColor(R.color.cardview_light_background);
        mSwipeRefreshWidget.setLinearLayout();
        mSwipeRefreshWidget.setOnPullLoadMoreListener(new PullLoadMoreListener());
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        // The empty view holds tv_notice, which shows a loading message until addMenus fills the
        // list or switches it to a no-data message.
        mSwipeRefreshWidget.setEmptyView(view);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        tv_notice.setText("正在加载数据......");
        recyclerview.setVerticalScrollBarEnabled(true);

        menulist = new ArrayList<MenuBean>();
        // The adapter shares menulist, so later changes to the list need only
        // notifyDataSetChanged.
        adapter = new HomeListAdapter(context, menulist);
        mSwipeRefreshWidget.setAdapter(adapter);
        menupresenterimpl = new MenuListPressenter(this);
        // First load: empty first argument, a random page and pagesize 5.
        menupresenterimpl.loadMenu("",page,pagesize);
    }

    // picks a random page number below pagecount
    private int randomPage() {
        Random random = new Random();
        // nextInt(8072) yields 0 to 8071; each draw is independent, so a page can come up again.
        int randomInt = random.nextInt(pagecount);
        if(!integerHashSet.contains(randomInt)){
            integerHashSet.add(randomInt);
        }
        return randomInt;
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
    @Override
    protected void setListener() {
        et_keyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_keyword.getWindowToken(),0);
                Intent intent = new Intent(context, SearchAvtivity.class);
                startActivity(intent);
            }
        });
        // Uses the adapter created in initData, so setListener must run after initData.
        adapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent=new Intent();
                intent.setClass(context, MenuDescActivity.class);
                // pos indexes menulist, the list the adapter displays.
                intent.putExtra("menu",menulist.get(pos));

                // The card view is the shared element, and the transition is keyed by the name in
                // R.string.transition_news_img.
                View transitionView = v.findViewById(R.id.card_view);
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                                getActivity(),
                                transitionView,
                                getString(R.string.transition_news_img));
                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());

            }
            @Override
            public void onItemLongClick(View v, int pos) {
                Toast.makeText(context,"LongClick"+pos,Toast.LENGTH_SHORT).show();
            }
        });
        fab_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerview.smoothScrollToPosition(0);
            }
        });

    }
    private void refreshData() {
        page= randomPage();
        // Clears and notifies before the request, so the old items disappear at once; skipped when
        // the list is already empty.
        if(menulist.size()>0){
            menulist.clear();
            adapter.notifyDataSetChanged();
        }
        menupresenterimpl.loadMenu("",page,pagesize);
    }

    private void loadMoreData() {
        // Unlike refresh, keeps the existing items, so the new page's results are added after
        // them.
        page= randomPage();
        menupresenterimpl.loadMenu("", page, pagesize);
    }

    @Override
    public void showProgress() {
        // Both progress callbacks only end the widget's loading state; the first indicator is
        // started in initData.
        mSwipeRefreshWidget.setPullLoadMoreCompleted();
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshWidget.setPullLoadMoreCompleted();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        Snackbar.make(cl_menulist,msg,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void addMenus(List<MenuBean> list) {
        // An empty result leaves menulist as it is and changes the empty view's notice to a
        // no-data message.
        if(list.size()>0){
            page++;
            menulist.addAll(list);
            adapter.notifyDataSetChanged();
        }
        else{
            tv_notice.setText("暂无数据");
        }
    }

    @Override
    public void showNoMoreData() {
        Snackbar.make(cl_menulist,"没有更多数据",Snackbar.LENGTH_SHORT).show();
    }

}
