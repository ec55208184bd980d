/*
 * Callbacks HomeFragment implements to switch the access grid, prompt for membership, hide the
 * tutorial button and toggle loading.
 */
package com.privavo.android.view.fragment;

import com.privavo.android.model.entity.AccessEntry;

import java.util.List;

/**
 * 首页
 */
public interface HomeView {



    void initAdapter(List<AccessEntry> list, boolean showTY);

    void showMemberDialog();

    void hideCourse();

    void showDialogGetMaterial();

    void dismissDialogGetMaterial();
}
