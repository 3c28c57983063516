/*
 * Background task that downloads a script with HTTP GET from the URL chosen by the web client and,
 * on a 200 response, passes the text to the UI thread for injection.
 */
package com.calnorix.app.ui.h5;

import java.net.HttpURLConnection;
import java.net.URL;

class ShopFLH5Activity$myWebviewClient$1 implements Runnable {
    final ShopFLH5Activity$myWebviewClient client;
    final String finalJscode;

    ShopFLH5Activity$myWebviewClient$1(ShopFLH5Activity$myWebviewClient client, String finalJscode) {
        this.client = client;
        this.finalJscode = finalJscode;
    }

    @Override
    public void run() {
        try {
            // An empty finalJscode makes the URL constructor throw; the catch prints the error, so
            // nothing is injected.
            HttpURLConnection connection = ((HttpURLConnection)new URL(this.finalJscode).openConnection());
            connection.setRequestMethod("GET");
            // Five-second connect and read limits keep this thread from blocking indefinitely on a
            // slow server.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status other than 200 is dropped without a message.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                this.client.activity.runOnUiThread(new ShopFLH5Activity$myWebviewClient$1$1(this, BaseH5Activity.convertStreamToString(connection.getInputStream())));
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
