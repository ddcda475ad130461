/*
 * Shows one menu's details. initView binds the collapsing-toolbar screen's views and installs its
 * toolbar as the action bar. initData reads the MenuBean passed under the "menu" extra, titles the
 * bar with its name, and asks a MenuDescPresenter to load details by its id. The presenter's
 * result arrives in showMenuDesc, which fills the title, image, an HTML summary, the ingredients
 * text and a list of method steps.
 */
package com.bravelia.menu.ui.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelia.menu.R;
import com.bravelia.menu.adapter.MethodAdapter;
import com.bravelia.menu.base.BaseActivity;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.presenter.MenuDescPresenter;
import com.bravelia.menu.presenter.impl.MenuDescPresenterImpl;
import com.bravelia.menu.utils.ImageLoaderUtils;
import com.bravelia.menu.utils.StringUtils;
import com.bravelia.menu.view.MenuDescView;
import com.bravelia.menu.widget.ListItemDecoration;

public class MenuDescActivity extends BaseActivity implements MenuDescView {
    private MenuBean menu;
    private MenuDescPresenterImpl menudescpresenterimpl;
    private ActionBar mActionBar;
    //CollapsingToolbarLayout
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private Toolbar mToolbar;
    private ImageView mDetailImage;
    private TextView mDetailTitle;
    private WebView wv_sumary;
    //原料
    private TextView tv_ingredients;
    private RecyclerView rv_method;

    @Override
    public void initView() {
        setContentView(R.layout.activity_menu_desc );

        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.coll_toolbar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mDetailImage = (ImageView) findViewById(R.id.detail_image);
        mDetailTitle = (TextView) findViewById(R.id.detail_title);
        wv_sumary=(WebView)findViewById(R.id.wv_sumary);
        tv_ingredients=(TextView)findViewById(R.id.tv_ingredients);
        rv_method = (RecyclerView) findViewById(R.id.rv_method);

        // The toolbar must be installed before getSupportActionBar, so that mActionBar refers to
        // it.
        setSupportActionBar(mToolbar);
        mActionBar=getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        mCollapsingToolbarLayout.setTitleEnabled(true);

    }

    @Override
    public void initData() {
        // Requires the starter to pass a MenuBean extra under "menu", as the category list and
        // search screens do on item click.
        menu=(MenuBean) getIntent().getExtras().get("menu");
        mActionBar.setTitle(menu.getName());
        menudescpresenterimpl=new MenuDescPresenter(this);
        // The passed bean supplies only the bar title and the id; everything shown in showMenuDesc
        // comes from the presenter's result bean.
        menudescpresenterimpl.loadMenuDesc(menu.getId());


    }

    @Override
    public void setListener() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void showMenuDesc(MenuBean menu) {

        //标题

        mDetailTitle.setText(menu.getTitle());
//        图片
        ImageLoaderUtils.display(context, mDetailImage,menu.getImg());
//        内容
        wv_sumary.loadData(menu.getSumary(), "text/html; charset=UTF-8", null);

//        原料
        tv_ingredients.setText(StringUtils.getMenuIngredients(menu.getIngredients()));

//        步骤
        MethodAdapter adapter=new MethodAdapter(context,menu.getMethods());
        // Each call builds a fresh adapter and layout manager, and because addItemDecoration
        // appends, each call also adds another divider.
        rv_method.setAdapter(adapter);
        rv_method.setLayoutManager(new LinearLayoutManager(this));
        //分割线
        rv_method.addItemDecoration(new ListItemDecoration(this, LinearLayoutManager.VERTICAL));
        //设置增加或删除条目的动画
        rv_method.setItemAnimator(new DefaultItemAnimator());
    }



    @Override
    public void showLoadFailMsg(String msg) {

    }
}
