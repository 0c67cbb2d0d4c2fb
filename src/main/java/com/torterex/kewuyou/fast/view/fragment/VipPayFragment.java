/*
 * Shows a dialog that charges some or all of an order's amount due to a member's stored balances,
 * split between a gift-balance field and a cash-balance field. The fragment takes the member,
 * order, amount due and card number from its arguments. It fills a default split at once, then
 * queries the member again by card number and recomputes the split from the result. The split
 * follows the shop's first-deduction setting. The keypad's confirm key adds the two fields,
 * rejects a total above the amount due, and submits one balance payment through a Gather task. Pay
 * results return through the GatherListener callbacks, and a fully paid order runs a finish task
 * before the dialog closes.
 */
package com.torterex.kewuyou.fast.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ke51.scale.util.DecimalUtil;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.PracticeOrderFinishTask;
import com.torterex.kewuyou.fast.module.task.QueryMemberTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.interfaces.NoDoubleClickListener;
import com.torterex.kewuyou.fast.view.widget.KeyboardView4Vip;
import com.torterex.kewuyou.fast.view.widget.dialog.ComClickDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class VipPayFragment extends DialogFragment implements GatherListener {
    private String TAG = "VipPayFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private ImageView imgClose;
    private TextView tvCardNo;
    private TextView tvGiftAmount;
    private Button btnSearch;
    private TextView tvSumAmount;
    private FrameLayout flGiftAmount;
    private FrameLayout flSumAmount;
    private KeyboardView4Vip keyboardViewV3;
    /**
     * The order being paid. Each added payment is recorded on it, and it is handed to the finish
     * task once it reports itself fully paid.
     */
    private Order mOrder;
    /**
     * Starts as the member from the arguments and is replaced by each successful query. Every
     * balance read in the split logic goes through this field.
     */
    private Member member;
    private TextView tvShopCardNo;
    private TextView tvName;
    private TextView tvOverDueTime;
    private TextView tvIdCard;
    private TextView tvStatus;
    private TextView tvMoneyCount;
    private TextView tvGiftMoney;
    /**
     * Card number from the arguments, used only for the first member query. Later searches read
     * the card field instead.
     */
    private String cardNo = "";
    /**
     * Amount still due on the order. The default split aims at it, and the confirm key rejects any
     * total above it.
     */
    private float needPay;
    private ComClickDialog myProgressDialog;
    /**
     * Holds the cash-field watcher added by the present-first shortfall case, so the next
     * fillDefaultSplit call can detach it before building a new split.
     */
    private TextWatcher sumAmountWatcher;

    public VipPayFragment() {
    }

    /**
     * Packs every value into the argument bundle. Member and order travel as Serializable, and
     * onCreate reads them back under the same keys.
     */
    public static VipPayFragment newInstance(String param1, String param2,Member member,Order mOrder,float needPay,String cardNo) {
        VipPayFragment fragment = new VipPayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putFloat("needPay",needPay);
        args.putSerializable("member",member);
        args.putSerializable("order",mOrder);
        args.putString("cardNo",cardNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            member = (Member) getArguments().getSerializable("member");
            mOrder = (Order) getArguments().getSerializable("order");
            // getFloat returns 0 when the key is absent, so an instance not built through
            // newInstance has nothing due.
            needPay = getArguments().getFloat("needPay");
            cardNo = getArguments().getString("cardNo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_pay, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the dialog window to 1000 by 700 dp, converted to pixels. This runs after
        // super.onStart, so the dialog and its window already exist.
        getDialog().getWindow().setLayout(DensityUtils.dp2px(1000), DensityUtils.dp2px(700));//dp;
    }

    /**
     * Caches the views that later methods use. It must run before initView, which attaches
     * listeners to them.
     */
    private void bindView(View view) {
        imgClose = view.findViewById(R.id.img_close);
        tvCardNo = view.findViewById(R.id.et_card_no);
        tvGiftAmount = view.findViewById(R.id.et_gift_amount);
        flGiftAmount = view.findViewById(R.id.fl_gift_amount);
        btnSearch = view.findViewById(R.id.btn_search);
        tvSumAmount = view.findViewById(R.id.et_sum_amount);
        flSumAmount = view.findViewById(R.id.fl_sum_amount);
        tvShopCardNo = view.findViewById(R.id.tv_shop_cardno);
        tvName = view.findViewById(R.id.tv_pay_user_name);
        tvOverDueTime = view.findViewById(R.id.tv_over_due_time);
        tvIdCard = view.findViewById(R.id.tv_id_cardno);
        tvStatus = view.findViewById(R.id.tv_status);
        tvMoneyCount = view.findViewById(R.id.tv_money_count);
        tvGiftMoney = view.findViewById(R.id.tv_gift_money_count);
        keyboardViewV3 = view.findViewById(R.id.kv_level_4);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();   // 初始化点击事件
        // initMemberData is asynchronous, so initData runs first against the member taken from
        // the arguments. That member must therefore be non-null. The query result later recomputes
        // the split through refreshUi.
        initMemberData();  // 查询会员信息
        initData();  // 绑定payway

    }

    /**
     * Queues a QueryMemberTask for the argument card number while a progress dialog is shown. A
     * result is applied only if the host activity still exists.
     */
    private void initMemberData() {
        showProgressDialog("正在查询会员信息..");
        TaskManager.get().addTask(new QueryMemberTask(cardNo) {
            @Override
            public void ok(Member member) {
                if (getActivity() == null || getActivity().isDestroyed()){
                    return;
                }
                dismissProgressDialog();
                getMemberDataSuccess(member);
            }

            @Override
            public void onError(String msg) {
                // Here the progress dialog is dismissed before the activity check, whereas ok
                // checks the activity first.
                dismissProgressDialog();
                if (getActivity() == null || getActivity().isDestroyed()){
                    return;
                }
                App.toast(msg);
            }
        });
    }

    /**
     * Binds the pay split by computing the default amounts for the two fields.
     */
    private void initData() {
        fillDefaultSplit();
    }

    /**
     * Each float is converted through its printed form, not its exact binary value. Results
     * are still rounded with setScale before display. Example: needPay 10, gift 4, rate 0.5
     * gives 10 - 2 = 8.00.
     */
    private BigDecimal subtractFloat(float count1, float count2) {
        // String.valueOf gives the shortest decimal that reads back as the same float, so 0.1f
        // enters as 0.1 and not as its long binary expansion.
        return new BigDecimal(String.valueOf(count1)).subtract(new BigDecimal(String.valueOf(count2)));
    }

    /**
     * Returns null for any text BigDecimal rejects, including text that is empty after trimming.
     * Watchers read null as "leave the field as typed".
     */
    private BigDecimal parseAmount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Formats through DecimalFormat "##0.00", which always shows two decimals and at least one
     * integer digit. A result of 5 displays as 5.00.
     */
    private String getPrice(float count) {
        return new DecimalFormat("##0.00").format(DecimalUtil.trim(String.valueOf(count)));
    }

    /**
     * Sets default values and visibility for the gift and cash fields. It first checks whether
     * cash plus gift times the rate covers needPay, then branches on the configured deduction type
     * "wallet", "present" or the literal string "null". It runs at start and after each member
     * query, which is why it detaches the saved watcher first.
     */
    private void fillDefaultSplit() {
        if (sumAmountWatcher != null) {
            tvSumAmount.removeTextChangedListener(sumAmountWatcher);
            sumAmountWatcher = null;
        }
        // 总使用的金额算法，如果满足会员支付金额的时候
        Log.i(TAG, "getVipCashCount() + getVipPresentCashCount() * getPresentProportion() >= needPay:   " + (getVipCashCount() + getVipPresentCashCount() * getPresentProportion() >= needPay));
        // Example: cash 5, gift 10, rate 0.5 and needPay 8 give 5 + 5 = 10 ≥ 8, so the covered
        // branch runs. If the deduction type matches none of the three strings, neither field is
        // changed.
        if (getVipCashCount() + getVipPresentCashCount() * getPresentProportion() >= needPay) {
            // 如果优先使用会员的本金充值
            if (!ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("null")
                    && ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("wallet")) {
                //隐藏赠送金余额
                flGiftAmount.setVisibility(View.GONE);
                // Cash pays the whole amount. The float prints with Java's default form, so a
                // needPay of 8 shows as 8.0.
                tvSumAmount.setText((needPay) + "");
                Log.i(TAG, "本金足够，直接使用本金: " + needPay);
            } else if (!ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("null")
                    && ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("present")) {
                // 优先使用会员的赠送金余额
                if (getVipPresentCashCount() * getPresentProportion() >= needPay) {
                    Log.i(TAG, "本金+赠送金*赠送比例 足够，优先使用赠送金余额: " + needPay);
                    flGiftAmount.setVisibility(View.VISIBLE);
                    tvGiftAmount.setText((needPay) + "");
                    flSumAmount.setVisibility(View.GONE);
                    tvSumAmount.setText("0.0");
                } else {
                    flGiftAmount.setVisibility(View.VISIBLE);
                    // The gift field takes the whole scaled gift balance and the cash field takes
                    // the remainder, rounded up to cents. Example: needPay 10, gift 7, rate 0.5
                    // gives gift 3.50 and cash 6.50.
                    tvGiftAmount.setText(getPrice(getVipPresentCashCount() * getPresentProportion()));
                    // 是否需要显示支付金额，如果本金足够是直接显示0的
                    flSumAmount.setVisibility(View.VISIBLE);
                    //如果赠送金 全部消费掉依然不足 就 显示本金+赠送的足够需要显示差额
                    // 需要支付的金额额度本金+赠送金个，不一定同时存在
                    BigDecimal count = subtractFloat(needPay, getVipPresentCashCount() * getPresentProportion());
                    // This rounded remainder is the cap that the watcher below enforces on the
                    // cash field.
                    String tmpCount = getPrice(count.setScale(2, BigDecimal.ROUND_UP).floatValue());
                    if(null == count) {
                        return;
                    }
                    tvSumAmount.setText(getPrice(count.setScale(2, BigDecimal.ROUND_UP).floatValue()));
                    Log.i(TAG, "本金+赠送金*赠送比例 不足支付金额，优先使用赠送金余额:count:   " + count);
                    // Tapping the cash field points the keypad at it.
                    tvSumAmount.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            keyboardViewV3.setTextView(tvSumAmount);
                        }
                    });
                    // The watcher is stored in sumAmountWatcher, so a later fillDefaultSplit call
                    // can remove it rather than stack a second one.
                    tvSumAmount.addTextChangedListener(sumAmountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s == null
                                || s.toString() == null
                            ) {
                                return;
                            }
                            BigDecimal typed = parseAmount(s.toString());
                            // Only a value above the cap is reset, and it is reset to the cap
                            // itself. The setText call triggers this watcher again, but the new
                            // text equals tmpCount, so the comparison fails and the loop stops.
                            // Lower values and text that does not parse are left alone.
                            if (typed != null && typed.compareTo(new BigDecimal(tmpCount)) > 0) {
                                tvSumAmount.setText(getPrice(subtractFloat(needPay, getVipPresentCashCount() * getPresentProportion()).setScale(2, BigDecimal.ROUND_UP).floatValue()));
                            }
                        }
                    });


                }
            } else if (ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("null")) {
                //隐藏赠送金余额
                flGiftAmount.setVisibility(View.GONE);
                tvSumAmount.setText((needPay) + "");
            }
        } else {
            // Shortfall case: cash plus the scaled gift balance is below needPay. Every branch
            // below puts the member's whole cash balance text in the cash field.
            Log.i(TAG, "本金+赠送金*赠送比例 不够支付金额的场景，优先使用本金： " + (!ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("null")
                    && ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("wallet")));
            // 如果本金只是不够支付金额----第一类型
            if (!ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("null")
                    && ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("wallet")) {
                // 如果赠送金余额大于0，则显示赠送金余额，否则不显示
                Log.i(TAG, "本金+赠送金*赠送比例 不够支付金额的场景，优先使用本金：getVipPresentCashCount() > 0   " + (getVipPresentCashCount() > 0));
                // A positive gift balance leaves the gift field visible and editable, without a
                // prefilled value. This watcher is not stored in a field, so the removal at the
                // start of fillDefaultSplit does not reach it, and each pass through this branch
                // adds one more.
                if(getVipPresentCashCount() > 0) {
                    tvGiftAmount.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            keyboardViewV3.setTextView(tvGiftAmount);
                        }
                    });
                    tvGiftAmount.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s == null) return;
                            BigDecimal typed = parseAmount(s.toString());
                            // The cap is the raw gift wallet text of the current member, not
                            // scaled by the rate. The reset text equals the cap, so the
                            // re-triggered watcher makes no further change.
                            if(typed != null && typed.compareTo(new BigDecimal(member.getGiftWallet())) > 0) {
                                tvGiftAmount.setText(member.getGiftWallet());
                            }
                        }
                    });
                } else {
                    //隐藏赠送金余额
                    flGiftAmount.setVisibility(View.GONE);
                }
                tvSumAmount.setText(member.getCashBalance());

            } else if (!ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("null")
                    && ShopConfUtils.get().getConf().getVip_first_deduction_type().equals("present")) {
                Log.i(TAG, "本金+赠送金*赠送比例 不够支付金额的场景，优先使用赠送金：getVipPresentCashCount() * getPresentProportion() >= 0   " + (getVipPresentCashCount() * getPresentProportion() >= 0));
                // This holds whenever the rate is not negative, since the gift count is never
                // below 0. The gift field then shows the scaled gift balance with two decimals,
                // and no cap watcher is added.
                if (getVipPresentCashCount() * getPresentProportion() >= 0) {
                    DecimalFormat df = new DecimalFormat("##0.00");
                    tvGiftAmount.setText(df.format(DecimalUtil.trim(String.valueOf(getVipPresentCashCount() * getPresentProportion()))));
                }
                tvSumAmount.setText(member.getCashBalance());
            } else {
                // 其他和  is null 的判断逻辑一样
                Log.i(TAG, "本金+赠送金*赠送比例 不够支付金额的场景，默认：getVipPresentCashCount() > 0   " + (getVipPresentCashCount() > 0));
                // 如果赠送金余额大于0，则显示赠送金余额，否则不显示
                if(getVipPresentCashCount() > 0) {
                    tvGiftAmount.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            keyboardViewV3.setTextView(tvGiftAmount);
                        }
                    });
                    tvGiftAmount.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s == null) return;
                            BigDecimal typed = parseAmount(s.toString());
                            if(typed != null && typed.compareTo(new BigDecimal(member.getGiftWallet())) > 0) {
                                tvGiftAmount.setText(member.getGiftWallet());
                            }
                        }
                    });
                } else {
                    //隐藏赠送金余额
                    flGiftAmount.setVisibility(View.GONE);
                }

                tvSumAmount.setText(member.getCashBalance());
            }
        }
    }

    // 获取会员本金数量
    private float getVipCashCount() {
        // String.compareTo is lexicographic, so the text is parsed only when it sorts above "0".
        // Example: "12.5" gives 12.5, "0.00" parses to 0, and "-5" sorts below "0" because '-'
        // precedes '0', so it gives 0. Empty text also gives 0.
        return !member.getCashBalance().isEmpty() && member.getCashBalance().compareTo("0") > 0 ? Float.parseFloat(member.getCashBalance()) : 0;
    }

    // 获取会员赠送金数量
    private float getVipPresentCashCount() {
        // Same rule as the cash count, applied to the gift wallet text. The result is therefore
        // never below 0.
        return !member.getGiftWallet().isEmpty() && member.getGiftWallet().compareTo("0") > 0 ? Float.parseFloat(member.getGiftWallet()) : 0;
    }

    // 会员赠送比例
    private float getPresentProportion() {
        // When the shop's reduce-rate option is enabled, the gift balance counts at the configured
        // rate. Otherwise it counts at face value, rate 1.
        return ShopConfUtils.get().getConf().isMemberHandselReduceRateEnable() ? ShopConfUtils.get().getConf().memberHandselReduceRate() : 1f;
    }

    /**
     * Wires the keypad, the field taps, the clear key, close and search. It depends on bindView
     * having filled every view field first.
     */
    private void initView() {
        if (keyboardViewV3 != null) {
            keyboardViewV3.setKeyboardOnClickListener(new KeyboardView4Vip.KeyboardOnClickListener() {
                @Override
                public void onClickNum(String num) {

                }

                @Override
                public void onClickConfirm() {
                    // Only the exact texts "0" and "0.00" are caught here. Any other text reaches
                    // the parsing below.
                    if (tvSumAmount.getText().toString().equals("0") || tvSumAmount.getText().toString().equals("0.00")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "会员消费金额不能为0", Toast.LENGTH_LONG).show();
                            }
                        });
                        return;
                    }
                    // 会员消费，使用的金额总数检查
                    showProgressDialog();
                    // The amount charged is the sum of both fields as typed. Both fields must hold
                    // text that Float.parseFloat can read; an empty gift field counts as 0.
                    float totalPrice = com.torterex.kewuyou.fast.app.utils.DecimalUtil.trim(Float.parseFloat(tvSumAmount.getText().toString().trim()) + (tvGiftAmount.getText().toString().trim().isEmpty() ? 0f : Float.parseFloat(tvGiftAmount.getText().toString().trim())));
                    // 总金额是否超出待支付金额
                    final Order order = mOrder;
                    // mOrder and order are the same object, so this also attaches the last loaded
                    // member to mOrder before it goes to Gather.
                    order.mMember = member;
                    Log.i(TAG, "总金额是否超出待支付金额，needPay:  " + needPay + ", 总金额和待支付金额的比较：  " + (totalPrice - needPay));
                    // Example: a total of 8.5 against needPay 8 is 0.5 over and is rejected. A
                    // total below needPay is allowed and becomes a partial payment through
                    // onPayAdded.
                    if (totalPrice - needPay > 0) {
                        dismissProgressDialog();
                        Toast.makeText(getActivity(), "总金额超出待支付金额，请检查！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Submits one PayMethod for the combined total. The wrapper listener dismisses
                    // the progress dialog and forwards each result to this fragment's own
                    // callbacks, except onChangeToWalletSucceed, which only logs.
                    Gather gather = new Gather(order, new PayMethod("余额支付", totalPrice), new GatherListener() {
                        @Override
                        public void onPayComplete(Order order, ArrayList<PayMethod> paylist) {
                            dismissProgressDialog();
                            Log.i(TAG, "onPayComplete");
                            VipPayFragment.this.onPayComplete(order, paylist);
                        }

                        @Override
                        public void onPayAdded(final PayMethod pay, boolean taken) {
                            dismissProgressDialog();
                            Log.i(TAG, "onPayAdded");
                            VipPayFragment.this.onPayAdded(pay, taken);
                        }

                        @Override
                        public void onChangeToWalletSucceed() {
                            dismissProgressDialog();
                            Log.i(TAG, "onChangeToWalletSucceed");
                        }

                        @Override
                        public void onPayError(String result) {
                            dismissProgressDialog();
                            Log.i(TAG, "onPayError: " + result.toString());
                            VipPayFragment.this.onPayError(result);
                        }

                        @Override
                        public void onPayLoopQuery(String msg) {
                            dismissProgressDialog();
                            Log.i(TAG, "onPayLoopQuery");
                            VipPayFragment.this.onPayLoopQuery(msg);
                        }
                    }, getActivity());
                    TaskManager.get().addTask(gather);
                }

                @Override
                public void onClickDelete(String num) {

                }
            });
            // The keypad starts out pointed at the card number field.
            keyboardViewV3.setTextView(tvCardNo);
        }
        tvCardNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                keyboardViewV3.setTextView(tvCardNo);
            }
        });
        flGiftAmount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                keyboardViewV3.setTextView(tvGiftAmount);
            }
        });
        flSumAmount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                keyboardViewV3.setTextView(tvSumAmount);
            }
        });
        // The clear key empties the member display fields, the card field and the gift field. It
        // leaves the cash field and the member object unchanged.
        keyboardViewV3.setFn("清空", v -> {
            tvCardNo.setText("");
            tvName.setText("");
            tvMoneyCount.setText("");
            tvGiftMoney.setText("");
            tvGiftAmount.setText("");
            tvGiftMoney.setText("");
            tvShopCardNo.setText("");
            tvOverDueTime.setText("");
            tvIdCard.setText("");
            tvStatus.setText("");
        });
        imgClose.setOnClickListener(v -> dismiss());
        // Searches by the typed card number, using the same activity check and result handling as
        // initMemberData. A hit replaces the member and recomputes the split.
        btnSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showProgressDialog("正在查询会员信息..");
                TaskManager.get().addTask(new QueryMemberTask(tvCardNo.getText().toString().trim()) {
                    @Override
                    public void ok(Member member) {
                        if (getActivity() == null || getActivity().isDestroyed()){
                            return;
                        }
                        dismissProgressDialog();
                        getMemberDataSuccess(member);
                    }

                    @Override
                    public void onError(String msg) {
                        dismissProgressDialog();
                        if (getActivity() == null || getActivity().isDestroyed()){
                            return;
                        }
                        App.toast(msg);
                    }
                });
            }
        });
    }

    /**
     * The field is assigned before refreshUi because fillDefaultSplit reads balances from
     * this.member, not from its argument.
     */
    private void getMemberDataSuccess(Member member) {
        this.member = member;
        refreshUi(member);
    }

    private void refreshUi(Member member) {
        // Empty texts from the member are shown as "" for card and name, and as "0" for the two
        // balances.
        tvCardNo.setText(member.getCard_no().isEmpty() ? "" : member.getCard_no());
        tvName.setText(!member.getName().isEmpty() ? member.getName() : "");
        tvMoneyCount.setText(member.getCashBalance().isEmpty() ? "0" : member.getCashBalance());
        tvGiftMoney.setText(!member.getGiftWallet().isEmpty() ? member.getGiftWallet() : "0");
        fillDefaultSplit();
    }

    public void showProgressDialog() {
        showProgressDialog("请稍后...");
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    /**
     * The dialog is built only on the first call. Later calls show the existing instance, not one
     * built with the new message and flag. Any exception, including the one thrown when the
     * fragment has no activity, is caught and printed.
     */
    public void showProgressDialog(final String msg, boolean canDismissOutside) {
        try {
            if (getActivity().isFinishing()) {
                return;
            }
            if (myProgressDialog == null) {
                myProgressDialog = new ComClickDialog(getActivity(), R.layout.loading, canDismissOutside) {
                    @Override
                    public void initView() {
                        TextView tvMsg = (TextView) getContentView().findViewById(R.id.id_tv_loadingmsg);
                        tvMsg.setText(msg);
                    }

                    @Override
                    public void initEvent() {
                    }
                };
            }
            myProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was built or it is not showing.
     */
    public void dismissProgressDialog() {
        try {
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the reported payments to the order passed in and finishes the order only if that order
     * reports itself fully paid.
     */
    @Override
    public void onPayComplete(Order order, ArrayList<PayMethod> paylist) {
        dismissProgressDialog();
        order.addPay(paylist);
        Log.i(TAG, "是否全部支付： " + order.isPayup());
        if (order.isPayup()) {
            OrderFinish();
        }
    }

    /**
     * Records the payment on mOrder. If the order is still not fully paid, the payment is posted
     * on "vipPayMethod" after 500 ms and the dialog closes, so the remainder is settled by
     * whatever listens on that key.
     */
    @Override
    public void onPayAdded(final PayMethod pay, boolean taken) {
        dismissProgressDialog();
        mOrder.addPay(pay);
        Log.i(TAG, "onPayAdded, 是否全部支付： " + mOrder.isPayup());
        if (mOrder.isPayup()) {
            OrderFinish();
        } else {
            Log.i(TAG, "onPayAdded,是否全部支付： " + mOrder.isPayup() + ", 刷新ui");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LiveEventBus.get("vipPayMethod").postDelay(pay, 500);
                    dismiss();
                }
            });
        }
    }

    /**
     * Shows the error on the UI thread, since the callback may arrive on another thread.
     */
    @Override
    public void onPayError(final String errMsg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                App.toast(errMsg);
            }
        });
    }

    /**
     * Runs PracticeOrderFinishTask when the CF_QRCODE_PRINT_TRY preference is set and
     * OrderFinishTask otherwise, both on mOrder.
     */
    private void OrderFinish() {
        showProgressDialog();
        Task task;
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            task = new PracticeOrderFinishTask(mOrder);
        } else {
            task = new OrderFinishTask(mOrder);
        }

        task.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                dismissProgressDialog();
                Log.i(TAG, "订单成功： ");
                Toast.makeText(getActivity(), "订单支付完成！", Toast.LENGTH_LONG).show();
                // Posts the order returned by mOrder.copy() on the success key after 500 ms, then
                // closes the dialog.
                final Order order = mOrder.copy();
                LiveEventBus.get("RESULT_CODE_PAY_SUCCEED_TAKE_DATA").postDelay(order, 500);
                dismiss();
            }

            @Override
            public void onFailed(String msg) {
                // On failure the activity check runs before anything else. The dialog closes after
                // the message is shown.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                dismissProgressDialog();
                Log.i(TAG, "订单失败: ");
                App.toast(msg);
                dismiss();
            }
        });
        TaskManager.get().addTask(task);
    }

    /**
     * GatherListener requires this callback. The Gather wrapper in initView handles this event
     * itself and does not forward it here.
     */
    @Override
    public void onChangeToWalletSucceed() {

    }

    /**
     * The Gather wrapper forwards loop-query messages here, and this implementation ignores them.
     */
    @Override
    public void onPayLoopQuery(String msg) {

    }
}
