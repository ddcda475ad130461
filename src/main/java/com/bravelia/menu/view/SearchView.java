/*
 * Search result callbacks: append MenuBean batches, signal no more results, show progress or
 * failure.
 */
package com.bravelia.menu.view;

import com.bravelia.menu.bean.MenuBean;

import java.util.List;

public interface SearchView {
    void showNoMoreData();

    void showLoadFailMsg(String errorMsg);

    void showProgress();

    void hideProgress();

    void addMenus(List<MenuBean> menuList);
}
