package com.bravelia.menu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Every screen finds its views in initView, loads in initData and wires its listeners in
 * setListener, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the three hooks run so that each of them can use it.
        context = this;
        // initView comes first so the views exist before initData fills them. Listeners go last so
        // none fire on half-set state.
        initView();
        initData();
        setListener();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();
}
