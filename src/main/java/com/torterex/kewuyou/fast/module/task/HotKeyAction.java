/*
 * Declares a one-method callback for a hot key that can be written as a lambda returning a
 * boolean.
 */
package com.torterex.kewuyou.fast.module.task;

/**
 * 快捷键动作，返回true表示按键已处理
 */
public interface HotKeyAction {

    boolean invoke();
}
