// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): a packet to send (type, addressee,
// JSON data and the send callback).
package sunmi.ds.data;

import sunmi.ds.callback.ISendCallback;

public class DataPacket {

    private DSData.DataType type;
    private String recPackName;
    private String data;
    private ISendCallback callback;

    public ISendCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private final DataPacket packet = new DataPacket();

        public Builder(DSData.DataType type) {
            packet.type = type;
        }

        public Builder recPackName(String recPackName) {
            packet.recPackName = recPackName;
            return this;
        }

        public Builder data(String data) {
            packet.data = data;
            return this;
        }

        public Builder addCallback(ISendCallback callback) {
            packet.callback = callback;
            return this;
        }

        public DataPacket build() {
            return packet;
        }
    }
}
