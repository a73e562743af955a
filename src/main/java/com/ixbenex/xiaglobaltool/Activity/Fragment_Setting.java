/*
 * Settings screen offering share, store update, the privacy and service pages, a feedback email
 * and app exit. Web pages open in H5WebViewActivity with a "title" and a "url" extra, the url
 * being ADSDK.HOST plus a page path. The version row shows PhoneUtil.getAPPVersion, while the mail
 * subject uses the versionName from PackageManager. Exit goes through a confirm dialog and calls
 * MyApp.exit only on confirm.
 */
package com.ixbenex.xiaglobaltool.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbenex.xiaglobaltool.BaseAD.ADSDK;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaglobaltool.Util.PhoneUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.io.FileInputStream;

public class Fragment_Setting extends Fragment implements View.OnClickListener {
    private static final String TAG = "Fragment_Setting";
    private Intent mIntent;
    private Context mContext;

    public Fragment_Setting(Context context) {
        mContext = context;
    }

    public Fragment_Setting() {
    }

    LinearLayout mIdUserLayout;

    RoundedImageView mImgUserLogo;

    MyNameDetailView mIdBtShare;

    MyNameDetailView mIdBtUpdate;

    MyNameDetailView mIdPrivate;

    MyNameDetailView mIdServer;

    TextView mIdBtExit;
    private MyNameDetailView mIdBtQq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also set here for a fragment the system re-created through the no-argument constructor.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_base_setting, null);
        mIdUserLayout = view.findViewById(R.id.id_user_layout);
        mImgUserLogo = view.findViewById(R.id.img_user_logo);
        mIdBtShare = view.findViewById(R.id.id_bt_share);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdServer = view.findViewById(R.id.id_server);
        mIdBtExit = view.findViewById(R.id.id_bt_exit);
        mIdBtQq = view.findViewById(R.id.id_bt_qq);
        mIdBtShare.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        // The mIdBtQq row's item click starts the feedback mail; its checked callback is ignored.
        mIdBtQq.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean isCk) {

            }
        });
        mIdBtUpdate.setDetail("当前版本：" + PhoneUtil.getAPPVersion());
        return view;
    }

    /**
     * ACTION_SENDTO with a mailto URI lets only email apps handle the intent. The subject carries
     * the version name and the body collects brand, model, Android version and the IMEI from
     * PhoneUtil, ending with a prompt for the problem. If no app can handle it, startActivity
     * throws, and the catch shows an unsupported-phone warning.
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String message = "【手机信息】" + PhoneUtil.getBrand() + "\n" + PhoneUtil.getModel() + "\n" + "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + "问题：";
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "【问题反馈】" + getVersion()); //设置邮件默认标题
            intent.putExtra(Intent.EXTRA_TEXT, message); //"android.intent.extra.TEXT":设置要发送的内容
            startActivity(intent);  //调用系统的邮件系统
        } catch (Exception e) {
            ToastUtil.warning("此手机不支持！");
            e.printStackTrace();
        }

    }

    /**
     * Shares a plain-text store-page link built from this package name through the system chooser,
     * so the user picks the target app each time.
     */
    private void shareapk() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }

    /**
     * Returns the versionName from PackageManager, or an empty string when the lookup throws, so
     * the mail subject then carries only its fixed prefix.
     */
    private String getVersion() {
        try {
            String packName = mContext.getPackageName();
            return mContext.getPackageManager().getPackageInfo(packName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private FileInputStream mInputStream;
    private String mFilePath;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isClick) {
                        if (isClick) {
                            MyApp.getInstance().exit();
                        }
                    }
                });

                break;
            case R.id.id_bt_share:
                shareapk();
                break;
            case R.id.id_bt_update:
                // Opens this app's store page so the user can check for an update.
                openByMarket(mContext, mContext.getPackageName());
                break;
            case R.id.id_private:
                mIntent = new Intent(mContext, H5WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(mContext, H5WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // A nowCheckVersion starting with "VV" selects the serverv.html page instead of
                // server.html.
                if (ADSDK.nowCheckVersion.startsWith("VV")) {
                    mIntent.putExtra("url", ADSDK.HOST + "/serverv.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                }
                startActivity(mIntent);
                break;
        }
    }

    public void openByMarket(Context context, String pkgName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
