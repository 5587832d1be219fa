package com.telvivio.businessbase

import android.content.Context
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopAdapter

/** The appointment rows of the app (the base rows: state, write-off, call, member detail). */
class CommonOrderToShopAdapter(context: Context, view: LTOrderToStoreView) : BaseAppointToShopAdapter(context, view)
