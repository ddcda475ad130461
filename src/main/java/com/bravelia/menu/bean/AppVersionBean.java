/*
 * Holds one version record from the app's own server: a numeric versioncode, a display
 * versionname, versionmini, a description and a url. JsonUtils.readAppVersion fills every field,
 * using 0 or an empty string for any key the JSON lacks, and IntroduceListAdapter shows the
 * versionname and desc of each record.
 */
package com.bravelia.menu.bean;

import com.bravelia.menu.base.BaseBean;

/**
 * One version record of the app's own server; the introduction list is made of these too.
 */
public class AppVersionBean extends BaseBean {
    private int versioncode;
    private String versionname;
    private String versionmini;
    private String desc;
    private String url;

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getVersionmini() {
        return versionmini;
    }

    public void setVersionmini(String versionmini) {
        this.versionmini = versionmini;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
