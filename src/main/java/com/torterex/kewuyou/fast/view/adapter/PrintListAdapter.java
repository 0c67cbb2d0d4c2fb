/*
 * Shows the saved printers as a selectable list inside PrintSettingActivity, which must be the
 * context because the constructor and both click handlers cast it to that class. Tapping a row
 * opens that printer's edit panel on the activity and then passes the row's rootView to
 * onViewCheckedListener. If the activity's isModified flag is set, a confirmation dialog comes
 * first. The delete icon asks for confirmation, deletes the printer by id, reloads the printers of
 * the same type into data, clears isModified, hides the right-hand panel and refreshes the list.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.view.activity.PrintSettingActivity;
import com.torterex.kewuyou.fast.view.widget.dialog.RecycleDialog;

import java.util.List;

public class PrintListAdapter extends BaseRecyclerViewAdapter<PrintListAdapter.PriterListHolder, Printer> {
    public static class PriterListHolder extends RecyclerHolder {
        public TextView printName;
        public ImageView delete;

        public PriterListHolder(View itemView) {
            super(itemView);
            printName = itemView.findViewById(R.id.tv_print_name_item);
            delete = itemView.findViewById(R.id.iv_print_delete_item);
        }
    }
    public interface OnViewCheckedListener {
        void onViewChecked(View v);
    }
    /**
     * Assigned the context in the constructor, so the hosting activity is the one told which row
     * was checked.
     */
    public OnViewCheckedListener onViewCheckedListener;
    /**
     * Holds the item view most recently bound at position 0; it is overwritten whenever that
     * position is rebound.
     */
    public View firstView;

    public PrintListAdapter(Context context, List<Printer> data) {
        super(context, data);
        // The cast throws ClassCastException if the adapter is built with any other kind of
        // context.
        onViewCheckedListener = (PrintSettingActivity)context;
    }

    @Override
    public PriterListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_print_list, parent, false);
        return new PriterListHolder(view);
    }

    @Override
    public void onBindViewHolder(PriterListHolder holder, int position) {
        if(position == 0){
            this.firstView = holder.itemView;
        }

        holder.printName.setText(data.get(position).name.toString()+"");
        // The highlight comes from the bean's isChecked flag, so a recycled view shows the state
        // of the printer it now displays.
        holder.itemView.setSelected(data.get(position).isChecked);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RecycleDialog(getContext(), 9, (text, index) -> {
                    // The position captured at bind time picks the printer. The reload reads the
                    // deleted printer's type from the old list before data is replaced, so only
                    // printers of that type remain listed.
                    DaoManager.get().getPrinterDao().deleteById(data.get(position).id);

                    //更新列表
                    data= DaoManager.get().getPrinterDao().getPrintersByType(data.get(position).type);
                    ((PrintSettingActivity)context).isModified = false;
                    ((PrintSettingActivity)context).llPrintSettingRightContent.setVisibility(View.INVISIBLE);
                    PrintListAdapter.this.notifyDataSetChanged();

                },"确定删除打印机:"+data.get(position).name+"?");
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With unsaved edits, switching rows waits for confirmation. Confirming opens the
                // tapped printer, clears the flag and notifies the listener in the same order as
                // the branch without a dialog.
                if(((PrintSettingActivity)context).isModified){
                    new RecycleDialog(context, 9, (text, index) -> {
                        ((PrintSettingActivity)context).openRightContent(PrintSettingActivity.PRINTER_MODIF,data.get(position));
                        ((PrintSettingActivity)context).isModified = false;
                        PrintListAdapter.this.onViewCheckedListener.onViewChecked(holder.rootView);
                    },"修改未保存，确认取消？");

                }else{
                    ((PrintSettingActivity)context).openRightContent(PrintSettingActivity.PRINTER_MODIF,data.get(position));
                    PrintListAdapter.this.onViewCheckedListener.onViewChecked(holder.rootView);
                }
            }
        });

    }



}
