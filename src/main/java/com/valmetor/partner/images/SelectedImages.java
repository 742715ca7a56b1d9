package com.valmetor.partner.images;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a post, shared by the picking and posting screens: their file paths,
 * their thumbnails and the index of the one being viewed.
 */
public class SelectedImages {
    public static List<String> paths = new ArrayList<String>();
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static int index = 0;
}
