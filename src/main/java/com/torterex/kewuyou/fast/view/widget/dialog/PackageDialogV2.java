/*
 * Lets the user fill a set-menu order item by choosing how many of each sub-product to take from
 * each group, within optional per-group and per-product limits. The left list shows the groups
 * with running counts, and the right grid shows the current group's sub-products with click, add
 * and minus actions. All edits go to the package of `mProCopy`. Only Confirm recomputes each
 * group's total and hands that package to the original item through `setPackage`. `mCurGroup`,
 * `mCurPro` and `mLastProMap` carry the selection state shared by the handlers, and a subclass
 * decides through `onConfirm` whether the dialog closes.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Package;
import com.torterex.kewuyou.fast.view.adapter.CommonAdapter;
import com.torterex.kewuyou.fast.view.adapter.ViewHolder;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.PackageProAdapter;
import com.torterex.kewuyou.fast.view.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class PackageDialogV2 extends BaseDialog {

    /**
     * Sub-products of the current group, shown in the grid; refilled in place by selectGroup so
     * the list object given to PackageProAdapter stays the same.
     */
    private ArrayList<Package.Group.SubPro> mCurPros = new ArrayList<>();
    /**
     * Group id to the sub-product last clicked in that group; when a limit is reached, that entry
     * is zeroed so a new click swaps the choice instead of adding.
     */
    private HashMap<String, Package.Group.SubPro> mLastProMap = new HashMap<>();

    private PackageProAdapter mAdapterPro;
    private CommonAdapter mAdapterGroup;


    public ArrayList<Package.Group> mGrplist;
    private OrderPro mProOriginal;
    private OrderPro mProCopy;
    private TextView tvPackageName;
    private RelativeLayout layoutCancel;
    private ListView lvCate;
    private RecyclerView rvProduct;
    private TextView tvTotalLabel;
    private TextView tvTotal;
    private Button btnConfirm;
    private View mLayoutCancel;
    private View mBtnConfirm;
    /**
     * Null until selectGroup runs; the grid handlers read it without a null check, so a group must
     * be selected first.
     */
    private Package.Group mCurGroup;
    /**
     * Reset to null on every group switch, so add and minus only show a toast until a product is
     * clicked again.
     */
    private Package.Group.SubPro mCurPro;


    public PackageDialogV2(Context context, OrderPro proOriginal) {
        super(context);
        mProOriginal = proOriginal;
        mProCopy = proOriginal.copy();
        // Without package data, init and show are skipped, so the dialog is never displayed.
        if (mProCopy.getPackage() == null) {
            toast("套餐数据错误");
            return;
        }
        mGrplist = mProCopy.getPackage().getGrplist();
        init();
        show();
    }

    private void init() {
        setContentView(R.layout.dialog_package_v2);
        bindView(getWindow().getDecorView());

        // Clears stale highlight flags and seeds the map with each group's first sub-product that
        // already has a count, so the swap logic works on reopened orders.
        for (Package.Group group : mGrplist) {
            group.isSelected = false;
            for (Package.Group.SubPro subPro : group.prolist) {
                if (subPro.num > 0) {
                    mLastProMap.put(group.id, subPro);
                    break;
                }
            }
        }

        tvPackageName.setText(mProCopy.name);
        tvTotal.setText(mProCopy.getRealPrice() + "元");
        setupAdapter();

    }

    private void setupAdapter() {
        mAdapterGroup = new CommonAdapter<Package.Group>(getContext(), mGrplist,
                R.layout.item_package_cate) {
            @Override
            public void convert(ViewHolder holder, Package.Group group, int position) {

                int count = 0;
                for (Package.Group.SubPro pro : group.prolist) {
                    count += pro.num;
                }

                // A max of 0 or less means no group limit, so only the count is shown: 2 chosen of
                // max 3 gives "name(2/3)", with no max "name(2)".
                if (group.max > 0) {
                    holder.setText(R.id.tv_string, group.name + "(" + count + "/" +
                            group.max + ")");
                } else {
                    holder.setText(R.id.tv_string, group.name + "(" + count +
                            ")");
                }


                if (group.isSelected) {
                    holder.getConvertView().setBackgroundResource(R.color.gray);
                    holder.setTextColor(R.id.tv_string, PackageDialogV2.this.getContext().getResources().getColor(R.color.red));
                } else {
                    holder.getConvertView().setBackgroundResource(R.color.white);
                    holder.setTextColor(R.id.tv_string, PackageDialogV2.this.getContext().getResources().getColor(R.color.text_normal));
                }

            }

        };
        lvCate.setAdapter(mAdapterGroup);

        lvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectGroup(position);
            }
        });

        mAdapterPro = new PackageProAdapter(getContext(), mCurPros);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rvProduct.setLayoutManager(manager);
        rvProduct.addItemDecoration(new DividerGridItemDecoration(3, 20, true));
        rvProduct.setAdapter(mAdapterPro);
        mAdapterPro.setOnItemClickLitener(new PackageProAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking a product selects it and makes sure it has at least one unit, never
                // pushing the group past its limit. Example with group max 2, A=1, B=1 and B last
                // clicked: clicking C (0) hits the limit, so B becomes 0. The sum is then 1, below
                // max, so the group num becomes 2 and C becomes 1.
                Package.Group.SubPro lastClickSubPro = mLastProMap.get(mCurGroup.id);

                mCurPro = mCurPros.get(position);
                float proOldNum = mCurPro.num;

                float allGroupNum = (float) getSelectedGroupNum(mCurGroup);
                if (mCurGroup.max != 0 && allGroupNum >= mCurGroup.max) {
                    toast("该分组最多可选" + mCurGroup.max + "个");
                    if (null != lastClickSubPro && mCurPro.num == 0) {
                        lastClickSubPro.num = 0;//把上次点击的商品归零
                    }
                }

                // Same swap rule when the clicked product is already at its own limit.
                if (mCurPro.max != 0 && proOldNum >= mCurPro.max) {
                    toast("该商品最多可选" + mCurPro.max + "个");
                    proOldNum = mCurPro.num;
                    if (null != lastClickSubPro && mCurPro.num == 0) {
                        lastClickSubPro.num = 0;//把上次点击的商品归零
                    }
                }


                //当前分组选择的个数
                allGroupNum = (float) getSelectedGroupNum(mCurGroup);
                // Estimates the group count after the click: an empty group becomes 1, an already
                // counted product adds nothing, and otherwise one is added only while under the
                // group max.
                if (allGroupNum == 0) {
                    allGroupNum = 1;
                } else if (proOldNum >= 1) {
                } else if (mCurGroup.max == 0 || allGroupNum < mCurGroup.max) {
                    allGroupNum++;
                }
                mCurGroup.num = allGroupNum;
                if (mCurPro.num==0){
                    mCurPro.num = 1;
                }

                // Recorded so the next over-limit click in this group knows which product to zero.
                mLastProMap.put(mCurGroup.id, mCurPro);

                mAdapterPro.setClickPosition(position);
                notifyDataSetChanged();
            }

            @Override
            public void onAddProduct() {
                // Each add checks the group total first and the product count second, and refuses
                // with a toast at either limit, where 0 means unlimited.
                if (mCurPro == null) {
                    toast("未选中商品");
                    return;
                }

                float proOldNum = mCurPro.num;
                float allGroupNum = (float) getSelectedGroupNum(mCurGroup);

                if (mCurGroup.max != 0 && allGroupNum >= mCurGroup.max) {
                    toast("该分组最多可选" + mCurGroup.max + "个");
                    return;
                }

                if (mCurPro.max != 0 && proOldNum >= mCurPro.max) {
                    toast("该商品最多可选" + mCurPro.max + "个");
                    return;
                }
                float proNewNum = proOldNum + 1;
                mCurGroup.num = allGroupNum + 1;
                mCurPro.num = proNewNum;
                notifyDataSetChanged();
            }

            @Override
            public void onMinusProduct() {
                if (mCurPro == null) {
                    toast("未选中商品");
                    return;
                }
                float proOldNum = mCurPro.num;
                float allGroupNum = (float) getSelectedGroupNum(mCurGroup);

                // Never goes below zero; at 0 the group num is still refreshed from the live sum.
                if (proOldNum >= 1) {
                    proOldNum--;
                    allGroupNum--;
                }

                mCurGroup.num = allGroupNum;
                mCurPro.num = proOldNum;

                notifyDataSetChanged();
            }
        });

        // Selects the first group so mCurGroup is set before any grid click; with no groups the
        // grid stays empty.
        if (mGrplist.size() > 0) selectGroup(0);

    }

    /**
     * 刷新页面
     */
    private void notifyDataSetChanged() {
        if (mAdapterPro != null) {
            mAdapterPro.notifyDataSetChanged();
        }
        if (mAdapterGroup != null) {
            mAdapterGroup.notifyDataSetChanged();
        }
    }


    /**
     * 计算当前分组选择的个数
     */
    private int getSelectedGroupNum(Package.Group group) {
        int allGroupNum = 0;
        for (Package.Group.SubPro subPro : group.prolist) {
            allGroupNum += subPro.num;
        }
        return allGroupNum;
    }

    /**
     * Moves the highlight to the chosen group, reloads the grid with its sub-products and clears
     * the product selection and its highlight.
     */
    private void selectGroup(int position) {
        if (mCurGroup != null) {
            mCurGroup.isSelected = false;
        }
        mCurGroup = mGrplist.get(position);
        mCurGroup.isSelected = true;
        mCurPros.clear();
        mCurPros.addAll(mCurGroup.prolist);
        mAdapterPro.setClickPosition(-1);
        mCurPro = null;
        notifyDataSetChanged();
    }

    /**
     * 选中商品
     */
    private void selectSubPro(int position) {
        mCurPro = mCurGroup.prolist.get(position);
    }


    @SuppressLint("NonConstantResourceId")
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_cancel:
                // onCancel returning false keeps the dialog open.
                if (onCancel()) {
                    dismiss();
                    break;
                }
                break;
            case R.id.btn_confirm:
                // Each group's num is set to the sum of its sub-product nums before the
                // package is handed over.
                for (Package.Group group : mProCopy.getPackage().getGrplist()) {
                    group.num = 0;
                    for (Package.Group.SubPro subPro : group.prolist) {
                        group.num += subPro.num;
                    }
                }

                // The copied package replaces the original's even when onConfirm then returns
                // false and the dialog stays open.
                mProOriginal.setPackage(mProCopy.getPackage());
                if (onConfirm(mProOriginal)) {
                    dismiss();
                }

                break;
            default:
                break;
        }
    }

    private void bindView(View view) {
        tvPackageName = (TextView) view.findViewById(R.id.tv_package_name);
        layoutCancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);
        lvCate = (ListView) view.findViewById(R.id.lv_cate);
        rvProduct = (RecyclerView) view.findViewById(R.id.rv_product);
        tvTotalLabel = (TextView) view.findViewById(R.id.tv_total_label);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        mLayoutCancel = (View) view.findViewById(R.id.layout_cancel);
        mBtnConfirm = (View) view.findViewById(R.id.btn_confirm);

        // Both regions route to onViewClicked, which dispatches by view id.
        mLayoutCancel.setOnClickListener(view1 -> onViewClicked(view1));
        mBtnConfirm.setOnClickListener(view1 -> onViewClicked(view1));
    }

    public abstract boolean onConfirm(OrderPro proOriginal);

    /**
     * Default lets Cancel always close; subclasses override to veto.
     */
    public boolean onCancel() {
        return true;
    }


}
