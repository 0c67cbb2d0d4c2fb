package com.torterex.kewuyou.fast.view.widget.enhancedEditText;

/**
 * Which of the two drawables of an enhanced text was clicked.
 */
public enum DrawablePosition {
    PREFIX,
    SUFFIX
}
