/*
 * Catalogs actions as enum constants, each holding a fixed set of display data and constraints
 * given to the constructor: the group it belongs to, a display name, a remark, a drawable resource
 * id, two flags, an Android version number, whether it has detail settings, and the name and
 * package of an app it relies on. Callers read these through the getters. Setters also exist, and
 * because each enum constant is one shared instance, a setter call changes that value for every
 * reader for the rest of the process.
 */
package com.ixbenex.xiaglobaltool.Action;

import com.ixbenex.xiaglobaltool.R;

/**
 * Constants are declared in the order that values() returns them, so any list built from values()
 * shows actions in this order.
 */
public enum  ActionEnum {
//Group   名字   内容   图片   是否无障碍        是否vip           安卓版本
    APP_OPEN(GroupEnum.APP, "打开APP", "", R.drawable.app_open,false,false,26,true,"",""),
    TOOL_CUT_FULL(GroupEnum.TOOL, "全屏截图", "截取整个屏幕", R.drawable.icon_shortcut_app,false,false,26,false,"",""),
    TOOL_CUT_RECT(GroupEnum.TOOL, "区域截图", "拖动区域进行截图", R.drawable.icon_shortcut_rect,false,false,26,false,"",""),
    Doc(GroupEnum.TOOL, "文档扫描", "快速扫描文档，可自动校正，生成PDF", R.drawable.tbg_doc,false,false,26,false,"",""),

    /**
     * Every constant either fills both limit fields (app display name plus package name, as here)
     * or passes an empty string for both, never null.
     */
    WxSend(GroupEnum.TOOL, "微信收藏", "拍照后，直接将图片添加到微信收藏", R.drawable.wx_love,false,false,26,false,"微信","com.tencent.mm"),
    JDBuy(GroupEnum.TOOL, "京东拍照购", "拍照后，直接打开京东APP搜索商品信息（需要安装京东app）", R.drawable.tbg_jd,false,false,26,false,"",""),
    TBBuy(GroupEnum.TOOL, "淘宝拍立淘", "拍照后，直接打开淘宝APP搜索商品信息（需要安装淘宝app）", R.drawable.tbg_tb,false,false,26,false,"",""),
    /**
     * hasDetail is true here and for APP_OPEN, TOOL_QQ, TOOL_CALL, TOOL_ShowImg, SYSTEM_LIGHT,
     * SYSTEM_VOLUME_NUM and SYSTEM_SCREEN_NUM; every other constant passes false.
     */
    TOOL_WEB(GroupEnum.TOOL, "打开网页", "", R.drawable.icon_web,false,false,26,true,"",""),
    TOOL_QQ(GroupEnum.TOOL, "指定qq聊天", "", R.drawable.icon_qq,false,false,26,true,"",""),
    TOOL_CALL(GroupEnum.TOOL, "打电话", "", R.drawable.icon_call,false,false,26,true,"",""),
    TOOL_WX_FU(GroupEnum.TOOL, "微信付款码", "", R.drawable.wx_pay,false,false,26,false,"微信","com.tencent.mm"),
    TOOL_WX_CODE(GroupEnum.TOOL, "微信个人二维码", "", R.drawable.wx_zxing_code,false,false,26,false,"微信","com.tencent.mm"),
    TOOL_WX_VIDEO(GroupEnum.TOOL, "微信视频拨号", "", R.drawable.wx_video_icon,false,false,26,false,"微信","com.tencent.mm"),
    TOOL_WX_AUDIO(GroupEnum.TOOL, "微信语音拨号", "", R.drawable.wx_voice_icon,false,false,26,false,"微信","com.tencent.mm"),
    TOOL_ZFB_SHOU(GroupEnum.TOOL, "支付宝收钱", "", R.drawable.zfb_03,false,false,26,false,"",""),
    TOOL_ZFB_FU(GroupEnum.TOOL, "支付宝付钱", "", R.drawable.zfb_02,false,false,26,false,"",""),
    TOOL_ShowImg(GroupEnum.TOOL, "显示一张图片", "显示指定的图片", R.drawable.icon_png,false,false,26,true,"",""),
    /**
     * The Zxing-group constants that pass a package each name the app they open; Zxing_SAO and
     * Zxing_CUT below pass empty limit fields.
     */
    WxZxing(GroupEnum.Zxing, "微信扫一扫", "快速打开微信扫一扫",R.drawable.iv_xing_wx,false,false,26,false,"微信","com.tencent.mm"),
    ZfbZxing(GroupEnum.Zxing, "支付宝扫一扫", "快速打开支付宝扫一扫",R.drawable.xing_zfb,false,false,26,false,"支付宝","com.eg.android.AlipayGphone"),
    JDZxing(GroupEnum.Zxing, "京东扫一扫", "快速打开京东扫一扫",R.drawable.iv_xing_jd,false,false,26,false,"京东","com.jingdong.app.mall"),
    MtZxing(GroupEnum.Zxing, "美团扫一扫", "快速打开美团扫一扫",R.drawable.iv_xing_mt,false,false,26,false,"美团","com.sankuai.meituan"),
    TbZxing(GroupEnum.Zxing, "淘宝扫一扫", "快速打开淘宝扫一扫",R.drawable.iv_xing_taobao,false,false,26,false,"淘宝","com.taobao.taobao"),
    BBZxing(GroupEnum.Zxing, "B站扫一扫", "快速打开B站扫一扫",R.drawable.iv_xing_bb,false,false,26,false,"哔哩哔哩","v.danmaku.bili"),
    FSZxing(GroupEnum.Zxing, "飞书扫一扫", "快速打开飞书扫一扫",R.drawable.iv_xing_fs,false,false,26,false,"飞书","com.ss.android.lark"),
    YsfZxing(GroupEnum.Zxing, "云闪付扫一扫", "快速打开云闪付扫一扫",R.drawable.iv_xing_ysf,false,false,26,false,"云闪付","com.unionpay"),

    Zxing_SAO(GroupEnum.Zxing, "通用二维码扫描", "通过扫描识别二维码内容，支持分享和复制，",R.drawable.iv_zac_zxing,false,false,26,false,"",""),
    Zxing_CUT(GroupEnum.Zxing, "截图识别二维码", "通过屏幕截图识别二维码内容，支持分享和复制",R.drawable.iv_zxingcut,false,false,26,false,"",""),
    //setting
    SYSTEM_LIGHT(GroupEnum.SYSTEM, "手电控制", "", R.drawable.icon_led,false,false,26,true,"",""),
    SYSTEM_VOLUME_NUM(GroupEnum.SYSTEM, "音量大小", "", R.drawable.set_volume,false,false,26,true,"",""),
    SYSTEM_SCREEN_NUM(GroupEnum.SYSTEM, "屏幕亮度", "", R.drawable.screen_ligth,false,false,26,true,"",""),
    SYSTEM_MODEL_QUEIT(GroupEnum.SYSTEM, "静音模式", "", R.drawable.setting_queit,false,false,26,false,"",""),
    SYSTEM_MODEL_VIBRARY(GroupEnum.SYSTEM, "振动模式", "", R.drawable.setting_vibrate,false,false,26,false,"",""),
    SYSTEM_MODEL_STANDER(GroupEnum.SYSTEM, "标准模式", "", R.drawable.setting_standard,false,false,26,false,"",""),
    SYSTEM_GOTO_SETTING(GroupEnum.SYSTEM, "进入系统设置", "", R.drawable.setting_setting,false,false,26,false,"",""),
    SYSTEM_GOTO_WIFI(GroupEnum.SYSTEM, "进入wifi管理页面", "", R.drawable.setting_set_wifi,false,false,26,false,"",""),
    SYSTEM_GOTO_FLY(GroupEnum.SYSTEM, "进入飞行模式设置", "", R.drawable.setting_fly,false,false,26,false,"",""),
    SYSTEM_GOTO_DEV(GroupEnum.SYSTEM, "进入开发者模式", "", R.drawable.setting_dev,false,false,26,false,"",""),
    SYSTEM_GOTO_TF(GroupEnum.SYSTEM, "进入存储管理", "", R.drawable.setting_save,false,false,26,false,"",""),
    SYSTEM_GOTO_APP(GroupEnum.SYSTEM, "进入应用管理类", "", R.drawable.setting_app,false,false,26,false,"",""),
    SYSTEM_GOTO_AS(GroupEnum.SYSTEM, "进入无障碍设置", "", R.drawable.setting_as,false,false,26,false,"",""),
    /**
     * The lone semicolon ends the constant list; Java accepts the trailing comma before it.
     */
    ;
    private GroupEnum groupType;
    private String actionName;
    private String actionRemark;
    private int actionImg;
    /**
     * False for every constant as declared; only setAs can change it at runtime.
     */
    private boolean isAs;//是否无障碍
    /**
     * Also false for every declared constant.
     */
    private boolean isVip;
    /**
     * Holds 26 for every constant as declared.
     */
    private int AndroidOS;
    private boolean hasDetail;
    private String limitAPPName;
    private String limitPackName;
    /**
     * Stores each argument as given with no checks, so an empty remark or empty limit strings are
     * kept exactly as passed.
     */
    ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg,boolean isAs,boolean isVip,int androidOS,boolean hasDetail,String limitAPPName,String limitPackName) {
        this.groupType = groupType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        this.AndroidOS = androidOS;
        this.hasDetail = hasDetail;
        this.limitAPPName = limitAPPName;
        this.limitPackName = limitPackName;
    }

    public GroupEnum getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupEnum groupType) {
        this.groupType = groupType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getAndroidOS() {
        return AndroidOS;
    }

    public void setAndroidOS(int androidOS) {
        AndroidOS = androidOS;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    public String getLimitAPPName() {
        return limitAPPName;
    }

    public void setLimitAPPName(String limitAPPName) {
        this.limitAPPName = limitAPPName;
    }

    /**
     * Returns an empty string rather than null for constants declared without a linked app, so
     * callers can test emptiness instead of null.
     */
    public String getLimitPackName() {
        return limitPackName;
    }

    public void setLimitPackName(String limitPackName) {
        this.limitPackName = limitPackName;
    }
}
