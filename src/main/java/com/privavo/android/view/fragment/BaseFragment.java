/*
 * Base for fragments that injects each subclass in onCreate and reports page start and page end to
 * Umeng analytics as visibility changes. Visibility is kept in one flag, set by onHiddenChanged
 * and, on the first resume, by isHidden(). onResume and onPause start or end the page only while
 * that flag is set, so start and end calls stay paired across hide, show, pause and resume.
 */
package com.privavo.android.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.privavo.android.application.AppApplication;
import com.privavo.android.di.app.AppComponent;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    /**
     * 当前页面是否可见(用户拿到的)
     */
    private boolean mVisiable;

    /**
     * 是否首次进入页面(首次 onResume 时视为可见并开始页面统计)
     */
    private boolean mFirstInit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so injected fields are set by the time subclasses build their
        // views.
        setupFragmentComponent(AppApplication.get(getActivity()).getAppComponent());
    }

    protected abstract void setupFragmentComponent(AppComponent appComponent);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mVisiable = true;
            // 当前页面统计，开始页面
            MobclickAgent.onPageStart(getClass().getName());
        } else {
            mVisiable = false;
            // 当前页面统计，结束页面
            MobclickAgent.onPageEnd(getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume counts as visible unless the page was added hidden, since
        // onHiddenChanged is not called for the initial display.
        if (mFirstInit) {
            mVisiable = !isHidden();
            mFirstInit = false;
            // 当前页面统计，开始页面
            if (mVisiable) MobclickAgent.onPageStart(getClass().getName());
        } else {
            if (mVisiable) {
                // 当前页面统计，开始页面
                MobclickAgent.onPageStart(getClass().getName());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: a hidden page already ended its statistics in onHiddenChanged, so it
        // is not ended a second time.
        if (mVisiable) {
            // 当前页面统计，结束页面
            MobclickAgent.onPageEnd(getClass().getName());
        }
    }
}
