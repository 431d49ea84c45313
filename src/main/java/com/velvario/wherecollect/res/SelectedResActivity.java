/*
 * Hosts four resource tabs (video, audio, document, picture) in a ViewPager with a
 * PagerSlidingTabStrip. createFragments builds the four fragments once, in the same order as
 * TAB_TITLES, and the inner adapter returns them by position. All pages are kept off screen, so
 * each tab's view, and the scan it starts, is not rebuilt when the user swipes.
 */
package com.velvario.wherecollect.res;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.activity.BaseViewActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectedResActivity extends BaseViewActivity {
    /**
     * Index i titles fragments.get(i). getCount uses this array's length, so a title added without
     * a matching fragment would make getItem fail.
     */
    private static final String[] TAB_TITLES = {"视频", "音频", "文档", "图片"};
    @Bind(R.id.select_res_tab)
    public PagerSlidingTabStrip select_res_tab;

    @Bind(R.id.select_res_viewpage)
    public ViewPager select_res_viewpager;

    private FragmentsPagerAdapter pagerAdapter;

    private List<BaseSelectedResFragment> fragments;

    private VideoFragment videoFragment;
    private AudioFragment audioFragment;
    private DocumentFragment docFragment;
    private PictureFragment pictureFragment;

    class FragmentsPagerAdapter extends FragmentPagerAdapter {
        public FragmentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in createFragments. FragmentPagerAdapter asks for an item
            // only when the FragmentManager has no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the title bar inherited from BaseViewActivity.
        titleLayout.setVisibility(View.GONE);
        setContentView(R.layout.activity_selected_res);
        // Must follow setContentView, because the fields are looked up in the content view.
        ButterKnife.bind(this);
        initFragments();
        pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager());
        select_res_viewpager.setAdapter(pagerAdapter);
        // Overwritten two lines below; the value that applies is TAB_TITLES.length, which is 4, so
        // all four pages stay alive.
        select_res_viewpager.setOffscreenPageLimit(5);
        // Placed after the pager's adapter is set, since the strip reads the page titles from that
        // adapter.
        select_res_tab.setViewPager(select_res_viewpager);
        select_res_viewpager.setOffscreenPageLimit(TAB_TITLES.length);

        // The listener goes through the strip, which handles the pager's page events itself; all
        // three callbacks are empty.
        select_res_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int j) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFragments() {
        createFragments();
    }

    private void createFragments() {
        // The list is sized to the tab count, and the fragments are added in TAB_TITLES order.
        fragments = new ArrayList<BaseSelectedResFragment>(TAB_TITLES.length);
        videoFragment = new VideoFragment();
        fragments.add(videoFragment);
        audioFragment = new AudioFragment();
        fragments.add(audioFragment);
        docFragment = new DocumentFragment();
        fragments.add(docFragment);
        pictureFragment = new PictureFragment();
        fragments.add(pictureFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
