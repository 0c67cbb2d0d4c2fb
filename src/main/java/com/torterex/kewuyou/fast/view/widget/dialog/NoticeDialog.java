/*
 * Notice dialog with a list view and an in-dialog web detail view. initView fills a RecyclerView
 * from mList, and tapping a notice that has a link hides the list and loads the link in the web
 * view. The back button and the system back key return from detail to the list, or dismiss when
 * the list is showing. dismiss destroys the web view and nulls its field, and show looks it up
 * again so the dialog can be reopened.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.resultmodel.NoticeResult;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.webview.MyWebViewClient;
import com.torterex.kewuyou.fast.view.widget.webview.WebViewPro;

import java.util.ArrayList;
import java.util.List;

public class NoticeDialog extends BaseDialog {
    private LinearLayout llBackNotice,llNotice;
    private RecyclerView rvNotice;
    List<NoticeResult.Notice> mList = new ArrayList<>();
    SimpleRecycleViewAdapter<NoticeResult.Notice> mAdapterNotice;
    //webview 开始
    private WebViewPro wvNoticeDetail;
    private LinearLayout llBackNoticeDetail;
    private RelativeLayout layoutNoticeDetail;
    private TextView tvTitleNoticeDetail;

    /**
     * This constructor always passes true for isMeb.
     */
    public NoticeDialog(Context context,  MyWebViewClient.WebViewClientListener listener) {
        super(context);
        initView(true);
    }

    public NoticeDialog(Context context,boolean isMeb) {
        super(context);
        initView(isMeb);
    }

    private void initView(boolean isMeb) {
        setContentView(R.layout.dialog_notice);
        bindView(getWindow().getDecorView());
        mAdapterNotice=new SimpleRecycleViewAdapter<NoticeResult.Notice>(getContext(),mList,R.layout.item_notice)
        {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, NoticeResult.Notice notice) {
                TextView textView=(TextView) holder.findView(R.id.item_tv_content_title);
                TextView textContentView=(TextView) holder.findView(R.id.item_tv_content);
                TextView textTimeView=(TextView) holder.findView(R.id.item_tv_time);
                // The divider is hidden only for the item whose first indexOf match is the last
                // position.
                holder.findView(R.id.iv_line).setVisibility(mList.indexOf(notice) == mList.size()-1?View.GONE:View.VISIBLE);
                textView.setText(notice.title);
                String description = notice.description;
                // When isMeb is false, one product name in the description is replaced with
                // another before display.
                if (!isMeb){
                    description = description.replace("客无忧","新餐饮");
                }
                textContentView.setText(description);
                // Times longer than 10 characters keep only their first 10; for example, a
                // 19-character value shows its first 10.
                textTimeView.setText(notice.create_time.length()>10?notice.create_time.substring(0,10):notice.create_time);

            }
        };
        mAdapterNotice.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<NoticeResult.Notice>() {
            @Override
            public void onItemClick(NoticeResult.Notice notice, int position) {
                // Notices without a link do nothing when tapped.
                if (!TextUtils.isEmpty(notice.link_url)) {
                    tvTitleNoticeDetail.setText(notice.title);
                    layoutNoticeDetail.setVisibility(View.VISIBLE);
                    llNotice.setVisibility(View.GONE);
                    wvNoticeDetail.loadUrl(notice.link_url);
                }
            }
        });
        rvNotice.setAdapter(mAdapterNotice);
        rvNotice.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Hands the new list to the adapter's own notifyDataSetChanged overload to refresh the rows.
     */
    public void setData(ArrayList<NoticeResult.Notice> notice) {
        mAdapterNotice.notifyDataSetChanged(notice);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_notice:
                dismiss();
                break;
            case R.id.ll_back_notice_detail:
                layoutNoticeDetail.setVisibility(View.GONE);
                llNotice.setVisibility(View.VISIBLE);
                // Loading about:blank clears the previous notice page so it does not flash on the
                // next open.
                wvNoticeDetail.loadUrl("about:blank");
                break;
        }
    }

    /**
     * 注意必须要销毁webView
     */
    public void destroyWebView() {
        if (wvNoticeDetail != null) {
            wvNoticeDetail.removeAllViews();
            wvNoticeDetail.clearHistory();
            wvNoticeDetail.clearCache(true);
            wvNoticeDetail.loadUrl("about:blank"); // clearView() should be changed to loadUrl("about:blank"), since clearView() is deprecated now
            wvNoticeDetail.freeMemory();
            wvNoticeDetail = null;
        }
    }

    @Override
    public void dismiss() {
        // The web view is torn down before the window goes away.
        destroyWebView();
        super.dismiss();
    }

    @Override
    public void show() {
        // Restores the reference after an earlier dismiss nulled it; the view itself stays in the
        // layout, so the lookup finds it again.
        if (wvNoticeDetail == null) {
            wvNoticeDetail = (WebViewPro) findViewById(R.id.wv_notice_detail);
        }
        super.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back from the detail panel returns to the list and clears the page; back from the list
        // dismisses and destroys the web view.
        if (layoutNoticeDetail.getVisibility() == View.VISIBLE){
            layoutNoticeDetail.setVisibility(View.GONE);
            llNotice.setVisibility(View.VISIBLE);
            wvNoticeDetail.loadUrl("about:blank");
        } else{
            dismiss();
        }
    }
    private View mLlBackNoticeDetail;
    private View mLlBackNotice;
    /**
     * The two back views are looked up twice, into typed fields and into the View fields that get
     * the click listeners; both point to the same widgets.
     */
    private void bindView(View view) {
        llBackNotice = (LinearLayout) view.findViewById(R.id.ll_back_notice);
        llNotice = (LinearLayout) view.findViewById(R.id.ll_notice);
        rvNotice = (RecyclerView) view.findViewById(R.id.rv_notice);
        wvNoticeDetail = (WebViewPro) view.findViewById(R.id.wv_notice_detail);
        llBackNoticeDetail = (LinearLayout) view.findViewById(R.id.ll_back_notice_detail);
        layoutNoticeDetail = (RelativeLayout) view.findViewById(R.id.layout_notice_detail);
        tvTitleNoticeDetail = (TextView) view.findViewById(R.id.tv_title_notice_detail);

        mLlBackNotice = view.findViewById(R.id.ll_back_notice);
        mLlBackNoticeDetail = view.findViewById(R.id.ll_back_notice_detail);
        mLlBackNotice.setOnClickListener(v -> onViewClicked(v));
        mLlBackNoticeDetail.setOnClickListener(v -> onViewClicked(v));

    }
}
