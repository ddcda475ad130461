/*
 * Declares the one operation that loads the app's feature introduction.
 */
package com.bravelia.menu.presenter.impl;

public interface IntroducePresenterImpl {
    //读取功能介绍
    void loadAppIntroduce();
}
