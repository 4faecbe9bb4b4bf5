// Stand-in for OneSignal (not served): a received notification; i holds its additional-data JSON.
package b.a;

import org.json.JSONObject;

public class OSNotification {
    public JSONObject i;

    public OSNotification(JSONObject additionalData) {
        this.i = additionalData;
    }
}
