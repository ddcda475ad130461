/*
 * Callbacks for showing progress, a load failure, or the latest AppVersionBean.
 */
package com.bravelia.menu.view;

import com.bravelia.menu.bean.AppVersionBean;

public interface AboutView {
    void showLoadFailMsg(String errorMsg);

    void showProgress();

    void hideProgress();

    public void dowithVersion(AppVersionBean latestVersion);
}
