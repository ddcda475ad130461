/*
 * Drives the app's activities under Robolectric against StubServer, which is started before each
 * test and stopped after it. Tests find views by id and wait with idleUntil for network replies to
 * run on the paused main looper. They then check adapter counts, bound row texts and started
 * intents. Some tests stop the server partway through to check the failure message, and stopServer
 * then stops it a second time. The static helpers are shared with LaunchApp and RulesTest.
 */
package com.bravelia.menu;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravelia.menu.bean.CategoryBean;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.ui.activity.IntroduceActivity;
import com.bravelia.menu.ui.activity.MainActivity;
import com.bravelia.menu.ui.activity.MenuDescActivity;
import com.bravelia.menu.ui.activity.MenuListActivity;
import com.bravelia.menu.ui.activity.SearchAvtivity;
import com.bravelia.menu.ui.fragment.AboutFragment;
import com.bravelia.menu.ui.fragment.CategoryFragment;
import com.bravelia.menu.ui.fragment.HomeFragment;
import com.bravelia.menu.utils.DownloadService;
import com.bravelia.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stub.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job, through the app's own classes against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // start also points the JVM's http proxy properties at the server, so the app's requests
        // reach it.
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startShowsHomeAndNavigationSwitchesSections() {
        // setup runs create, start and resume; the controller is kept so the activity can be
        // recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView nav = (BottomNavigationView) main.findViewById(R.id.bottom_navigation);
        assertTrue(shownSection(main) instanceof HomeFragment);
        nav.setSelectedItemId(R.id.navigation_category);
        assertTrue(shownSection(main) instanceof CategoryFragment);
        nav.setSelectedItemId(R.id.navigation_about);
        assertTrue(shownSection(main) instanceof AboutFragment);
        // A restart keeps the shown section, and the restored sections still switch.
        main = controller.recreate().get();
        // recreate gives a new activity with new views, so the navigation view is looked up again.
        nav = (BottomNavigationView) main.findViewById(R.id.bottom_navigation);
        assertTrue(shownSection(main) instanceof AboutFragment);
        nav.setSelectedItemId(R.id.navigation_home);
        assertTrue(shownSection(main) instanceof HomeFragment);
    }

    @Test
    public void homeListsFiveMenusAndPullReplacesThemAndTapOpensDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullLoadMoreRecyclerView list = (PullLoadMoreRecyclerView) main.findViewById(R.id.swipe_refresh_widget);
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        // The home list loads one page of five menus.
        idleUntil(count(adapter, 5));
        assertEquals(5, adapter.getItemCount());

        pull(list);
        // Right after the pull, before any reply is processed, the adapter is already empty, so
        // the refresh clears the old rows first.
        assertEquals(0, adapter.getItemCount());
        idleUntil(count(adapter, 5));
        assertEquals(5, adapter.getItemCount());

        // Child 0 is the first laid-out row; performClick runs that row's click listener.
        list.getRecyclerView().getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuDescActivity.class.getName(), detail.getComponent().getClassName());
        // itemText binds position 0 in a fresh holder, so the row's text must contain the name of
        // the menu passed in the "menu" extra.
        assertTrue(itemText(list.getRecyclerView(), 0).contains(((MenuBean) detail.getSerializableExtra("menu")).getName()));

        // A failed pull leaves no old rows on screen to tap.
        server.stop();
        // With the server stopped, the proxy port is closed and the refresh request fails.
        pull(list);
        idleUntil(shows(main, "加载失败"));
        // rowsShown gives 0 when the list is hidden behind its empty view.
        assertEquals(0, rowsShown(list));
    }

    @Test
    public void categoriesBecomeTabsAndSubcategoryOpensItsList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_category);
        LinearLayout tools = (LinearLayout) main.findViewById(R.id.tools);
        // The tab row is filled only when the category reply arrives.
        idleUntil(() -> tools.getChildCount() > 0);
        TextView second = (TextView) tools.getChildAt(1).findViewById(R.id.text);
        // Tab titles are the group names shortened by StringUtils.getCategoryName, as with "按菜品选择"
        // and "菜品".
        assertEquals("菜品", ((TextView) tools.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("工艺", second.getText().toString());

        tools.getChildAt(1).performClick();
        // Runs the work posted by the tab click, including the pager switch.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.goods_pager)).getCurrentItem());
        // The selected tab's text color as an ARGB int.
        assertEquals(0xfff96650, second.getCurrentTextColor());

        Fragment categories = shownSection(main);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 1 is the page behind the second tab.
        Fragment page = categories.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.goods_pager + ":1");
        GridView grid = (GridView) page.getView().findViewById(R.id.listView);
        // performItemClick hands a freshly made view for row 0 to the grid's item click listener.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("炒", ((CategoryBean) next.getSerializableExtra("category")).getName());
    }

    @Test
    public void categoryListPagesByTwentyAndSaysWhenEmpty() throws Exception {
        // The category reaches MenuListActivity as a CategoryBean in the "category" extra.
        MenuListActivity activity = Robolectric.buildActivity(MenuListActivity.class, categoryIntent("0010001010", "炒")).setup().get();
        PullLoadMoreRecyclerView list = (PullLoadMoreRecyclerView) activity.findViewById(R.id.swipe_refresh_widget);
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        // The first page holds 20 menus.
        idleUntil(count(adapter, 20));
        assertEquals(20, adapter.getItemCount());

        // Scrolling far past the end reaches the bottom and triggers load more; the second page of
        // 20 is appended, giving 40.
        list.getRecyclerView().scrollBy(0, 100000);
        idleUntil(count(adapter, 40));
        assertEquals(40, adapter.getItemCount());

        pull(list);
        // A pull reloads from page one, so the list drops back to 20.
        idleUntil(count(adapter, 20));
        assertEquals(20, adapter.getItemCount());

        MenuListActivity empty = Robolectric.buildActivity(MenuListActivity.class, categoryIntent("0010001012", "蒸")).setup().get();
        // This category id is expected to match no recipe in the server data, so the list ends
        // with "没有更多数据".
        idleUntil(shows(empty, "没有更多数据"));
        assertTrue(shows(empty, "没有更多数据").call());

        // A failed pull leaves no old rows on screen to tap.
        server.stop();
        // Same failure path as on the home list, but now for the category list.
        pull(list);
        idleUntil(shows(activity, "加载失败"));
        assertEquals(0, rowsShown(list));
    }

    @Test
    public void searchListsMenusWhoseNameHoldsTheKeyword() throws Exception {
        SearchAvtivity search = Robolectric.buildActivity(SearchAvtivity.class).setup().get();
        PullLoadMoreRecyclerView list = (PullLoadMoreRecyclerView) search.findViewById(R.id.swipe_refresh_widget);
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        // A pull made before any keyword is entered must end with the refresh indicator already
        // off.
        pull(list);
        // Two getParent calls go from the RecyclerView to its FrameLayout and then to the
        // SwipeRefreshLayout.
        assertFalse(((SwipeRefreshLayout) list.getRecyclerView().getParent().getParent()).isRefreshing());

        EditText keyword = (EditText) search.findViewById(R.id.et_keyword);
        keyword.setText("粥");
        // Sends the search action to the field's editor action listener, as the keyboard's search
        // key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The server filters by names that contain the keyword and returns a page of 20.
        idleUntil(count(adapter, 20));
        assertEquals(20, adapter.getItemCount());
        // Each of the 20 rows is bound and checked, not only the visible ones.
        for (int i = 0; i < 20; i++) {
            assertTrue(itemText(list.getRecyclerView(), i).contains("粥"));
        }
    }

    @Test
    public void detailShowsTitleIngredientsAndSteps() throws Exception {
        MenuBean menu = new MenuBean();
        // The id is zero-padded to 20 digits, so 1 gives "00000000000000000001".
        // StubServer.menuQuery turns this into index 0, the first recipe.
        menu.setId(String.format("%020d", 1));
        menu.setName("红烧肉");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuDescActivity.class).putExtra("menu", menu);
        MenuDescActivity detail = Robolectric.buildActivity(MenuDescActivity.class, intent).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.detail_title);
        // The title is filled once the detail reply has arrived.
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("红烧肉", title.getText().toString());
        // StringUtils.getMenuIngredients puts the ingredients one per line.
        assertEquals("五花肉500g\n冰糖30g\n生抽2勺\n老抽1勺", ((TextView) detail.findViewById(R.id.tv_ingredients)).getText().toString());
        // One row per cooking step.
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rv_method)).getAdapter().getItemCount());
    }

    @Test
    public void aboutOffersTheServersUpdateAndHandsItToDownloadManager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_about);
        // The version name is shown at once, before any reply.
        assertEquals("版本 1.0", ((TextView) main.findViewById(R.id.tv_versionname)).getText().toString());
        // Before the server's version arrives, a tap finds no update.
        main.findViewById(R.id.rl_version).performClick();
        TextView version = (TextView) main.findViewById(R.id.txt_versionupdate);
        // The first tap came before the server's version was known; the loop waits until its
        // "1.1.0" is shown.
        idleUntil(() -> version.getText().toString().equals("1.1.0"));
        assertTrue(shows(main, "当前已为最新版本").call());
        assertEquals("1.1.0", version.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_isnew).getVisibility());

        // Now that a newer version is known, the tap opens a dialog; its OK button starts
        // DownloadService.
        main.findViewById(R.id.rl_version).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1 to run the service with the captured
        // intent.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's shadow DownloadManager records enqueued requests; request 0 is the first
        // one, and its URI is the update's apk address.
        assertEquals("http://www.recipes.example/cms/menu.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void introductionFromAboutListsEachEntry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_about);
        // Robolectric only records the started intent, so IntroduceActivity is built from it next.
        main.findViewById(R.id.tv_funintroduce).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class, intent).setup().get();
        RecyclerView list = ((PullLoadMoreRecyclerView) introduce.findViewById(R.id.swipe_refresh_widget)).getRecyclerView();
        // The introduction list has two entries.
        idleUntil(count(list.getAdapter(), 2));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(itemText(list, 0).contains("修复已知问题"));
    }

    static Intent categoryIntent(String id, String name) {
        CategoryBean category = new CategoryBean();
        category.setId(id);
        category.setName(name);
        return new Intent(RuntimeEnvironment.getApplication(), MenuListActivity.class).putExtra("category", category);
    }

    /** Runs the paused main looper until done holds (or about ten seconds pass), while replies arrive on OkHttp's threads. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // The loop runs at most 200 rounds of 50 ms. A timeout just returns, so each caller
        // asserts its condition afterwards.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** How many rows the list shows: none while it is hidden for its empty view. */
    static int rowsShown(PullLoadMoreRecyclerView list) {
        // isShown also checks every ancestor, so a hidden parent makes the list count as showing
        // no rows.
        return list.getRecyclerView().isShown() ? list.getRecyclerView().getChildCount() : 0;
    }

    static Callable<Boolean> count(RecyclerView.Adapter adapter, int items) {
        return () -> adapter.getItemCount() == items;
    }

    /** Whether the activity's window shows the text, e.g. in a Snackbar. */
    static Callable<Boolean> shows(android.app.Activity activity, String text) {
        // Through texts, only views that are visible along the whole path count.
        return () -> texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** A pull down: the gesture's own start, then the listener that the list gave its SwipeRefreshLayout. */
    static void pull(PullLoadMoreRecyclerView list) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getRecyclerView().getParent().getParent();
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, read here
        // by reflection. setRefreshing(true) does not call that listener itself, so it is called
        // directly after it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The texts of the row that the list's adapter binds at position. */
    static String itemText(RecyclerView recycler, int position) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // The holder is made apart from the RecyclerView, so any position can be bound, even a row
        // that is off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    /** The texts that the view shows, one a line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // A view that is invisible or gone gives nothing, and so do all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup simply
        // has no children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static Fragment shownSection(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Entries are checked for null before use. Gives the visible fragment held in
            // fl_content, or null when there is none.
            if (fragment != null && fragment.getId() == R.id.fl_content && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
