/*
 * Runs the main screen: initView sets the layout, initData creates the presenter and recovers
 * sections, and setListener routes navigation taps through MainPresenter back to the switch2
 * methods. Each switch2 method creates its fragment on first use and hands it to showFragment,
 * which hides the other added sections and shows or adds the chosen one in a single transaction.
 */
package com.bravelia.menu.ui.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.bravelia.menu.R;
import com.bravelia.menu.base.BaseActivity;
import com.bravelia.menu.presenter.MainPresenter;
import com.bravelia.menu.presenter.impl.MainPresenterImpl;
import com.bravelia.menu.ui.fragment.AboutFragment;
import com.bravelia.menu.ui.fragment.CategoryFragment;
import com.bravelia.menu.ui.fragment.HomeFragment;
import com.bravelia.menu.view.MainView;

/**
 * The launcher: home, categories and about in one container under a bottom navigation. Sections
 * stay added once shown and are hidden or shown; after a restart the restored ones are found again
 * by tag and keep the section that was shown.
 */
public class MainActivity extends BaseActivity implements MainView {
    private BottomNavigationView bottomNavigationView;
    private MainPresenterImpl mainpresenterimpl;
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private AboutFragment aboutFragment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
    }

    @Override
    public void initData() {
        mainpresenterimpl = new MainPresenter(this);
        FragmentManager manager = getSupportFragmentManager();
        // The tags are the class names that showFragment adds with, so after recreation the
        // fragments the system restored are picked up here instead of new copies being stacked in
        // fl_content.
        homeFragment = (HomeFragment) manager.findFragmentByTag(HomeFragment.class.getName());
        categoryFragment = (CategoryFragment) manager.findFragmentByTag(CategoryFragment.class.getName());
        aboutFragment = (AboutFragment) manager.findFragmentByTag(AboutFragment.class.getName());
        // Home is added only on a fresh start; after a restart the restored sections keep their
        // hidden or shown state.
        if (homeFragment == null) {
            switch2Article();
        }
    }

    @Override
    public void setListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                mainpresenterimpl.switchNavigation(item.getItemId());
                // Returning true marks the tapped item as selected in the bar.
                return true;
            }
        });
    }

    @Override
    public void switch2Article() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        showFragment(homeFragment);
    }

    @Override
    public void switch2Advert() {
        if (categoryFragment == null) {
            categoryFragment = new CategoryFragment();
        }
        showFragment(categoryFragment);
    }

    @Override
    public void switch2Mine() {
        if (aboutFragment == null) {
            aboutFragment = new AboutFragment();
        }
        showFragment(aboutFragment);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only sections already in the manager are hidden; a section never opened is still null or
        // not yet added.
        for (Fragment section : new Fragment[]{homeFragment, categoryFragment, aboutFragment}) {
            if (section != null && section != fragment && section.isAdded()) {
                transaction.hide(section);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment, fragment.getClass().getName());
        }
        // commitNow applies the transaction at once, so isAdded is already true when the next
        // switch checks it, even after a quick second tap.
        transaction.commitNow();
    }
}
