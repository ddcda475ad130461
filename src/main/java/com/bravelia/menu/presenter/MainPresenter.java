/*
 * Maps a bottom navigation item id to one of the main view's three switch calls; the view decides
 * how each section is shown.
 */
package com.bravelia.menu.presenter;

import com.bravelia.menu.R;
import com.bravelia.menu.presenter.impl.MainPresenterImpl;
import com.bravelia.menu.view.MainView;

/**
 * Turns a bottom navigation item into the section that the main view shows.
 */
public class MainPresenter implements MainPresenterImpl {
    private MainView mainview;

    public MainPresenter(MainView view) {
        this.mainview = view;
    }

    @Override
    public void switchNavigation(int menu) {
        // An id outside these three cases does nothing.
        switch (menu) {
            case R.id.navigation_home:
                mainview.switch2Article();
                break;
            case R.id.navigation_category:
                mainview.switch2Advert();
                break;
            case R.id.navigation_about:
                mainview.switch2Mine();
                break;
        }
    }
}
