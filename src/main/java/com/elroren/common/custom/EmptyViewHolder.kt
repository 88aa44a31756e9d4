/*
 * Holds a row view with no bound data for RecyclerView.
 */
package com.elroren.common.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
