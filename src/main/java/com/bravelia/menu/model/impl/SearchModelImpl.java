/*
 * Contract for loading one page of menus matching a name into a listener.
 */
package com.bravelia.menu.model.impl;

import com.bravelia.menu.model.SearchModel;

public interface SearchModelImpl {
    public void loadMenu(String url, String name, int page, int size, SearchModel.OnLoadMenuListListener loadMenuListListener);
}
