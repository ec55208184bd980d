/*
 * Callback MineFragment implements so user details can be redisplayed.
 */
package com.privavo.android.view.fragment;

public interface MineView {
    void initInfo();
}
