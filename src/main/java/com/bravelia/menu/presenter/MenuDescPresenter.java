/*
 * Loads one menu's details for a MenuDescView. loadMenuDesc passes Api.GET_MENUDESC and the menu
 * id to a MenuDescModel, with the presenter as the listener. On success it hands the MenuBean to
 * showMenuDesc. onFailure has an empty body, so the view hears nothing of failed loads.
 */
package com.bravelia.menu.presenter;

import com.bravelia.menu.Api;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.model.MenuDescModel;
import com.bravelia.menu.model.impl.MenuDescModelImpl;
import com.bravelia.menu.presenter.impl.MenuDescPresenterImpl;
import com.bravelia.menu.view.MenuDescView;

public class MenuDescPresenter implements MenuDescPresenterImpl, MenuDescModel.OnLoadMenuDescListener {
    private MenuDescModelImpl menudescmodelimpl;
    private MenuDescView menudescview;

    public MenuDescPresenter(MenuDescView view){
        this.menudescview = view;
        menudescmodelimpl = new MenuDescModel();
    }

    @Override
    public void loadMenuDesc(String id) {
        String url = Api.GET_MENUDESC;
        menudescmodelimpl.loadMenuDesc(url, id, this);
    }

    @Override
    public void onSuccess(MenuBean menu) {
        menudescview.showMenuDesc(menu);
    }

    @Override
    public void onFailure(String msg, Exception e) {

    }
}
