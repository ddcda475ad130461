/*
 * Shows a vertical column of category tabs beside a ViewPager of category pages, plus a search box
 * that only opens the search screen. initData asks a CategoryPresenter for the categories, and
 * addCategorys stores the list, attaches the pager adapter and builds the tabs, with one tab and
 * one page per CategoryBean at the same index. Tab clicks set the pager page from the tab's view
 * id. Page changes go through onPageChangeListener, which recolours the tabs and scrolls the tab
 * column so the chosen tab is centred. The shared arrays toolsTextViews and views must be filled
 * by showToolsView before any page change reaches changeTextColor or changeTextLocation.
 */
package com.bravelia.menu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravelia.menu.R;
import com.bravelia.menu.base.BaseFragment;
import com.bravelia.menu.bean.CategoryBean;
import com.bravelia.menu.presenter.CategoryPresenter;
import com.bravelia.menu.presenter.impl.CategoryPresenterImpl;
import com.bravelia.menu.ui.activity.SearchAvtivity;
import com.bravelia.menu.utils.StringUtils;
import com.bravelia.menu.view.CategoryView;

import java.util.List;


public class CategoryFragment extends BaseFragment implements CategoryView {

    private EditText et_keyword;
    private ScrollView scrollView;
    private LinearLayout toolsLayout;
    private LayoutInflater inflater;
    /**
     * Cached ScrollView measurements, where 0 means not yet measured; they are read lazily on the
     * first tab scroll, after layout has happened.
     */
    private int scrollViewHeight = 0, scrollViewMiddle = 0;
    /**
     * Parallel to views and ctglist: index i is the label of tab i.
     */
    private TextView[] toolsTextViews;
    private View[] views;
    private ViewPager shop_pager;
    private ShopAdapter shopAdapter;
    /**
     * Last page whose tab was highlighted; it starts at 0 to match the changeTextColor(0) call in
     * showToolsView.
     */
    private int currentItem = 0;
    private List<CategoryBean> ctglist;

    private CategoryPresenterImpl categorypresenterimpl;

    @Override
    protected View initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_category, null);
        scrollView = (ScrollView) rootView.findViewById(R.id.tools_scrlllview);
        shop_pager = (ViewPager) rootView.findViewById(R.id.goods_pager);
        toolsLayout = (LinearLayout) rootView.findViewById(R.id.tools);
        et_keyword = (EditText) rootView.findViewById(R.id.et_keyword);
        // The search box cannot take focus, so a tap fires its click listener instead of opening
        // the keyboard.
        et_keyword.setFocusable(false);
        et_keyword.setFocusableInTouchMode(false);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        categorypresenterimpl = new CategoryPresenter(this);
        categorypresenterimpl.loadCategorys();
    }

    @Override
    protected void setListener() {
        et_keyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any soft keyboard still tied to the box before switching to the search
                // activity.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_keyword.getWindowToken(),0);
                Intent intent = new Intent(context, SearchAvtivity.class);
                startActivity(intent);
            }
        });
    }

    private void showToolsView(List<CategoryBean> list) {
        toolsTextViews = new TextView[list.size()];
        views = new View[list.size()];
        inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(R.layout.item_b_top_nav_layout, null);
            // the view id is the page index it switches to
            view.setId(i);
            view.setOnClickListener(toolsItemListener);
            TextView textView = (TextView) view.findViewById(R.id.text);
            // The tab shows the category name passed through StringUtils.getCategoryName, while
            // the page itself shows the raw name.
            textView.setText(StringUtils.getCategoryName(list.get(i).getName()));
            toolsLayout.addView(view);
            toolsTextViews[i] = textView;
            views[i] = view;
        }
        // Highlights the first tab to match the pager's initial page; an empty list has no tab.
        if (list.size() > 0) {
            changeTextColor(0);
        }
    }


    private View.OnClickListener toolsItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the page actually changes, ViewPager reports it to onPageSelected, which
            // updates the tab colours and the scroll position.
            shop_pager.setCurrentItem(v.getId());
        }
    };

    private void initPager() {
        shop_pager.setAdapter(shopAdapter);
        shop_pager.setOnPageChangeListener(onPageChangeListener);
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int position) {
            // Re-syncs the pager only when it disagrees with the reported position; normally they
            // match and nothing is set again.
            if (shop_pager.getCurrentItem() != position) {
                shop_pager.setCurrentItem(position);
            }
            // Skips the recolour and scroll when the position has not changed, for example when
            // page 0 is reported while tab 0 is already highlighted.
            if (currentItem != position) {
                changeTextColor(position);
                changeTextLocation(position);
            }
            currentItem = position;

        }


        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    };

    private class ShopAdapter extends FragmentPagerAdapter {

        public ShopAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each page is a new Fragment_pro_type that gets its CategoryBean under the "category"
         * key, which that fragment reads in initView.
         */
        public Fragment getItem(int position) {
            Fragment fragment = new Fragment_pro_type();
            Bundle args = new Bundle();
            args.putSerializable("category",ctglist.get(position));
            fragment.setArguments(args);
            return fragment;
        }

        public int getCount() {
            // The page count equals the category count, so ctglist must be set before the adapter
            // is attached.
            return ctglist.size();
        }
    }


    private void changeTextColor(int id) {
        // Resets every other tab to a transparent background and the unselected colour, then marks
        // tab id; id must be within toolsTextViews.
        for (int i = 0; i < toolsTextViews.length; i++) {
            if (i != id) {
                toolsTextViews[i].setBackgroundResource(android.R.color.transparent);
                toolsTextViews[i].setTextColor(0xff999999);
            }
        }
        toolsTextViews[id].setBackgroundResource(android.R.color.white);
        toolsTextViews[id].setTextColor(0xfff96650);

    }


    // scrolls the tab list so the selected tab sits in the middle
    private void changeTextLocation(int clickPosition) {
        // Example: a tab with top 400 and height 60 in a 300-high ScrollView gives 400 - 150 + 30
        // = 280, and scrolling to y 280 puts the tab's centre at the view's centre.
        int x = views[clickPosition].getTop() - getScrollViewMiddle() + getViewheight(views[clickPosition]) / 2;
        scrollView.smoothScrollTo(0, x);
    }


    private int getScrollViewMiddle() {
        // Caches half the height once; while the ScrollView is still unmeasured its height is 0,
        // the cache stays empty and it is retried on the next call.
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = getScrollViewheight() / 2;
        }
        return scrollViewMiddle;
    }


    private int getScrollViewheight() {
        if (scrollViewHeight == 0) {
            scrollViewHeight = scrollView.getBottom() - scrollView.getTop();
        }
        return scrollViewHeight;
    }


    private int getViewheight(View view) {
        // Height from the current layout bounds, which is 0 before layout.
        return view.getBottom() - view.getTop();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(String msg) {

    }

    @Override
    public void addCategorys(List<CategoryBean> list) {
        // A reply that arrives after the fragment has gone, e.g. across a restart, has no pages to
        // hold.
        if (!isAdded()) {
            return;
        }
        // Set first, because getCount and getItem read ctglist as soon as the adapter is attached.
        ctglist = list;
        // Uses the child fragment manager, so the page fragments are managed by this fragment and
        // not by the activity.
        shopAdapter = new ShopAdapter(getChildFragmentManager());
         initPager();
        // Runs after the pager is set up; the changeTextColor(0) call inside it needs the tab
        // arrays that this call fills.
        showToolsView(list);
    }

    @Override
    public void showNoMoreData() {

    }
}
