/*
 * A screen that lists the shop's barcode scales from the server. load fetches the list and
 * replaces mList. Add, edit and delete go through commit, which reloads the list when the server
 * accepts the change. Tapping a row's sync area starts a SyncPluTask. When it finishes,
 * ReportPluSyncResultTask reports the result with the stored product version id, and the row shows
 * the outcome. Sync statuses live only in mSyncStatus of this activity instance, so they are lost
 * when the screen is recreated. Network callbacks check isDestroyed before touching dialogs or the
 * adapter.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.databinding.ItemBarcodeScaleBinding;
import com.torterex.kewuyou.fast.model.bean.BarcodeScales;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetBarcodeScaleListResult;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.table.KvKey;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.task.ReportPluSyncResultTask;
import com.torterex.kewuyou.fast.module.task.SyncPluTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.EditScalesDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.StringItemsDialogV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 条码秤: the shop's barcode (label) scales, kept on the server. Scales can be added, edited and
 * deleted, and each one can be sent the shop's weighed goods (PLU sync); the result of a sync is
 * shown on the row and reported to the server.
 */
public class BarcodeScalesListActivity extends BaseActivity {

    /**
     * The server's list, replaced as a whole on every successful load. Adapter positions index
     * into it.
     */
    private final List<BarcodeScales> mList = new ArrayList<>();
    /**
     * Status of the syncs started here, by scale id.
     */
    private final HashMap<String, String> mSyncStatus = new HashMap<>();
    /**
     * A single anonymous adapter that reads mList and mSyncStatus. Any change to either one is
     * followed by notifyDataSetChanged.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scales_list);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add).setOnClickListener(v -> edit(null));

        RecyclerView rv = findViewById(R.id.rv_scales);
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemBarcodeScaleBinding binding = ItemBarcodeScaleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // A plain holder. onBindViewHolder binds the layout again from itemView instead of
                // storing the binding.
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ItemBarcodeScaleBinding binding = ItemBarcodeScaleBinding.bind(holder.itemView);
                BarcodeScales scales = mList.get(position);
                binding.itemTvName.setText(scales.name);
                binding.itemTvIp.setText(scales.getIp());
                binding.itemTvType.setText(scales.type);
                binding.itemTvModel.setText(scales.getModel());
                // A scale with no sync started from this screen shows an empty status.
                String status = mSyncStatus.get(scales.id);
                binding.itemTvStatus.setText(status == null ? "" : status);
                // Listeners are set again on every bind, so a recycled row acts on the scale it
                // currently shows.
                binding.itemTvOp.setOnClickListener(v -> operate(scales));
                binding.rlSync.setOnClickListener(v -> sync(scales));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        load();
    }

    private void load() {
        showProgressDialog();
        // The progress dialog stays up until either the success or the failure callback runs.
        HttpRequest.post(App.getTP5URL() + "/Product/electronicScaleList", map("appid", "YOUR_APP_ID"), "YOUR_APP_SECRET",
                new CallbackPro<GetBarcodeScaleListResult>(GetBarcodeScaleListResult.class) {
                    @Override
                    public void success(GetBarcodeScaleListResult result) {
                        // The reply can arrive after the screen has closed. Returning early avoids
                        // using a destroyed dialog and adapter.
                        if (isDestroyed()) return;
                        dismissProgressDialog();
                        if (result.isSucceed()) {
                            mList.clear();
                            // A successful reply without data leaves the list empty.
                            if (result.result != null && result.result.data != null) {
                                mList.addAll(result.result.data);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            toast(result);
                        }
                    }

                    @Override
                    public void failure(ErrorType type, int code) {
                        // super.failure runs before the destroyed check, so its handling happens
                        // even after the screen has closed.
                        super.failure(type, code);
                        if (isDestroyed()) return;
                        dismissProgressDialog();
                    }
                });
    }

    private void operate(BarcodeScales scales) {
        // The callback gets the chosen text. Anything other than the edit item is treated as
        // delete, which asks for confirmation first.
        new StringItemsDialogV2(this, Arrays.asList("修改", "删除"), s -> {
            if (s.equals("修改")) {
                edit(scales);
            } else {
                alert("确定删除条码秤：" + scales.name + "？", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        // Only the scale's id is sent. A successful delete is followed by a
                        // reload.
                        commit("/Product/electronicScaleDelete", map("id", scales.id));
                    }
                });
            }
            return true;
        }).setTitle(scales.name).show();
    }

    /**
     * scales null adds a new scale.
     */
    private void edit(BarcodeScales scales) {
        new EditScalesDialog(this, scales) {
            @Override
            public void onConfirm(BarcodeScales s) {
                // The same four fields are sent for both add and edit. An id of null means a new
                // scale; otherwise the id is added and the edit path is used.
                ParamsMap params = map("name", s.name).add("ip", s.getIp()).add("type", s.type)
                        .add("model", s.getModel());
                if (s.id == null) {
                    commit("/Product/electronicScaleAdd", params);
                } else {
                    commit("/Product/electronicScaleEdit", params.add("id", s.id));
                }
            }
        }.show();
    }

    /**
     * Sends an add, edit or delete and reloads the list when it succeeded.
     */
    private void commit(String path, ParamsMap params) {
        showProgressDialog();
        // appid is added here, so callers pass only the scale fields.
        HttpRequest.post(App.getTP5URL() + path, params.add("appid", "YOUR_APP_ID"), "YOUR_APP_SECRET",
                new CallbackPro<BaseResult>(BaseResult.class) {
                    @Override
                    public void success(BaseResult result) {
                        if (isDestroyed()) return;
                        dismissProgressDialog();
                        if (result.isSucceed()) {
                            // The list is reloaded from the server instead of patched locally, so
                            // the rows show exactly what the server stored.
                            load();
                        } else {
                            toast(result);
                        }
                    }

                    @Override
                    public void failure(ErrorType type, int code) {
                        super.failure(type, code);
                        if (isDestroyed()) return;
                        dismissProgressDialog();
                    }
                });
    }

    private void sync(BarcodeScales scales) {
        // A second tap while "同步中..." is shown is ignored, so each scale has at most one sync
        // started from this screen at a time. Once a result has replaced the status, the scale can
        // be synced again.
        if ("同步中...".equals(mSyncStatus.get(scales.id))) {
            return;
        }
        mSyncStatus.put(scales.id, "同步中...");
        mAdapter.notifyDataSetChanged();
        // When the sync ends, the callback first queues a report of the result to the server, with
        // the scatter-product version id from the key-value store. It then switches to the UI
        // thread to update the row, because the callback may run on another thread.
        TaskManager.get().addTask(new SyncPluTask(scales, result -> {
            String versionId = DaoManager.get().getKvDao().get(KvKey.SCATTER_PRO_VERSION_ID);
            TaskManager.get().addTask(new ReportPluSyncResultTask(scales, versionId, result));
            runOnUiThread(() -> {
                // The result replaces the in-progress marker. A failure shows the result's remark
                // after the failure text.
                mSyncStatus.put(scales.id, result.succeed ? "同步成功" : "同步失败：" + result.remark);
                mAdapter.notifyDataSetChanged();
            });
        }));
    }
}
