package com.valmetor.partner.images;

import java.io.Serializable;

/**
 * One picture of the media store: its id, its thumbnail file (may be null), its file and whether
 * it is picked in the grid.
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
