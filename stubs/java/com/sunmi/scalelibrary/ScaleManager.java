// Stand-in for the Sunmi scale library (com.sunmi.scalelibrary.ScaleManager), a client of the Sunmi
// electronic-scale service. That service is not installed here, so the connection never comes up
// and no weight is delivered.
package com.sunmi.scalelibrary;

import android.content.Context;
import android.os.RemoteException;

import com.sunmi.electronicscaleservice.ScaleCallback;

public class ScaleManager {

    public interface ScaleServiceConnection {
        void onServiceConnected();

        void onServiceDisconnect();
    }

    private static ScaleManager instance;

    public static synchronized ScaleManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleManager();
        }
        return instance;
    }

    public void connectService(ScaleServiceConnection connection) {
    }

    public void getData(ScaleCallback callback) throws RemoteException {
        throw new RemoteException("scale service not connected");
    }

    public void tare() throws RemoteException {
        throw new RemoteException("scale service not connected");
    }

    public void zero() throws RemoteException {
        throw new RemoteException("scale service not connected");
    }

    public void onDestroy() {
    }
}
