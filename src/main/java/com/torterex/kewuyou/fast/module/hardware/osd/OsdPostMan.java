/*
 * Runnable that OsdManager posts on its Handler. When run, it queues exec() as a Task with
 * TaskManager. Any Throwable from exec() is printed and reported to callback as ERROR. OsdManager
 * reads callback to send CANCEL when it replaces a pending post.
 */
package com.torterex.kewuyou.fast.module.hardware.osd;

import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;

public abstract class OsdPostMan implements Runnable {

    public Callback callback;


    abstract void exec() throws Throwable;


    public OsdPostMan() {
    }

    public OsdPostMan(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TaskManager.get().addTask(new Task() {
            @Override
            public void exec() {
                try {
                    OsdPostMan.this.exec();
                } catch (Throwable t) {
                    if (OsdPostMan.this.callback != null) {
                        OsdPostMan.this.callback.complete(OsdResult.ERROR);
                    }
                    t.printStackTrace();
                }
            }
        });
    }


    public void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
