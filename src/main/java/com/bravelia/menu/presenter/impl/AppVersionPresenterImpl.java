/*
 * Declares the one operation for loading the latest app version.
 */
package com.bravelia.menu.presenter.impl;

public interface AppVersionPresenterImpl {
    //读取最新版本
    void loadAppVersion();
}
