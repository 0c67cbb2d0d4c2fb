/*
 * Lists print history entries and lets the user reprint one. Binding fills in the order number,
 * title and creation time, and turns the status red when the saved status is the failure string;
 * tapping a row opens a confirmation dialog through showAckDialog. On confirm, the entry's printer
 * is looked up by printId and a bold reprint heading is rendered by a 58mm or 80mm writer. That
 * heading is merged with the stored job bytes, the entry is flagged as reprinted, and the job goes
 * to the network, USB or Bluetooth queue chosen by the printer's type string.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.bt.BtPrintQueue;
import com.torterex.kewuyou.fast.module.printer.net.NetPrintQueue;
import com.torterex.kewuyou.fast.module.printer.usb.USBPrintQueue;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterUtils;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter58mm;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterWriter80mm;
import com.torterex.kewuyou.fast.view.widget.dialog.RecycleDialog;

import java.io.IOException;
import java.util.List;

public class PrinterHistoryAdapter extends BaseRecyclerViewAdapter<PrinterHistoryAdapter.PrinterHistoryHolder, PrintHistoryBean> {
    public static class PrinterHistoryHolder extends RecyclerHolder {
        public TextView printNum;
        public TextView printTitle;
        public TextView printTime;
        public TextView printState;

        public PrinterHistoryHolder(View itemView) {
            super(itemView);
            printNum = itemView.findViewById(R.id.tv_print_history_ordernum);
            printTitle = itemView.findViewById(R.id.tv_print_history_title);
            printTime = itemView.findViewById(R.id.tv_print_history_create_time);
            printState = itemView.findViewById(R.id.tv_print_history_status);

        }
    }

    public PrinterHistoryAdapter(Context context, List<PrintHistoryBean> data) {
        super(context, data);
    }

    @Override
    public PrinterHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_print_history, parent, false);
        return new PrinterHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(PrinterHistoryHolder holder, int position) {
        // Holders are marked non-recyclable, so a holder is never reused for another position and
        // the red failure styling, which is not reset here, stays on the row that set it.
        holder.setIsRecyclable(false);
        holder.printNum.setText(data.get(position).orderNum+"");
        holder.printTitle.setText(data.get(position).title);
        holder.printTime.setText(data.get(position).printCreate);
        // Only the failure value is handled; any other status leaves the state text and color as
        // the layout inflated them.
        if(data.get(position).savestatus.equals("失败")){
            holder.printState.setText("失败");
            holder.printState.setTextColor(0xffff0000);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time selects the entry whose bytes and order
                // number the dialog uses.
                showAckDialog(position);

            }
        });
    }

    private void showAckDialog(int position) {
        new RecycleDialog(getContext(), 10, (text, index) -> {

            // Nothing is reprinted when the printer row for printId no longer exists.
            Printer printer = DaoManager.get().getPrinterDao().getPrinterById(data.get(position).printId);
            if (printer == null) {
                return;
            }
            try {
                // The 80mm writer is the default; only a spec exactly equal to "58mm" switches to
                // the narrower writer.
                PrinterWriter printerWriter = new PrinterWriter80mm();
                if (printer.spe.equals("58mm")) {
                    printerWriter = new PrinterWriter58mm();
                }
                printerWriter.setFontSize(1);//字体大小正常
                printerWriter.setEmphasizedOn();//设置为加粗方式
                printerWriter.print("（重打单）");
                printerWriter.printLineFeed();//打印并且换行
                byte[] printData = printerWriter.getData();
                byte[] orginData = new byte[printData.length + data.get(position).data.length];
                // The heading bytes are passed as the first array and the entry's stored job bytes
                // as the second.
                byte[] mergedData = PrinterUtils.mergerByteArray(printData, data.get(position).data);
                // The flag is set on the same bean that is passed as the third argument to
                // whichever queue receives the job.
                data.get(position).isReprint = true;
                // Types are compared as exact strings; a printer whose type matches none of the
                // three branches queues nothing.
                if (printer.type.equals("网络打印机")) {
                    String uriAddress = printer.ip;
                    // The address comes from the current database printer. Port and copy count
                    // come from the printer stored on the history entry, or from the database
                    // printer when none was stored. If the merged data is null or the address is
                    // empty, the stored address and the unmerged bytes are used instead.
                    Printer pt = data.get(position).printer != null ? data.get(position).printer: printer;
                    if(mergedData != null && !TextUtils.isEmpty(uriAddress)){
                        // The port and copy count come from pt, while the host comes from the
                        // database printer, so a changed IP in the database is used with the
                        // stored port.
                        NetPrintQueue.getQueue(getContext(), uriAddress, Integer.parseInt(pt.port)).add(mergedData, pt.count, data.get(position));

                    }else{
                        NetPrintQueue.getQueue(getContext(), pt.ip, Integer.parseInt(pt.port)).add(data.get(position).data, pt.count, data.get(position));
                    }
                } else if (printer.type.equals("USB打印机")) {
                    // USB queues are keyed by device name alone, with no port; the fallback rule
                    // is the same as for network printers.
                    String uriAddress = printer.deviceName;
                    Printer pt = data.get(position).printer != null ? data.get(position).printer: printer;
                    if(mergedData != null && !TextUtils.isEmpty(uriAddress)) {

                        USBPrintQueue.getQueue(getContext(), uriAddress).add(mergedData, pt.count, data.get(position));
                    }else {
                        USBPrintQueue.getQueue(getContext(), pt.deviceName).add(data.get(position).data, pt.count, data.get(position));
                    }
                } else if (printer.type.equals("蓝牙打印机") ||
                        printer.type.equals("内置打印机")) {
                    // Bluetooth and built-in printers share the Bluetooth queue, keyed by the
                    // printer's address.
                    String uriAddress = printer.address;
                    Printer pt = data.get(position).printer != null ? data.get(position).printer: printer;
                    if(mergedData != null && !TextUtils.isEmpty(uriAddress)){
                        BtPrintQueue.getQueue(getContext(), uriAddress).add(mergedData, pt.count, data.get(position));

                    }else {
                        BtPrintQueue.getQueue(getContext(), pt.address).add(data.get(position).data, pt.count, data.get(position));
                    }
                }
            } catch (IOException e) {
                // Any IOException thrown in the block is only printed to the log; the user gets no
                // feedback in the dialog.
                e.printStackTrace();
            }
        }, "确定重打此条记录? 序号：" + data.get(position).orderNum);
    }

}
