/*
 * Builds the settings screen: onCreateView inflates the layout, binds the views through the
 * generated binder and shows the app version on the update row. Taps on the five bound rows all
 * reach onViewClicked. By view id it shares a link to the app, asks the upgrade library for an
 * update, opens the service or privacy page in H5WebViewActivity, or confirms and exits the app.
 * onDestroyView releases the bound views, so none may be touched after it.
 */
package com.ixbenex.xiaglobaltool.BaseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.ixbenex.xiaglobaltool.BaseAD.ADSDK;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaglobaltool.Util.PhoneUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.FileInputStream;

/**
 * onCreateView fills mContext from the host activity, also after the system re-creates the
 * fragment. The click handlers use it for intents, the dialog and the package name. The
 * annotation only quiets the lint rule about re-creating fragments through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class BaseSettingFragment extends Fragment {

    private static final String TAG = "BaseSettingFragment";

    @Bind(R.id.id_user_layout)
    LinearLayout mIdUserLayout;
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_bt_share)
    MyNameDetailView mIdBtShare;
    @Bind(R.id.id_bt_update)
    MyNameDetailView mIdBtUpdate;
    @Bind(R.id.id_server)
    MyNameDetailView mIdServer;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;
    @Bind(R.id.id_private)
    MyNameDetailView mIdPrivate;

    private FileInputStream mInputStream;
    private String mFilePath;

    private Context mContext;
    private Intent mIntent;

    @SuppressLint("ValidFragment")
    public BaseSettingFragment(Context context) {
        mContext = context;
    }

    @SuppressLint("ValidFragment")
    public BaseSettingFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Binding has to come after inflation, since the binder looks up ids in this tree, and
        // before mIdBtUpdate is used below.
        View view = inflater.inflate(R.layout.fragment_base_setting, null);
        ButterKnife.bind(this, view);

        //加载版本
        mIdBtUpdate.setDetail("当前版本：" + PhoneUtil.getAPPVersion());

        return view;
    }




    @OnClick({R.id.id_bt_share, R.id.id_bt_update, R.id.id_private, R.id.id_server, R.id.id_bt_exit})
    public void onViewClicked(View view) {
        // Only the five ids in the annotation arrive here. Any other id falls through the switch
        // with no effect.
        switch (view.getId()) {
            case R.id.id_bt_share:
                shareapk();
                break;
            case R.id.id_bt_update:
                Beta.checkUpgrade();
                break;
            case R.id.id_server:
                mIntent = new Intent(mContext, H5WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // The page depends on the checked version string. For example "VV2" yields HOST +
                // "/serverv.html", while "2.0" yields HOST + "/server.html". The title extra is
                // read by H5WebViewActivity for its title bar.
                if (ADSDK.nowCheckVersion.startsWith("VV")) {
                    mIntent.putExtra("url", ADSDK.HOST+"/serverv.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST+"/server.html");
                }
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                // The app exits only when the dialog reports true. A false result does nothing.
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean b) {
                        if (b) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.id_private:
                mIntent = new Intent(mContext, H5WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST+"/private.html");
                startActivity(mIntent);
                break;
        }
    }


    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The body puts brand and model on separate lines after their string resources. The
            // subject appends getVersion, which is empty when the lookup failed.
            String body = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n"
                    + getString(R.string.pdn) + PhoneUtil.getModel() + "\n"
                    + getString(R.string.qsn);
            //邮件内容
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, body);

            // startActivity throws when no app handles mailto, and the catch turns that into a
            // warning toast.
            startActivity(intent);
        } catch (Exception e) {
            //没有找到邮件软件
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }

    }

    private void shareapk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        // The shared text is a fixed link with this app's package name appended. The chooser lets
        // the user pick the target each time.
        intent.putExtra(Intent.EXTRA_TEXT,  "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName());
        intent.setType("text/plain");

        startActivity(Intent.createChooser(intent,  getString(R.string.share_to)));
    }

    private String getVersion() {
        // Starts empty, so any failure in the package lookup returns an empty string rather than
        // null.
        String version = "";
        try {
            PackageManager manager = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is torn down, so the fragment holds no views across
        // re-creation. They are filled again on the next onCreateView.
        ButterKnife.unbind(this);
    }
}
