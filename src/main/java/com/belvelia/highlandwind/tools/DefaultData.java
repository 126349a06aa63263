/*
 * Gathers shared string constants: the server API base URL, the application id, and fixed key
 * strings that other code refers to by name.
 */
package com.belvelia.highlandwind.tools;

public interface DefaultData {
    /**
     * Ends in a slash, so endpoint paths can be appended directly.
     */
    String URL = "https://www.app-server.example/api/";
    String APPLICATIONID = "com.belvelia.highlandwind";
    String SUPPERID = "supperid";
    String USER_INFO = "userInfo";
    String TELL = "tell";
    String NAME = "name";
    String USER_JD = "user_jd";
    String USER_WD = "user_wd";
    String USER_SHOP_ONE = "user_shop_one";
    String USER_SHOP_TWO = "user_shop_two";
    String USER_GET_GEFT = "user_gift";

}
