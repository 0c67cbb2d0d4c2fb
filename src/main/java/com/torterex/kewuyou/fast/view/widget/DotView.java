/*
 * Lets the user drag four handles of a quadrilateral over the view, converting between a 640x480
 * source coordinate space and the view's pixel size. setRect stores four source points, and
 * setPreview scales and clamps them into view pixels; onSizeChanged repeats this once the real
 * size is known. onDraw renders the handles and the outline from the shared dot fields and the pts
 * array. onTouchEvent picks the handle under a press and moves it with the finger, and get4Point
 * scales the current handles back to source coordinates.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义四点选择框
 */
public class DotView extends View {
  /**
   * Handle positions in view pixels; dotN matches select_index N-1.
   */
  private float dot1_x, dot1_y, dot2_x, dot2_y, dot3_x, dot3_y, dot4_x, dot4_y;//四点坐标
  private float event_x, event_y;
  /**
   * Index 0..3 of the handle being dragged, or -1 when the last press hit none.
   */
  private int select_index = 0;//选择点下标
  /**
   * Handle coordinates as x,y pairs for drawPoints; stays null until setPreview succeeds, and
   * onDraw draws nothing while it is null.
   */
  private float[] pts;
  private boolean mChanged;//是否改过点位
  /**
   * Four points in 640x480 source coordinates, in the same order as the dot fields.
   */
  private List<Pair<Integer, Integer>> rect;


  /**
   * Cached view size, used both for clamping and for the scale factors; it is 0 until
   * onSizeChanged runs.
   */
  private float v_height, v_width;

  public DotView(Context context) {
    super(context);
    init();
  }

  public DotView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Limits x to the range 0..d, for example clamp(-5, 300) = 0 and clamp(350, 300) = 300.
   */
  private float clamp(float x, float d) {
    float res = Math.min(d, x);
    res = res < 0 ? 0 : res;
    return res;
  }

  private void init() {
  }

  /**
   * Rebuilds the handle positions from rect using the current view size.
   */
  private void setPreview() {

    // A null rect or one with fewer than four entries throws here, and the catch leaves the
    // previous handles and pts unchanged.
    try {
      Pair<Integer, Integer> tempPoint = rect.get(0);
      Pair<Integer, Integer> tempPoint2 = rect.get(1);
      Pair<Integer, Integer> tempPoint3 = rect.get(2);
      Pair<Integer, Integer> tempPoint4 = rect.get(3);

      // For example, in a 1280x960 view the scale is 2, so source (320, 240) becomes (640, 480),
      // and source (700, 0) becomes 1400 and clamps to 1280.
      dot1_x = clamp(tempPoint.first * getXScale(), v_width);
      dot1_y = clamp(tempPoint.second * getYScale(), v_height);
      dot2_x = clamp(tempPoint2.first * getXScale(), v_width);
      dot2_y = clamp(tempPoint2.second * getYScale(), v_height);
      dot3_x = clamp(tempPoint3.first * getXScale(), v_width);
      dot3_y = clamp(tempPoint3.second * getYScale(), v_height);
      dot4_x = clamp(tempPoint4.first * getXScale(), v_width);
      dot4_y = clamp(tempPoint4.second * getYScale(), v_height);

      pts = new float[] {
          dot1_x, dot1_y,
          dot2_x, dot2_y,
          dot3_x, dot3_y,
          dot4_x, dot4_y
      };

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The size must be stored before setPreview, because the scale factors divide it by 640 and
    // 480.
    v_width = getWidth();
    v_height = getHeight();

    /**
     * 初始化4个坐标点
     */
    setPreview();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (pts == null) {
      return;
    }
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    paint.setFilterBitmap(true);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);//填充外框
    paint.setAntiAlias(true);
    paint.setColor(getResources().getColor(R.color.blue_main));
    // A 30 px stroke makes each point a visible handle; the outline below uses a 3 px stroke.
    paint.setStrokeWidth(30);
    canvas.drawPoints(pts, paint);
    paint.setStrokeWidth(3);
    // drawLines takes each segment as its own start and end pair, so every shared corner appears
    // twice; the outline runs 1, 2, 4, 3, back to 1.
    float[] pts_rect = new float[] {
        dot1_x, dot1_y,
        dot2_x, dot2_y,
        dot2_x, dot2_y,
        dot4_x, dot4_y,
        dot4_x, dot4_y,
        dot3_x, dot3_y,
        dot3_x, dot3_y,
        dot1_x, dot1_y
    };
    canvas.drawLines(pts_rect, paint);

    /**
     * 画一个四边形
     */
    Path path = new Path();
    // Traces the same 1, 2, 4, 3 order as the outline.
    path.moveTo(dot1_x, dot1_y);
    path.lineTo(dot2_x, dot2_y);
    path.lineTo(dot4_x, dot4_y);
    path.lineTo(dot3_x, dot3_y);
    path.lineTo(dot1_x, dot1_y);
    // Drawn in the transparent color, this path adds no visible fill over the lines.
    paint.setColor(getResources().getColor(R.color.transparent));
    canvas.drawPath(path, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    event_x = event.getX();
    event_y = event.getY();

    switch (event.getAction()) {
      // Handles are tested in order 1 to 4, so when two handles overlap the lower index wins.
      case MotionEvent.ACTION_DOWN:
        // Marked as changed on any press, even one that hits no handle.
        mChanged = true;
        /**
         * 点击的范围在该点的四十像素内，判断是拖动哪一个点
         */
        if (isRangeOfView(dot1_x, dot1_y, event_x, event_y)) {
          select_index = 0;
        } else if (isRangeOfView(dot2_x, dot2_y, event_x, event_y)) {
          select_index = 1;
        } else if (isRangeOfView(dot3_x, dot3_y, event_x, event_y)) {
          select_index = 2;
        } else if (isRangeOfView(dot4_x, dot4_y, event_x, event_y)) {
          select_index = 3;
        } else {
          // With -1, the MOVE events below match no case and no handle moves.
          select_index = -1;
        }
        break;

      case MotionEvent.ACTION_UP:

        break;

      case MotionEvent.ACTION_MOVE:
        switch (select_index) {
          /**
           * 拖动点1，保证坐标点在可控范围内，不能出界
           */
          case 0:
            // Clamping keeps a dragged handle inside the view even when the finger leaves it.
            dot1_x = clamp(event_x, v_width);
            dot1_y = clamp(event_y, v_height);
            // pts is rebuilt because drawPoints reads the array, while the lines and path read the
            // dot fields.
            pts = new float[] { dot1_x, dot1_y, dot2_x, dot2_y, dot3_x, dot3_y, dot4_x, dot4_y };
            invalidate();
            savePoint();
            break;
          case 1:
            dot2_x = clamp(event_x, v_width);
            dot2_y = clamp(event_y, v_height);
            pts = new float[] { dot1_x, dot1_y, dot2_x, dot2_y, dot3_x, dot3_y, dot4_x, dot4_y, };
            invalidate();
            savePoint();
            break;
          case 2:
            dot3_x = clamp(event_x, v_width);
            dot3_y = clamp(event_y, v_height);
            pts = new float[] { dot1_x, dot1_y, dot2_x, dot2_y, dot3_x, dot3_y, dot4_x, dot4_y };
            invalidate();
            savePoint();
            break;
          case 3:
            dot4_x = clamp(event_x, v_width);
            dot4_y = clamp(event_y, v_height);
            pts = new float[] { dot1_x, dot1_y, dot2_x, dot2_y, dot3_x, dot3_y, dot4_x, dot4_y };
            invalidate();
            savePoint();
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
    // Returning true consumes the DOWN event, which keeps the following MOVE events coming to this
    // view.
    return true;
  }

  /**
   * True when (point_x, point_y) lies strictly inside an 80x80 square centred on (x, y); with a
   * handle at (100, 100), a touch at (139, 100) hits and one at (140, 100) misses.
   */
  private boolean isRangeOfView(float x, float y, float point_x, float point_y) {
    int offset = 40;
    if (point_x > x - offset && point_x < x + offset && point_y > y - offset
        && point_y < y + offset) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Converts the handles back to source coordinates in rect order by dividing by the scale.
   */
  public List<Pair<Integer, Integer>> get4Point() {
    List<Pair<Integer, Integer>> points = new ArrayList<>();
    // The int cast truncates: at scale 2, x = 641 gives 320.5, which becomes 320.
    points.add(new Pair<>((int) (dot1_x / getXScale()), (int) (dot1_y / getYScale())));
    points.add(new Pair<>((int) (dot2_x / getXScale()), (int) (dot2_y / getYScale())));
    points.add(new Pair<>((int) (dot3_x / getXScale()), (int) (dot3_y / getYScale())));
    points.add(new Pair<>((int) (dot4_x / getXScale()), (int) (dot4_y / getYScale())));
    return points;
  }

  /**
   * 数据源坐标(640x480)到视图尺寸的缩放比例
   */
  private float getXScale() {
    // For example, a 320 px wide view gives 0.5, so each source unit spans half a pixel.
    return v_width / 640.0F;
  }

  private float getYScale() {
    return v_height / 480.0F;
  }

  public boolean isChanged() {
    return mChanged;
  }

  /**
   * Keeps a copy rebuilt from the list's JSON form, then maps it into the view at once; before
   * layout the size is 0, so onSizeChanged maps it again.
   */
  public void setRect(List<Pair<Integer, Integer>> rect) {
    this.rect = JsonUtil.fromJson(JsonUtil.toJson(rect),
        new TypeToken<List<Pair<Integer, Integer>>>() {
        }.getType());
    setPreview();
  }

  private void savePoint() {
  }
}
