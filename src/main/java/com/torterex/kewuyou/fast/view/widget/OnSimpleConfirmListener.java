/*
 * Dialog listener base whose cancel does nothing, so subclasses implement ok only.
 */
package com.torterex.kewuyou.fast.view.widget;

public abstract class OnSimpleConfirmListener implements OnDialogConfirmListener {
    public abstract void ok();

    public void cancel() {

    }
}
