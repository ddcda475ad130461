/*
 * Shows the app's About screen: the installed version name, a row for checking updates and a link
 * to the feature introduction. initData asks an AppVersionPresenter for the latest published
 * version, and the presenter reports back through dowithVersion, which stores the bean and sets
 * hasupdate by comparing version codes. The update row's click handler reads that shared state.
 * Until dowithVersion has seen a newer code it only shows a Snackbar; after that it opens a
 * NoticeDialog whose confirm button starts the download. showProgress, hideProgress and
 * showLoadFailMsg are empty, so a failed load leaves hasupdate false.
 */
package com.bravelia.menu.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bravelia.menu.R;
import com.bravelia.menu.base.BaseFragment;
import com.bravelia.menu.bean.AppVersionBean;
import com.bravelia.menu.presenter.AppVersionPresenter;
import com.bravelia.menu.presenter.impl.AppVersionPresenterImpl;
import com.bravelia.menu.ui.activity.IntroduceActivity;
import com.bravelia.menu.utils.AppUtils;
import com.bravelia.menu.utils.DownloadService;
import com.bravelia.menu.view.AboutView;
import com.bravelia.menu.widget.NoticeDialog;


public class AboutFragment extends BaseFragment implements AboutView {
    private LinearLayout ll_parent;
    private TextView tv_title;
    private RelativeLayout rl_version;
    private TextView txt_versionupdate;
    private TextView tv_funintroduce;
    private TextView tv_isnew;
    private TextView tv_versionname;

    private AppVersionPresenterImpl appversionpresenter;
    /**
     * Stays false until dowithVersion sees a strictly newer version code; the update row's click
     * handler branches on it.
     */
    private Boolean hasupdate = false;
    /**
     * Latest version reported by the presenter; showDialogUpdate reads its description and URL
     * from here, so it is set whenever hasupdate is true.
     */
    private AppVersionBean appversion;

    @Override
    protected View initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_about, null);
        ll_parent = (LinearLayout) rootView.findViewById(R.id.ll_parent);
        tv_isnew = (TextView) rootView.findViewById(R.id.tv_isnew);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_versionname = (TextView) rootView.findViewById(R.id.tv_versionname);
        rl_version = (RelativeLayout) rootView.findViewById(R.id.rl_version);
        txt_versionupdate = (TextView) rootView.findViewById(R.id.txt_versionupdate);
        tv_funintroduce = (TextView) rootView.findViewById(R.id.tv_funintroduce);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText("关于");
        // Fills the version_name format string with the installed version name.
        tv_versionname.setText(context.getString(R.string.version_name, AppUtils.getVersionName(context)));
        appversionpresenter = new AppVersionPresenter(this);
        // The answer arrives later through dowithVersion; until then a tap on the update row
        // reports the current version as the newest.
        appversionpresenter.loadAppVersion();
    }

    @Override
    protected void setListener() {
        rl_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap as a Baidu stats event labelled "app_update" before branching, so
                // taps are counted whether or not an update exists.
                StatService.onEvent(context, "app_update", "eventLabel", 1);
                if (hasupdate) {
                    showDialogUpdate(appversion);
                } else {
                    Snackbar.make(ll_parent, "当前已为最新版本", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        tv_funintroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, IntroduceActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(String msg) {

    }

    @Override
    public void dowithVersion(AppVersionBean appversion) {
        // A null bean leaves the stored appversion, hasupdate and the labels as they were.
        if (appversion != null) {
            this.appversion = appversion;
            // Shows the server version as its name and mini parts joined by a dot; for example,
            // name "2.1" and mini 3 give "2.1.3".
            txt_versionupdate.setText(appversion.getVersionname() + "." + appversion.getVersionmini());
            // Only a strictly greater code counts as an update: server code 12 against installed
            // 12 sets hasupdate false and leaves tv_isnew untouched.
            if(appversion!=null&&appversion.getVersioncode()>AppUtils.getVersionCode(context)){
                tv_isnew.setVisibility(View.VISIBLE);
                hasupdate = true;
            }else{
                hasupdate = false;
            }
        }
    }

    private void showDialogUpdate(final AppVersionBean appversion) {
        // Declared final so both button listeners below can dismiss this same dialog instance.
        final NoticeDialog mWaitDialog = new NoticeDialog(getActivity(), false, null);
        mWaitDialog.setTitle("发现新版本");
        mWaitDialog.setContent(appversion.getDesc());
        mWaitDialog.show();
        // The first listener is the confirm action, which starts the download; the second only
        // closes the dialog.
        mWaitDialog.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Gingerbread and later the URL goes to DownloadService as the "url" extra;
                // older releases hand it to whatever activity handles ACTION_VIEW.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    Intent startIntent = new Intent(context, DownloadService.class);
                    startIntent.putExtra("url", appversion.getUrl());
                    getActivity().startService(startIntent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(appversion.getUrl()));
                    startActivity(intent);
                }
                // Dismisses after either download path has been started.
                mWaitDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWaitDialog.dismiss();
            }
        });
    }
}
