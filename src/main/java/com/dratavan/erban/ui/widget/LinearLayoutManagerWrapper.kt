package com.dratavan.erban.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical LinearLayoutManager. */
class LinearLayoutManagerWrapper(context: Context) : LinearLayoutManager(context)
