/*
 * Fetches the newest version record with a GET on the given url and hands it to a listener on the
 * main thread. OkHttpUtils delivers the body or an error, JsonUtils.readJsonAppVersion turns the
 * body into an AppVersionBean, and network or HTTP errors reach onFailure with a fixed message and
 * the exception.
 */
package com.bravelia.menu.model;

import com.bravelia.menu.bean.AppVersionBean;
import com.bravelia.menu.model.impl.AppVersionModelImpl;
import com.bravelia.menu.utils.JsonUtils;
import com.bravelia.menu.utils.OkHttpUtils;

/**
 * Loads the newest version record from the app's own server.
 */
public class AppVersionModel implements AppVersionModelImpl {

    @Override
    public void loadAppVersion(String url, final OnLoadAppVersionListener listener) {

        // The listener gets null when the reply is not a version record.
        OkHttpUtils.ResultCallback<String> loadAppVersionCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                AppVersionBean appversion = JsonUtils.readJsonAppVersion(response);
                listener.onSuccess(appversion);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败", e);
            }
        };

        // The call returns at once; one of the listener's methods runs later, on the main thread.
        OkHttpUtils.get(url, loadAppVersionCallback);
    }

    public interface OnLoadAppVersionListener{
        public void onSuccess(AppVersionBean appversion);
        public void onFailure(String msg, Exception e);
    }
}
