/*
 * Lists the cart lines (OrderPro) with a 1-based index and highlights the row at clickPos. A tap
 * selects that row and reports it through ScInterface.onClick, and a long press reports it through
 * onLongClick. Each row shows name, flavor, bonus cost and a total of quantity times the original
 * unit price. For discounted lines, that total appears struck through beside the real price,
 * followed by the discount text plus any member or bonus-exchange price.
 */
package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.databinding.ItemNewShopCarBinding;
import com.torterex.kewuyou.fast.model.bean.OrderPro;

import java.util.ArrayList;

public class NewShopCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<OrderPro> list = new ArrayList<>();
    private ScInterface action;
    /**
     * -1 matches no position, so no row is highlighted until one is chosen.
     */
    private int clickPos = -1;

    public NewShopCarAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<OrderPro> getList() {
        return this.list;
    }

    public NewShopCarAdapter setAction(ScInterface action) {
        this.action = action;
        return this;
    }

    /**
     * Keeps the caller's list object and rebinds every row.
     */
    public NewShopCarAdapter setList(ArrayList<OrderPro> list) {
        this.list = list;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Rebinds all rows so the old highlight is cleared and the new row is drawn highlighted.
     */
    public NewShopCarAdapter setClickPos(int clickPos) {
        this.clickPos = clickPos;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_new_shop_car, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        VH holder = (VH) holder1;
        holder.binding.stvNum.setText("" + (position + 1));
        holder.binding.rlParent.setBackgroundResource(position == clickPos ? R.drawable.shape_veritical_line_blue : R.drawable.shape_veritical_line_blue_light);
        OrderPro pro = list.get(position);

        holder.binding.rlParent.setOnClickListener(v -> {
            // The highlight is moved before the callback runs.
            setClickPos(position);
            if (action != null) {
                action.onClick(pro);
            }
        });

        holder.binding.rlParent.setOnLongClickListener((v) -> {
            if (action != null) {
                action.onLongClick(pro);
            }
            // Returning true consumes the long press, so a normal tap is not also fired.
            return true;
        });


        if (pro != null) {
            // Quantity is trimmed to 3 decimals and the line total to 2. For example, num "2" at a
            // unit price of 3.5 gives a total of 7.
            float num = DecimalUtil.trimByStrValue(pro.num, 3);
            float price = pro.getSingleOriginalPrice();
            boolean useBonus = pro.useVipPrice();
            float total = DecimalUtil.trimByStrValue(num * price, 2);

            holder.binding.tvShopName.setText(pro.getName());

            String std_attr_name = pro.getFlavor();
            if (std_attr_name == null || std_attr_name.isEmpty()) {
                holder.binding.tvFlavor.setVisibility(View.GONE);
            } else {
                holder.binding.tvFlavor.setVisibility(View.VISIBLE);
                holder.binding.tvFlavor.setText(std_attr_name);
            }


            // The bonus cost line shows only when trade_bonus is above zero and the line uses
            // bonus.
            if (pro.trade_bonus > 0 && pro.useBonus()) {
                holder.binding.tvBonus.setVisibility(View.VISIBLE);
                holder.binding.tvBonus.setText("消耗" + pro.getTradeBonus() + "积分");
            } else {
                holder.binding.tvBonus.setVisibility(View.GONE);
            }


            // Shows the plain total first. The discounted branch below replaces it with the real
            // price.
            holder.binding.tvPrice.setText("¥" + DecimalUtil.format(total));
            boolean discounted = pro.discounted();
            float vipPrice = pro.trade_price;

            holder.binding.stvTypeK.setVisibility(discounted ? View.VISIBLE : View.GONE);

            if (discounted) {
                float discountRate = DecimalUtil.trimByStrValue(pro.getDiscountRate(), 2);
                holder.binding.tvOldPrice.setVisibility(View.VISIBLE);
                holder.binding.tvDiscount.setVisibility(View.VISIBLE);

                TextPaint paint = holder.binding.tvOldPrice.getPaint();

                paint.setAntiAlias(true);//去除锯齿
                String priceOrigin = "¥" + App.subZeroAndDot(total + "");
                SpannableString spannableString = new SpannableString(priceOrigin);
                // The strikethrough covers the whole old-price string, from index 0 to its length.
                spannableString.setSpan(new StrikethroughSpan(), 0, priceOrigin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                holder.binding.tvOldPrice.setText(spannableString);
                holder.binding.tvPrice.setText("¥" + ArithUtil.subZeroAndDot(pro.getRealPrice() + ""));
                // The discount text is the rate plus "折". "/会员价:" and the member price are added
                // when the member price applies. "/积分换购:" and trade_price times the quantity are
                // added when bonus is used and trade_price is above zero, for example 2 × 3 = 6.
                String rate = App.subZeroAndDot(discountRate + "") + "折";
                if (useBonus) {
                    String vipText = "会员价:" + DecimalUtil.subZeroAndDot(pro.getVipPrice());
                    rate = TextUtils.isEmpty(rate) ? vipText : rate + "/" + vipText;
                }
                if (pro.useBonus() && vipPrice > 0) {
                    String vipText = "积分换购:" + DecimalUtil.subZeroAndDot((vipPrice) * (num));
                    rate = TextUtils.isEmpty(rate) ? vipText : rate + "/" + vipText;
                }
                holder.binding.tvDiscount.setText(rate);
            } else {
                holder.binding.tvOldPrice.setVisibility(View.GONE);
                holder.binding.tvDiscount.setVisibility(View.GONE);
            }


            boolean gift = pro.isGift();
            // The gift badge follows isGift on every bind, so recycled rows are reset.
            holder.binding.stvTypeZ.setVisibility(gift ? View.VISIBLE : View.GONE);

            String remark = pro.remark;
            holder.binding.tvRemark.setText(TextUtils.isEmpty(remark) ? "" : "(备注：" + remark + ")");
            // Fills the count line with the unit price, unit name and quantity in the pattern
            // "%s元/%s      x%s".
            holder.binding.tvCount.setText(String.format("%s元/%s      x%s",
                    DecimalUtil.format(price),
                    pro.unit_name,
                    App.subZeroAndDot("" + num)));

        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VH extends RecyclerView.ViewHolder {
        ItemNewShopCarBinding binding;

        public VH(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface ScInterface {
        void onClick(OrderPro pro);

        void onLongClick(OrderPro pro);
    }

}
