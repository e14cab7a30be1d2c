package com.bumptech.glide.load.resource.bitmap;

/**
 * The renamed Glide {@link CenterCrop}.
 */
public class i_2 extends CenterCrop {
}
