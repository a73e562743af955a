/*
 * Shows three radio buttons for the ball's movement type and two seek bars for its size and alpha,
 * each backed by a value stored through DataUtil. onCreate binds the views before init, because
 * init reads the stored size and alpha into bars that must already exist. onResume then checks the
 * radio button that matches the stored type. Each user change writes the new value and calls
 * showFloatView on the app instance.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.ixbenex.xiaglobaltool.Activity.BaseActivity;
import com.ixbenex.xiaglobaltool.BaseAD.MyApp;
import com.ixbenex.xiaglobaltool.R;
import com.ixbenex.xiaglobaltool.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Settings screen for the floating ball: movement type, size and alpha. Each change is saved at
 * once and applied to the ball when the ball is meant to show.
 */
public class FloatSettingActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton mIdBtMove;
    private RadioButton mIdBtStop;
    private RadioButton mIdBtSlide;
    private TitleBarView mIdTitleBar;
    private SeekBar mIdBallSeekbarAlpha;
    private SeekBar mIdBallSeekbarWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_setting);
        // initView must run first, because init sets progress and listeners on the fields that
        // initView fills.
        initView();
        init();
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                // Back in the title bar only closes the screen; every change has already been
                // saved as it happened.
                FloatSettingActivity.this.finish();
            }

            @Override
            public void onMenuClick(View view) {

            }
        });


        // The seek bar shows the stored value divided by ten, e.g. a stored size of 120 shows as
        // 12, and progress 12 saves 120. The listener is attached after setProgress, so restoring
        // the stored value neither saves it nor applies it to the ball.
        int width = DataUtil.getSize(this);
        mIdBallSeekbarWidth.setProgress(width / 10);
        mIdBallSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 7, for example, stores 70. fromUser is not checked, so any progress
                // change saves and refreshes the ball.
                DataUtil.setSize(FloatSettingActivity.this, progress * 10);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int alpha = DataUtil.getAlpha(this);
        // Alpha uses the same tenfold scale as size. A stored alpha of 255 shows as 25, and moving
        // the bar back to 25 saves 250, so the last digit of the stored value is dropped.
        mIdBallSeekbarAlpha.setProgress(alpha / 10);
        mIdBallSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setAlpha(FloatSettingActivity.this, progress * 10);
                MyApp.getInstance().showFloatView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so the checked button follows the stored type
        // each time the screen comes back. A stored value other than 0, 1 or 2 leaves the buttons
        // as the layout set them.
        int state = DataUtil.getBallType(MyApp.getContext());
        switch (state) {
            case 0:
                mIdBtMove.setChecked(true);

                break;
            case 1:
                mIdBtStop.setChecked(true);

                break;
            case 2:
                mIdBtSlide.setChecked(true);

                break;
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdBtMove = (RadioButton) findViewById(R.id.id_bt_move);
        mIdBtStop = (RadioButton) findViewById(R.id.id_bt_stop);
        mIdBtSlide = (RadioButton) findViewById(R.id.id_bt_slide);
        mIdBallSeekbarAlpha = (SeekBar) findViewById(R.id.id_ball_seekbar_alpha);
        mIdBallSeekbarWidth = (SeekBar) findViewById(R.id.id_ball_seekbar_width);
        mIdBtMove.setOnClickListener(this);
        mIdBtStop.setOnClickListener(this);
        mIdBtSlide.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_move:
                // Codes 0, 1 and 2 are the same ones that onResume maps back to the move, stop and
                // slide buttons.
                DataUtil.setBallType(MyApp.getContext(), 0);
                break;
            case R.id.id_bt_stop:
                DataUtil.setBallType(MyApp.getContext(), 1);
                break;
            case R.id.id_bt_slide:
                DataUtil.setBallType(MyApp.getContext(), 2);
                break;
        }
        // Applies the new type to the ball at once (showFloatView skips it while the ball is off).
        MyApp.getInstance().showFloatView();

    }
}
