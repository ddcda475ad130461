/*
 * Fetches the introduction, a JSON array of version records, with a GET on the given url and
 * passes the parsed list to the listener on the main thread.
 */
package com.bravelia.menu.model;

import com.bravelia.menu.bean.AppVersionBean;
import com.bravelia.menu.model.impl.IntroduceModelImpl;
import com.bravelia.menu.utils.JsonUtils;
import com.bravelia.menu.utils.OkHttpUtils;

import java.util.List;

/**
 * Loads the app's introduction, a list of version records, from the app's own server.
 */
public class IntroduceModel implements IntroduceModelImpl {

    @Override
    public void loadAppIntroduce(String url, final OnLoadAppIntroduceListener listener) {

        OkHttpUtils.ResultCallback<String> loadIntroduceCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // An unreadable body gives an empty list here, so the screen sees an empty
                // introduction instead of onFailure, which only network and HTTP errors reach.
                List<AppVersionBean> appversionList = JsonUtils.readJsonIntroduceList(response);
                listener.onSuccess(appversionList);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("加载失败", e);
            }
        };

        OkHttpUtils.get(url, loadIntroduceCallback);
    }

    public interface OnLoadAppIntroduceListener{
        public void onSuccess(List<AppVersionBean> appversionlist);
        public void onFailure(String msg, Exception e);
    }
}
