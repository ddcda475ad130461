/*
 * Fetches the category tree with a GET on the given url and passes the top-level groups, each with
 * its subcategories, to a listener on the main thread. A reply that is not the expected JSON gives
 * an empty list to onSuccess rather than a failure; only network and HTTP errors reach onFailure,
 * with a fixed message.
 */
package com.bravelia.menu.model;

import com.bravelia.menu.bean.CategoryBean;
import com.bravelia.menu.model.impl.CategoryModelImpl;
import com.bravelia.menu.utils.JsonUtils;
import com.bravelia.menu.utils.OkHttpUtils;

import java.util.List;

/**
 * Loads the category tree: the top-level groups, each holding its subcategories.
 */
public class CategoryModel implements CategoryModelImpl {

    @Override
    public void loadCategory(String url, final OnLoadCategoryListListener listener) {

        OkHttpUtils.ResultCallback<String> loadCategoryCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                List<CategoryBean> categoryList = JsonUtils.readJsonCategoryList(response);
                listener.onSuccess(categoryList);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败", e);
            }
        };

        OkHttpUtils.get(url, loadCategoryCallback);
    }

    public interface OnLoadCategoryListListener{
        public void onSuccess(List<CategoryBean> list);
        public void onFailure(String msg, Exception e);
    }
}
