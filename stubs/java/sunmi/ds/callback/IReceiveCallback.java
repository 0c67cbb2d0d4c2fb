// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): what the customer-display app sends back.
package sunmi.ds.callback;

import sunmi.ds.data.DSData;
import sunmi.ds.data.DSFile;
import sunmi.ds.data.DSFiles;

public interface IReceiveCallback {
    void onReceiveFile(DSFile file);

    void onReceiveFiles(DSFiles files);

    void onReceiveData(DSData data);

    void onReceiveCMD(DSData data);
}
