/*
 * Pops up a list of industry names in a ListView 350 dp wide, 52 dp per row, up to six rows tall.
 * Tapping a non-null name passes it to onIndustrySelected and then dismisses the popup.
 * onIndustrySelected is empty here so that subclasses can override it.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.view.adapter.IndustryListAdapter;

import java.util.List;

public class IndustryListWindow extends PopupWindow {

    private ListView lv;
    private IndustryListAdapter mAdapterStaff;
    private List<String> mListIndustry;

    public IndustryListWindow(Context context, List<String> listIndustry) {
        super(context);

        mListIndustry = listIndustry;

        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_industry_list, null);
        lv = (ListView) view.findViewById(R.id.lv_industry);
        setContentView(view);
        setWidth(DensityUtils.dp2px(350));//宽度
        // Focusable, touchable and outside-touchable together let the popup take input and be
        // closed by a tap outside it.
        setFocusable(true);

        int itemHeight = DensityUtils.dp2px(52);
        // Height grows with the item count and is capped at six rows. For example, 4 items give
        // 208 dp, 10 items are capped at 312 dp and the list scrolls, and an empty list gives a
        // height of 0.
        int adaptiveHeight = mListIndustry.size() * itemHeight;
        if (mListIndustry.size() > 6) {
            // high to 6 * itemHeight
            adaptiveHeight = 6 * itemHeight;
        }

        setTouchable(true);
        setHeight(adaptiveHeight);
        setOutsideTouchable(true);

        mAdapterStaff = new IndustryListAdapter(mListIndustry, context);
        lv.setAdapter(mAdapterStaff);
        lv.setDividerHeight(0);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes mListIndustry directly, because the adapter is built from this same
                // list with no header rows. A null entry is skipped and the popup stays open.
                String item = mListIndustry.get(pos);
                if (item != null) {
                    onIndustrySelected(item);
                    dismiss();
                }
            }
        });
    }

    /**
     * Called with the tapped name before the popup is dismissed; it does nothing here.
     */
    public void onIndustrySelected(String item) {

    }
}
