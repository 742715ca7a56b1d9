// Small working replacement for xUtils 3's ImageOptions (+Builder); written from this app's calls.
package org.xutils.image;

import android.graphics.drawable.Drawable;

public class ImageOptions {
    boolean circular;
    Drawable failureDrawable;

    ImageOptions() {
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        /** Crop the loaded image to a circle. */
        public Builder setCircular(boolean circular) {
            options.circular = circular;
            return this;
        }

        /** Shown in the ImageView when loading fails. */
        public Builder setFailureDrawable(Drawable drawable) {
            options.failureDrawable = drawable;
            return this;
        }

        public ImageOptions build() {
            ImageOptions copy = new ImageOptions();
            copy.circular = options.circular;
            copy.failureDrawable = options.failureDrawable;
            return copy;
        }
    }
}
