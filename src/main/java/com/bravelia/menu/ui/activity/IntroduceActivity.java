/*
 * Shows a single, non-paged list of introduction entries. initView binds the pull-to-load widget.
 * initData configures that widget with both gestures off, attaches an adapter over a list the
 * activity owns, and asks an IntroducePresenter to load. The presenter is handed this activity as
 * its IntroduceView, and results reach showIntroduce, which appends them to that same list and
 * notifies the adapter. An empty result only swaps the empty view's loading text for a no-data
 * notice.
 */
package com.bravelia.menu.ui.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravelia.menu.R;
import com.bravelia.menu.adapter.IntroduceListAdapter;
import com.bravelia.menu.base.BaseActivity;
import com.bravelia.menu.bean.AppVersionBean;
import com.bravelia.menu.presenter.IntroducePresenter;
import com.bravelia.menu.presenter.impl.IntroducePresenterImpl;
import com.bravelia.menu.view.IntroduceView;
import com.bravelia.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends BaseActivity implements IntroduceView{
    private ActionBar actionBar;
    private PullLoadMoreRecyclerView mSwipeRefreshWidget;
    private TextView tv_notice;
    private RecyclerView recyclerview;
    private IntroduceListAdapter introduceadapter;
    private List<AppVersionBean> appintroducelist;
    private IntroducePresenterImpl introducepresenterimpl;
    @Override
    public void initView() {
        setContentView(R.layout.activity_introduce);
        actionBar = getSupportActionBar();
        mSwipeRefreshWidget=(PullLoadMoreRecyclerView)findViewById(R.id.swipe_refresh_widget);
        // recyclerview is taken from the pull widget, so initView must run before initData uses
        // either field.
        recyclerview = mSwipeRefreshWidget.getRecyclerView();
    }

    @Override
    public void initData() {
        actionBar.setTitle("功能介绍");

        // Both pull-to-refresh and push-to-load-more are turned off, matching the listener below
        // whose callbacks do nothing.
        mSwipeRefreshWidget.setPullRefreshEnable(false);
        mSwipeRefreshWidget.setPushRefreshEnable(false);
        mSwipeRefreshWidget.setRefreshing(false);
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

        // showIntroduce adds into this same list instance before notifying the adapter built on
        // it.
        appintroducelist=new ArrayList<AppVersionBean>();
        introduceadapter=new IntroduceListAdapter(context,appintroducelist);
        mSwipeRefreshWidget.setAdapter(introduceadapter);

        introducepresenterimpl=new IntroducePresenter(this);
        // The load is started only after the adapter and placeholder exist, since the result is
        // written into both.
        introducepresenterimpl.loadAppIntroduce();

    }

    @Override
    public void setListener() {

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void showIntroduce(List<AppVersionBean> introduce) {
        // Results are appended after any existing rows; with size 0 nothing is added and only the
        // placeholder text changes to the no-data notice.
        if(introduce.size()>0){
            appintroducelist.addAll(introduce);
            introduceadapter.notifyDataSetChanged();
        }else{
            tv_notice.setText("暂无数据");
        }
    }

    @Override
    public void showLoadFailMsg(String msg) {

    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {

        }
    }
}
