/*
 * Loads the app introduction for an IntroduceView. loadAppIntroduce requests Api.GET_APPINTRODUCE
 * through an IntroduceModel, with the presenter as the listener. On success the introduction
 * arrives as a list of AppVersionBean entries, which is passed straight to showIntroduce.
 * onFailure does nothing, so the view stays unchanged after a failed load.
 */
package com.bravelia.menu.presenter;

import com.bravelia.menu.Api;
import com.bravelia.menu.bean.AppVersionBean;
import com.bravelia.menu.model.IntroduceModel;
import com.bravelia.menu.model.impl.IntroduceModelImpl;
import com.bravelia.menu.presenter.impl.IntroducePresenterImpl;
import com.bravelia.menu.view.IntroduceView;

import java.util.List;

public class IntroducePresenter  implements IntroducePresenterImpl, IntroduceModel.OnLoadAppIntroduceListener {
    private IntroduceModelImpl introducemodel;
    private IntroduceView introduceview;

    public IntroducePresenter(IntroduceView view){
        this.introduceview = view;
        introducemodel = new IntroduceModel();
    }

    @Override
    public void loadAppIntroduce() {
        String url = Api.GET_APPINTRODUCE;
        introducemodel.loadAppIntroduce(url, this);
    }

    @Override
    public void onSuccess(List<AppVersionBean> appversionlist) {
        introduceview.showIntroduce(appversionlist);
    }

    @Override
    public void onFailure(String msg, Exception e) {

    }
}
