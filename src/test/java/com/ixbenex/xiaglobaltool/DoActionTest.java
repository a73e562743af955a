/*
 * Calls DoActionADK.doAction directly with hand-built ActionBeans and checks the side effect each
 * action type leaves in Robolectric's shadows. The side effects checked are started intents,
 * toasts, volume and ringer mode, torch mode, system settings, clipboard text, files saved in the
 * app's files directory and the picture dialog. Image actions read PNGs written beforehand into
 * the public DCIM/Camera or Pictures/Screenshots folder, optionally carrying a QR code drawn with
 * ZXing. Permissions, installed packages and app-op modes are changed partway through several
 * tests, so both the refused and the allowed path of an action are covered.
 */
package com.ixbenex.xiaglobaltool;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Action.DoActionADK;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics keep real pixels in each Bitmap, so drawn QR modules, PNG encoding and the pixel
 * reads below work on actual image data.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoActionTest extends AppTestBase {

    private void run(ActionEnum type, DetailBean detail) {
        // The enum's string is used as both id and type, with empty text fields, isTop true and
        // sort number 0.
        run(new ActionBean(null, type.toString(), type.toString(), type.getActionName(), "", "", "", true, 0, detail));
    }

    private void run(ActionBean bean) {
        // The single idle afterwards runs what the action posted to the main looper before the
        // test asserts.
        DoActionADK.getInstance().doAction(app, bean);
        idle();
    }

    private static DetailBean detail(String text, int progress) {
        DetailBean detail = new DetailBean();
        detail.setText(text);
        detail.setProgress(progress);
        return detail;
    }

    /**
     * Writes a picture into the folder a stand-in reads: white, with a QR code of text when given.
     */
    private static File picture(File dir, String text) throws Exception {
        // The QR matrix is 200×200 and is drawn at offset 20, which leaves a white margin of 20 px
        // on each side: 20 + 200 + 20 = 240.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    bitmap.setPixel(20 + x, 20 + y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } else {
            // Without text, one red pixel at (10,10) marks the picture. Later asserts read that
            // pixel to tell this file's image from any other.
            bitmap.setPixel(10, 10, Color.RED);
        }
        dir.mkdirs();
        // The file is always named frame.png, so a second call into the same folder overwrites the
        // first picture.
        File file = new File(dir, "frame.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static File cameraDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    private static File screenDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
    }

    /**
     * The picture the picture dialog shows.
     */
    private static Bitmap shownPicture() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // This expects the dialog content's first child to be an ImageView holding a
        // BitmapDrawable; any other layout throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void unknownTypeAndMissingAppToast() {
        // A type string with no enum constant must only toast. The next action toasts and starts
        // nothing until its package is installed, and after installing it targets that package
        // with the shortcut extra.
        run(new ActionBean(null, "x", "NO_SUCH_ACTION", "?", "", "", "", true, 0, new DetailBean()));
        assertEquals("此动作无法识别", lastToast());
        run(ActionEnum.WxZxing, new DetailBean());
        assertEquals("请先安装微信！", lastToast());
        assertNull(nextStarted());
        install("com.tencent.mm", "com.tencent.mm");
        run(ActionEnum.WxZxing, new DetailBean());
        Intent wx = nextStarted();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertTrue(wx.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }

    @Test
    public void settingsActionsOpenTheirPages() {
        // Each row pairs an action with the settings intent action it must start. Each pass
        // consumes exactly one started intent.
        Object[][] pages = {
                {ActionEnum.SYSTEM_GOTO_SETTING, Settings.ACTION_SETTINGS},
                {ActionEnum.SYSTEM_GOTO_WIFI, Settings.ACTION_WIFI_SETTINGS},
                {ActionEnum.SYSTEM_GOTO_FLY, Settings.ACTION_AIRPLANE_MODE_SETTINGS},
                {ActionEnum.SYSTEM_GOTO_DEV, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS},
                {ActionEnum.SYSTEM_GOTO_TF, Settings.ACTION_MEMORY_CARD_SETTINGS},
                {ActionEnum.SYSTEM_GOTO_APP, Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS},
                {ActionEnum.SYSTEM_GOTO_AS, Settings.ACTION_ACCESSIBILITY_SETTINGS}};
        for (Object[] page : pages) {
            run((ActionEnum) page[0], new DetailBean());
            assertEquals(page[1], nextStarted().getAction());
        }
    }

    @Test
    public void volumeAndTorch() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        run(ActionEnum.SYSTEM_VOLUME_NUM, detail(null, 50));
        // The expected volume uses integer arithmetic: if the maximum were 15, 50 × 15 / 100 = 750
        // / 100 = 7.
        assertEquals(50 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Registering camera "0" gives the torch action a device to switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        DetailBean on = new DetailBean();
        on.setOpen(true);
        run(ActionEnum.SYSTEM_LIGHT, on);
        // Running "on" twice must leave the torch on, so a repeated request does not toggle it
        // off. The empty detail then switches it off.
        run(ActionEnum.SYSTEM_LIGHT, on);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        run(ActionEnum.SYSTEM_LIGHT, new DetailBean());
        assertEquals(false, shadowOf(cameras).getTorchMode("0"));
    }

    private void writeSettings(int mode) {
        // The app-op mode is set for this process's uid and the app's package, which is the pair
        // the write-settings check concerns.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void brightnessNeedsWriteSettings() throws Exception {
        // While write access is refused, the action must open the write-settings page instead of
        // changing brightness.
        writeSettings(AppOpsManager.MODE_IGNORED);
        run(ActionEnum.SYSTEM_SCREEN_NUM, detail(null, 80));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextStarted().getAction());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        run(ActionEnum.SYSTEM_SCREEN_NUM, detail(null, 80));
        // 80 percent of the 0–255 range is 80 × 255 / 100 = 20400 / 100 = 204, and brightness is
        // also switched to manual mode.
        assertEquals(204, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void ringerModesNeedPolicyAccess() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Without notification policy access, the action opens the access page and the ringer
        // stays normal.
        run(ActionEnum.SYSTEM_MODEL_QUEIT, new DetailBean());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextStarted().getAction());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        run(ActionEnum.SYSTEM_MODEL_QUEIT, new DetailBean());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        run(ActionEnum.SYSTEM_MODEL_VIBRARY, new DetailBean());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        run(ActionEnum.SYSTEM_MODEL_STANDER, new DetailBean());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void fullScreenshotIsSavedAndShown() throws Exception {
        // The screenshot folder holds a plain 240×240 picture. The action must save exactly one
        // .jpg of the same width into the files directory and show it in the picture dialog.
        picture(screenDir(), null);
        run(ActionEnum.TOOL_CUT_FULL, new DetailBean());
        File[] saved = app.getFilesDir().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertEquals(240, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals(240, shownPicture().getWidth());
    }

    @Test
    public void qrCodesAreReadFromScreenAndCameraAndCopied() throws Exception {
        // The decoded QR text must show in the dialog, and confirming it copies the same text to
        // the clipboard.
        picture(screenDir(), "https://example.com/screen");
        run(ActionEnum.Zxing_CUT, new DetailBean());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("https://example.com/screen", ((TextView) dialog.findViewById(R.id.id_content)).getText().toString());
        click(dialog.findViewById(R.id.tv_sure));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/screen", clipboard.getText().toString());

        // The scan action reads from the camera folder instead of the screenshots folder.
        picture(cameraDir(), "camera text");
        run(ActionEnum.Zxing_SAO, new DetailBean());
        assertEquals("camera text", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_content)).getText().toString());
    }

    @Test
    public void documentScanShowsTheFilteredPage() throws Exception {
        picture(cameraDir(), null);
        run(ActionEnum.Doc, new DetailBean());
        // Without the CAMERA permission nothing is written. Once it is granted, a scan leaves two
        // files.
        assertEquals(0, app.getFilesDir().listFiles().length);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        run(ActionEnum.Doc, new DetailBean());
        assertEquals(2, app.getFilesDir().listFiles().length);
        int red = shownPicture().getPixel(10, 10);
        // The marked pixel started pure red (255,0,0). After the page filter its red and green
        // channels must differ by at most 2, so the colour was not kept.
        assertEquals(Color.red(red), Color.green(red), 2);
    }

    @Test
    public void photoSearchSharesTheCroppedPhotoToItsApp() throws Exception {
        picture(cameraDir(), null);
        // The messaging package is installed for the third target, which shares to one of its
        // activities.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        install("com.tencent.mm", "com.tencent.mm");
        String[][] targets = {
                {"JDBuy", "com.jingdong.app.mall.open.PhotoBuyActivity"},
                {"TBBuy", "com.etao.feimagesearch.IrpActivity"},
                {"WxSend", "com.tencent.mm.ui.tools.AddFavoriteUI"}};
        for (String[] target : targets) {
            // Each action must start a chooser that wraps an explicit share intent aimed at the
            // listed activity. The photo travels as a content URI from the app's own fileprovider
            // authority.
            run(ActionEnum.valueOf(target[0]), new DetailBean());
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(target[1], share.getComponent().getClassName());
            Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        }
    }

    @Test
    public void showImgNeedsAnExistingFile() throws Exception {
        File picture = picture(cameraDir(), null);
        // A path with ".missing" appended does not exist and must only toast. The real file must
        // show with its red marker pixel intact.
        run(ActionEnum.TOOL_ShowImg, detail(picture.getPath() + ".missing", 0));
        assertEquals("图片不存在！", lastToast());
        run(ActionEnum.TOOL_ShowImg, detail(picture.getPath(), 0));
        assertEquals(Color.RED, shownPicture().getPixel(10, 10));
    }

    @Test
    public void callWaitsForPhonePermission() {
        // Without CALL_PHONE nothing is started. After the grant, ACTION_CALL carries the number
        // as a tel: URI.
        run(ActionEnum.TOOL_CALL, detail("10086", 0));
        assertNull(nextStarted());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        run(ActionEnum.TOOL_CALL, detail("10086", 0));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    public void webQqAndSchemeActionsStartTheirIntents() {
        run(ActionEnum.TOOL_WEB, detail("https://example.com", 0));
        assertEquals("https://example.com", nextStarted().getDataString());
        run(ActionEnum.TOOL_QQ, detail("12345", 0));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", nextStarted().getDataString());
        // This scheme action starts nothing until its package is installed. The later action on
        // the same package needs no new install.
        run(ActionEnum.ZfbZxing, new DetailBean());
        assertNull(nextStarted());
        install("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone");
        run(ActionEnum.ZfbZxing, new DetailBean());
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", nextStarted().getDataString());
        install("v.danmaku.bili", "v.danmaku.bili");
        run(ActionEnum.BBZxing, new DetailBean());
        assertEquals("bilibili://qrcode", nextStarted().getDataString());
        run(ActionEnum.TOOL_ZFB_SHOU, new DetailBean());
        assertEquals("alipayqr://platformapi/startapp?saId=20000123", nextStarted().getDataString());
        // APP_OPEN finds the launcher activity that install registered, so the started intent has
        // a component.
        run(ActionEnum.APP_OPEN, detailPack("v.danmaku.bili"));
        assertNotNull(nextStarted().getComponent());
    }

    private static DetailBean detailPack(String packName) {
        // Only the package name is set; every other detail field keeps its default.
        DetailBean detail = new DetailBean();
        detail.setPackName(packName);
        return detail;
    }
}
