// Stand-in for a payment service, which no registry serves and which cannot be reached here: it
// takes no money and answers every purchase as not paid.
package com.stub.billing;

import android.app.Activity;

public class PayClient {

    private static final PayClient INSTANCE = new PayClient();

    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    public static PayClient get() {
        return INSTANCE;
    }

    /**
     * Answers at once: unpaid, "支付未完成".
     */
    public void pay(Activity activity, String planId, int priceFen, PayCallback callback) {
        callback.onResult(false, "支付未完成");
    }
}
