/*
 * Shows a four-step dialog for syncing standard goods data: a first prompt, a second confirmation,
 * syncing with a progress ring, and a success screen. Each press of confirm moves mCurStep forward
 * by one, and switchStepUI redraws the title, hint, icon, progress ring and bottom bar for the new
 * step. Reaching step 3 starts a SyncStandardGoodsTask queued on TaskManager. Its callbacks update
 * the progress ring, move to step 4 after a short pause on success, and go back to step 1 on
 * error. Subclasses supply onSyncSucceed, which runs when confirm is pressed on the success
 * screen.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.module.task.SyncStandardGoodsTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.xuexiang.xui.widget.progress.CircleProgressView;

public abstract class SyncStandardGoodsDialog extends BaseDialog {

    /**
     * Confirm advances the step with ++mCurStep, so these values must stay consecutive from 1 to
     * 4.
     */
    private static final int STEP_1_INIT = 1;
    private static final int STEP_2_PREPARE = 2;
    private static final int STEP_3_SYNCING = 3;
    private static final int STEP_4_SUC = 4;

    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvHint;
    private ImageView iv;
    private RelativeLayout rlMainContent;
    private LinearLayout llBottom;
    private CircleProgressView progressView;
    /**
     * Read by the click handler to pick what cancel and confirm do, and set directly by the task
     * callbacks.
     */
    private int mCurStep = STEP_1_INIT;

    private SyncStandardGoodsTask mTaskSync;
    /**
     * True from the moment the task is created until ok or onError runs; the close button uses it
     * to decide whether to warn first.
     */
    private boolean mSyncing;
    private View mTvCancel;
    private View mTvConfirm;
    private View mIvClose;

    public SyncStandardGoodsDialog(Context context) {
        super(context);
        // The content is inflated in the constructor, so all views are bound before the dialog is
        // shown.
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_sync_standard_goods);
        // Must run before switchStepUI, which uses progressView, llBottom, iv and the text views.
        bindView(getWindow().getDecorView());

        switchStepUI(STEP_1_INIT);
    }

    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // While the task is running, closing asks for confirmation first; after dismissal,
                // onStop takes the task off TaskManager.
                if (mSyncing) {
                    alert("稍后同步完成后，请自行加载最新商品数据", this::dismiss, "正在同步中，是否关闭");
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                // Only the first step offers the two-way prompt: dismiss once, or store the ignore
                // flag in ShopConfUtils so the sync is not offered again. Every other step
                // dismisses right away.
                if (mCurStep == STEP_1_INIT) {
                    alert(null, "是否取消标准商品同步？", this::dismiss, "本次取消", () -> {
                        ShopConfUtils.get().setIgnoreSyncGoods(true);
                        dismiss();
                    }, "不再提示");
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                // The dialog is dismissed before onSyncSucceed runs, so the subclass callback runs
                // with the dialog already closed.
                if (mCurStep == STEP_4_SUC) {
                    dismiss();
                    onSyncSucceed();
                    return;
                }
                // With the pre-increment, step 1 goes to 2 and only the UI changes; step 2 goes to
                // 3 and the sync task starts.
                if (++mCurStep == STEP_3_SYNCING) {
                    if (mSyncing) {
                        toast("同步中..");
                        return;
                    }

                    progressView.setAnimateType(2);
                    mSyncing = true;
                    mTaskSync = new SyncStandardGoodsTask() {
                        @Override
                        public void ok() {
                            mSyncing = false;
                            runOnMainThread(() -> {
                                progressView.setProgress(100);
                                TaskManager.get().delay(() -> {
                                    mCurStep = STEP_4_SUC;
                                    switchStepUI(mCurStep);
                                }, 500/*延时停留一下*/);
                            });
                        }

                        @Override
                        public void process(float progress) {
                            // Each progress value is passed through DecimalUtil.trim before it
                            // reaches the ring.
                            runOnMainThread(() -> progressView.setProgress((DecimalUtil.trim(progress))));

                        }

                        @Override
                        public void onError(String msg) {
                            mSyncing = false;
                            mTaskSync = null;
                            toast(msg);
                            mCurStep = STEP_1_INIT;
                            switchStepUI(mCurStep);
                        }
                    };
                    // The reference is kept so onStop can take the task off TaskManager if the
                    // dialog closes mid-sync.
                    TaskManager.get().addTask(mTaskSync);
                }

                // For steps 2 and 3 this is the only redraw; at step 3 it hides the bottom bar and
                // shows the ring.
                switchStepUI(mCurStep);
                break;
        }
    }

    /**
     * Called only from the step 4 confirm, after dismiss.
     */
    public abstract void onSyncSucceed();

    /**
     * 切换界面UI
     */
    private void switchStepUI(int step) {
        // Defaults hide the title, hint and icon and show the bottom bar without the ring; each
        // case overrides only what it needs. For example, step 3 leaves iconResId at 0, so the
        // image is hidden.
        String title = "";
        int iconResId = 0;
        String hint = "";
        int llBottomVisibility = View.VISIBLE;
        int progressVisibility = View.GONE;
        switch (step) {
            case STEP_1_INIT:
                iconResId = R.mipmap.img_sync_pro_alert;
                progressView.setProgress(0);
                title = "是否同步\n行业标准商品资料";
                break;
            case STEP_2_PREPARE:
                iconResId = R.mipmap.img_sync_pro_warning;
                title = "再次确认是否同步";
                hint = "*取消后也可前往管理后台同步商品资料";
                break;
            case STEP_3_SYNCING:
                llBottomVisibility = View.GONE;
                progressVisibility = View.VISIBLE;
                title = "商品资料同步中";
                hint = "请勿关闭窗口";
                break;
            case STEP_4_SUC:
                iconResId = R.mipmap.img_sync_pro_success;
                // No other case sets the cancel button back to visible.
                tvCancel.setVisibility(View.GONE);
                title = "同步完成";
                hint = "点击确认更新本地商品";
                break;
            default:
                break;
        }

        progressView.setVisibility(progressVisibility);
        llBottom.setVisibility(llBottomVisibility);

        if (iconResId == 0) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(iconResId);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(hint)) {
            tvHint.setText(hint);
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        // A null reference means no task was started, or the last one already failed.
        if (mTaskSync != null) {
            TaskManager.get().removeTask(mTaskSync);
        }
        super.onStop();
    }

    private void bindView(View view) {
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        iv = (ImageView) view.findViewById(R.id.iv);
        rlMainContent = (RelativeLayout) view.findViewById(R.id.rl_main_content);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        progressView = (CircleProgressView) view.findViewById(R.id.progressBar);
        // These point at the same views as tvCancel and tvConfirm; all three clickable views go
        // through onViewClicked.
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mIvClose = view.findViewById(R.id.iv_close);
        mTvCancel.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
        mIvClose.setOnClickListener(v -> onViewClicked(v));
    }
}
