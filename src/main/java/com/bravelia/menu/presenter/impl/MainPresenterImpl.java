/*
 * Declares the one operation that switches navigation to an int-selected menu.
 */
package com.bravelia.menu.presenter.impl;

public interface MainPresenterImpl {
    //切换导航栏
    void switchNavigation(int menu);
}
