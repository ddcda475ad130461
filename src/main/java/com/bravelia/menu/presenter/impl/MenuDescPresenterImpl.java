/*
 * Declares the one operation that loads one menu's details by id.
 */
package com.bravelia.menu.presenter.impl;

public interface MenuDescPresenterImpl {
    //读取详情
    void loadMenuDesc(String menuid);
}
