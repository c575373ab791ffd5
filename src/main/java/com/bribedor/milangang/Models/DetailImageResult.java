/*
 * Holds a list of detail pictures, each with a source URL and a name. Setters let the list or a
 * picture's address be replaced after parsing; ImageName has only a getter.
 */
package com.bribedor.milangang.Models;

import java.util.List;

/**
 * 图文详情 (item.ashx itemDetail): the product's detail pictures.
 */
public class DetailImageResult {

	List<DetailImage> DetailImages;

	public List<DetailImage> getDetailImages() {
		return DetailImages;
	}

	public void setDetailImages(List<DetailImage> detailImages) {
		DetailImages = detailImages;
	}

	public static class DetailImage {

		String ImageSrc;

		String ImageName;

		public String getImageSrc() {
			return ImageSrc;
		}

		public void setImageSrc(String imageSrc) {
			ImageSrc = imageSrc;
		}

		public String getImageName() {
			return ImageName;
		}
	}
}
