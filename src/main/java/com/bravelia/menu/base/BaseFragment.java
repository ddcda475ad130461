/*
 * Fixes the order of a fragment's setup: context is taken from the activity in onCreate, the
 * subclass builds its view in initView, and initData then setListener run in onActivityCreated,
 * after the view exists and the host activity has been created.
 */
package com.bravelia.menu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * initView inflates rootView; once the view exists initData and then setListener run.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is passed on so a subclass can restore state; it is null on a first
        // creation.
        initData(savedInstanceState);
        setListener();
    }

    protected abstract View initView(LayoutInflater inflater);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();
}
