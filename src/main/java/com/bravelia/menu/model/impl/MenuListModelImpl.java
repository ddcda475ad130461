/*
 * Contract for loading one page of a category's menus into a listener.
 */
package com.bravelia.menu.model.impl;

import com.bravelia.menu.model.MenuListModel;

public interface MenuListModelImpl {
    public void loadMenu(String url, String cid, int page, int size, MenuListModel.OnLoadMenuListListener loadMenuListListener);
}
