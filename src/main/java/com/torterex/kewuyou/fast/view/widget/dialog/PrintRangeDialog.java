/*
 * Shows a dialog where the user either picks entries for a print range (categories from CateDao,
 * or table groups) or picks one USB device name, and reports the choice through
 * OnFoodRangeCompleteListener. Each constructor stores its inputs and then calls initView and
 * show, so the dialog appears as soon as it is built. initView inflates a body chosen by type. For
 * the two range modes it fills mListFiltCate, preselects entries whose ids appear in the
 * comma-separated ids string and binds the list to a FiltCateAdapter. For the USB mode it builds
 * one RadioButton per name. The OK button turns the current selection into a string and passes it,
 * with type, to the listener before dismissing.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.FiltCate;
import com.torterex.kewuyou.fast.model.bean.TableGroup;
import com.torterex.kewuyou.fast.model.db.dao.CateDao;
import com.torterex.kewuyou.fast.view.adapter.FiltCateAdapter;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印设置选项
 */
public class PrintRangeDialog extends BaseLifeCycleDialog {
    /**
     * Values for type; the same value is passed back to the listener as selectMode.
     */
    public static final int SETTING_PRINT_FOODRANGE = 0;//打印范围
    public static final int SETTING_PRINT_USB_DEVICENAME = 1;//打印机usb设备名称
    public static final int SETTING_PRINT_TABLE_RANGE = 2;//按桌位打印
    private Button btOk;
    /**
     * 标题区域
     */
    private TextView title;
    /**
     * 内容区域
     */
    private RelativeLayout dialogContent;
    private Context context;
    /**
     * Receives the result on OK; every OK branch checks it for null, so with a null listener OK
     * only closes the dialog.
     */
    private OnFoodRangeCompleteListener foodRangeCompleteListener;
    //根据style渲染不同的内容区域选项
    private int type;//SETTING_PRINT_FOODRANGE SETTING_PRINT_USB_DEVICENAME SETTING_PRINT_TABLE_RANGE
    //用于打印范围的分类id签名
    private String ids = "";
    //当前的USB设备名称
    private String deviceName = "";

    /**
     * Used for the two range modes: ids is the comma-separated list of ids to preselect, and an
     * empty string preselects nothing.
     */
    public PrintRangeDialog(Context context, OnFoodRangeCompleteListener foodRangeCompleteListener, String ids, int type) {
        super(context);
        this.context = context;
        this.foodRangeCompleteListener = foodRangeCompleteListener;
        this.ids = ids;
        this.type = type;
        initView();
        show();
    }

    /**
     * 用于UsbDeviceName的
     *
     * @param context
     * @param foodRangeCompleteListener
     * @param deviceNames
     * @param type
     */
    public PrintRangeDialog(Context context, OnFoodRangeCompleteListener foodRangeCompleteListener, ArrayList<String> deviceNames, String deviceName, int type) {
        super(context);
        this.deviceName = deviceName;
        this.context = context;
        this.foodRangeCompleteListener = foodRangeCompleteListener;
        // deviceNames must be set before initView, because the USB branch iterates it while
        // building the buttons.
        this.deviceNames = deviceNames;
        this.type = type;
        initView();
        show();
    }

    /**
     * 选择打印范围需添加的几个子项
     */
    private RadioGroup dialogRadiogroup;
    private RecyclerView rvFoodSort;
    private RadioButton rbFoodAll;
    private RadioButton rbFoodSort;
    private FiltCateAdapter adapter;
    /**
     * Entries shown in the range list; filled once in initView, then read by the category OK
     * branch through each entry's selected flag and by onClick to test for an empty list.
     */
    private List<FiltCate> mListFiltCate = new ArrayList<>();
    private ArrayList<String> deviceNames;

    /**
     * Must run after type, ids or deviceNames are set, since the branch taken and the content
     * built depend on them.
     */
    private void initView() {
        //生成布局
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        // setContentView comes after requestWindowFeature, because Android accepts window features
        // only before content is added.
        setContentView(R.layout.dialog_print_setting);
        dialogContent = (RelativeLayout) findViewById(R.id.dialog_content);
        title = (TextView) findViewById(R.id.dialog_title);
        btOk = (Button) findViewById(R.id.dialog_btn_ok);
        Button btCancel = (Button) findViewById(R.id.dialog_btn_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both range modes share one layout; the table mode only relabels it and loads table
        // groups instead of categories.
        switch (type) {
            case PrintRangeDialog.SETTING_PRINT_FOODRANGE:
            case PrintRangeDialog.SETTING_PRINT_TABLE_RANGE:
                View.inflate(getContext(), R.layout.dialog_inner_food_sort, dialogContent);
                // Binds the radio buttons and list only after the inner layout is inflated,
                // because rbFoodAll and rbFoodSort are used just below.
                bindView(getWindow().getDecorView());
                title.setText("商品打印范围");
                if (type == PrintRangeDialog.SETTING_PRINT_FOODRANGE) {
                    mListFiltCate.addAll(CateDao.getInstance().queryAll());
                } else {
                    mListFiltCate.addAll(ShopConfUtils.get().getTableGroupList());
                    title.setText("按桌位打印");
                    rbFoodAll.setText("全部桌位");
                    rbFoodSort.setText("部分桌位");
                    ((TextView) findViewById(R.id.tv_title)).setText("按桌位打印（扫码点餐时）");
                    ((TextView) findViewById(R.id.tv_hint)).setText("只打印以下桌位订单");
                }

                // Lets only the first matching entry check the partial option and reveal the list.
                boolean ischeckRb = true;
                // If ids is null, the equals call throws and the catch leaves every entry
                // unselected.
                try {
                    if (!ids.equals("")) {
                        // A non-empty ids selects the partial option even when no entry matches;
                        // the list itself is revealed only when some entry matches below.
                        rbFoodSort.setChecked(true);
                        for (FiltCate cate : mListFiltCate) {
                            String cateId = null;
                            // Table groups carry their id in table_id and other entries use getId,
                            // so both kinds are matched the same way.
                            if (cate instanceof TableGroup) {
                                cateId = ((TableGroup) cate).table_id;
                            } else {
                                cateId = cate.getId();
                            }
                            // Membership is a whole-entry test against the comma-wrapped joined
                            // list. For ids "3,7", entry 3 matches ",3," and entry 7 matches ",7,",
                            // while entry 13 or 70 matches nothing.
                            if (("," + ids + ",").contains("," + cateId + ",")) {
                                cate.setSelected(true);
                                if (ischeckRb) {
                                    rbFoodSort.setChecked(true);
                                    rvFoodSort.setVisibility(View.VISIBLE);
                                    ischeckRb = false;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The adapter is created after the preselection, so it starts from the flags set
                // above.
                adapter = new FiltCateAdapter(getContext(), mListFiltCate);
                rvFoodSort.setAdapter(adapter);
                rvFoodSort.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case SETTING_PRINT_USB_DEVICENAME:
                View.inflate(getContext(), R.layout.dialog_inner_setting_usb_devicename, dialogContent);
                dialogRadiogroup = (RadioGroup) findViewById(R.id.dialog_radiogroup);
                // Empties the group so it holds only the buttons built below.
                dialogRadiogroup.removeAllViews();
                dialogRadiogroup.clearCheck();
                //根据设备名称生成RadioButton给用户选择
                View itemView;
                // Each name adds its button and then a divider, so the group alternates button and
                // line in the order of deviceNames.
                for (String name :
                        deviceNames) {
                    /**
                     * 获取列表的条目
                     */
                    itemView = View.inflate(context, R.layout.list_item_radio, null);

                    RadioButton rb = (RadioButton) itemView.findViewById(R.id.rb_usb_device_name);
                    //以固定偏移量加上序号作为id
                    rb.setId(52843860 + deviceNames.indexOf(name));

                    rb.setText(name);
                    dialogRadiogroup.addView(rb);
                    //遍历添加的过程中将当前使用的设备名称选中
                    if (name.equals(deviceName)) {
                        // Preselects the name equal to deviceName; if none matches, nothing is
                        // checked and OK reports nothing.
                        rb.setChecked(true);
                    }
                    //添加分割线
                    View.inflate(context, R.layout.line_horizontal, dialogRadiogroup);
                }
                title.setText("USB设备名称");
                break;

        }

        /**
         * 点击设定后
         */
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read when the button is pressed and chooses how the selection becomes a
                // string.
                switch (type) {
                    case SETTING_PRINT_FOODRANGE:
                        if (foodRangeCompleteListener != null) {
                            // Joins the ids of the selected entries in list order, each followed
                            // by a comma: selecting 3 and 7 gives "3,7," and then "3,7". With
                            // nothing selected the empty string is sent.
                            String tmpIds = "";
                            for (FiltCate cate : mListFiltCate) {
                                if (cate.isSelected()) {
                                    String cateId = null;
                                    if (cate instanceof TableGroup) {
                                        cateId = ((TableGroup) cate).table_id;
                                    } else {
                                        cateId = cate.getId();
                                    }
                                    tmpIds = tmpIds + cateId + ",";
                                }
                            }
                            //有选中的则去掉字符串末尾的","号
                            if (tmpIds.length() > 1)
                                tmpIds = tmpIds.substring(0, tmpIds.length() - 1);
                            foodRangeCompleteListener.OnFoodRangeComplete(type, tmpIds);
                        }
                        break;
                    case SETTING_PRINT_TABLE_RANGE:
                        if (foodRangeCompleteListener != null) {
                            // The table mode takes its id string from the adapter rather than from
                            // the entry flags.
                            foodRangeCompleteListener.OnFoodRangeComplete(type, adapter.getIds());
                        }
                        break;
                    case SETTING_PRINT_USB_DEVICENAME:
                        if (foodRangeCompleteListener != null) {

                            // With no button checked the group returns -1, findViewById returns
                            // null and the break below skips the callback; the dialog still
                            // closes.
                            RadioButton selRb = (RadioButton) PrintRangeDialog.this
                                    .findViewById(PrintRangeDialog.this.dialogRadiogroup
                                            .getCheckedRadioButtonId());
                            if (null == selRb) {
                                break;
                            }

                            String newDeviceName = selRb.getText().toString();
                            foodRangeCompleteListener.OnFoodRangeComplete(type, newDeviceName);
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every mode, whether or not the listener was called.
                dismiss();
            }
        });
    }

    /**
     * Handles taps on the two radio buttons; other views routed here fall through to the default
     * case.
     */
    private void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.rb_food_sort:

                // With no entries to choose from, a toast says so and the all option is checked
                // again; the list is still made visible just after.
                if ((mListFiltCate == null) || mListFiltCate.size() == 0) {
                    MyToast.show(context, "还未添加分组", false);
                    rbFoodAll.setChecked(true);
                }

                rvFoodSort.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_food_all:

                rvFoodSort.setVisibility(View.GONE);
                // Choosing all clears the adapter's selection and redraws the list, so no partial
                // choice remains.
                adapter.clearIds();
                adapter.notifyDataSetChanged();//数据改变通知刷新
                break;
            default:
                break;
        }
    }

    /**
     * Looks views up in the whole decor view, so it must run after the inner layout has been added
     * to dialogContent.
     */
    private void bindView(View view) {
        rbFoodAll = (RadioButton) view.findViewById(R.id.rb_food_all);
        rbFoodSort = (RadioButton) view.findViewById(R.id.rb_food_sort);
        dialogRadiogroup = (RadioGroup) view.findViewById(R.id.dialog_radiogroup);
        rvFoodSort = (RecyclerView) view.findViewById(R.id.rv_food_sort);
        View mRbFoodAll = view.findViewById(R.id.rb_food_all);
        View mRbFoodSort = view.findViewById(R.id.rb_food_sort);
        View mDialogRadiogroup = view.findViewById(R.id.dialog_radiogroup);
        View mRvFoodSort = view.findViewById(R.id.rv_food_sort);
        // Each listener forwards to onClick, which tells the views apart by id.
        mRbFoodAll.setOnClickListener(clicked -> PrintRangeDialog.this.onClick(clicked));
        mRbFoodSort.setOnClickListener(clicked -> PrintRangeDialog.this.onClick(clicked));
        mDialogRadiogroup.setOnClickListener(clicked -> PrintRangeDialog.this.onClick(clicked));
        mRvFoodSort.setOnClickListener(clicked -> PrintRangeDialog.this.onClick(clicked));
    }


    /**
     * selectStr is a comma-separated id list for the range modes and the chosen device name for
     * the USB mode.
     */
    public interface OnFoodRangeCompleteListener {
        /**
         * 设置后
         *
         * @param selectMode 0代表商品范围设置 1代表usb设备名设置 2代表桌位范围设置
         * @param selectStr  ids或设备名等
         */
        void OnFoodRangeComplete(int selectMode, String selectStr);
    }
}
