// Stand-in for the Aclas serial scale driver (aclasdriver.AclasScale). No such scale is attached
// here: open() fails with IOException, so no reading is ever delivered.
package aclasdriver;

import java.io.File;
import java.io.IOException;

public class AclasScale {

    public interface AclasScaleListener {
        void OnReadTare(float tare, boolean ok);

        void OnDataReceive(St_Data data);

        void OnError(int code);
    }

    public static class St_Data {
        public float m_fWeight;
        public int m_iStatus;
    }

    private final File device;

    public AclasScale(File device, int type, AclasScaleListener listener) {
        this.device = device;
    }

    public void open() throws IOException {
        throw new IOException("no Aclas scale at " + device);
    }

    public void close() {
    }

    public void StartRead() {
    }

    public void StopRead() {
    }

    public void SetTare() {
    }

    public void SetZero() {
    }
}
