/*
 * Builds image URLs from POI image names and returns unchanged any name that already passes
 * isURLValid. A plain name is placed under the POI image host. Sized requests go under the resize
 * host with the account ID, read from LLConfiguration.singleton at call time, and a WIDTHxHEIGHT
 * segment. The center-crop variant appends cc to that segment, so 200 by 100 gives 200x100cc.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLConfiguration

private const val IMG_URL = "https://img.dorvomex.com/poi/"
private const val RESIZE_IMG_URL = "https://img.dorvomex.com/resize/"

fun getImageURL(imageName: String): String {
    return if (imageName.isURLValid().not()) {
        "${IMG_URL}${imageName}"
    } else {
        imageName
    }
}

fun getImageURLForWidthAndHeight(
    imageName: String,
    width: Int,
    height: Int
): String {
    return if (imageName.isURLValid().not()) {
        "${RESIZE_IMG_URL}${LLConfiguration.singleton.accountID}/${width}x${height}/poi/${imageName}"
    } else {
        imageName
    }
}

fun getImageURLForWidthAndHeightWithCenterCrop(
    imageName: String,
    width: Int,
    height: Int
): String {
    return if (imageName.isURLValid().not()) {
        "${RESIZE_IMG_URL}${LLConfiguration.singleton.accountID}/${width}x${height}cc/poi/${imageName}"
    } else {
        imageName
    }
}
