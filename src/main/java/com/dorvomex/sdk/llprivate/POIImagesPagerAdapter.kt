/*
 * Binds one page per image URL in the POI photo pager. Each image loads with Glide into a
 * rounded-corner ImageView while a spinner and loading text cover it. Each holder is themed once
 * when created and then reset on every bind, because RecyclerView reuses holders across positions.
 * A Glide listener switches the page to the photo on success or to an error state on failure. The
 * first page of a multi-image list asks the POIImagesViewController to show the images hint.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dorvomex.sdk.R

internal class POIImagesPagerAdapter(
    private val poiImagesViewController: POIImagesViewController,
    private val llUITheme: LLUITheme
) :
    LLFaultTolerantRecyclerViewAdapter<POIImagesPagerAdapter.POIImageViewHolder, String>() {

    override fun llFaultTolerantOnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): POIImageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val v = layoutInflater.inflate(R.layout.ll_poi_view_image_item_layout, parent, false)
        val poiImageViewHolder =
            POIImageViewHolder(v as ViewGroup)
        // Theming happens only here and not in bind, so a recycled holder keeps its colors and
        // only its content changes.
        poiImageViewHolder.applyLLUITheme(llUITheme)
        return poiImageViewHolder
    }

    override fun llFaultTolerantOnBindViewHolder(holder: POIImageViewHolder, position: Int) {
        val item = dataItems[position]
        // itemCount is passed so that each page can label itself and decide whether to request the
        // hint.
        holder.bind(item, position, itemCount)
    }

    internal inner class POIImageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val llPOIPhotoImageView: ImageView =
            itemView.findViewById<ImageView>(R.id.llPOIPhotoImageView)
        private val llPOIImageLoadingSpinner: ProgressBar =
            itemView.findViewById<ProgressBar>(R.id.llPOIImageLoadingSpinner)
        private val llPOIImageErrorView: ImageView =
            itemView.findViewById<ImageView>(R.id.llPOIImageErrorView)
        private val llPOIImageLoadingText: TextView =
            itemView.findViewById<TextView>(R.id.llPOIImageLoadingText)
        private val llPOIImagesLabel: TextView =
            itemView.findViewById<TextView>(R.id.llPOIImagesLabel)

        private val poiImagesLabelFader = Fader(llPOIImagesLabel)
        fun bind(imageURL: String, position: Int, numPages: Int) {
            // The hint only matters when there is another page to move to: position 0 of 3 pages
            // gives true, and position 0 of 1 page gives false.
            val showHint = position == 0 && numPages > 1
            val listener = GlideListener(showHint)
            // Every bind starts from the loading state, hiding the photo and any error left over
            // from the page this holder showed before.
            llPOIPhotoImageView.visibility =
                View.INVISIBLE
            llPOIImageLoadingText.visibility =
                View.VISIBLE
            llPOIImageLoadingText.setText(R.string.ll_poi_photo_loading)
            llPOIImageLoadingSpinner.visibility =
                View.VISIBLE
            llPOIImageErrorView.visibility =
                View.GONE
            if (imageURL.isNotEmpty()) {
                // The corner radius is 12 scaled by xdpi/160; for example, an xdpi of 480 gives
                // round(480 / 160 * 12) = 36 pixels.
                val density = itemView.resources.displayMetrics.xdpi
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.ll_poi_view_photo_na)
                    .error(R.drawable.ll_poi_view_photo_na)
                    .transform(RoundedCorners(Math.round(density / 160 * 12)))

                val repairedImageURL = repairInvalidURL(imageURL)

                Glide.with(itemView.context)
                    .load(repairedImageURL)
                    .apply(requestOptions)
                    .listener(listener)
                    .into(llPOIPhotoImageView)
            } else {
                errorLoadingPhoto()
            }

            populatePoiImageLabel(position, itemCount)
        }

        private inner class GlideListener(private val showHint: Boolean) :
            RequestListener<Drawable?> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                llPOIPhotoImageView.visibility =
                    View.VISIBLE
                // The request goes through POIImagesHinter, which shows the hint at most once per
                // process no matter how many pages load.
                if (showHint) {
                    poiImagesViewController.showPOIImagesHint()
                }
                llPOIImageLoadingText.visibility =
                    View.GONE
                llPOIImageLoadingSpinner.visibility =
                    View.GONE
                llPOIImageErrorView.visibility =
                    View.GONE
                // Returning false lets Glide still deliver the drawable to the photo view; this
                // listener only adjusts the surrounding views.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false below also lets Glide place the error drawable into the photo
                // view, which stays invisible from bind.
                errorLoadingPhoto()
                return false
            }
        }

        /**
         * Used both for a failed Glide load and for an empty URL. The loading text stays visible
         * and now explains the failure, using the no-internet message when isNetworkAvailable
         * reports no connection.
         */
        private fun errorLoadingPhoto() {
            llPOIImageErrorView.visibility = View.VISIBLE
            val context = itemView.context
            if (!isNetworkAvailable(context)) {
                llPOIImageLoadingText.setText(R.string.ll_no_internet)
            } else {
                llPOIImageLoadingText.setText(R.string.ll_no_photos)
            }
            llPOIImageLoadingSpinner.visibility =
                View.GONE
        }

        fun applyLLUITheme(llUITheme: LLUITheme) {
            applyLLUIThemeToViewBackgroundColor(
                llUITheme.globalBackground,
                llPOIImageLoadingSpinner
            )
            applyLLUIThemeToImageView(llUITheme.globalBackground, llPOIImageErrorView)
            applyLLUIThemeToTextView(
                llUITheme.h6Medium,
                llUITheme.globalPrimaryText,
                llPOIImageLoadingText
            )
            applyLLUIThemeToTextView(
                llUITheme.h6Medium,
                llUITheme.mapNavText,
                llPOIImagesLabel
            )
            applyLLUIThemeToRoundedView(
                llUITheme.mapNavBackground,
                llPOIImagesLabel
            )
        }

        private fun populatePoiImageLabel(position: Int, numPages: Int) {
            // A single image needs no "x of y" label. Otherwise the arguments are position + 1 and
            // the page count, so position 2 of 5 pages gives 3 and 5.
            if (numPages > 1) {
                val text =
                    itemView.resources.getString(R.string.ll_poi_photo_x_of_y, position + 1, numPages)
                llPOIImagesLabel.text = text
                poiImagesLabelFader.show()
            } else {
                poiImagesLabelFader.hide()
            }
        }
    }
}
