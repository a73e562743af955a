/*
 * Shows a tabbed pager with one page per GroupEnum value, using a dedicated fragment for the APP
 * group and a shared fragment type, given the group, for the rest. onCreate inflates the layout,
 * binds views through initView, wires the title bar and then fills the pager. The back button
 * closes the screen. The menu button also closes it, sometimes after an ad shown through ADSDK.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixbenex.xiaglobaltool.Activity.BaseActivity;
import com.ixbenex.xiaglobaltool.BaseAD.ADSDK;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.RandomUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AddActionActivity extends BaseActivity {


    /**
     * These three view fields stay null until initView assigns them from the inflated layout.
     */
    TitleBarView mIdTitleBar;
    TabLayout mIdTablayout;
    ViewPager mIdViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_action);
        // Must run after setContentView and before the listener and setViewPager, since both
        // dereference the view fields it sets.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // When ADSDK.mIsGDT is set the screen closes at once and no ad is shown.
                if (ADSDK.mIsGDT) {
                    finish();
                }else {
                    // A random draw from RandomUtil decides the path: only a result of 2 shows an
                    // ad, and finish then runs inside the callback whatever isSuccess is; any
                    // other result closes straight away.
                    int i = RandomUtil.getRandomNum(1, 3);
                    if (i == 2){
                        ADSDK.getInstance().showAD(AddActionActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                finish();
                            }
                        });
                    }else {
                        finish();
                    }
                }


            }
        });
        setViewPager();

    }

    private void setViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Titles and fragments are appended in the same iteration, so position i in both lists
        // refers to the same group, which getItem and getPageTitle rely on.
        for (GroupEnum g :GroupEnum.values()) {
            titles.add(g.getGroupName());
            if (g.equals(GroupEnum.APP)){
                fragments.add(new Fragment_AddAction_APP(this));
            }else {
                fragments.add(new Fragment_AddAction_Normal(this,g));
            }

        }
        // The adapter receives the same lists built above, so tab count equals the number of
        // GroupEnum values.
        MyPagerAdpater adpater = new MyPagerAdpater(getSupportFragmentManager(), fragments, titles);
        mIdViewPager.setAdapter(adpater);
        // setupWithViewPager builds tabs from the adapter's page titles, so the adapter has to be
        // set on the pager first.
        mIdTablayout.setupWithViewPager(mIdViewPager);
        mIdTablayout.setTabMode(TabLayout.MODE_FIXED);
        // The first colour is for unselected tab text, the second for the selected tab.
        mIdTablayout.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.colorAccent));
        // All three callbacks are empty, so page changes trigger nothing beyond the tab highlight
        // that TabLayout handles itself.
        mIdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves fragments created up front instead of building them in getItem, and keeps titles in a
     * parallel list indexed the same way.
     */
    class MyPagerAdpater extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragmentList;
        List<String> mTitleList;

        public MyPagerAdpater(FragmentManager fm, ArrayList<Fragment> mFragmentList, List<String> mTitleList) {
            super(fm);
            this.mFragmentList = mFragmentList;
            this.mTitleList = mTitleList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdTablayout = (TabLayout) findViewById(R.id.id_tablayout);
        mIdViewPager = (ViewPager) findViewById(R.id.id_view_pager);
    }

}
