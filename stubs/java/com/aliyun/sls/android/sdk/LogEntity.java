// Stand-in for the Aliyun Log Service (SLS) Android SDK: one cached log record.
package com.aliyun.sls.android.sdk;

public class LogEntity {

    private String endPoint;
    private String jsonString;
    private String store;
    private String project;
    private Long timestamp;

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
