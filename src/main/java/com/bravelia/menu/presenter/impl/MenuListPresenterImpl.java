/*
 * Declares a paged load of menus under a category id.
 */
package com.bravelia.menu.presenter.impl;

public interface MenuListPresenterImpl {
    //分页读取分类下的菜单列表
    void loadMenu(String cid,int page,int pagsize);
}
