// Stand-in for the kongzue dialog library: told when the back key is pressed on a dialog.
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    boolean onBackClick();
}
