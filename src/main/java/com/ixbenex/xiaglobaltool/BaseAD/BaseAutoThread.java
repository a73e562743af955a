/*
 * Runs an automation on its own thread: either one ActionBean, or an AutoBean's sorted action list
 * repeated a set number of times or, when the repeat count is -1, until SDK.isRunning turns false.
 * Progress is written to static SDK fields (action count, current index, auto ID, repeat counter,
 * goto flag), which are reset at the start of run. Other threads steer it through pauseThread,
 * resumeThread and stopThread, which flip volatile flags that the loops check before each pass and
 * each action, parking in onPause on a shared lock. A DoAutoBean with code 104 is posted on
 * EventBus when a run ends without being stopped.
 */
package com.ixbenex.xiaglobaltool.BaseAD;

import com.ixbenex.xiaglobaltool.AutoUtils.BaseAutoUtils;
import com.ixbenex.xiaglobaltool.AutoUtils.BaseDoActionUtils;
import com.ixbenex.xiaglobaltool.AutoUtils.SDK;
import com.ixbenex.xiaglobaltool.Bean.DoAutoBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;
import com.ixbenex.xiaglobaltool.Bean.SQL.AutoBean;
import com.ixbenex.xiaglobaltool.Util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseAutoThread extends Thread {

    /**
     * Monitor shared by onPause's wait and the notify in resumeThread and stopThread.
     */
    private final Object lock = new Object();
    /**
     * Volatile because other threads write these flags while this thread reads them between
     * actions.
     */
    public volatile boolean pause = false;
    public volatile boolean exit = false;

    private AutoBean mAutoBean;
    private ActionBean mActionBean;

    public BaseAutoThread(AutoBean autoBean, ActionBean actionBean) {
        this.mAutoBean = autoBean;
        this.mActionBean = actionBean;
    }

    /**
     * 停止线程
     */
    public void stopThread() {
        LogUtil.d("BaseThread", this.getName() + ":暂停");
        // Set before notifying, so a woken onPause sees exit in its loop condition and returns
        // instead of waiting again.
        exit = true;
        // Wakes a thread parked in onPause so it can see exit and end.
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * 暂停线程
     */
    public void pauseThread() {
        LogUtil.d("BaseThread", this.getName() + ":暂停");
        // Only raises the flag; the thread parks at its next check, so an action already running
        // finishes first.
        pause = true;
    }

    /**
     * 恢复线程
     */
    public void resumeThread() {
        LogUtil.d("BaseThread", this.getName() + ":恢复");
        // Cleared before notify, or the woken thread would re-check pause, find it still true and
        // wait again.
        pause = false;
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * 暂停时线程进行等待
     */
    public void onPause() {
        // Blocks while paused and not stopped; resumeThread and stopThread notify. An interrupt
        // only prints the trace and returns, so the caller carries on.
        synchronized (lock) {
            try {
                while (pause && !exit) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单个或AutoBean的线程
     */
    @Override
    public void run() {
        super.run();
        if (mAutoBean != null) {
            // 0 is treated as 1, -1 means repeat until stopped, and any other value is a pass
            // count, so -2 gives no passes.
            int repeatNumber = mAutoBean.getRepeatNum();
            //重复次数为0时按1次执行
            if (repeatNumber == 0) {
                repeatNumber = 1;
            }

            List<ActionBean> actionBeanList = mAutoBean.getActionList();

            BaseAutoUtils.sortList(actionBeanList);

            // Resets the shared progress state for this run; repeatTime counts from 1.
            SDK.allActionNum = actionBeanList.size();
            SDK.nowActionNum = 0;
            SDK.nowAutoID = mAutoBean.getAutoID();
            SDK.repeatTime = 1;
            SDK.gotoFlag = false;

            doAutoBean(repeatNumber, actionBeanList);

            if (!exit) {
                // Skipped after stopThread, so a stopped run ends without the completion event.
                EventBus.getDefault().post(new DoAutoBean(104, null));
            }
        } else {
            //正常执行代码
            SDK.nowActionNum = 0;
            SDK.repeatTime = 1;
            SDK.gotoFlag = false;

            BaseDoActionUtils.doAction(this, mActionBean);

            if (!exit) {
                EventBus.getDefault().post(new DoAutoBean(104, null));
            }
        }
    }


    private void doAutoBean(int repeatNumber, List<ActionBean> actionBeanList) {
        if (repeatNumber == -1) {
            // Ends only on exit, SDK.isRunning turning false, or an exception escaping the pass.
            wihileloop:while (SDK.isRunning) {

                if (exit) {
                    break;
                }
                //代码开始执行时，判断是否是暂停
                if (pause) {
                    onPause();
                }

                try {
                    forloop:for (int i = 0; i < actionBeanList.size(); i++) {
                        SDK.nowActionNum = i;

                        if (exit) {
                            break forloop;
                        }
                        //代码开始执行时，判断是否是暂停
                        if (pause) {
                            onPause();
                        }

                        try {
                            ActionBean actionBean = actionBeanList.get(i);

                            // Checked before every action and breaks out of both loops, ending the
                            // endless run.
                            if (!SDK.isRunning) {
                                break wihileloop;
                            }

                            BaseDoActionUtils.doAction(this, actionBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failing action ends only this pass; the while loop then starts a
                            // new pass from the first action.
                            break forloop;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break wihileloop;
                } finally {
                    // Runs after every pass, including one left by a break, so three full passes
                    // leave repeatTime at 4.
                    SDK.repeatTime = SDK.repeatTime + 1;
                }
            }
        } else {
            // For example, repeatNumber 3 runs passes j = 0, 1 and 2.
            forloop:for (int j = 0; j < repeatNumber; j++) {
                if (exit) {
                    break forloop;
                }
                //代码开始执行时，判断是否是暂停
                if (pause) {
                    onPause();
                }
                try {

                    whileloop:for (int i = 0; i < actionBeanList.size(); i++) {
                        SDK.nowActionNum = i;


                        if (exit) {
                            // Ends only the current pass; the outer loop then sees exit at its top
                            // and stops.
                            break whileloop;
                        }
                        //代码开始执行时，判断是否是暂停
                        if (pause) {
                            onPause();
                        }

                        try {
                            ActionBean actionBean = actionBeanList.get(i);

                            if (!SDK.isRunning) {
                                // Unlike the endless branch, this ends only the current pass; each
                                // later pass stops at its first action while still incrementing
                                // repeatTime.
                                break whileloop;
                            }

                            BaseDoActionUtils.doAction(this, actionBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failing action skips the rest of this pass; the next repetition
                            // starts again from the first action.
                            break whileloop;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break forloop;
                } finally {
                    SDK.repeatTime = SDK.repeatTime + 1;
                }
            }
        }
    }


}
