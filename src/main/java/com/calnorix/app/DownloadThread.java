/*
 * Downloads the file at service.apkUrl into service.apkFile on a background thread and reports
 * through service.handler: code 2 as the percentage grows, 0 when the body has been written, and
 * -1 on a non-200 status or any exception. Progress and byte counts go straight into fields of the
 * shared UpdateService, which DownloadHandler reads when it builds the notification text.
 */
package com.calnorix.app;

import java.net.HttpURLConnection;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

class DownloadThread extends Thread {
    final UpdateService service;

    DownloadThread(final UpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        BufferedOutputStream out = null;
        FileOutputStream fos = null;
        InputStream in = null;
        BufferedInputStream bis = null;
        int percent = 0;
        final HttpClient client = new DefaultHttpClient();
        // Connection setup gives up after 5 seconds and a stalled read after 10; either timeout
        // throws and ends in the -1 failure message.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        final HttpGet get = new HttpGet(service.apkUrl);

        try {
            final HttpResponse response = client.execute(get);
            final int code = response.getStatusLine().getStatusCode();

            if (code == HttpURLConnection.HTTP_OK) {
                final HttpEntity entity = response.getEntity();
                // getContentLength gives -1 when the server sends no length; the progress and
                // completion checks below handle that case.
                service.downloadSize = entity.getContentLength();

                in = entity.getContent();
                bis = new BufferedInputStream(in);
                // Passing false truncates any earlier copy of the file, so a retry starts from
                // zero bytes instead of appending.
                fos = new FileOutputStream(service.apkFile, false);
                out = new BufferedOutputStream(fos);

                byte[] buf = new byte[1024];
                int len;
                int currentSize = 0;

                while ((len = bis.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    currentSize += len;
                    // This is the percentage of the declared length, e.g. 500000 of 2000000 bytes
                    // gives 25; with no known length it stays 0.
                    service.progress = service.downloadSize > 0 ? (int) ((float) currentSize / service.downloadSize * 100) : 0;
                    service.maxProgress = currentSize;

                    // A progress message goes out only when the percentage has risen at least one
                    // point since the last one, so at most about 100 are sent instead of one per 1
                    // KB chunk.
                    if (service.progress - percent >= 1) {
                        percent = service.progress;
                        service.handler.sendEmptyMessage(2);
                    }
                }

                // Completion is signalled when the length was unknown or the byte count matches it
                // exactly.
                if (service.downloadSize < 0 || service.maxProgress == service.downloadSize) {
                    service.handler.sendEmptyMessage(0);
                }
            } else {
                service.handler.sendEmptyMessage(-1);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            service.handler.sendEmptyMessage(-1);
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }

                if (fos != null) {
                    fos.close();
                }

                if (bis != null) {
                    bis.close();
                }

                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
            // Runs after both success and failure, so the client's connections are released either
            // way.
            client.getConnectionManager().shutdown();
        }
    }
}
