/*
 * Tracks how many bitmaps are registered and their total byte size against fixed limits.
 * tryAddBitmap admits a bitmap only when both the count and the size budgets allow it. The release
 * callback undoes that accounting and recycles the bitmap. Every counter read or write is
 * synchronized on the instance.
 */
package image.pool;

import android.graphics.Bitmap;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.imageutils.BitmapUtil;

public class BitmapCounter {
    public final int maxCount;
    public final int maxSize;
    public int count;
    public long sizeInBytes;
    public final ResourceReleaser<Bitmap> releaseCallback;

    /**
     * Both limits are checked through Preconditions.checkArgument to be positive at construction.
     */
    public BitmapCounter(int maxCount, int maxSize) {
        Preconditions.checkArgument(maxCount > 0);
        Preconditions.checkArgument(maxSize > 0);
        this.maxCount = maxCount;
        this.maxSize = maxSize;
        this.releaseCallback = new ResourceReleaser<Bitmap>() {
            @Override
            public void release(Bitmap bitmap) {
                try {
                    BitmapCounter.this.onBitmapReleased(bitmap);
                } finally {
                    // Recycling sits in finally, so the bitmap is recycled even when a check in
                    // onBitmapReleased throws.
                    bitmap.recycle();
                }
            }
        };
    }

    public synchronized void onBitmapReleased(Bitmap bitmap) {
        int imageSize = BitmapUtil.getSizeInBytes(bitmap);
        // These checks throw IllegalArgumentException instead of letting the count or the byte
        // total go below zero.
        Preconditions.checkArgument(this.count > 0, "No bitmaps registered.");
        Preconditions.checkArgument((long) imageSize <= this.sizeInBytes, "Bitmap size bigger than the total registered size: %d, %d", imageSize, this.sizeInBytes);
        this.sizeInBytes -= (long) imageSize;
        --this.count;
    }

    public synchronized int getCount() {
        return this.count;
    }

    public synchronized int getMaxCount() {
        return this.maxCount;
    }

    public synchronized int getMaxSize() {
        return this.maxSize;
    }

    public ResourceReleaser<Bitmap> getReleaseCallback() {
        return this.releaseCallback;
    }

    public synchronized long getSizeInBytes() {
        return this.sizeInBytes;
    }

    public synchronized boolean tryAddBitmap(Bitmap bitmap) {
        int imageSize = BitmapUtil.getSizeInBytes(bitmap);
        // Compares against the room left. Example: maxSize 1000, sizeInBytes 800, image 300: 300
        // <= 200 is false, so the bitmap is rejected and nothing changes.
        if (this.count < this.maxCount && (long) imageSize <= (long) this.maxSize - this.sizeInBytes) {
            ++this.count;
            this.sizeInBytes += (long) imageSize;
            return true;
        } else {
            return false;
        }
    }
}
