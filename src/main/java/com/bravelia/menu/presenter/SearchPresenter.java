/*
 * Drives paged keyword search for a SearchView. loadMenu shows progress and asks a SearchModel for
 * one page of Api.GET_MENULIST matching the name, with the presenter as the listener. Non-empty
 * pages go to addMenus and an empty page goes to showNoMoreData. A failure hides progress and
 * shows the model's message.
 */
package com.bravelia.menu.presenter;

import com.bravelia.menu.Api;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.model.SearchModel;
import com.bravelia.menu.model.impl.SearchModelImpl;
import com.bravelia.menu.presenter.impl.SearchPresenterImpl;
import com.bravelia.menu.view.SearchView;

import java.util.List;

public class SearchPresenter implements SearchPresenterImpl, SearchModel.OnLoadMenuListListener {
    private SearchModelImpl searchmodelimpl;
    private SearchView searchview;

    public SearchPresenter(SearchView view) {
        this.searchview = view;
        searchmodelimpl = new SearchModel();
    }

    @Override
    public void loadMenu(String name, int page, int size) {
        String url = Api.GET_MENULIST;
        searchview.showProgress();
        searchmodelimpl.loadMenu(url, name, page, size, this);
    }

    @Override
    public void onSuccess(List<MenuBean> list) {
        // A list of size 0 is the only end-of-results signal, so a short but non-empty page is
        // still added.
        if (list.size() > 0) {//该页有菜谱，
            searchview.addMenus(list);
        }
        else{//该页没有菜谱
            searchview.showNoMoreData();
        }
        searchview.hideProgress();
    }

    @Override
    public void onFailure(String msg, Exception e) {
        searchview.hideProgress();
        searchview.showLoadFailMsg(msg);
    }
}
