/*
 * Contract for loading one menu's description by id into a listener.
 */
package com.bravelia.menu.model.impl;

import com.bravelia.menu.model.MenuDescModel;

public interface MenuDescModelImpl {
    public void loadMenuDesc(String url, String id, MenuDescModel.OnLoadMenuDescListener loadMenuDescListener);
}
