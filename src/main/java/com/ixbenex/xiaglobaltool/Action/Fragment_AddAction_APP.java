/*
 * Lists the installed apps so the user can add or remove an app-launch action for each one. The
 * list loads on a background executor, then the UI thread shows the search view, hides the loading
 * text and installs the adapter. Typing filters the full list by app name or package name,
 * ignoring case, and the adapter colours the search text in each row. Tapping a row toggles a
 * stored action whose ID is the package name, looked up through ActionBeanSqlUtil each time a row
 * is drawn or tapped.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBeanSqlUtil;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * APP选择类
 */

public class Fragment_AddAction_APP extends Fragment {
    private static final String TAG = "Fragment_AddAction";
    private AppAdapter mChoseActionAdapter;
    private Context mContext;
    /**
     * Filled by the background load and kept whole: filtered lists are built from it and never
     * replace it.
     */
    private ArrayList<AppBean> mAllApp;
    /**
     * Shared with the adapter, which reads it in getView to decide whether and what to colour;
     * setData also writes it.
     */
    private String mSearchName;
    private Intent mIntent;
    ListView mIdListview;
    TextView mIdLoading;
    MySearchView mIdSearchView;
    /**
     * The context must be an AddActionActivity, because the loader casts it to run on the UI
     * thread. onCreateView sets it from the host again, as the system re-creates the fragment
     * through the no-argument constructor.
     */
    public Fragment_AddAction_APP(Context context) {
        mContext = context;
    }

    public Fragment_AddAction_APP() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View inflate = inflater.inflate(R.layout.fragment_add_action_app, null);
        mIdSearchView = (MySearchView) inflate.findViewById(R.id.id_search_view);
        mIdLoading = (TextView) inflate.findViewById(R.id.id_loading);
        mIdListview = (ListView) inflate.findViewById(R.id.id_listview);

        // The search view stays hidden until loading ends, so the filter cannot run against a null
        // mAllApp.
        mIdSearchView.setVisibility(View.GONE);
        mIdLoading.setVisibility(View.VISIBLE);


        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // Runs off the UI thread because collecting every installed app can be slow; only
                // the runOnUiThread block touches the views afterwards.
                mAllApp = YYSDK.getAllApp(mContext);

                ((AddActionActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIdSearchView.setVisibility(View.VISIBLE);
                        mIdLoading.setVisibility(View.GONE);
                        mChoseActionAdapter = new AppAdapter(mAllApp);

                        mIdListview.setAdapter(mChoseActionAdapter);
                    }
                });
            }
        });

        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String text) {
                mSearchName = text;
                // An empty query restores the full list and turns the colouring off.
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mChoseActionAdapter != null) {
                        mChoseActionAdapter.setData(mAllApp, mSearchName);
                    }
                } else {
                    List<AppBean> list = new ArrayList<>();
                    for (AppBean actionP : mAllApp) {
                        String name = actionP.getAppName().toLowerCase();
                        String detail = actionP.getPackageName().toLowerCase();
                        // Both sides are lower-cased, so the query "Map" matches an app named
                        // "maps" or a package containing "map".
                        String mSearch = mSearchName.toLowerCase();
                        if (name.contains(mSearch) || name.equals(mSearch) || detail.contains(mSearch) || detail.equals(mSearch)) {
                            list.add(actionP);
                        }
                    }
                    if (mChoseActionAdapter != null) {
                        mChoseActionAdapter.setData(list, mSearchName);
                    }
                }
            }

            @Override
            public void onclick(String id) {
            }
        });

        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private class AppAdapter extends BaseAdapter {


        List<AppBean> mList;

        public AppAdapter(List<AppBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so each row's check icon is read fresh from the
            // database.
            View inflate = View.inflate(MyApp.getContext(), R.layout.item_add_action_app, null);
            TextView mIdName = (TextView) inflate.findViewById(R.id.id_name);
            TextView mIdDetail = (TextView) inflate.findViewById(R.id.id_detail);
            ImageView mIdImg = (ImageView) inflate.findViewById(R.id.id_img);
            ImageView mIdCheck = (ImageView) inflate.findViewById(R.id.id_check);
            ImageView mIdUncheck = (ImageView) inflate.findViewById(R.id.id_uncheck);

            final AppBean appBean = mList.get(position);
            Glide.with(MyApp.getContext()).load(appBean.getAppIcon()).into(mIdImg);
            final String appName = appBean.getAppName();
            final String detail = appBean.getPackageName();
            if (TextUtils.isEmpty(mSearchName)) {
                mIdName.setText(appName);
            } else {
                // The replace is case-sensitive, so only exact-case occurrences turn red: with the
                // query "map", nothing in "Google Maps" is coloured, though the row still matches.
                mIdName.setText(Html.fromHtml(appName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            if (TextUtils.isEmpty(mSearchName)) {
                mIdDetail.setText(detail);
            } else {
                mIdDetail.setText(Html.fromHtml(detail.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }

            // A stored action whose ID is this package name means the app is already added, which
            // the check icon shows.
            if (ActionBeanSqlUtil.getInstance().searchByID(detail) != null) {
                mIdCheck.setVisibility(View.VISIBLE);
                mIdUncheck.setVisibility(View.GONE);
            } else {
                mIdCheck.setVisibility(View.GONE);
                mIdUncheck.setVisibility(View.VISIBLE);
            }
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Queries the database again at tap time instead of reusing the state from
                    // getView, so the toggle follows the current stored rows.
                    if (ActionBeanSqlUtil.getInstance().searchByID(detail) != null) {
                        ActionBeanSqlUtil.getInstance().delByID(appBean.getPackageName());
                        mIdCheck.setVisibility(View.GONE);
                        mIdUncheck.setVisibility(View.VISIBLE);

                    } else {
                        DetailBean detailBean = new DetailBean();
                        detailBean.setAppName(appName);
                        detailBean.setPackName(detail);
                        // The package name is the row ID, which lets searchByID find the row
                        // again. The count of all stored actions is also passed, for example 4
                        // when four already exist.
                        ActionBean actionBean = new ActionBean(null, appBean.getPackageName(), ActionEnum.APP_OPEN.toString(), appName, "", "", TimeUtils.getCurrentTime(), true, ActionBeanSqlUtil.getInstance().searchAll().size(), detailBean);
                        ActionBeanSqlUtil.getInstance().add(actionBean);
                        mIdCheck.setVisibility(View.VISIBLE);
                        mIdUncheck.setVisibility(View.GONE);
                    }


                }
            });

            return inflate;
        }

        /**
         * Swaps the list and the query together and notifies the view, so rows redraw with the new
         * filter and colouring.
         */
        public void setData(List<AppBean> list, String searchName) {
            mList = list;
            mSearchName = searchName;
            notifyDataSetChanged();
        }
    }

}
