/*
 * Integer scene ids, grouped by hundreds per tab with sub-screens numbered after their tab and
 * NONE as -1; RealScene compares the app's current scene id with ID_TAB_REAL.
 */
package com.ixnevio.driverlicense300;

public class SceneId {
    public static final int NONE = -1;
    public static final int ID_TAB_HOME = 0;
    public static final int ID_TAB_WRITE = 100;
    public static final int ID_TAB_REAL = 200;
    public static final int ID_REAL_ACADEMY_SEARCH = 201;
    public static final int ID_REAL_ACADEMY_DETAIL = 202;
    public static final int ID_REAL_ACADEMY_REVIEW = 203;
    public static final int ID_TAB_EVENT = 300;
    public static final int ID_TAB_MORE = 400;
    public static final int ID_TAB_MORE_ALARM = 401;
    public static final int ID_TAB_MORE_LANGUAGE = 402;
}
