/*
 * Drives a secondary-screen presentation that shows an order and an image slideshow on a
 * ViewPager. The order appears as a titled list with a header row, a key-value summary block and
 * an optional QR image. Order data becomes a JSON object with "title", "head", "list" and
 * "KVPList" parts, which the setter methods render; update(String) accepts that same shape
 * directly. Slideshow timing runs on a shared Timer whose tasks post to a main-looper Handler.
 * onStop cancels and nulls that Timer and onStart creates a new one, so scheduling works only
 * while the presentation is started.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.BasePresentation;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.player.IMPlayListener;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.player.IMPlayer;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.player.MPlayer;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.player.MinimalDisplay;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view.ImgHeadTwoView;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view.ImgStatementTwoView;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view.ImgTextAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuDisplay extends BasePresentation implements ViceDisplayInterface {
    private ListView mLv;
    private ImgTextAdapter mImgTextAdapter;
    private SurfaceView mPlayerView;
    private RelativeLayout container;
    private MPlayer player;
    private ImgHeadTwoView mImgHeadViewTwo;
    private String mVideoPath;
    private TextView mTitle;
    private LinearLayout llyRight;
    private ImgStatementTwoView isv;
    private ImageView ivQr;
    ViewPager vgPPT;
    private PPTAdapter mAdapter;
    private LayoutInflater inflater;
    /**
     * Slideshow image URLs that PPTAdapter reads for its count and pages. updatePPT replaces them
     * only from a Runnable posted to the main-thread handler.
     */
    private List<String> mUrlList = new ArrayList<>();
    private final String TAG = "SUNMI";
    /**
     * Rows of the order list, each holding the values of one JSON object. This list is shared by
     * reference with ImgTextAdapter, and setListView clears and refills it in place.
     */
    private ArrayList<ArrayList<String>> listData = new ArrayList<>();
    /**
     * One ImageView per URL, reused by instantiateItem. It is cleared whenever updatePPT receives
     * a different URL list.
     */
    private Map<String, ImageView> mMapView = new HashMap<>();
    private ImageView ivDefAd;
    /**
     * Seconds between slides. repeat() multiplies it by 1000 for both the delay and the period.
     */
    private int mInterval = 10;
    private TimerTask mTaskLoop;
    /**
     * Page index last chosen by the slideshow loop.
     */
    private int mIndexCur;
    private Timer mTimer;
    private Handler mHandler;
    private TimerTask mTaskSetInterval;

    public MenuDisplay(Context context, Display display, String path) {
        super(context, display);
        mVideoPath = path;
        Log.d(TAG, "VideoDisplay: ------------>" + mVideoPath);
        Log.d(TAG, "VideoDisplay: --------->" + new File(mVideoPath).exists());
        inflater = LayoutInflater.from(context);
        mTimer = new Timer();
        // A stored 0 falls back to 10 seconds, because a zero period would make Timer.schedule
        // throw in repeat().
        mInterval = SPUtils.getInt(Constant.SP_BANNER_INTERVAL, 10);
        if (mInterval == 0) {
            mInterval = 10;
        }
        // Timer tasks run on the Timer's own thread, so they post messages here and all view
        // changes happen on the main thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Messages that arrive after the presentation is hidden are dropped.
                    if (!isShowing()) {
                        return;
                    }
                    // Message 11 comes from the loop task in repeat(), and 22 from the delayed
                    // task in setInterval. With three URLs, mIndexCur 2 gives 3 >= 3, so page 0
                    // comes next; mIndexCur 0 moves to page 1.
                    if (msg.what == 11) {
                        // The index resets to the first page after the last one.
                        vgPPT.setCurrentItem(mIndexCur + 1 >= mUrlList.size() ? (mIndexCur = 0) : ++mIndexCur);
                    } else if (msg.what == 22) {
                        repeat();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Renders a JSON string of the same shape update(Order, String) builds, where qr_path is
     * optional. A missing required key throws inside the try. Parts rendered before that key stay
     * updated, and later parts are skipped.
     */
    public void update(String data) {
        Log.d(TAG, "initData: ----------->" + data);
        try {
            JSONObject object = new JSONObject(data);
            setTitle(object.getString("title"));
            setHeadView(object.getJSONObject("head"));
            setListView(object.getJSONArray("list"));
            setSMView(object.getJSONArray("KVPList"));
            if (object.has("qr_path")) {
                showQr(object.getString("qr_path"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Order order, String qr_path) {
        try {
            JSONObject all = new JSONObject();
            all.put("title", ShopConfUtils.get().getShopName());


            // Three column headers for name, quantity and subtotal. Android's JSONObject keeps
            // insertion order, so getValueListByJsonObject returns them in this order.
            JSONObject head = new JSONObject();
            head.put("param1", "商品名");
            head.put("param2", "数量");
            head.put("param3", "小计");
            all.put("head", head);
            all.put("flag", "true");

            JSONArray list = new JSONArray();
            float totalPrice;
            float realPrice;
            // Each product becomes one row whose three values fill the three columns.
            for (OrderPro orderPro : order.prolist) {
                realPrice = orderPro.getRealPrice();
                // The price label is the real price with suffixes for member pricing and for the
                // discount rate when those apply.
                String price = "" + realPrice;
                if (orderPro.useVipPrice()) price += "(会员价)";
                if (orderPro.discounted())
                    price += "(" + orderPro.getDiscountRate() + "折)";

                JSONObject object = new JSONObject();
                object.put("param1", orderPro.getName());
                object.put("param2", DecimalUtil.trim2Str(orderPro.num) + orderPro.unit_name);
                totalPrice = orderPro.getTotalPrice();
                // When the trimmed total and the trimmed real price differ, the cell shows the
                // real price followed by the original total in brackets. For example, a real price
                // of 8.5 against a total of 10 takes this branch. When they are equal, the cell
                // shows the suffixed label built above.
                object.put("param3", DecimalUtil.trim(totalPrice) != DecimalUtil.trim(realPrice)
                        ? DecimalUtil.subZeroAndDot(realPrice) + "(原价" + DecimalUtil.subZeroAndDot(totalPrice) + ")"
                        : price);
                list.put(object);
            }
            all.put("list", list);


            // The summary block holds two pairs: the unpaid amount and a blank pair.
            JSONArray KVPList = new JSONArray();
            JSONObject totalPriceJson = new JSONObject();
            totalPriceJson.put("name", "收款：");
            totalPriceJson.put("value", "" + order.getUnpaidPrice());

            JSONObject defJson = new JSONObject();
            defJson.put("name", "");
            defJson.put("value", "");

            KVPList.put(0, totalPriceJson);
            KVPList.put(1, defJson);
            all.put("KVPList", KVPList);

            setTitle(all.getString("title"));
            setHeadView(head);
            setListView(all.getJSONArray("list"));
            setSMView(all.getJSONArray("KVPList"));
            showQr(qr_path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新ppt显示
     */
    @Override
    public void updatePPT(List<String> list) {
        // A null or empty list leaves the current slideshow as it is.
        if (list == null || list.size() == 0) {
            return;
        }
        // Lists are compared element by element. An identical list keeps mUrlList and the view
        // cache, so only the loop is restarted.
        boolean equal = (list.size() == mUrlList.size());
        if (equal) {
            for (int i = 0, count = Math.min(list.size(), mUrlList.size()); i < count; i++) {
                if (!list.get(i).equals(mUrlList.get(i))) {
                    equal = false;
                    break;
                }
            }
        }
        boolean finalEqual = equal;
        // The list is swapped on the main thread because the adapter reads mUrlList there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!finalEqual) {
                    mUrlList.clear();
                    mUrlList.addAll(list);
                    mMapView.clear();
                }
                // While hidden, the new URLs are stored but the default image stays and no loop is
                // scheduled.
                if (isShowing()) {
                    ivDefAd.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    // Restarting the loop means the next slide comes a full interval after this
                    // update.
                    repeat();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.vice_menu_layout_old);
        try {
            // A failure in initView is logged instead of thrown, so the presentation still opens.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "onCreate: ---------->" + e.getMessage());
        }
    }

    private void initView() {
        mPlayerView = findViewById(R.id.mPlayerView);

        // For the two device types checked here, the container is scaled to a 600x1024 layout
        // through the inherited scale method.
        if (App.isD2Device() || App.isD1SDevice()) {
            int width = 600, height = 1024;
            scale(width, height, findViewById(R.id.ll_container));
        }

        container = findViewById(R.id.playerContainer);
        // A tap toggles playback, but only once a player exists.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.onPause();
                    } else {
                        player.onResume();
                    }
                }
            }
        });

        llyRight = findViewById(R.id.lly_right);
        mTitle = findViewById(R.id.title);
        mImgHeadViewTwo = findViewById(R.id.imgheadview);

        mLv = findViewById(R.id.lv);
        vgPPT = findViewById(R.id.vg_ppt);
        // The adapter is given listData itself, so setListView's in-place changes reach it.
        mImgTextAdapter = new ImgTextAdapter(getContext(), listData);
        mLv.setAdapter(mImgTextAdapter);
        isv = findViewById(R.id.isv);

        ivQr = findViewById(R.id.iv_vice_qr);
        ivDefAd = findViewById(R.id.iv_def);
        // A default image shows until updatePPT receives URLs while the presentation is showing.
        Glide.with(getContext()).load(R.drawable.img_def_ad).into(ivDefAd);
        mAdapter = new PPTAdapter();
        vgPPT.setAdapter(mAdapter);
        vgPPT.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initPlayer() {
        player = new MPlayer();
        MinimalDisplay md = new MinimalDisplay(mPlayerView);
        player.setDisplay(md);
        player.setPlayListener(new IMPlayListener() {
            @Override
            public void onStart(IMPlayer player) {
            }

            @Override
            public void onResume(IMPlayer player) {
            }

            @Override
            public void onPause(IMPlayer player) {
            }

            @Override
            public void onComplete(IMPlayer player) {
            }
        });
    }

    private void setHeadView(JSONObject subtitleJson) {
        ArrayList<String> headTitle = getValueListByJsonObject(subtitleJson);
        mImgHeadViewTwo.refreshView(headTitle);
    }

    /**
     * Collects the object's values in key iteration order and drops the keys. If a getString
     * fails, the values gathered so far are returned.
     */
    private ArrayList<String> getValueListByJsonObject(JSONObject object) {
        ArrayList<String> strArray = new ArrayList<>();
        try {
            Iterator<?> it = object.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                String value = object.getString(key);
                strArray.add(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strArray;
    }

    /**
     * Rebuilds the rows in place. A bad element ends the loop, so only the rows before it are
     * shown.
     */
    private void setListView(JSONArray array) {
        listData.clear();
        try {
            for (int i = 0; i < array.length(); i++) {
                listData.add(getValueListByJsonObject(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mImgTextAdapter.notifyDataSetChanged(listData);
        // The selection and the smooth scroll both aim at the end, so the newest rows are in view.
        mLv.setSelection(listData.size());
        mLv.smoothScrollToPosition(listData.size());
    }

    private void setSMView(JSONArray array) {
        // Converts 448dp to pixels with rounding. At density 1.5, 448 × 1.5 + 0.5 = 672.5, which
        // truncates to 672.
        int height = (int)(448 * getResources().getDisplayMetrics().density + 0.5f);
        isv.refreshView(array, height);
        isv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示付款二维码
     *
     * @param url 二维码地址
     */
    @Override
    public void showQr(String url) {
        // A null or empty URL hides the QR image. Otherwise Glide loads it into the view.
        if (TextUtils.isEmpty(url)) {
            ivQr.setVisibility(View.GONE);
        } else {
            ivQr.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(url).into(ivQr);
        }
    }

    /**
     * Does nothing unless player is set, and only initPlayer assigns it.
     */
    public void setVideoPath(String url) {
        try {
            if (player != null) {
                mVideoPath = url;
                player.setSource(mVideoPath, 0);
                player.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Cancels the previous loop task so only one loop posts page changes. The first tick comes
     * after one interval and then repeats every interval; 10 seconds gives 10000 ms for both.
     * mTimer must be non-null, which holds between construction or onStart and onStop.
     */
    private void repeat() {
        if (mTaskLoop != null) {
            mTaskLoop.cancel();
        }
        mTaskLoop = new TimerTask() {
            @Override
            public void run() {
                if (isShowing()) {
                    mHandler.sendEmptyMessage(11);
                }
            }
        };
        mTimer.schedule(mTaskLoop, mInterval * 1000, mInterval * 1000);
    }

    /**
     * Non-positive intervals are ignored.
     */
    public void setInterval(int interval) {
        if (interval <= 0) {
            return;
        }
        mInterval = interval;
        // While showing, the loop restarts 2 s later through message 22. A second call within that
        // window cancels the pending task, so only the last call restarts the loop. While hidden,
        // the value is only stored for the next repeat().
        if (isShowing()) {
            if (mTaskSetInterval != null) {
                mTaskSetInterval.cancel();
            }
            mTaskSetInterval = new TimerTask() {
                @Override
                public void run() {
                    if (isShowing()) {
                        mHandler.sendEmptyMessage(22);
                    }
                }
            };
            mTimer.schedule(mTaskSetInterval, 2000);
        }
    }

    @Override
    public void show() {
        // Exceptions from super.show() are printed and not rethrown.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new Timer is made only after onStop has nulled the old one. The loop then resumes if
        // slideshow URLs are already stored.
        if (mTimer == null) {
            mTimer = new Timer();
            if (!mUrlList.isEmpty()) {
                repeat();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling discards every scheduled task, and a cancelled Timer cannot schedule again,
        // hence the null that onStart checks.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public boolean isShow() {
        // Returns the isShow field inherited from BasePresentation.
        return isShow;
    }

    /**
     * Pages map one-to-one to mUrlList entries.
     */
    public class PPTAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrlList == null ? 0 : mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached view for the URL is reused. Only a newly inflated view is added to the
            // container.
            String url = mUrlList.get(position);
            ImageView iv = mMapView.get(url);
            if (iv == null) {
                iv = (ImageView) inflater.inflate(R.layout.item_vice_ppt, null);
                mMapView.put(url, iv);
                container.addView(iv);
            }
            // The image is requested center-cropped at 480x540 with a placeholder, and the view is
            // then set to stretch it with FIT_XY.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(480, 540)
                    .placeholder(R.mipmap.img_pro_def);
            Glide.with(getContext())
                    .load(url)
                    .apply(options)
                    .into(iv);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The list may have been replaced with a shorter one, so positions past its end only
            // have their view removed.
            if (position >= mUrlList.size()) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
                return;
            }
            // Removing the cache entry with the view means a later instantiateItem for that URL
            // inflates a new view.
            View view = mMapView.get(mUrlList.get(position));
            if (object instanceof View) {
                container.removeView((View)object);
                mMapView.remove(mUrlList.get(position));
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // With exactly one URL, POSITION_NONE makes notifyDataSetChanged rebuild that page.
            // Otherwise the default, POSITION_UNCHANGED, keeps existing pages.
            if (mUrlList != null && mUrlList.size() == 1) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }
    }
}
