/*
 * Callbacks for showing CategoryBean batches, an end-of-data notice, progress, or a load failure.
 */
package com.bravelia.menu.view;

import com.bravelia.menu.bean.CategoryBean;

import java.util.List;

public interface CategoryView {
//    没有数据
    void showNoMoreData();

    void showLoadFailMsg(String errorMsg);

    void showProgress();

    void hideProgress();

    void addCategorys(List<CategoryBean> beanList);
}
