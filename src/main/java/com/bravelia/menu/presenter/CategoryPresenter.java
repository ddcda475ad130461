/*
 * Loads the category list for a CategoryView. loadCategorys requests Api.GET_CATEGORY through a
 * CategoryModel created in the constructor and registers the presenter as the listener. On success
 * it forwards the list to addCategorys. onFailure has an empty body, so the view is not told about
 * failed loads.
 */
package com.bravelia.menu.presenter;

import com.bravelia.menu.Api;
import com.bravelia.menu.bean.CategoryBean;
import com.bravelia.menu.model.CategoryModel;
import com.bravelia.menu.model.impl.CategoryModelImpl;
import com.bravelia.menu.presenter.impl.CategoryPresenterImpl;
import com.bravelia.menu.view.CategoryView;

import java.util.List;

public class CategoryPresenter  implements CategoryPresenterImpl, CategoryModel.OnLoadCategoryListListener {
    private CategoryModelImpl categorymodelimpl;
    private CategoryView categoryview;

    public CategoryPresenter(CategoryView view){
        this.categoryview = view;
        categorymodelimpl = new CategoryModel();
    }

    @Override
    public void loadCategorys() {
        String url = Api.GET_CATEGORY;
        categorymodelimpl.loadCategory(url, this);
    }

    @Override
    public void onSuccess(List<CategoryBean> list) {
        categoryview.addCategorys(list);
    }

    @Override
    public void onFailure(String msg, Exception e) {

    }
}
