/*
 * Runs an image slideshow on the second screen: a ViewPager shows one image per URL and advances
 * on a timer. A Timer thread fires every mInterval seconds and posts message 11 to a main-looper
 * Handler, which moves to the next page and wraps to the first. Message 22 makes the handler
 * restart the loop via repeat using the current interval. onCreate reads the interval (default 10)
 * and starts the timer, onStop cancels it, and onStart creates a new one. update and setInterval
 * pass their view work to the handler.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.BasePresentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPagerDisPlay extends BasePresentation {


  /**
   * Holds the very list passed to the constructor, not a copy, so update's clear and addAll change
   * the caller's list as well.
   */
  private List<String> mUrlList;

  /**
   * Caches one ImageView per URL; equal URLs share a single cached view.
   */
  private Map<String, ImageView> mMapView = new HashMap<>();
  private LayoutInflater inflater;

  ViewPager vgPPT;
  private PPTAdapter mAdapter;
  /**
   * Index of the page the timer last moved to; only the handler changes it.
   */
  private int mIndexCur;

  //handler：11 翻到下一页，22 按新间隔重新开始轮播
  private Handler mHandler;
  private Timer mTimer;
  private TimerTask mTaskLoop;
  private int mInterval;
  private TimerTask mTaskSetInterval;

  public ViewPagerDisPlay(Context context, Display display, List<String> listStr) {
    super(context, display);
    mUrlList = listStr;
    inflater = LayoutInflater.from(context);

    // Runs on the main thread, so Timer callbacks never touch views directly; while the
    // presentation is not showing, messages do nothing.
    mHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message message) {
        super.handleMessage(message);
        try {
          if (isShowing()) {
            if (message.what == 11) {
              // With 3 URLs the index goes 0, 1, 2 and then back to 0.
              if (mIndexCur >= mUrlList.size() - 1) {
                mIndexCur = 0;
              } else {
                mIndexCur++;
              }
              vgPPT.setCurrentItem(mIndexCur);
            } else if (message.what == 22) {
              repeat();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };

  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vice_ppt_layout);
    vgPPT = (ViewPager) findViewById(R.id.vg_ppt);
    if (App.isD2Device() || App.isD1SDevice()) {
      scale(600, 1024, findViewById(R.id.ll_container));
    }
    initPPT();
    mInterval = SPUtils.getInt(Constant.SP_BANNER_INTERVAL, 10);
    mTimer = new Timer();
    repeat();

  }

  @Override
  protected void onStart() {
    super.onStart();
    // A null timer means onStop ran earlier, so the loop is restarted; on the first start onCreate
    // has already created the timer.
    if (mTimer == null) {
      mTimer = new Timer();
      repeat();
    }
  }

  @Override
  protected void onStop() {
    if (mTimer != null) {
      // A cancelled Timer cannot schedule new tasks, so the field is cleared and onStart creates a
      // new timer.
      mTimer.cancel();
      mTimer = null;
    }
    super.onStop();
  }

  private void initPPT() {
    mAdapter = new PPTAdapter();
    vgPPT.setAdapter(mAdapter);
    vgPPT.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {
          }

          @Override
          public void onPageSelected(int position) {
          }

          @Override
          public void onPageScrollStateChanged(int state) {
          }
        });
  }


  /**
   * 无限重复
   */
  private void repeat() {

    // Cancelling the previous task keeps a single loop running after interval changes; mTimer must
    // be non-null when this runs.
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
    // The interval is in seconds: 10 gives a first advance after 10000 ms and another every 10000
    // ms after that.
    mTimer.schedule(mTaskLoop, mInterval * 1000, mInterval * 1000);
  }


  public void update(List<String> pathList) {
    // A null or empty list is ignored, leaving the current slides on screen.
    if (pathList != null && pathList.size() != 0) {

      boolean equal;
      // The lists count as equal only with the same size and the same URL at every index.
      equal = pathList.size() == mUrlList.size();
      if (equal) {
        for (int i = 0, min = Math.min(pathList.size(), mUrlList.size()); i < min; i++) {
          if (!pathList.get(i).equals(mUrlList.get(i))) {
            equal = false;
            break;
          }
        }
      }

      boolean finalEqual = equal;
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          try {
            // A changed list resets the view cache and rebuilds the adapter; an unchanged one only
            // refreshes the pages.
            if (!finalEqual) {
              mUrlList.clear();
              mUrlList.addAll(pathList);
              mMapView.clear();
              initPPT();
            }
            mAdapter.notifyDataSetChanged();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });


    }
  }


  public void gone() {
    mAdapter.notifyDataSetChanged();
    dismiss();
  }

  public void setInterval(int interval) {
    // Zero or negative values are ignored. The new value is stored at once, but the running loop
    // restarts only two seconds later through message 22, and only while showing.
    if (interval <= 0) return;
    mInterval = interval;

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

  public class PPTAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return mUrlList == null ? 0 : mUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

      String s = mUrlList.get(position);
      ImageView imageView = mMapView.get(s);
      // A view is inflated and added to the container only the first time a URL is seen; later
      // calls reuse the cached view and reload its image.
      if (imageView == null) {
        imageView = (ImageView) inflater.inflate(R.layout.item_vice_ppt, null);

        mMapView.put(s, imageView);
        container.addView(imageView);
      }

      RequestOptions options = new RequestOptions()
          .centerCrop()
          .error(R.mipmap.img_def)
          .placeholder(R.mipmap.img_pro_def);
      Glide.with(getContext())

          .asBitmap()
          .load(s)
          .apply(options)
          .into(imageView);

      // The view is stretched with FIT_XY whatever the request options say.
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);

      return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
      // Positions past the end of the current list are skipped, which can happen after update
      // shrinks the list.
      if (position >= mUrlList.size()) {
        return;
      }
      View view = mMapView.get(mUrlList.get(position));
      if (o instanceof View) {

        container.removeView((View) o);
        mMapView.remove(mUrlList.get(position));

      }
    }

    @Override
    public int getItemPosition(Object object) {
      if (mUrlList != null) {
        // With exactly one URL, the page reports POSITION_NONE, so notifyDataSetChanged recreates
        // it; otherwise the default keeps existing pages.
        if (mUrlList.size() == 1) {
          return POSITION_NONE;
        }
      }
      return super.getItemPosition(object);
    }
  }

}
