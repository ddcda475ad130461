/*
 * Fetches one menu's details by appending its id to the request url and passes the parsed
 * MenuBean, or null, to the listener on the main thread; failures carry a fixed message.
 */
package com.bravelia.menu.model;

import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.model.impl.MenuDescModelImpl;
import com.bravelia.menu.utils.JsonUtils;
import com.bravelia.menu.utils.OkHttpUtils;

/**
 * Loads one menu's details by its id.
 */
public class MenuDescModel implements MenuDescModelImpl {

    @Override
    public void loadMenuDesc(String url, String id, final OnLoadMenuDescListener listener) {

        // The listener gets null when the reply holds no menu.
        OkHttpUtils.ResultCallback<String> loadMenuDescCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                MenuBean menu = JsonUtils.readJsonMenuDesc(response);
                listener.onSuccess(menu);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败", e);
            }
        };

        // The url must already hold a query, since the id is joined with &: for example url?key=k
        // with id 1 becomes url?key=k&id=1.
        OkHttpUtils.get(url+"&id="+id, loadMenuDescCallback);
    }

    public interface OnLoadMenuDescListener{
        public void onSuccess(MenuBean menu);
        public void onFailure(String msg, Exception e);
    }
}
