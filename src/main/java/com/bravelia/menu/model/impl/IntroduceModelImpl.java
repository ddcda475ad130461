/*
 * Contract for loading the app introduction from a url into a listener.
 */
package com.bravelia.menu.model.impl;

import com.bravelia.menu.model.IntroduceModel;

public interface IntroduceModelImpl {
    public void loadAppIntroduce(String url, IntroduceModel.OnLoadAppIntroduceListener loadappintroducelistener);
}
