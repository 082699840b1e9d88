package app.ads.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The i-mark images every native ad of one response shares: firstImage for light backgrounds,
 * secondImage for dark ones. Both are drawn when the holder is made; a failure leaves them null.
 */
public final class ImageAssets {

    private static final int SIZE = 36;

    public Bitmap firstImage;

    public Bitmap secondImage;

    public ImageAssets() {
        try {
            firstImage = drawIMark(Color.GRAY, Color.WHITE);
            secondImage = drawIMark(Color.WHITE, Color.DKGRAY);
        } catch (RuntimeException e) {
            firstImage = null;
            secondImage = null;
        }
    }

    private static Bitmap drawIMark(int circleColor, int letterColor) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(circleColor);
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
        paint.setColor(letterColor);
        paint.setTextSize(SIZE * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        canvas.drawText("i", SIZE / 2f, SIZE * 0.75f, paint);
        return bitmap;
    }
}
