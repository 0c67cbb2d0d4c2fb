// Stand-in for the Aliyun Log Service (SLS) Android SDK: the local cache of records waiting
// for upload. Records are kept in memory only; with no reachable log service they are never sent.
package com.aliyun.sls.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class SLSDatabaseManager {

    private static final SLSDatabaseManager INSTANCE = new SLSDatabaseManager();

    private final List<LogEntity> records = new ArrayList<>();

    public static SLSDatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized void insertRecordIntoDB(LogEntity entity) {
        records.add(entity);
    }
}
