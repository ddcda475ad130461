/*
 * Callbacks for showing one MenuBean's details, with progress and failure states.
 */
package com.bravelia.menu.view;

import com.bravelia.menu.bean.MenuBean;

public interface MenuDescView {
    void showLoadFailMsg(String errorMsg);

    void showProgress();

    void hideProgress();

    void showMenuDesc(MenuBean menuBean);
}
