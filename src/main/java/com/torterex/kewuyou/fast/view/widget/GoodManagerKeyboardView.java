/*
 * Numeric keypad that edits the text of an external TextView set by setTextView, applies decimal,
 * double-zero, zero-replacement and discount-cap rules on each key, and reports the result to a
 * KeyboardOnClickListener. bindView routes every key's click to onClick, which branches on the key
 * id. Confirm, delete and point are handled and return early, while the digits and the double-zero
 * key fall through to a shared append step. tmpText stays null until a key first writes the text,
 * so the first digit replaces whatever the TextView held and later digits append.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

public class GoodManagerKeyboardView extends FrameLayout {

  private TextView tvOne;
  private TextView tvTwo;
  private TextView tvThree;
  private TextView tvFour;
  private TextView tvFive;
  private TextView tvSix;
  private TextView tvSeven;
  private TextView tvEight;
  private TextView tvNine;
  private TextView tvDoubleZero;
  private TextView tvZero;
  private TextView tvPoint;
  private RelativeLayout keyboardDelete;
  private LinearLayout keyboardConfirm;
  private Context context;
  private TextView textView;

  private View mTvOne;
  private View mTvTwo;
  private View mTvThree;
  private View mTvFour;
  private View mTvFive;
  private View mTvSix;
  private View mTvSeven;
  private View mTvEight;
  private View mTvNine;
  private View mTvDoubleZero;
  private View mTvZero;
  private View mTvPoint;
  private View mKeyboardDelete;
  private View mKeyboardConfirm;
  private KeyboardOnClickListener mKeyboardOnClickListener;
  /**
   * Null until the first write by a key; no shown code resets it, so it switches digits from
   * replacing to appending.
   */
  private String tmpText;
  /**
   * Only whether it equals 0 matters: with 0, a "0" entry is not replaced by the next digit and
   * delete does not refill an empty text.
   */
  private int type = -1;
  /**
   * Number of decimal places allowed; it limits the double-zero key and the append step.
   */
  private int mMaxDecimalPlace = 2;
  boolean isDotEnable = true;
  float maxDiscountValue = 10;//默认折扣上限为10，即无限制
  boolean isDoubleZeroEnable = true;
  boolean isDiscount = false;


  public GoodManagerKeyboardView(Context context) {
    super(context);
    this.context = context;
    init();

  }

  public GoodManagerKeyboardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  public GoodManagerKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    init();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.view_my_keyborad, this);
    bindView(view);
  }

  public void setTextView(TextView view) {
    this.textView = view;
  }

  /**
   * Time of the last accepted confirm, used to ignore repeats within 1000 ms.
   */
  private long lastClickTime = 0L;

  /**
   * Handles a key click.
   *
   * @param view the clicked key
   */
  private void onClick(View view) {

    // Without a target TextView every key is ignored, confirm included.
    if (textView == null)
      return;
    String textString;
    switch (view.getId()) {
      case R.id.keyboard_confirm:
        confirm();
        return;
      case R.id.keyboard_delete:
        // After deleting the last character, a non-zero type refills the text with "0"; the
        // listener must be set, as it is called without a null check.
        backspace();
        textString = textView.getText().toString();
        if (TextUtils.isEmpty(textString) && type != 0) {
          textString = "0";
          textView.setText(textString);
          tmpText = textString;
        }
        mKeyboardOnClickListener.onClickDelete(textString);
        return;
      case R.id.tv_point:
        if (!isDotEnable)
          return;
        if (textView == null)
          return;
        String finalText = textView.getText().toString();
        // At most one dot, and never as the first character.
        if (finalText.contains("."))
          return;
        if (finalText.length() == 0)
          return;
        else
          textView.setText(textView.getText() + ".");
        // The point key returns without calling onClickNum, so the listener sees the dot only with
        // the next digit.
        tmpText = finalText;
        return;
      case R.id.tv_double_zero:
        if (textView == null)
          return;
        textString = textView.getText().toString();
        if (TextUtils.isEmpty(textString))
          return;
        // "00" is refused once it would pass mMaxDecimalPlace decimals.
        if (textString.contains(".") && textString.length() - textString.indexOf(".") > mMaxDecimalPlace - 1)
          return;
        // When double zero is disabled, "00" is also refused before any write and on a plain "0".
        if (!isDoubleZeroEnable) {
          if (tmpText == null)
            return;
          else if (textString.equals("0"))
            return;
        }
    }
    if (textView == null)
      return;
    // Digits and the accepted double-zero key reach this point.
    textString = textView.getText().toString();
    if (textString.contains(".")) {
      // substring2 includes the dot, so its length is the number of decimals plus 1.
      String substring2 = textString.substring(textString.indexOf("."), textString.length());
      String text = ((TextView) view).getText().toString();
      // Once the decimal places are full, the key replaces the whole text instead of appending:
      // with 2 places, "1.25" followed by "3" becomes "3".
      if (!TextUtils.isEmpty(substring2) && substring2.length() > mMaxDecimalPlace) {
        textView.setText(text);
        tmpText = text;
      } else {
        if (textString.equals("0")) {
          textView.setText(text);
          tmpText = text;
        } else if (tmpText != null) {
          textView.setText(textString + text);
        } else {
          textView.setText(text);
          tmpText = text;
        }
      }

    } else {
      String text = ((TextView) view).getText().toString();
      // For example, "0" followed by "5" becomes "5" unless type is 0.
      if (textString.equals("0") && type != 0) {
        //如果总价格为零，点击0*，应该只显示*
        textView.setText(text);
        tmpText = text;
      } else if (tmpText != null) {
        textView.setText(textString + text);
      } else {
        textView.setText(text);
        tmpText = text;
      }
    }
    //禁用双零时不允许出现00
    if (textView.getText().toString().equals("00") && !isDoubleZeroEnable) {
      textView.setText("0");
    }

    //设置最大折扣
    if (isDiscount) {
      String discount = textView.getText().toString();
      // Any value above the cap is replaced by the cap, and a toast explains why.
      if (!TextUtils.isEmpty(discount) && Double.parseDouble(discount) > maxDiscountValue) {
        textView.setText(DecimalUtil.trim2Str(maxDiscountValue));
        MyToast.show(context, "折扣率不能大于" + DecimalUtil.subZeroAndDot(maxDiscountValue), false);
      }
    }
    // The listener must be set, as it is called without a null check.
    mKeyboardOnClickListener.onClickNum(textView.getText().toString());

  }

  public void isDotEnable(boolean isDotEnable) {
    this.isDotEnable = isDotEnable;
  }

  public void setMaxDiscountValue(float value) {
    maxDiscountValue = value;
  }

  public void isDoubleZeroEnable(boolean isDoubleZeroEnable) {
    this.isDoubleZeroEnable = isDoubleZeroEnable;
  }

  public void isDiscount(boolean isDiscount) {
    this.isDiscount = isDiscount;
  }

  private void confirm() {
    long currentClickTime = System.currentTimeMillis();
    // A confirm within one second of the last accepted one is dropped.
    if (currentClickTime - lastClickTime < 1000)
      return;
    lastClickTime = currentClickTime;
    if (mKeyboardOnClickListener != null) {
      mKeyboardOnClickListener.onClickConfirm();
    }
  }

  /**
   * Backspace.
   */
  public void backspace() {
    // Removes one character without notifying the listener; onClick adds the zero refill and the
    // notification.
    if (textView != null) {
      String text = textView.getText().toString();
      if (TextUtils.isEmpty(text))
        return;
      text = text.substring(0, textView.getText().toString().length() - 1);
      textView.setText(text);
    }
  }

  /**
   * Sets keyboard on click listener.
   *
   * @param mKeyboardOnClickListener the m keyboard on click listener
   */
  public void setKeyboardOnClickListener(KeyboardOnClickListener mKeyboardOnClickListener) {
    this.mKeyboardOnClickListener = mKeyboardOnClickListener;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setMaxDecimalPlace(int mMaxDecimalPlace) {
    this.mMaxDecimalPlace = mMaxDecimalPlace;
  }

  /**
   * The interface Keyboard on click listener.
   */
  public interface KeyboardOnClickListener {
    /**
     * Called after a number key changed the text.
     *
     * @param num the num
     */
    void onClickNum(String num);

    /**
     * Called when the confirm key is clicked.
     */
    void onClickConfirm();

    void onClickDelete(String num);
  }

  /**
   * Bind view.
   *
   * @param view the view
   */
  private void bindView(View view) {
    tvOne = (TextView) view.findViewById(R.id.tv_one);
    tvTwo = (TextView) view.findViewById(R.id.tv_two);
    tvThree = (TextView) view.findViewById(R.id.tv_three);
    tvFour = (TextView) view.findViewById(R.id.tv_four);
    tvFive = (TextView) view.findViewById(R.id.tv_five);
    tvSix = (TextView) view.findViewById(R.id.tv_six);
    tvSeven = (TextView) view.findViewById(R.id.tv_seven);
    tvEight = (TextView) view.findViewById(R.id.tv_eight);
    tvNine = (TextView) view.findViewById(R.id.tv_nine);
    tvDoubleZero = (TextView) view.findViewById(R.id.tv_double_zero);
    tvZero = (TextView) view.findViewById(R.id.tv_zero);
    tvPoint = (TextView) view.findViewById(R.id.tv_point);
    keyboardDelete = (RelativeLayout) view.findViewById(R.id.keyboard_delete);
    keyboardConfirm = (LinearLayout) view.findViewById(R.id.keyboard_confirm);
    mKeyboardConfirm = (View) view.findViewById(R.id.keyboard_confirm);
    mTvOne = (View) view.findViewById(R.id.tv_one);
    mTvTwo = (View) view.findViewById(R.id.tv_two);
    mTvThree = (View) view.findViewById(R.id.tv_three);
    mTvFour = (View) view.findViewById(R.id.tv_four);
    mTvFive = (View) view.findViewById(R.id.tv_five);
    mTvSix = (View) view.findViewById(R.id.tv_six);
    mTvSeven = (View) view.findViewById(R.id.tv_seven);
    mTvEight = (View) view.findViewById(R.id.tv_eight);
    mTvNine = (View) view.findViewById(R.id.tv_nine);
    mTvDoubleZero = (View) view.findViewById(R.id.tv_double_zero);
    mTvZero = (View) view.findViewById(R.id.tv_zero);
    mTvPoint = (View) view.findViewById(R.id.tv_point);
    mKeyboardDelete = (View) view.findViewById(R.id.keyboard_delete);
    // Every key shares onClick, which tells keys apart by view id.
    mKeyboardConfirm.setOnClickListener(v -> onClick(v));
    mTvOne.setOnClickListener(v -> onClick(v));
    mTvTwo.setOnClickListener(v -> onClick(v));
    mTvThree.setOnClickListener(v -> onClick(v));
    mTvFour.setOnClickListener(v -> onClick(v));
    mTvFive.setOnClickListener(v -> onClick(v));
    mTvSix.setOnClickListener(v -> onClick(v));
    mTvSeven.setOnClickListener(v -> onClick(v));
    mTvEight.setOnClickListener(v -> onClick(v));
    mTvNine.setOnClickListener(v -> onClick(v));
    mTvDoubleZero.setOnClickListener(v -> onClick(v));
    mTvZero.setOnClickListener(v -> onClick(v));
    mTvPoint.setOnClickListener(v -> onClick(v));
    mKeyboardDelete.setOnClickListener(v -> onClick(v));
  }

}
