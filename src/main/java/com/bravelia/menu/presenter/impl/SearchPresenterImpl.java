/*
 * Declares a paged menu search by keyword, page and page size.
 */
package com.bravelia.menu.presenter.impl;

public interface SearchPresenterImpl {
    //按关键字分页搜索菜单
    void loadMenu(String keyword,int page,int pagsize);
}
