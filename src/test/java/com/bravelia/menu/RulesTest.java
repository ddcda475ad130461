/*
 * Checks JsonUtils readers and StringUtils on literal strings, and the failure message of a list
 * load against a server that has been stopped. The Robolectric runner supplies the Android classes
 * that these need.
 */
package com.bravelia.menu;

import com.bravelia.menu.bean.CategoryBean;
import com.bravelia.menu.bean.MenuBean;
import com.bravelia.menu.ui.activity.MenuListActivity;
import com.bravelia.menu.utils.JsonUtils;
import com.bravelia.menu.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the jobs rest on: reading the servers' replies, shaping text, and a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void jsonReadersTakeTheDataOfAReply() {
        // The recipe's ingredients and method are JSON text held inside strings, hence the double
        // escaping. The reader turns method into step objects but keeps ingredients as raw text.
        List<MenuBean> menus = JsonUtils.readJsonMenuList("{\"retCode\":\"200\",\"result\":{\"curPage\":1,\"total\":1,\"list\":[{\"menuId\":\"7\",\"name\":\"粥\",\"thumbnail\":\"t.jpg\","
                + "\"recipe\":{\"title\":\"白粥\",\"ingredients\":\"[\\\"米\\\"]\",\"method\":\"[{\\\"img\\\":\\\"1.jpg\\\",\\\"step\\\":\\\"1.煮\\\"}]\"}}]}}");
        assertEquals(1, menus.size());
        assertEquals("7", menus.get(0).getId());
        assertEquals("白粥", menus.get(0).getTitle());
        assertEquals("[\"米\"]", menus.get(0).getIngredients());
        assertEquals("1.煮", menus.get(0).getMethods().get(0).getStep());

        // The root category "全部" is not returned itself; its childs become the groups, each with
        // its own childlist.
        List<CategoryBean> groups = JsonUtils.readJsonCategoryList("{\"result\":{\"categoryInfo\":{\"ctgId\":\"1\",\"name\":\"全部\"},\"childs\":["
                + "{\"categoryInfo\":{\"ctgId\":\"2\",\"name\":\"按菜品选择\"},\"childs\":[{\"categoryInfo\":{\"ctgId\":\"7\",\"name\":\"荤菜\"}}]}]}}");
        assertEquals("按菜品选择", groups.get(0).getName());
        assertEquals("7", groups.get(0).getChildlist().get(0).getId());

        assertEquals(2, JsonUtils.readJsonAppVersion("{\"versioncode\":2,\"url\":\"u.apk\"}").getVersioncode());
        assertEquals("1.1", JsonUtils.readJsonIntroduceList("[{\"versionname\":\"1.1\"}]").get(0).getVersionname());
    }

    @Test
    public void jsonReadersGiveEmptyListsOrNullForAReplyWithoutData() {
        // This is the same "no data" reply that StubServer.menuQuery gives for an unknown id.
        String noData = "{\"retCode\":\"20201\",\"msg\":\"查询不到数据\"}";
        assertTrue(JsonUtils.readJsonMenuList(noData).isEmpty());
        assertTrue(JsonUtils.readJsonCategoryList(noData).isEmpty());
        assertNull(JsonUtils.readJsonMenuDesc(noData));
        // Input that is not JSON gives null, not an exception.
        assertNull(JsonUtils.readJsonAppVersion("<html>"));
        assertTrue(JsonUtils.readJsonIntroduceList(noData).isEmpty());
    }

    @Test
    public void ingredientsGoOneALineAndGroupNamesLoseTheirFrame() {
        assertEquals("鸡蛋2个\n番茄1个", StringUtils.getMenuIngredients("[\"鸡蛋2个\",\"番茄1个\"]"));
        assertEquals("菜品", StringUtils.getCategoryName("按菜品选择"));
        // A name without the "按…选择" frame is returned unchanged.
        assertEquals("全部菜谱", StringUtils.getCategoryName("全部菜谱"));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        // A stopped server leaves the proxy setting pointing at a closed port.
        StubServer.start().stop();
        // The proxy properties still name the closed port, so the load fails and "加载失败" is shown.
        MenuListActivity activity = Robolectric.buildActivity(MenuListActivity.class, JobsTest.categoryIntent("0010001010", "炒")).setup().get();
        JobsTest.idleUntil(JobsTest.shows(activity, "加载失败"));
        assertTrue(JobsTest.shows(activity, "加载失败").call());
    }
}
