/*
 * Menu list callbacks: append a MenuBean batch, signal the end of data, show progress or a
 * failure.
 */
package com.bravelia.menu.view;

import com.bravelia.menu.bean.MenuBean;

import java.util.List;

public interface MenuListView {
    void showNoMoreData();

    void showLoadFailMsg(String errorMsg);

    void showProgress();

    void hideProgress();

    void addMenus(List<MenuBean> menuList);
}
