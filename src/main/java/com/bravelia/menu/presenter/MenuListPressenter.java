/*
 * Drives the paged menu list of a MenuListView. loadMenu shows progress, then asks a MenuListModel
 * for one page of Api.GET_MENULIST filtered by category id, with the presenter as the listener. A
 * non-empty page is added with addMenus, and an empty one signals the end through showNoMoreData.
 * A failure shows the model's message.
 */
package com.bravelia.menu.presenter;

import com.bravelia.menu.Api;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.model.MenuListModel;
import com.bravelia.menu.model.impl.MenuListModelImpl;
import com.bravelia.menu.presenter.impl.MenuListPresenterImpl;
import com.bravelia.menu.view.MenuListView;

import java.util.List;

public class MenuListPressenter implements MenuListPresenterImpl, MenuListModel.OnLoadMenuListListener {
    private MenuListModelImpl menumodelimpl;
    private MenuListView menuview;

    public MenuListPressenter(MenuListView view) {
        this.menuview = view;
        menumodelimpl = new MenuListModel();
    }

    @Override
    public void loadMenu(String cid, int page, int size) {
        String url = Api.GET_MENULIST;
        menuview.showProgress();
        menumodelimpl.loadMenu(url, cid, page, size, this);
    }

    @Override
    public void onSuccess(List<MenuBean> list) {
        if (list.size() > 0) {//该页有菜谱，
            menuview.addMenus(list);
        }
        else{//该页没有菜谱
            menuview.showNoMoreData();
        }
        menuview.hideProgress();
    }

    @Override
    public void onFailure(String msg, Exception e) {
        // Progress is hidden on failure as well, balancing the showProgress in loadMenu.
        menuview.hideProgress();
        menuview.showLoadFailMsg(msg);
    }
}
