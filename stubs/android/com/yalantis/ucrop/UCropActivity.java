// Stand-in for uCrop's crop screen (the served uCrop builds need the pre-AndroidX support
// library), written for this project: a crop step without UI. It decodes the input image, cuts
// the largest centred rectangle of the requested aspect ratio, scales it down to the maximum
// size, writes it to the output Uri and finishes with RESULT_OK and the output Uri, or with
// result code 96 and the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final String PREFIX = "com.yalantis.ucrop.";
    private static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(PREFIX + "OutputUri");
        try {
            crop(intent, output);
            setResult(RESULT_OK, new Intent().putExtra(PREFIX + "OutputUri", output));
        } catch (Throwable t) {
            setResult(RESULT_ERROR, new Intent().putExtra(PREFIX + "Error", t));
        }
        finish();
    }

    private void crop(Intent intent, Uri output) throws IOException {
        Uri input = intent.getParcelableExtra(PREFIX + "InputUri");
        if (input == null || output == null) throw new IOException("input or output Uri missing");
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) throw new IOException("cannot decode " + input);

        int width = source.getWidth();
        int height = source.getHeight();
        float ratioX = intent.getFloatExtra(PREFIX + "AspectRatioX", 0f);
        float ratioY = intent.getFloatExtra(PREFIX + "AspectRatioY", 0f);
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if ((float) width / height > ratio) {
                cropWidth = Math.max(1, Math.round(height * ratio));
            } else {
                cropHeight = Math.max(1, Math.round(width / ratio));
            }
        }
        int maxX = intent.getIntExtra(PREFIX + "MaxSizeX", 0);
        int maxY = intent.getIntExtra(PREFIX + "MaxSizeY", 0);
        float scale = 1f;
        if (maxX > 0 && maxY > 0) {
            scale = Math.min(1f, Math.min((float) maxX / cropWidth, (float) maxY / cropHeight));
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight, matrix, true);

        String formatName = intent.getStringExtra(PREFIX + "CompressionFormatName");
        Bitmap.CompressFormat format =
                formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = intent.getIntExtra(PREFIX + "CompressionQuality", 90);
        // a file:// target is written directly (the resolver would wrap it in a ParcelFileDescriptor)
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(format, quality, out)) {
                throw new IOException("cannot write " + output);
            }
        }
    }
}
