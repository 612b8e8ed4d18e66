/*
 * Renders multi-line text as a black-on-white JPEG in the app cache, shows that picture in a
 * centered toast and then opens a share sheet for the file. appearToastImage drives the flow. It
 * picks a file path, convertTextToImage draws, scales and writes the bitmap to that path, and
 * getIntentShare turns the same path into a content URI. The file is written before the share
 * intent is built, because the intent only carries a reference to it.
 */
package com.norvavel.kaomoji.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.norvavel.kaomoji.AppApplication;
import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.item.ItemDialogActivity;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName();

    private static final String IMAGE_URI_PREFIX_LINE = "line://msg/image/";

    /**
     * Half of the output width in pixels: every saved image is scaled to 2 × 150 = 300 pixels
     * wide, however long the text is.
     */
    private static final float WIDTH_LINE = 150;

    private static final int COLOR_LINE_GREEN = Color.parseColor("#b2ed8b");

    private static final int COLOR_LINE_BLUE = Color.parseColor("#849ec0");
    private static final int COLOR_LINE_LIGHT_BLUE = Color.parseColor("#8ba4c4");

    public static void appearToastImage(ItemDialogActivity activity, String text) {

        // The millisecond timestamp gives each call its own file name, so a new share does not
        // overwrite a file handed out by an earlier one.
        String fileNameJpg = System.currentTimeMillis() + ".jpg";
        String jpgFilePath = activity.getCacheDir().getPath() + "/" + fileNameJpg;

        View view = LayoutInflater.from(activity).inflate(R.layout.toast_image, null);
        ImageView imageView = view.findViewById(R.id.image);

        // Writes the JPEG to jpgFilePath as a side effect; a write error is only printed, so the
        // toast and the share still follow.
        Bitmap b = convertTextToImage(text, jpgFilePath);

        imageView.setImageBitmap(b);

        Toast toast = new Toast(activity);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        Intent intentShare = getIntentShare(activity, jpgFilePath);

        activity.startActivity(intentShare);
    }

    private static Bitmap convertTextToImage(String text, String path) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(120.0f);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height; for example an
        // ascent of -111 and a descent of 29 give 140.
        float lineHeight = fm.descent - fm.ascent;

        Log.d(TAG, "top : " + fm.top);
        Log.d(TAG, "ascent : " + fm.ascent);
        Log.d(TAG, "leading : " + fm.leading);
        Log.d(TAG, "decent : " + fm.descent);
        Log.d(TAG, "bottom : " + fm.bottom);
        Log.d(TAG, "paint.density : " + textPaint.density);
        Log.d(TAG, "paint.baselineShift : " + textPaint.baselineShift);

        float textWidthMax = 0; // used for bitmap width
        float textHeightMax = 0; // used for bitmap height
        float mPadding = 20; // also used for bitmap height

        Rect rect = new Rect();
        // This first pass only measures: the widest line sets the width, and every line, empty
        // ones included, adds one line height. Empty text still yields one empty line, so
        // textWidthMax stays 0.
        for (String _s : text.split("\n")) {
            float _textWidth = textPaint.measureText(_s, 0, _s.length());
            if (_textWidth > textWidthMax) {
                textWidthMax = _textWidth;
            }

            textHeightMax += lineHeight;
            textPaint.getTextBounds(_s, 0, _s.length(), rect);
            Log.d(TAG, "measureText : getTextBounds = " + _textWidth + " : " + rect.width());
        }

        float bitmapWidth = textWidthMax + (mPadding * 2);
        // The final line's gap below the descent is trimmed off; with two lines of 140 and padding
        // 20 the height is 280 + 40 - (bottom - descent).
        float bitmapHeight = textHeightMax + mPadding * 2 - (fm.bottom - fm.descent);

        Bitmap image = Bitmap.createBitmap(
                (int) bitmapWidth, (int) bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE); // background color

        float textPositionY = mPadding;
        for (String _s : text.split("\n")) {
            // The running y is truncated to whole pixels, and each baseline sits fm.bottom above
            // the line's lower edge, so descenders stay inside their own line.
            textPositionY += (int) lineHeight;
            float _textPositionY = (int) textPositionY - fm.bottom;

            textPaint.setColor(Color.BLACK);
            canvas.drawText(_s, mPadding, _textPositionY, textPaint);
        }

        // save to disk
        try {
            FileOutputStream out = new FileOutputStream(new File(path));

            // scale so that the text width becomes the target width
            float rate = WIDTH_LINE * 2 / textWidthMax;

            Log.d(TAG, "bitmapWidth : " + textWidthMax);
            Log.d(TAG, "bitmapHeight : " + textHeightMax);
            Log.d(TAG, "rate : " + rate);

            // rate is based on the text width, not the padded width: a 600-pixel widest line gives
            // rate 0.5, so 280 pixels of text height become 140. When textWidthMax is 0 the
            // division yields infinity.
            float scaledHeight = textHeightMax * rate;
            Log.d(TAG, "scaledHeight : " + scaledHeight);
            Log.d(TAG, "scaledHeight(int) : " + (int) scaledHeight);

            // The padding is not added back, so the output is 300 wide and exactly as tall as the
            // scaled text. If this or the write throws, the catch keeps whatever bitmap image last
            // held, so the caller may get the unscaled one.
            image = Bitmap.createScaledBitmap(image, (int) (WIDTH_LINE * 2), (int) scaledHeight, false);

            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Builds a VIEW intent whose data URI is the fixed prefix followed by the raw cache path,
     * flagged to start in a new task.
     */
    private static Intent getIntentLine(String jpgFilePath) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(IMAGE_URI_PREFIX_LINE + jpgFilePath));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

    private static Intent getIntentShare(ItemDialogActivity activity, String jpgFilePath) {
        File imagePath = new File(jpgFilePath);
        // getUriForFile throws unless the authority matches a FileProvider declared in the
        // manifest whose paths cover the cache directory.
        Uri contentUri = FileProvider.getUriForFile(
                AppApplication.Companion.getContext(),
                "com.norvavel.kaomoji.fileprovider", imagePath);

        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
        builder.setStream(contentUri);
        builder.setType("image/*");
        // The intent carries the content URI as its stream extra with a generic image type and is
        // returned without a chooser wrapper.
        return builder.getIntent();
    }
}
