/*
 * The label-print settings screen. initData loads a LabelPrintConfig into mCfg, and initView binds
 * the controls to it: the on/off switch, the USB printer row, four built-in style rows and a list
 * of shop templates. Each control persists its change the moment it happens, so save() has nothing
 * to do and no save button is shown. The chosen label is kept in two places: selected_template_id
 * in mCfg and the built-in style index under SPUtils.CF_PRINT_PRODUCT_STYLE. refreshSelection
 * derives every check mark from both. onResume reloads the template list so that templates edited
 * in the web page appear.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.FragmentSettingLabelPrinterBinding;
import com.torterex.kewuyou.fast.model.bean.LabelTicketTemplate;
import com.torterex.kewuyou.fast.model.setting.LabelPrintConfig;
import com.torterex.kewuyou.fast.view.activity.WebViewActivity;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.dialog.DeviceListDialog;

import java.util.ArrayList;

/**
 * 标签打印设置: turns label printing on, picks the USB label printer, and chooses what a label
 * looks like: one of the four built-in styles (template id "0" plus CF_PRINT_PRODUCT_STYLE 0..3)
 * or one of the shop's own templates (its id). Every change is saved at once.
 */
public class LabelPrintSetFragment extends BaseSettingFragment {

    private FragmentSettingLabelPrinterBinding binding;
    /**
     * This instance is only used to call load(); initData replaces it with the result.
     */
    private LabelPrintConfig mCfg = new LabelPrintConfig();
    /**
     * Index i is built-in style i. The array is filled in initView and read by refreshSelection.
     */
    private CheckBox[] mDefStyles;
    /**
     * Stays null until initView runs, which is why onResume checks it.
     */
    private SimpleRecycleViewAdapter<LabelTicketTemplate> mAdapterTemplate;

    @Override
    public String getTitle() {
        return "标签打印设置";
    }

    @Override
    public boolean showSaveBtn() {
        // No save button, because every control writes its value as soon as it changes.
        return false;
    }

    @Override
    public void save() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingLabelPrinterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    void initData() {
        mCfg = mCfg.load();
    }

    @Override
    void initView() {
        binding.sbLabelPrintOpen.setChecked(mCfg.enable);
        // The style section is shown only while printing is on, both at start and after every
        // toggle.
        binding.llLabelPrintStyle.setVisibility(mCfg.enable ? View.VISIBLE : View.GONE);
        binding.sbLabelPrintOpen.setOnCheckedChangeListener((view, isChecked) -> {
            mCfg.enable = isChecked;
            // The flag is persisted before the section's visibility is updated.
            mCfg.save();
            binding.llLabelPrintStyle.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // The pid is stored as a string, and an empty string means no printer.
        binding.tvPrintUsbDevicename.setText(deviceName(mCfg.device_pid));
        binding.rlPrintUsbDevicename.setOnClickListener(v -> chooseDevice());

        mDefStyles = new CheckBox[]{binding.cbDefLabelStyle1, binding.cbDefLabelStyle2,
                binding.cbDefLabelStyle3, binding.cbDefLabelStyle4};
        View[] rows = {binding.llProductLabel1, binding.llProductLabel2, binding.llProductLabel3, binding.llProductLabel4};
        for (int i = 0; i < rows.length; i++) {
            final int style = i;
            // Each built-in row selects template id "0" and passes its own index as the style.
            rows[i].setOnClickListener(v -> select("0", style));
            // The boxes ignore taps, so only a row click changes the selection, and their state is
            // set only by refreshSelection.
            mDefStyles[i].setClickable(false);
        }

        mAdapterTemplate = new SimpleRecycleViewAdapter<LabelTicketTemplate>(getContext(),
                new ArrayList<>(ShopConfUtils.get().getLabelTemplateList()), R.layout.item_label_ticket_template) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, LabelTicketTemplate item) {
                ((TextView) holder.findView(R.id.item_tv_template_name)).setText(item.name);
                ((CheckBox) holder.findView(R.id.item_cb_selector)).setChecked(item.id.equals(mCfg.selected_template_id));
                // When there is no image, the pending Glide load and the drawable are cleared, so
                // a recycled row does not keep another template's preview.
                if (!TextUtils.isEmpty(item.img)) {
                    Glide.with(getContext()).load(ImageUtils.getPicUrl(item.img))
                            .into((ImageView) holder.findView(R.id.item_iv_preview));
                } else {
                    ImageView preview = (ImageView) holder.findView(R.id.item_iv_preview);
                    Glide.with(getContext()).clear(preview);
                    preview.setImageDrawable(null);
                }
            }
        };
        // Style -1 leaves the stored built-in style untouched.
        mAdapterTemplate.setOnItemClickListener((item, position) -> select(item.id, -1));
        binding.rvLabelTicketTemplate.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLabelTicketTemplate.setAdapter(mAdapterTemplate);

        binding.llSetLabelTemplate.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // The web editor receives the saved login token in its query string.
            intent.putExtra("PARAM_URL", "https://b.backstage.example/#/LabelTemplatePc?token=" + SPUtils.getString("SP_TOKEN"));
            startActivity(intent);
        });
        // Sets the initial check marks after both the boxes and the adapter exist.
        refreshSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // templates edited in the web page are saved to ShopConfUtils; show them when coming back
        if (mAdapterTemplate != null) {
            // Rebinds the adapter to a fresh copy of the list each time the screen returns.
            mAdapterTemplate.notifyDataSetChanged(new ArrayList<>(ShopConfUtils.get().getLabelTemplateList()));
        }
    }

    /**
     * templateId "0" with style 0..3 is a built-in style; any other id is a shop template.
     */
    private void select(String templateId, int style) {
        // Example: tapping the third built-in row calls select("0", 2), which saves id "0" and
        // style 2, so only cbDefLabelStyle3 ends up checked. Tapping a template with id "7" calls
        // select("7", -1): the style key is kept, all four built-in boxes clear, and that
        // template's row shows checked.
        mCfg.selected_template_id = templateId;
        mCfg.save();
        if (style >= 0) {
            SPUtils.put(SPUtils.CF_PRINT_PRODUCT_STYLE, style);
        }
        refreshSelection();
    }

    private void refreshSelection() {
        // Defaults to style 0 when no style has ever been saved.
        int style = SPUtils.getInt(SPUtils.CF_PRINT_PRODUCT_STYLE, 0);
        boolean builtIn = "0".equals(mCfg.selected_template_id);
        for (int i = 0; i < mDefStyles.length; i++) {
            // A built-in box is checked only if a built-in style is selected and its index matches
            // the stored style.
            mDefStyles[i].setChecked(builtIn && i == style);
        }
        // Rebinding makes every template row compare its id with the new selection again.
        mAdapterTemplate.notifyDataSetChanged();
    }

    private void chooseDevice() {
        DeviceListDialog dialog = new DeviceListDialog(getContext()) {
            @Override
            public void onConfirm(Device device) {
                // pid -1 means no printer
                mCfg.device_pid = device.pid == -1 ? "" : String.valueOf(device.pid);
                mCfg.save();
                binding.tvPrintUsbDevicename.setText(deviceName(mCfg.device_pid));
            }
        }.setDefSelect(deviceName(mCfg.device_pid));
        dialog.show();
        dialog.setDefDeviceName("不使用标签打印机").setTitle("请选择标签打印机");
    }

    /**
     * Name of the attached USB device with this pid; the pid itself when it is not attached.
     */
    private String deviceName(String pid) {
        // Nothing chosen yet.
        if (TextUtils.isEmpty(pid)) {
            return "未选择设备";
        }
        // Attached devices are matched by product id, compared as text with the stored pid.
        for (UsbDevice device : DevicesUtil.getUsbDeviceList()) {
            if (String.valueOf(device.getProductId()).equals(pid)) {
                DeviceListDialog.Device d = new DeviceListDialog.Device(device);
                // A device with no usable name falls back to its pid.
                return TextUtils.isEmpty(d.name) ? pid : d.name;
            }
        }
        return pid;
    }
}
