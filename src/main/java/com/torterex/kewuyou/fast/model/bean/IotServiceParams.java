/*
 * Holds service parameters; enable is true only when cardProviderId, cardAppId and templateId are
 * all non-null, whatever isvPid and isvAppId hold.
 */
package com.torterex.kewuyou.fast.model.bean;

public class IotServiceParams {
    public String isvPid;
    public String isvAppId;
    public String cardProviderId;
    public String cardAppId;
    public String templateId;

    public boolean enable() {
        return cardProviderId != null && cardAppId != null && templateId != null;
    }
}
