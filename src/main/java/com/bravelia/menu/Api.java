/*
 * Holds the request addresses. The category, menu search and menu detail endpoints each already
 * carry the app key as a query parameter, so callers add their own parameters with '&'. SERVER_URL
 * is chosen from App.IS_DEBUG when the class loads. The version and introduction addresses are
 * always built on FINAL_SERVER.
 */
package com.bravelia.menu;

public class Api {
    //远程服务器地址
    public static final String FINAL_SERVER = "http://www.recipes.example/cms/";
    //测试服务器地址
    public static final String TEST_SERVER = "http://192.168.0.70/7official/";
    //最终服务器地址
    public static String SERVER_URL = App.IS_DEBUG? TEST_SERVER: FINAL_SERVER;

    //api cloud管理台中的 app key
    public static final String APICLOUD_KEY="YOUR_APICLOUD_KEY";

    //章节列表，所有menu
    public static final String GET_CATEGORY = "http://apicloud.mob.com/v1/cook/category/query?key="+APICLOUD_KEY;

    //menu列表， 参数为category的id
    public static final String GET_MENULIST = "http://apicloud.mob.com/v1/cook/menu/search?key="+APICLOUD_KEY;

    //根据 传入的 menuid 得到menu的描述
    public static final String GET_MENUDESC = "http://apicloud.mob.com/v1/cook/menu/query?key="+APICLOUD_KEY;

    //应用版本
    public static final String GET_APPVERSION = FINAL_SERVER+"index.php?g=App&m=App&a=index&device=0";
    //应用版本声明
    public static final String GET_APPINTRODUCE = FINAL_SERVER + "index.php?g=App&m=App&a=introduce&device=0";

}
