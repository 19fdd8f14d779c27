/*
 * Fragment pager adapter that keeps page state and can swap its whole page set through
 * replaceFragments. getItemPosition always reports POSITION_NONE, so every notifyDataSetChanged
 * makes the pager rebuild all its pages.
 */
package com.ellavik.jwcommon.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public CustomerFragmentPagerAdapter(FragmentManager fm,List<Fragment> data) {
        super(fm);
        // The caller's list is kept, not copied, so replaceFragments clears and refills that same
        // list.
        if (data != null) {
            fragments = data;
        } else {
            fragments = new ArrayList<>();
        }
    }

    public CustomerFragmentPagerAdapter(FragmentManager fm, List<Fragment> data, int behavior) {
        super(fm, behavior);
        if (data != null){
            fragments = data;
        } else {
            fragments = new ArrayList<>();
        }
    }

    /**
     * The old fragments are removed and the transaction is run at once with
     * executePendingTransactions, so they are gone before the pager asks for the new items; data
     * must not be null.
     */
    public void replaceFragments(FragmentManager fm , List<Fragment> data){
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fList : fragments){
            ft.remove(fList);
        }
        ft.commit();
        fm.executePendingTransactions();
        fragments.clear();
        fragments.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treating every page as changed makes the pager drop its cached fragments after
        // replaceFragments instead of showing the old ones.
        return POSITION_NONE;
    }
}
