/*
 * Owns the card readers and passes each card read on to registered IReaderListener watchers,
 * skipping any that are paused. Reads come from an ICReader that calls back into this object, and
 * from the NFCReader singleton, whose card events feed the same onReadSuccess path. The watchers
 * drive the reader's state: adding or resuming one keeps the reader going, pausing every watcher
 * pauses it, and removing the last one closes it.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;
import com.torterex.kewuyou.fast.module.hardware.reader.NFCReader;
import com.torterex.kewuyou.fast.module.hardware.reader.ReaderEventWatcher;
import com.torterex.kewuyou.fast.module.hardware.reader.ReaderStatus;
import com.torterex.kewuyou.fast.module.sunmi.reader.ICReader;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ICCardManager implements IReaderListener {

    public static final int READ_ADDRESS = 16;
    /**
     * Built eagerly when the class loads, so the ICReader is created and the NFC watcher hooked on
     * first use of the class.
     */
    private static final ICCardManager sInstance = new ICCardManager();
    private ICReader mReader;
    private NFCReader mReaderNfc;

    public static ICCardManager get() {
        return sInstance;
    }

    private List<IReaderListener> mListWatcher;
    private List<IReaderListener> mListPausedWatcher;

    @Override
    public void onReadSuccess(String readValue) {
        // Iterates a copy so a watcher can add or remove watchers from inside its callback without
        // disturbing this loop.
        for (IReaderListener listener : new ArrayList<IReaderListener>(mListWatcher)) {
            if (!mListPausedWatcher.contains(listener))
                listener.onReadSuccess(readValue);
        }
    }

    @Override
    public void onReadFailed(String failedMsg) {
        for (IReaderListener listener : mListWatcher) {
            if (!mListPausedWatcher.contains(listener)) {
                listener.onReadFailed(failedMsg);
            }
        }
    }

    private ExternalDeviceConfig mExternalDeviceConfig;

    @SuppressWarnings("serial")
    private ICCardManager() {
        // Both lists are re-sorted by hashCode after every add, so two lists holding the same
        // watchers compare equal whatever order they were added in; pause(watcher) relies on this.
        Comparator<IReaderListener> comparator = new Comparator<IReaderListener>() {
            @Override
            public int compare(IReaderListener o1, IReaderListener o2) {
                return o1.hashCode() - o2.hashCode();
            }
        };
        mListWatcher = new ArrayList<IReaderListener>() {
            @Override
            public boolean add(IReaderListener v) {
                boolean added = super.add(v);
                if (added)
                    Collections.sort(this, comparator);
                return added;
            }
        };
        mListPausedWatcher = new ArrayList<IReaderListener>() {
            @Override
            public boolean add(IReaderListener v) {
                boolean added = super.add(v);
                if (added)
                    Collections.sort(this, comparator);
                return added;
            }
        };
        mReader = new ICReader(READ_ADDRESS, this, App.getContext());

        mReaderNfc = NFCReader.get();
        mReaderNfc.addEventWatcher(new ReaderEventWatcher() {
            @Override
            public void onReaderStatusChanged(ReaderStatus oldStatus, ReaderStatus newStatus) {

            }

            @Override
            public void onCardStateChanged(int state, int card) {
                // Every F character is stripped from the block text, e.g. "12FF" becomes "12", and
                // a result that is then empty is not reported.
                if (card == 2) {
                    String cardNo = mReaderNfc.read4Block("10", 0);
                    cardNo = cardNo.replace("F", "");

                    if (!TextUtils.isEmpty(cardNo)) {
                        ICCardManager.this.onReadSuccess(cardNo);
                    }
                }
            }
        });
    }

    public void pause() {
        if (mReader != null)
            mReader.pause();
    }

    public void pause(IReaderListener watcher) {
        // Only a registered watcher that is not yet paused is added. With watchers A and B,
        // pausing A leaves the lists unequal and the reader running; pausing B as well makes them
        // equal and pauses the reader. With no watchers both lists are empty and equal, so the
        // reader is paused too.
        if (mListWatcher.contains(watcher) && !mListPausedWatcher.contains(watcher))
            mListPausedWatcher.add(watcher);
        if (mListWatcher.equals(mListPausedWatcher))
            pause();
    }

    public void keep(IReaderListener watcher) {
        // The reader is resumed only when this watcher had actually been paused.
        if (mListPausedWatcher.contains(watcher)) {
            mListPausedWatcher.remove(watcher);
            keep();
        }
    }

    public void keep() {
        if (mReader != null)
            mReader.keep();
    }

    public void closeReader() {
        if (mReader != null)
            mReader.closeReader();
    }

    public boolean haveNoWatcher() {
        return this.mListWatcher.isEmpty();
    }

    public void open() {
        // The configured device id picks the source: for this id the NFC reader is enabled
        // asynchronously, for any other the ICReader is reset.
        if (Config.EXTERNAL_IC_READER_DEVICE_ID == 8704) {
            mReaderNfc.asyncEnable();
        } else {
            if (mReader != null) {
                mReader.reset();
            }
        }
    }

    public void shut() {
        // Clearing the paused list too means a watcher added again later starts unpaused.
        mListWatcher.clear();
        mListPausedWatcher.clear();
        closeReader();

    }

    public void addWatcher(IReaderListener watcher) {
        // A duplicate add is ignored and does not resume the reader.
        if (!mListWatcher.contains(watcher)) {
            mListWatcher.add(watcher);
            keep();
        }
    }

    public void removeWatcher(IReaderListener watcher) {
        mListWatcher.remove(watcher);
        mListPausedWatcher.remove(watcher);

        // The reader closes only once the last watcher is gone; the removed watcher is also
        // dropped from the paused list.
        if (haveNoWatcher()) {
            closeReader();
        }
    }

    public boolean isRunning() {
        return mReader != null && mReader.isRunning();
    }

}
