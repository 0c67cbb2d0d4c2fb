/*
 * Lists the stored printers and, for a chosen printer, its print history. History is read from the
 * history database on a new thread, filtered to the current staff member, reversed, and then
 * handed to the adapter on the UI thread. A sequence counter lets only the newest refresh update
 * the screen. A reprint-succeeded bus event reloads the history of mCurPrt.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.PrintDao;
import com.torterex.kewuyou.fast.module.event.ReprintSucceedEvent;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;
import com.torterex.kewuyou.fast.view.adapter.HistoryPrintListAdapter;
import com.torterex.kewuyou.fast.view.adapter.PrinterHistoryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 打印历史记录
 */

public class PrintHistoryActivity extends BaseActivity implements HistoryPrintListAdapter.OnViewCheckedListener {

    private Button btPrintHistoryClose;

    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    private PrintDao printDao = DaoManager.get().getPrinterDao();
    private HistoryPrintListAdapter mAdapterPrint;
    private RecyclerView rvPrintList;
    private ArrayList<Printer> mListPrinter = new ArrayList<>();
    private PrinterHistoryAdapter mAdapterPrintRecord;
    private RecyclerView rvPrintHistoryList;
    private LinearLayout activityPrintHistory;
    /**
     * The printer whose history the reprint event reloads; set to the first printer at start-up.
     */
    public Printer mCurPrt;
    private TextView tvIsEmpty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_history);
        bindView(getWindow().getDecorView());
        initView();
        LiveEventBus.get("ReprintSucceedEvent", ReprintSucceedEvent.class)
                .observe(this, (ReprintSucceedEvent event) -> {
                    if (mCurPrt != null) {
                        refreshHistoryListById(mCurPrt.id);
                    }
                });
    }


    private ArrayList<PrintHistoryBean> mListRecord = new ArrayList<>();
    /**
     * Incremented by each refresh request. A finished load compares its own number with this value
     * to tell whether it is still the latest request.
     */
    private int mRefreshSeq;

    private void initView() {
        // 获取数据库中所有打印机列表
        mListPrinter = printDao.queryAll();
        mAdapterPrint = new HistoryPrintListAdapter(this, mListPrinter);
        rvPrintList.setAdapter(mAdapterPrint);
        rvPrintList.setLayoutManager(new LinearLayoutManager(this));
        mAdapterPrintRecord = new PrinterHistoryAdapter(this, mListRecord);
        rvPrintHistoryList.setLayoutManager(new LinearLayoutManager(this));
        rvPrintHistoryList.setAdapter(mAdapterPrintRecord);
        // With no stored printers, no history is loaded and mCurPrt stays null, so the reprint
        // event then does nothing.
        if (mListPrinter != null && mListPrinter.size() > 0) {
            refreshHistoryListById(mListPrinter.get(0).id);
            mCurPrt = mListPrinter.get(0);
        }
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_print_history_close:
                this.finish();
                break;
        }
    }

    @Override
    public void onViewChecked(Printer printer) {
        refreshHistoryListById(printer.id);
    }

    private void refreshHistoryListById(int printID) {
        // Example: two quick selections get seq 1 and 2. If the first load finishes last, 1
        // differs from mRefreshSeq 2, so its result is dropped.
        final int seq = ++mRefreshSeq;
        new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<PrintHistoryBean> records = PrintHistoryDBHelper.getInstance(PrintHistoryActivity.this).getHistoryByPrinterId(printID + "");
                Iterator<PrintHistoryBean> iterator = records.iterator();
                // Records without a staff id are kept for every user; records carrying another
                // staff member's id are removed.
                String curUserId = ShopConfUtils.get().getStaffInfo().getId();
                while (iterator.hasNext()) {
                    PrintHistoryBean historyBean = iterator.next();
                    String staffID = historyBean.staff_id;
                    if (!TextUtils.isEmpty(staffID) && !staffID.equals(curUserId)) {
                        iterator.remove();
                    }
                }
                // Reverses the order that the query returned the records in.
                Collections.reverse(records);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != mRefreshSeq) {
                            return;
                        }
                        // The list field is replaced rather than changed in place, and the adapter
                        // is given the new list.
                        mListRecord = records;
                        // The empty-state text is shown only when the filtered list has no
                        // records.
                        if (mListRecord.size() > 0) {
                            tvIsEmpty.setVisibility(View.GONE);
                        } else {
                            tvIsEmpty.setVisibility(View.VISIBLE);
                        }
                        mAdapterPrintRecord.refresh(mListRecord);
                    }
                });
            }
        }.start();


    }


    private View mBtPrintHistoryClose;

    /**
     * Must run before initView, which uses both recycler views.
     */
    private void bindView(View view) {
        btPrintHistoryClose = (Button) view.findViewById(R.id.bt_print_history_close);
        rvPrintList = (RecyclerView) view.findViewById(R.id.rv_print_list);
        rvPrintHistoryList = (RecyclerView) view.findViewById(R.id.rv_print_history_list);
        activityPrintHistory = (LinearLayout) view.findViewById(R.id.activity_print_history);
        tvIsEmpty = (TextView) view.findViewById(R.id.tv_isempty);

        mBtPrintHistoryClose = view.findViewById(R.id.bt_print_history_close);
        mBtPrintHistoryClose.setOnClickListener(this::onClick);
    }

}
