/*
 * Builds bottom-sheet dialogs that collect the settings of one action step and hand them back as a
 * new DetailBean through an OnDetailBeanListener. choseActionType picks a dialog by ActionEnum and
 * relays its result, and the public buttom* methods can also be called on their own. Each dialog
 * prefills its fields from an existing bean when one is given. In the dialogs this class lays out
 * itself, confirm validates, dismisses and only then calls back, while cancel only dismisses.
 * State lives only in final locals and view tags of each dialog, and the dialogs are built on
 * MyApp's application context.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.KeyBordUtils;
import com.ixbenex.xiaglobaltool.Util.LayoutDialogUtil;
import com.ixbenex.xiaglobaltool.inteface.OnDetailBeanListener;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;

import java.util.ArrayList;
import java.util.List;

/**
 * Eagerly created singleton whose only field is the static instance, so calls share no data
 * between dialogs.
 */
public class AddActionSDK {

    private static final AddActionSDK ourInstance = new AddActionSDK();

    public static AddActionSDK getInstance() {
        return ourInstance;
    }

    private AddActionSDK() {
    }


    /**
     * Sends ae to the matching dialog and forwards its bean to detainResult. The context argument
     * is used only by the image branch, for the permission request and the picker. Enum values
     * without a case fall to default and never call detainResult. The text branches always report
     * success true, while the progress and switch branches pass on the dialog's own flag.
     */
    public void choseActionType(final Context context, ActionEnum ae, DetailBean data, final OnDetailBeanListener detainResult) {
        switch (ae) {
            case TOOL_WEB:
                // Prefilled from data's text when data is not null; the wrapper drops the dialog's
                // flag and reports true.
                buttomToolText(data, ae.getActionName(), InputType.TYPE_CLASS_TEXT, "请输入要打开的网页", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean success, DetailBean data) {
                        detainResult.result(true, data);
                    }
                });
                break;
            case TOOL_CALL:
            case TOOL_QQ:
                // These defaults are replaced by the inner switch, which sees only TOOL_CALL or
                // TOOL_QQ here: QQ gets a number keyboard and calls get a phone keyboard.
                String pres = "请输入";
                int inputType = InputType.TYPE_CLASS_TEXT;
                String title = ae.getActionName();
                switch (ae) {
                    case TOOL_QQ:
                        pres = "请输入QQ号码";
                        inputType = InputType.TYPE_CLASS_NUMBER;
                        break;
                    case TOOL_CALL:
                        pres = "请输入手机号码";
                        inputType = InputType.TYPE_CLASS_PHONE;
                        break;
                }
                buttomToolText(data, title, inputType, pres, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean success, DetailBean data) {
                        detainResult.result(true, data);
                    }
                });
                break;
            case SYSTEM_VOLUME_NUM:
            case SYSTEM_SCREEN_NUM:
                // Both cases show a percent suffix and differ only in title, so volume keeps the
                // default title; for example a progress of 30 is shown as "30%".
                String tip = "";
                String tt = "设置音量大小";
                switch (ae) {
                    case SYSTEM_VOLUME_NUM:
                        tip = "%";
                        break;
                    case SYSTEM_SCREEN_NUM:
                        tip = "%";
                        tt = "设置屏幕亮度";
                        break;
                }
                buttomProgress(data, tt, tip, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean success, DetailBean data) {
                        detainResult.result(success, data);
                    }
                });
                break;
            case SYSTEM_LIGHT:
                // Offers two menu entries, torch on and torch off; data is not passed on, so no
                // earlier choice is marked.
                buttomSwitch("打开手电筒", "关闭手电筒", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean success, DetailBean data) {
                        detainResult.result(success, data);
                    }
                });

                break;
            case TOOL_ShowImg:
                String tip1 = "选择本地图片需要申请存储权限哦";
                // Storage permission is asked for first, and the picker opens only when it is
                // granted; a denial or a cancelled pick never calls detainResult.
                YYPerUtils.sdMIThree(context, tip1, new OnPerListener() {
                    @Override
                    public void result(boolean success, String messgae) {
                        if (success) {
                            // The first photo in the returned list supplies the path stored as the
                            // bean's text; no other field of the bean is set.
                            YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean isSendOriginal) {
                                    DetailBean detailBean = new DetailBean();
                                    detailBean.setText(list.get(0).path);
                                    detainResult.result(true, detailBean);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });

                break;
            default:
                break;
        }
    }


    /**
     * Opens the shared single-field edit dialog with the given keyboard type, title and hint,
     * prefilled with value's text or with "" when value is null. Each string the dialog returns is
     * wrapped in a new bean that holds only the text, always with success true.
     */
    public void buttomToolText(DetailBean value, String title, int inputType, String pTitle, final OnDetailBeanListener onContent) {
        String old = "";
        if (value != null) {
            old = value.getText();
        }

        LayoutDialogUtil.getInstance()
                .edit(MyApp.getContext(), inputType, title, pTitle, old, new LayoutDialogUtil.EditMethod() {
                    @Override
                    public void edit(String result) {
                        DetailBean data = new DetailBean();
                        data.setText(result);
                        onContent.result(true, data);
                    }
                });
    }


    /**
     * Two-field variant with a send-message title: the first field, on a phone keyboard, maps to
     * the bean's text, and the second, on a text keyboard, to its msg. Both fields are prefilled
     * from value and returned in a new bean with success true.
     */
    public void buttomToolTwo(DetailBean value, final OnDetailBeanListener onContent) {
        String old1 = "";
        String old2 = "";
        if (value != null) {
            old1 = value.getText();
            old2 = value.getMsg();
        }
        LayoutDialogUtil.getInstance()
                .editTwo(MyApp.getContext(), "发送信息", "请输入手机号码",
                        "请输入发送内容", old1, old2, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT, new LayoutDialogUtil.EditUserNameMethod() {
                            @Override
                            public void edit(String result1, String result2) {
                                DetailBean data = new DetailBean();
                                data.setText(result1);
                                data.setMsg(result2);
                                onContent.result(true, data);
                            }
                        });
    }

    /**
     * Single-field dialog with a caption taken from detai. Confirm returns the trimmed entry in a
     * new bean, and a blank entry is refused.
     */
    public void buttomFile(DetailBean value, String title, int type, String hController, String detai, final OnDetailBeanListener onContent) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_file_and_folder, true);
        final EditText editText = (EditText) dialog.findViewById(R.id.editText);
        TextView textview_detail = (TextView) dialog.findViewById(R.id.id_detail);
        String old = "";
        if (value != null) {
            old = value.getText();
        }
        editText.setText(old);
        // Puts the cursor after the prefilled text; for example "a.txt" leaves it at index 5.
        editText.setSelection(old.length());
        textview_detail.setText(detai);

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // Validation runs before dismiss, so a blank entry leaves the dialog open with a
                // warning toast.
                if (checkEmpty(editText)) return;
                dialog.dismiss();
                DetailBean data = new DetailBean();
                data.setText(getStrValue(editText));
                onContent.result(true, data);
            }
        });
    }


    /**
     * Collects a text, a two-way radio choice stored as the post flag, a cover checkbox and a
     * number. The result is returned in a new bean only after the text passes the empty check.
     */
    public void buttomInputHttp(DetailBean value, final OnDetailBeanListener onContent) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_input_http, true);
        final EditText text = (EditText) dialog.findViewById(R.id.text);
        final RadioButton bt1 = (RadioButton) dialog.findViewById(R.id.id_bt1);
        final RadioButton bt2 = (RadioButton) dialog.findViewById(R.id.id_bt2);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.text_cover_checkbox);
        final EditText edit = (EditText) dialog.findViewById(R.id.input_num);
        if (value != null) {
            // The radio pair mirrors isPost: bt2 is checked for post and bt1 otherwise. The number
            // field shows getValue as text.
            fillValue(text, "" + value.getText());
            checkBox.setChecked(value.isCover());
            bt1.setChecked(!value.isPost());
            bt2.setChecked(value.isPost());
            fillValue(edit, "" + value.getValue());
        }
        // Opens the soft keyboard on the main text field as soon as the dialog is built.
        KeyBordUtils.openKeybord(MyApp.getContext(), text);

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                if (checkEmpty(text)) return;
                dialog.dismiss();
                DetailBean data = new DetailBean();
                data.setText(getStrValue(text));
                // Post is taken from bt1 rather than from bt2, so it is true whenever bt1 is
                // unchecked.
                data.setPost(!bt1.isChecked());
                data.setCover(checkBox.isChecked());
                // The number field is not part of the empty check; empty or non-numeric input is
                // stored as 0 through getIntValue.
                data.setValue(getIntValue(edit));
                onContent.result(true, data);
            }
        });

    }

    /**
     * Shows a two-entry bottom menu and turns the index it reports into the result. Index 0 (op)
     * sets open to true and index 1 (cl) sets it to false, both with success true. Index -1
     * reports success false with an otherwise blank bean, and any other index gives no callback.
     */
    private void buttomSwitch(String op, String cl, OnDetailBeanListener onContent) {
        List<LayoutDialogUtil.MenuBean> beans = new ArrayList<>();
        beans.add(new LayoutDialogUtil.MenuBean(0, op, null));
        beans.add(new LayoutDialogUtil.MenuBean(0, cl, null));
        LayoutDialogUtil.OnMenuClickListener onMenuClickListener = new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int wich) {
                DetailBean data = new DetailBean();
                switch (wich) {
                    case -1:
                        onContent.result(false, data);
                        break;
                    case 0:
                        data.setOpen(true);
                        onContent.result(true, data);
                        break;
                    case 1:
                        data.setOpen(false);
                        onContent.result(true, data);
                        break;
                }

            }
        };
        LayoutDialogUtil.getInstance()
                .buttomMenuListDialog(MyApp.getContext(), false, beans, onMenuClickListener, false);
    }

    /**
     * Seek-bar dialog whose current value is kept in tv's tag, so confirm reads it from there. It
     * starts at 50 when value is null and at value's progress otherwise. Each change rewrites both
     * label and tag; for example, moving to 72 with tip "%" shows "72%" and tags 72.
     */
    public void buttomProgress(DetailBean value, String tt, String tip, final OnDetailBeanListener onContent) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_progress, true);
        final TextView tv = (TextView) dialog.findViewById(R.id.id_value);
        final SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.id_seekbar);
        int pro = 50;
        if (value != null) {
            pro = value.getProgress();
        }
        tv.setText(pro + tip);
        // Seeds the tag, so confirming without moving the bar returns the starting value.
        tv.setTag(pro);
        seekBar.setProgress(pro);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv.setText(progress + tip);
                tv.setTag(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setTitle(tt);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // Nothing is validated here: any bar position is accepted and returned as the
                // bean's progress.
                dialog.dismiss();
                DetailBean data = new DetailBean();
                data.setProgress((int) tv.getTag());
                onContent.result(true, data);
            }
        });
    }


    /**
     * Collects a text, an OCR flag, a timeout and a limit setting whose spinner position decides
     * which limit controls are visible. The incoming bean is kept as data only to seed the region
     * picker, and confirm builds a new bean. limit_rect_value's tag holds the current Rect or null
     * and is read by the picker, the spinner handler and confirm.
     */
    public void buttomWaitext(DetailBean value, final OnDetailBeanListener onContent) {
        final DetailBean data = value;
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_wait, true);
        final EditText text = (EditText) dialog.findViewById(R.id.text);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.text_ocr_checkbox);
        final LinearLayout id_limit_value_layout = (LinearLayout) dialog.findViewById(R.id.id_limit_value_layout);
        final Spinner limit_spinner = (Spinner) dialog.findViewById(R.id.limit_spinner);
        final EditText limit_edit = (EditText) dialog.findViewById(R.id.limit_edit);
        final TextView limit_rect_value = (TextView) dialog.findViewById(R.id.limit_rect_value);
        final TextView limit_rect_edit = (TextView) dialog.findViewById(R.id.limit_rect_edit);

        limit_rect_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is hidden while the screen-region picker runs and shown again in its
                // callback, with its views and their state kept.
                dialog.dismiss();
                Rect rect = null;
                // The picker starts from the rect chosen in this dialog, which is first the stored
                // one. An existing bean's stored rect is used only while none is chosen.
                if (data != null && limit_rect_value.getTag() == null) {
                    rect = data.getRect();
                } else {
                    rect = (Rect) limit_rect_value.getTag();
                }

                // The picker's result replaces the tag. A non-null rect is shown as
                // (left,top,right,bottom), for example (0,100,720,400), and the button turns to
                // reselect; null clears the tag and restores the prompt.
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), rect, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean isSave, Rect newRect) {
                        dialog.show();
                        if (newRect!=null){
                            limit_rect_value.setText("(" + newRect.left + "," + newRect.top + "," + newRect.right + "," + newRect.bottom + ")");
                            limit_rect_edit.setText("重选");
                            limit_rect_value.setTag(newRect);
                        }else {
                            limit_rect_value.setText("您还没选择区域哦");
                            limit_rect_edit.setText("选择");
                            limit_rect_value.setTag(null);
                        }
                    }
                });
            }
        });
        // Position 0 hides the whole limit block. Position 1 shows the rect row, hides limit_edit
        // and redraws the label from the tag. Other positions leave visibility as it was.
        limit_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        id_limit_value_layout.setVisibility(View.GONE);
                        break;
                    case 1:
                        id_limit_value_layout.setVisibility(View.VISIBLE);
                        limit_edit.setVisibility(View.GONE);
                        limit_rect_value.setVisibility(View.VISIBLE);
                        limit_rect_edit.setVisibility(View.VISIBLE);
                        Rect rect = (Rect) limit_rect_value.getTag();
                        if (rect != null) {
                            limit_rect_value.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            limit_rect_edit.setText("重选");
                        } else {
                            limit_rect_value.setText("您还没选择区域哦");
                            limit_rect_edit.setText("选择");
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The rect tag is filled before setSelection, so the spinner handler finds the stored rect
        // when it runs for position 1.
        if (value != null) {
            fillValue(limit_edit, value.getViewLimitValue() + "");
            int position = value.getViewLimitType();
            Rect rect = value.getRect();
            if (rect != null) {
                limit_rect_value.setTag(rect);
                limit_rect_value.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                limit_rect_edit.setText("重选");
            } else {
                limit_rect_value.setText("您还没选择区域哦");
                limit_rect_edit.setText("选择");
            }
            limit_spinner.setSelection(position);
            fillValue(text, "" + value.getText());
            checkBox.setChecked(value.isOCR());
        }
        KeyBordUtils.openKeybord(MyApp.getContext(), text);
        // The timeout field is filled only from an existing bean; for a new step it keeps the
        // layout's own content.
        final EditText edit1 = (EditText) dialog.findViewById(R.id.view_timeout_edit);
        if (value != null) {
            fillValue(edit1, "" + value.getTimeout());
        }

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // The keyboard is hidden before validation, so it closes even when a blank field
                // keeps the dialog open.
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

                // Both the text and the timeout must be non-blank; the limit value and rect are
                // not checked, and the rect may be saved as null.
                if (checkEmpty(text, edit1)) return;
                dialog.dismiss();
                DetailBean data = new DetailBean();
                data.setTimeout(getIntValue(edit1));
                data.setViewLimitType(limit_spinner.getSelectedItemPosition());
                // limit_edit is saved as trimmed text even while position 1 keeps it hidden.
                data.setViewLimitValue(limit_edit.getText().toString().trim() + "");
                data.setRect((Rect) limit_rect_value.getTag());
                data.setText(getStrValue(text));
                data.setOCR(checkBox.isChecked());
                onContent.result(true, data);
            }
        });
    }

    /**
     * Same flow as buttomWaitext, field for field, built on a different layout resource and
     * returning a bean with the same fields.
     */
    public void buttomWaitextAndClick(DetailBean value, final OnDetailBeanListener onContent) {
        final DetailBean data = value;
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_wait_and_click, true);
        final EditText text = (EditText) dialog.findViewById(R.id.text);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.text_ocr_checkbox);
        final LinearLayout id_limit_value_layout = (LinearLayout) dialog.findViewById(R.id.id_limit_value_layout);
        final Spinner limit_spinner = (Spinner) dialog.findViewById(R.id.limit_spinner);
        final EditText limit_edit = (EditText) dialog.findViewById(R.id.limit_edit);
        final TextView limit_rect_value = (TextView) dialog.findViewById(R.id.limit_rect_value);
        final TextView limit_rect_edit = (TextView) dialog.findViewById(R.id.limit_rect_edit);

        limit_rect_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed for the region picker and reshown in the picker callback
                // below.
                dialog.dismiss();
                Rect rect = null;
                // A rect chosen in this dialog, first the stored one, takes priority over the
                // existing bean's stored rect.
                if (data != null && limit_rect_value.getTag() == null) {
                    rect = data.getRect();
                } else {
                    rect = (Rect) limit_rect_value.getTag();
                }

                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), rect, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean isSave, Rect newRect) {
                        dialog.show();
                        if (newRect != null) {
                            limit_rect_value.setText("(" + newRect.left + "," + newRect.top + "," + newRect.right + "," + newRect.bottom + ")");
                            limit_rect_edit.setText("重选");
                            limit_rect_value.setTag(newRect);
                        } else {
                            limit_rect_value.setText("您还没选择区域哦");
                            limit_rect_edit.setText("选择");
                            limit_rect_value.setTag(null);
                        }
                    }
                });
            }
        });
        // Position 0 hides the limit block and position 1 shows the rect row with the label
        // redrawn from the tag; other positions change nothing.
        limit_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        id_limit_value_layout.setVisibility(View.GONE);
                        break;
                    case 1:
                        id_limit_value_layout.setVisibility(View.VISIBLE);
                        limit_edit.setVisibility(View.GONE);
                        limit_rect_value.setVisibility(View.VISIBLE);
                        limit_rect_edit.setVisibility(View.VISIBLE);
                        Rect rect = (Rect) limit_rect_value.getTag();
                        if (rect != null) {
                            limit_rect_value.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            limit_rect_edit.setText("重选");
                        } else {
                            limit_rect_value.setText("您还没选择区域哦");
                            limit_rect_edit.setText("选择");
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Tag and label are set before setSelection so that the position-1 handler shows the
        // stored rect.
        if (value != null) {
            fillValue(limit_edit, value.getViewLimitValue() + "");
            int position = value.getViewLimitType();
            Rect rect = value.getRect();
            if (rect != null) {
                limit_rect_value.setTag(rect);
                limit_rect_value.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                limit_rect_edit.setText("重选");
            } else {
                limit_rect_value.setText("您还没选择区域哦");
                limit_rect_edit.setText("选择");
            }
            limit_spinner.setSelection(position);
            fillValue(text, "" + value.getText());
            checkBox.setChecked(value.isOCR());
        }
        KeyBordUtils.openKeybord(MyApp.getContext(), text);
        final EditText edit1 = (EditText) dialog.findViewById(R.id.view_timeout_edit);
        if (value != null) {
            fillValue(edit1, "" + value.getTimeout());
        }

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

                // Text and timeout are required; the rect and limit value pass through unchecked.
                if (checkEmpty(text, edit1)) return;
                dialog.dismiss();
                DetailBean data = new DetailBean();
                data.setTimeout(getIntValue(edit1));
                data.setViewLimitType(limit_spinner.getSelectedItemPosition());
                data.setViewLimitValue(limit_edit.getText().toString().trim() + "");
                data.setRect((Rect) limit_rect_value.getTag());
                data.setText(getStrValue(text));
                data.setOCR(checkBox.isChecked());
                onContent.result(true, data);
            }
        });
    }

    /**
     * Prepends "" so the view always receives a String.
     */
    private void fillValue(EditText editText, String val) {
        editText.setText("" + val);
    }

    /**
     * Trimmed text, so "  abc " is returned as "abc".
     */
    private String getStrValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Parses the untrimmed text: "15" gives 15, while "", "abc" or " 15" throw
     * NumberFormatException, which is logged and turned into 0.
     */
    private int getIntValue(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Checks the fields in argument order and stops at the first blank one, trimmed so that "   "
     * counts as blank, showing a single warning toast. Returns false when all fields are filled or
     * when none are passed.
     */
    private boolean checkEmpty(EditText... edits) {
        for (EditText text : edits) {
            if (TextUtils.isEmpty(text.getText().toString().trim())) {
                LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "内容不能为空!");
                return true;
            }
        }
        return false;
    }

}
