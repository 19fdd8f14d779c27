/*
 * Keeps one fragment per bottom-bar button in an array indexed like TAB_BUTTONS. A checked button
 * maps to its index, and showTab hides the visible fragment, then shows the cached one or creates
 * and adds it. Events select tabs from elsewhere; the subscription is opened in initView and
 * closed in onReleaseResources.
 */
package com.quasaro.jwjob;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.event.ChildTabEvent;
import com.ellavik.jwcommon.bean.event.MainTabEvent;
import com.quasaro.activity.ui.ActivityFragment;
import com.quasaro.jwjob.salary.SalaryFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the bottom bar's four tabs (jobs, salary, activities, user centre), each a fragment
 * made on first show and kept afterwards. MainTabEvent(n) shows the n-th tab.
 */
public class MainActivity extends CustomerActivity {

    static final int[] TAB_BUTTONS = {R.id.main_tab_jobs, R.id.main_tab_salary, R.id.main_tab_activity, R.id.main_tab_user};
    private final Fragment[] fragments = new Fragment[TAB_BUTTONS.length];
    private int current = -1;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_BUTTONS.length; i++) {
                // The id is matched against TAB_BUTTONS, so the array order is the tab index used
                // by fragments, the tags and MainTabEvent.
                if (TAB_BUTTONS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
        // Tabs restored on a rebuild got no container (initView runs after onStart then), so they
        // are removed and each tab is made again when it is shown.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment old = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            if (old != null) {
                restored.remove(old);
            }
        }
        restored.commitNowAllowingStateLoss();
        // When the first button is not already checked, this fires the listener and so shows tab
        // 0.
        tabs.check(TAB_BUTTONS[0]);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Tabs whose fragment is not in the build yet stay empty.
     */
    Fragment createTab(int index) {
        switch (index) {
            case 0:
                return (Fragment) ARouter.getInstance().build("/position/main-fragment").navigation();
            case 1:
                return new SalaryFragment();
            case 2:
                return new ActivityFragment();
            case 3:
                return (Fragment) ARouter.getInstance().build("/user/pc").navigation();
            default:
                return null;
        }
    }

    void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding the old fragment in the same transaction leaves only one visible.
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            // A null from createTab leaves the slot null and adds nothing, so the next visit tries
            // again. The null check before hide covers an empty current tab.
            fragments[index] = createTab(index);
            if (fragments[index] != null) {
                // initView looks up this tag, main_tab_ plus the index, to drop fragments restored
                // after a rebuild.
                transaction.add(R.id.main_container, fragments[index], "main_tab_" + index);
            }
        } else {
            transaction.show(fragments[index]);
        }
        // The commit runs synchronously and is allowed after state is saved.
        transaction.commitNowAllowingStateLoss();
        current = index;
    }

    public Fragment getCurrentFragment() {
        return current < 0 ? null : fragments[current];
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        // tab is 1-based: 2 checks TAB_BUTTONS[1], the salary button, and values out of range are
        // ignored. ChildTabEvent(1) is posted even when that tab was already showing.
        if (event.tab >= 1 && event.tab <= TAB_BUTTONS.length) {
            ((RadioGroup) findViewById(R.id.main_tabs)).check(TAB_BUTTONS[event.tab - 1]);
            EventBus.getDefault().post(new ChildTabEvent(1));
        }
    }

    @Override
    public void onReleaseResources() {
        EventBus.getDefault().unregister(this);
    }
}
