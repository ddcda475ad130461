/*
 * Home list callbacks: append a MenuBean batch, signal no more data, show progress or failure.
 */
package com.bravelia.menu.view;

import com.bravelia.menu.bean.MenuBean;

import java.util.List;

public interface HomeView {
    void showNoMoreData();

    void showLoadFailMsg(String errorMsg);

    void showProgress();

    void hideProgress();

    void addMenus(List<MenuBean> menuList);
}
