/*
 * Glide transformation that redraws a bitmap with corners of a fixed pixel radius by painting it
 * through a clamped shader into a rounded rectangle.
 */
package com.lordalia.stvgamesdk.plugin.framework.ui.image;

import android.content.Context;
import android.graphics.*;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransform(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source size, not outWidth and outHeight, and is a new ARGB_8888
        // bitmap, not one from the pool.
        Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Cache key for Glide; including the radius keeps differently rounded copies apart.
        return "GlideRoundTransform" + radius;
    }
}
