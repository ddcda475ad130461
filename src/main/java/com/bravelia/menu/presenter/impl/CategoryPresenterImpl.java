/*
 * Declares the one operation that loads the menu category list.
 */
package com.bravelia.menu.presenter.impl;

public interface CategoryPresenterImpl {
    //读取菜单分类列表
    void loadCategorys();
}
