/*
 * Shows the current order on the customer-facing second screen: the product rows, either member
 * details or a not-logged-in panel, the price totals, the shop name and logo, and an optional
 * payment QR image. The constructor inflates the layout, binds every view and builds the row
 * adapter over mListPro. Each update call refills that list and notifies the adapter. update also
 * re-runs showShopInfo and showQr, so the header and QR reflect the shop settings and the given
 * URL at that moment. Glide loads both the logo and the QR image.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.BasePresentation;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViceMenuDisplay extends BasePresentation implements ViceDisplayInterface {

  /**
   * Row adapter built in initView over mListPro, so that list object must stay the same and only
   * its contents may change.
   */
  private SimpleRecycleViewAdapter<OrderPro> mAdapter;

  private List<OrderPro> mListPro = new ArrayList<>();


  private RecyclerView rvPro;

  private TextView tvTel;
  private TextView tvName;
  private TextView tvWallet;
  private TextView tvBonus;
  private LinearLayout llMemberInfo;
  private TextView tvProCount;
  private TextView tvDiscountPrice;
  private TextView tvTotalPrice;
  private TextView tvRealPrice;
  private RelativeLayout llContainer;
  private RelativeLayout rlNotLogin;
  private TextView tvShopName;
  private ImageView ivShopLogo;
  private View shopLogo;
  private RelativeLayout rlQrcode;
  private ImageView ivQrcode;
  private LinearLayout llPayHint;


  /**
   * initView runs inside the constructor, so every view field and mAdapter exist before any update
   * or showQr call.
   */
  public ViceMenuDisplay(Context context, Display display) {
    super(context, display);
    initView();
  }

  /**
   * Slides are not shown on this screen, so the path list is ignored.
   */
  @Override
  public void updatePPT(List<String> pathList) {

  }

  /**
   * 更新订单信息
   */
  @Override
  public void update(Order order, String qrUrl) {
    // Clearing and refilling the same list keeps the adapter's reference valid; order and
    // order.prolist must not be null, since addAll throws on a null collection.
    mListPro.clear();
    mListPro.addAll(order.prolist);
    mAdapter.notifyDataSetChanged();
    // The pay hint is hidden once there are more than five rows: 6 rows hide it, while 5 keep it
    // visible.
    if (mListPro.size() > 5) {
      llPayHint.setVisibility(View.GONE);
    } else {
      llPayHint.setVisibility(View.VISIBLE);
    }

    // A null member switches to the not-logged-in panel; otherwise the masked phone, masked name,
    // points and formatted wallet balance are filled in.
    Member mMember = order.mMember;
    if (mMember != null) {
      llMemberInfo.setVisibility(View.VISIBLE);
      rlNotLogin.setVisibility(View.GONE);
      tvBonus.setText(mMember.getBonus() + "（积分）");
      String maskTel = mMember.getMaskTel();
      tvTel.setText(maskTel);
      tvWallet.setText(DecimalUtil.format(mMember.getWallet()) + "（余额）");
      tvName.setText(mMember.getMaskName());

    } else {
      rlNotLogin.setVisibility(View.VISIBLE);
      llMemberInfo.setVisibility(View.GONE);
    }
    // All three totals come from the order itself, are formatted by DecimalUtil and get a currency
    // sign prefix.
    tvTotalPrice.setText("￥" + DecimalUtil.format(order.getTotalPrice()));
    tvDiscountPrice.setText("￥" + DecimalUtil.format(order.getDiscountsPrice()));
    tvRealPrice.setText("￥" + DecimalUtil.format(order.getUnpaidPrice()));
    // Shows the number of rows, not the summed quantities: two rows holding 3 and 1.5 units show
    // 2.
    tvProCount.setText(mListPro.size() + "");
    showShopInfo();
    showQr(qrUrl);
  }

  private void initView() {
    setContentView(R.layout.vice_menu_layout);
    bindView(getWindow().getDecorView());

    // Only on devices that App reports as D2 or D1S is the container passed to scale with 600 and
    // 1024.
    if (App.isD2Device() || App.isD1SDevice()) {
      scale(600, 1024, llContainer);
    }

    mAdapter = new SimpleRecycleViewAdapter<OrderPro>(
        getContext(), mListPro, R.layout.item_order_pro_vice) {
      @Override
      protected void setup(SimpleRecyclerHolder holder, int position, OrderPro pro) {
        TextView tvName = (TextView) holder.findView(R.id.item_tv_name);
        TextView tvBarcode = (TextView) holder.findView(R.id.item_tv_barcode);
        TextView tvRealSinglePrice = (TextView) holder.findView(R.id.item_tv_real_single_price);
        TextView tvOriginalSinglePrice =
            (TextView) holder.findView(R.id.item_tv_original_single_price);
        TextView tvNum = (TextView) holder.findView(R.id.tv_item_num);
        TextView tvTotalRealPrice = (TextView) holder.findView(R.id.item_tv_total_real_price);
        TextView tvTotalOriginalPrice =
            (TextView) holder.findView(R.id.item_tv_total_original_price);
        ImageView ivDiscount = (ImageView) holder.findView(R.id.iv_discount);

        boolean discounted = pro.discounted();
        boolean useVipPrice = pro.useVipPrice();
        boolean gift = pro.isGift();


        // One badge covers three cases and gift takes priority; discounted rows and member-price
        // rows both get the discount tag, and a row with none of the flags hides the badge.
        if (gift || discounted || useVipPrice) {
          ivDiscount.setVisibility(View.VISIBLE);
          if (gift) {
            ivDiscount.setImageResource(R.mipmap.ic_gift_sign);
          } else if (discounted) {
            ivDiscount.setImageResource(R.mipmap.discount_tag);
          } else if (useVipPrice) {
            ivDiscount.setImageResource(R.mipmap.discount_tag);
          }
        } else {
          ivDiscount.setVisibility(View.GONE);
        }

        tvName.setText(pro.name);
        String bar_code = pro.bar_code;
        tvBarcode.setText(bar_code);
        // An empty or null barcode hides the barcode line instead of leaving a blank row.
        tvBarcode.setVisibility(TextUtils.isEmpty(bar_code) ? View.GONE : View.VISIBLE);

        float num = pro.num;//该商品数量
        float singleRealPrice = pro.getSingleRealPrice();//单个商品的折后价格：结算价格
        float singleOriginalPrice = pro.getSingleOriginalPrice();//单个商品的原价
        // The real total is unit price times quantity, while the original total comes from
        // getTotalPrice. For example, unit price 8 and quantity 2 give 16, and if getTotalPrice
        // returns 20, that 20 is shown struck through beside it.
        float realTotal = singleRealPrice * num;//该商品的折后总价
        float totalPrice = pro.getTotalPrice();//获取该商品的原价总价

        //1.设置单个price 及单个原价:原价不等于折后价，则显示单个原价（显示删除线）
        tvRealSinglePrice.setText(DecimalUtil.format(singleRealPrice));
        if (!DecimalUtil.equals(singleRealPrice, singleOriginalPrice)) {
          tvOriginalSinglePrice.setVisibility(View.VISIBLE);
          // setFlags replaces every paint flag with strike-through plus anti-alias; rows are
          // recycled, so the else branch must hide the view for rows whose prices match.
          tvOriginalSinglePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
          tvOriginalSinglePrice.setText(DecimalUtil.format(singleOriginalPrice));
        } else {
          tvOriginalSinglePrice.setVisibility(View.GONE);
        }

        //2.设置折后总价及原价总价：两者不等，则显示原价总价（显示删除线）
        tvTotalRealPrice.setText(DecimalUtil.format(realTotal));
        if (!DecimalUtil.equals(realTotal, totalPrice)) {
          tvTotalOriginalPrice.setVisibility(View.VISIBLE);
          tvTotalOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
          tvTotalOriginalPrice.setText(DecimalUtil.format(totalPrice));
        } else {
          tvTotalOriginalPrice.setVisibility(View.GONE);
        }
        // Quantity is formatted by subZeroAndDot with 3 as its second argument and is followed
        // directly by the unit name.
        tvNum.setText(DecimalUtil.subZeroAndDot(num, 3) + pro.unit_name);

      }
    };
    // Shop info is filled here so the header shows before the first order arrives; rows appear
    // only once the adapter and a layout manager are set.
    showShopInfo();
    rvPro.setAdapter(mAdapter);
    rvPro.setLayoutManager(new LinearLayoutManager(getContext()));

  }

  private void showShopInfo() {
    // The shop name comes from ShopConfUtils and the logo URL from the SP_LOGO_URL preference; an
    // empty or missing URL hides the whole logo view.
    tvShopName.setText(ShopConfUtils.get().getShopName());
    String shopLogoUrl = SPUtils.getString("SP_LOGO_URL");
    if (TextUtils.isEmpty(shopLogoUrl)) {
      shopLogo.setVisibility(View.GONE);
    } else {
      shopLogo.setVisibility(View.VISIBLE);
      Glide.with(getContext())
          .load(shopLogoUrl)
          .into(ivShopLogo);
    }
  }

  /**
   * 显示二维码
   */
  @Override
  public void showQr(String qrUrl) {
    // An empty or null URL hides the QR block; any exception from Glide or the views is printed
    // and swallowed, so the rest of the order display still updates.
    try {
      if (TextUtils.isEmpty(qrUrl)) {
        rlQrcode.setVisibility(View.GONE);
      } else {
        rlQrcode.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(qrUrl).into(ivQrcode);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void show() {
    // A failing show is printed and ignored, so the caller gets no error.
    try {
      super.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean isShow() {
    // Returns the isShow field inherited from BasePresentation rather than asking the dialog
    // whether it is showing.
    return isShow;
  }

  /**
   * Looks up each widget from the decor view, so it must run after setContentView; an id missing
   * from the layout leaves that field null.
   */
  private void bindView(View view) {
    rvPro = (RecyclerView) view.findViewById(R.id.rv_pro);
    tvTel = (TextView) view.findViewById(R.id.tv_tel);
    tvName = (TextView) view.findViewById(R.id.tv_name);
    tvWallet = (TextView) view.findViewById(R.id.tv_wallet);
    tvBonus = (TextView) view.findViewById(R.id.tv_bonus);
    llMemberInfo = (LinearLayout) view.findViewById(R.id.ll_member_info);
    tvProCount = (TextView) view.findViewById(R.id.tv_pro_count);
    tvDiscountPrice = (TextView) view.findViewById(R.id.tv_discount_price);
    tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
    tvRealPrice = (TextView) view.findViewById(R.id.tv_real_price);
    llContainer = (RelativeLayout) view.findViewById(R.id.ll_container);
    rlNotLogin = (RelativeLayout) view.findViewById(R.id.rl_not_login);
    tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
    ivShopLogo = (ImageView) view.findViewById(R.id.iv_shop_logo);
    shopLogo = view.findViewById(R.id.v_shop_logo);
    rlQrcode = (RelativeLayout) view.findViewById(R.id.rl_qrcode);
    ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
    llPayHint = (LinearLayout) view.findViewById(R.id.ll_pay_hint);
  }
}
