/*
 * Contract for loading app version data from a url into a listener.
 */
package com.bravelia.menu.model.impl;

import com.bravelia.menu.model.AppVersionModel;

public interface AppVersionModelImpl {
    public void loadAppVersion(String url, AppVersionModel.OnLoadAppVersionListener loadAppVersionListener);
}
