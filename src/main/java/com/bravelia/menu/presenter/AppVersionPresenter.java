/*
 * Connects the about screen to the version request. loadAppVersion sends Api.GET_APPVERSION
 * through an AppVersionModel, with the presenter itself as the listener. A successful result is
 * passed to AboutView.dowithVersion. onFailure has an empty body, so the view gets no callback
 * when loading fails.
 */
package com.bravelia.menu.presenter;

import com.bravelia.menu.Api;
import com.bravelia.menu.bean.AppVersionBean;
import com.bravelia.menu.model.AppVersionModel;
import com.bravelia.menu.model.impl.AppVersionModelImpl;
import com.bravelia.menu.presenter.impl.AppVersionPresenterImpl;
import com.bravelia.menu.view.AboutView;

public class AppVersionPresenter implements AppVersionPresenterImpl, AppVersionModel.OnLoadAppVersionListener {
    private AppVersionModelImpl appversionmodel;
    private AboutView aboutview;

    public AppVersionPresenter(AboutView view){
        this.aboutview = view;
        appversionmodel = new AppVersionModel();
    }

    @Override
    public void loadAppVersion() {
        String url = Api.GET_APPVERSION;
        appversionmodel.loadAppVersion(url, this);
    }

    @Override
    public void onSuccess(AppVersionBean appversion) {
        aboutview.dowithVersion(appversion);
    }

    @Override
    public void onFailure(String msg, Exception e) {

    }
}
