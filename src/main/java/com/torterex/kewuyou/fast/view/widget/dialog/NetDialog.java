/*
 * Environment-check dialog that shows network and printer icons pulsing in opacity while a status
 * text is updated from NetCheckEvent objects. onCreate inflates the layout, binds views and starts
 * both animations. onEventMainThread passes each event's type and description to stateContent. The
 * cancel area and the OK text both dismiss the dialog.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.event.NetCheckEvent;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

/**
 * <p>
 * 环境监测dialog
 * <p>
 **/
public class NetDialog extends BaseLifeCycleDialog {
    private ImageView imgStateNet;
    private ImageView imgStateOk;
    private ImageView imgStatePrinter;
    private RelativeLayout layoutCheckCancle;
    private TextView tvStateContent;
    private TextView tvStateOk;
    private Context context;

    public NetDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public NetDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindView searches the decor view, so it must follow setContentView or every lookup
        // returns null.
        setContentView(R.layout.dialog_function_check);
        bindView(getWindow().getDecorView());

        //开始动画
        myAlphaAnimation(imgStatePrinter, 1200);
        myAlphaAnimation(imgStateNet, 600);

    }

    /**
     * 透明度渐变
     *
     * @param v        需要动画的View
     * @param duration 渐变时长
     */
    private void myAlphaAnimation(View v, long duration) {
        //参数设置
        AlphaAnimation alpha = new AlphaAnimation(0.01F, 1f);
        alpha.setDuration(duration);//设置动画持续时间
        alpha.getFillAfter();
        alpha.setRepeatCount(Animation.INFINITE);//设置重复次数
        alpha.setRepeatMode(Animation.REVERSE);
        // setAnimation attaches the animation to the view, and start begins it at once.
        v.setAnimation(alpha);
        alpha.start();
    }


    /**
     * Both known ids dismiss the dialog; clicks from any other id are ignored.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_check_cancle:
                dismiss();
                break;
            case R.id.tv_state_ok:
                dismiss();
                break;
        }
    }

    /**
     * Needs onCreate to have run first, since stateContent writes to tvStateContent.
     */
    public void onEventMainThread(NetCheckEvent event) {
        stateContent(event.getType(), event.wrongDesc);
    }


    /**
     * 状态结果文字
     *
     * @param content 详细内容
     */
    public void stateContent(int state, String content) {
        // States 0 to 3 all show the given content unchanged. Any other value, for example 5,
        // shows the fixed unknown-state text and ignores the content.
        switch (state) {
            case 0:
                tvStateContent.setText(content);
                break;
            case 1:
                tvStateContent.setText(content);
                break;
            case 2:
                tvStateContent.setText(content);
                break;
            case 3:
                tvStateContent.setText(content);
                break;
            default:
                tvStateContent.setText("未知状态");
                break;
        }
    }


    private  View mLayoutCheckCancle;
    private View mTvStateOk;

    /**
     * The cancel and OK views are found twice, once into typed fields and once into the View
     * fields that get the listeners. Both lookups give the same widgets.
     */
    private void bindView(View view) {
        layoutCheckCancle = (RelativeLayout) view.findViewById(R.id.layout_check_cancle);
        tvStateContent = (TextView) view.findViewById(R.id.tv_state_content);
        imgStateOk = (ImageView) view.findViewById(R.id.img_state_ok);
        imgStatePrinter = (ImageView) view.findViewById(R.id.img_state_printer);
        imgStateNet = (ImageView) view.findViewById(R.id.img_state_net);
        tvStateOk = (TextView) view.findViewById(R.id.tv_state_ok);
        
        
        mLayoutCheckCancle =  view.findViewById(R.id.layout_check_cancle);
        // Each lambda forwards the clicked view so onViewClicked can branch on its id.
        mLayoutCheckCancle.setOnClickListener(v -> onViewClicked(v));
        mTvStateOk =  view.findViewById(R.id.tv_state_ok);
        mTvStateOk.setOnClickListener(v -> onViewClicked(v));
    }
}
