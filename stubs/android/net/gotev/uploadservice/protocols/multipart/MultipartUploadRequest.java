// Stand-in for android-upload-service 4's multipart request (not served; the registry has 3.3
// only), written for this project: sends the parameters and files as one multipart/form-data
// POST over HttpURLConnection on a background thread and reports the reply to the delegate on
// the main thread (HTTP 2xx: onSuccess, else onError).
package net.gotev.uploadservice.protocols.multipart;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import androidx.lifecycle.LifecycleOwner;

import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartUploadRequest {

    private final Context context;
    private final String serverUrl;
    private final List<String[]> parameters = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    // each: path, parameter name, file name, content type
    private final List<String[]> files = new ArrayList<>();

    public MultipartUploadRequest(Context context, String serverUrl) {
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        Uri uri = Uri.parse(path);
        String fileName = null;
        String contentType = null;
        if (uri.getScheme() == null) {
            File file = new File(path);
            if (!file.isFile()) throw new FileNotFoundException(path);
            fileName = file.getName();
        } else {
            ContentResolver resolver = context.getContentResolver();
            contentType = resolver.getType(uri);
            // no provider answers for a file:// Uri (null cursor): the name then comes from the path
            try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) fileName = cursor.getString(0);
            }
            if (fileName == null) fileName = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "file";
        }
        if (contentType == null) contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null) contentType = "application/octet-stream";
        files.add(new String[] {path, parameterName, fileName, contentType});
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.add(new String[] {name, value});
        return this;
    }

    public MultipartUploadRequest addHeader(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }

    /**
     * The lifecycleOwner argument is ignored and the upload runs on a plain thread, so the
     * delegate is still called after that owner is destroyed; in the library the upload runs in
     * its upload service, and the observer is removed when the lifecycle ends.
     */
    public void subscribe(Context context, LifecycleOwner lifecycleOwner, RequestObserverDelegate delegate) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                ServerResponse response = upload();
                if (response.code >= 200 && response.code < 300) {
                    main.post(() -> delegate.onSuccess(context, response));
                } else {
                    IOException error = new IOException("HTTP " + response.code + ": " + response.getBodyString());
                    main.post(() -> delegate.onError(context, error));
                }
            } catch (Exception e) {
                main.post(() -> delegate.onError(context, e));
            }
        }, "multipart-upload").start();
    }

    private ServerResponse upload() throws IOException {
        String boundary = "----upload" + UUID.randomUUID().toString().replace("-", "");
        // The whole multipart body, file contents included, is built in memory before anything is
        // sent, unlike the library, which streams the files to the connection.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String[] p : parameters) {
            write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + quote(p[0])
                    + "\"\r\n\r\n" + (p[1] == null ? "" : p[1]) + "\r\n");
        }
        for (String[] f : files) {
            write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + quote(f[1])
                    + "\"; filename=\"" + quote(f[2]) + "\"\r\nContent-Type: " + f[3] + "\r\n\r\n");
            try (InputStream in = open(f[0])) {
                copy(in, body);
            }
            write(body, "\r\n");
        }
        write(body, "--" + boundary + "--\r\n");

        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (String[] h : headers) connection.setRequestProperty(h[0], h[1]);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(body.size());
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    copy(stream, reply);
                }
            }
            return new ServerResponse(code, reply.toByteArray());
        } finally {
            connection.disconnect();
        }
    }

    private InputStream open(String path) throws IOException {
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null) return new FileInputStream(path);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException(path);
        return in;
    }

    private static String quote(String s) {
        return s.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    }
}
