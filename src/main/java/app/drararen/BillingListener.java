package app.drararen;

/**
 * Empty listener: the constructor ignores home and the callback drops its result.
 */
class BillingListener implements com.android.billingclient.api.c_2 {
    BillingListener(Home home) {
    }

    public void a(com.android.billingclient.api.l result) {
    }
}
