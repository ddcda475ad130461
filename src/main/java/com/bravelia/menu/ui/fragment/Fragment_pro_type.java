/*
 * Shows one category page inside CategoryFragment's pager: the category's name as a heading and
 * its child categories in a grid. The CategoryBean comes from the "category" argument; initView
 * reads it, and initData swaps list for its children before building the adapter. The adapter and
 * the click handler therefore work on the same list. Tapping a cell opens MenuListActivity with
 * the child category that was tapped.
 */
package com.bravelia.menu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravelia.menu.R;
import com.bravelia.menu.adapter.Pro_type_adapter;
import com.bravelia.menu.base.BaseFragment;
import com.bravelia.menu.bean.CategoryBean;
import com.bravelia.menu.ui.activity.MenuListActivity;

import java.util.ArrayList;
import java.util.List;


public class Fragment_pro_type extends BaseFragment {
   
    private GridView listView;
    private Pro_type_adapter adapter;

    private List<CategoryBean> list = new ArrayList<CategoryBean>();
    private ProgressBar progressBar;
    private ImageView hint_img;
    private CategoryBean type;

    private CategoryBean category;

    @Override
    protected View initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_pro_type,null);
        progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
        hint_img=(ImageView) rootView.findViewById(R.id.hint_img);
        listView = (GridView) rootView.findViewById(R.id.listView);
        TextView toptype=(TextView) rootView.findViewById(R.id.toptype);
        // Requires the "category" argument that CategoryFragment's adapter sets; the heading and
        // the child list both come from it.
        category = (CategoryBean)getArguments().get("category");
        toptype.setText(category.getName());
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs first so the adapter is built on the category's child list instead of the empty
        // initial one.
        GetTypeList();
        adapter = new Pro_type_adapter(getActivity(), list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(context, MenuListActivity.class);
                // i indexes list, the same child list the adapter was built with.
                intent.putExtra("category",list.get(i));

                startActivity(intent);
            }
        });
    }

    private void GetTypeList() {
        // Nothing is fetched here, because the children already come with the bean, so the
        // progress bar is hidden at once.
        list = category.getChildlist();
        progressBar.setVisibility(View.GONE);
    }

    
}
