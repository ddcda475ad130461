/*
 * Callbacks for showing a list of AppVersionBean entries, plus progress and failure states.
 */
package com.bravelia.menu.view;

import com.bravelia.menu.bean.AppVersionBean;

import java.util.List;

public interface IntroduceView {
    void showLoadFailMsg(String errorMsg);

    void showProgress();

    void hideProgress();

    void showIntroduce(List<AppVersionBean> introduces);
}
