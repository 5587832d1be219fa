package com.telvivio.businessbase

import android.content.Context
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopAdapter

/** The appointment rows of the furniture app (com.dralezo.qumei): the base rows. */
class FurnitureOrderToShopAdapter(context: Context, view: LTOrderToStoreView) : BaseAppointToShopAdapter(context, view)
