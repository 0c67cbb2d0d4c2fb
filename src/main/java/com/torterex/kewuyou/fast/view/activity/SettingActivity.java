/*
 * Builds a two-pane settings screen: a left menu of page titles and a right container that shows
 * one settings fragment at a time. The page list is built first, with three pages left out in
 * supermarket mode, and its order fixes both the menu rows and the fragment indices. Switching
 * pages hides the current page and shows or adds the chosen one, and the save button follows the
 * page. An optional route extra jumps to a page by its class name.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.view.adapter.SettingAdapter;
import com.torterex.kewuyou.fast.view.fragment.setting.AutoAcceptSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.BaseSettingFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.CallNumberSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.ExternalDeviceSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.GatherSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.LabelPrintSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.MarkSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.MemberSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.PrintSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.PrinterPwdSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.RemarkSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.ShoppingCartSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.ViceScreenSetFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.WeighSetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置列表
 */
public class SettingActivity extends BaseActivity {

    private ListView lvSetting;

    private ArrayList<String> sData = null;
    private SettingAdapter sAdapter = null;

    private TextView tvSettingTitle;
    private TextView tvSettingSave;

    private FragmentManager mFragmentManager;
    private BaseSettingFragment mCurFragment;
    private List<BaseSettingFragment> mListFragment;    // 所有设置fragment

    /**
     * -1 means no page is selected yet, so the first leftSelect call always switches.
     */
    private int mCurIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindView(getWindow().getDecorView());

        initData();
        initView();
        // 如果传入 PARAM_ROUTER 参数，定位到指定界面
        String route = getStringExtra("PARAM_ROUTER");
        if (notEmpty(route)) {
            // The search runs in a delayed task. The route must equal a page's fully qualified
            // class name; an unmatched route leaves the first page selected.
            delay(() -> {
                for (int i = 0; i < mListFragment.size(); i++) {
                    if (mListFragment.get(i).getClass().getName().equals(route)) {
                        leftSelect(i);
                        break;
                    }
                }
            });
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        boolean isSuperMarket = ShopConfUtils.get().isSuperMarket();

        // 需要动态加载的fragment
        mListFragment = new ArrayList<>();
        mListFragment.add(new AutoAcceptSetFragment());
        mListFragment.add(new GatherSetFragment());
        mListFragment.add(new ShoppingCartSetFragment());
        mListFragment.add(new ViceScreenSetFragment());
        mListFragment.add(new MemberSetFragment());
        mListFragment.add(new ExternalDeviceSetFragment());
        mListFragment.add(new WeighSetFragment());
        mListFragment.add(new LabelPrintSetFragment());
        mListFragment.add(new PrintSetFragment());
        mListFragment.add(new PrinterPwdSetFragment());

        // The call-number, mark and remark pages exist only outside supermarket mode, so the menu
        // has 13 pages in one mode and 10 in the other.
        if (!isSuperMarket) {
            mListFragment.add(new CallNumberSetFragment());
            mListFragment.add(new MarkSetFragment());
        }

        if (!isSuperMarket) {
            mListFragment.add(new RemarkSetFragment());
        }

        // Pages restored after a recreation are reused and hidden, so none is added a second time.
        FragmentTransaction restore = mFragmentManager.beginTransaction();
        // The cast holds because a restored fragment replaces a list entry only when its class
        // equals that entry's class; fragments of other classes are left alone.
        for (Fragment restored : mFragmentManager.getFragments()) {
            for (int i = 0; i < mListFragment.size(); i++) {
                if (mListFragment.get(i).getClass() == restored.getClass()) {
                    mListFragment.set(i, (BaseSettingFragment) restored);
                    restore.hide(restored);
                }
            }
        }
        // Committed before the first page switch, so the hides are queued ahead of any show.
        restore.commit();

        // 左侧菜单
        sData = new ArrayList<>();
        // Titles are read in list order, so menu position i maps to mListFragment index i.
        for (BaseSettingFragment item : mListFragment) {
            sData.add(item.getTitle());
        }
    }

    /**
     * 加载界面
     */
    private void initView() {
        sAdapter = new SettingAdapter(sData, this);
        lvSetting.setAdapter(sAdapter);
        lvSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftSelect(position);
            }
        });

        // 默认选中第一项
        leftSelect(0);
    }

    /**
     * 切换fragment
     */
    private void leftSelect(int position) {
        // The highlight updates even when the same row is tapped again; only the page switch below
        // is skipped.
        sAdapter.position = position;
        sAdapter.notifyDataSetChanged();

        if (mCurIndex == position) return; // 相同点不处理

        mCurIndex = position;

        // 根据当前fragment是否有保存按钮，设置按钮显示或隐藏
        tvSettingSave.setVisibility(mListFragment.get(mCurIndex).showSaveBtn() ? View.VISIBLE : View.GONE);
        tvSettingTitle.setText(mListFragment.get(mCurIndex).getTitle());

        // 加载或切换fragment
        FragmentTransaction fragTransaction = mFragmentManager.beginTransaction();
        fragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Null only on the first switch; later switches hide the previous page, so one page is
        // visible at a time.
        if (mCurFragment != null) {
            fragTransaction.hide(mCurFragment);
        }

        mCurFragment = mListFragment.get(mCurIndex);
        // Restored or previously shown pages are already added and are only shown; a page selected
        // for the first time is added to the container.
        if (mCurFragment.isAdded()) {
            fragTransaction.show(mCurFragment);
        } else {
            fragTransaction.add(R.id.fl_container, mCurFragment).show(mCurFragment);
        }
        fragTransaction.commit();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_setting_close:
                SettingActivity.this.finish();
                break;
            case R.id.tv_setting_save:
                // Saves whichever page is current; the button is visible only for pages whose
                // showSaveBtn returns true.
                if (mCurFragment != null) mCurFragment.save();
                break;
        }

    }

    /**
     * 按键分发事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mCurFragment != null && mCurFragment.isVisible()) {
            // Only the shopping-cart page gets keys first. When it consumes one, true is returned
            // and the activity's default handling is skipped.
            if (mCurFragment instanceof ShoppingCartSetFragment) { // 购物车设置fragment
                ShoppingCartSetFragment setFragment = (ShoppingCartSetFragment) mCurFragment;
                if (setFragment.dispatchKeyEvent(event)) {
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);

    }

    /**
     * Must run before initView and leftSelect, which use the list view, the title and the save
     * button.
     */
    private void bindView(View view) {
        lvSetting = (ListView) view.findViewById(R.id.lv_setting);
        Button button = (Button) view.findViewById(R.id.bt_setting_close);
        tvSettingTitle = view.findViewById(R.id.tv_setting_title);
        tvSettingSave = view.findViewById(R.id.tv_setting_save);

        button.setOnClickListener(this::onViewClicked);
        tvSettingSave.setOnClickListener(this::onViewClicked);
    }
}
