/*
 * Every operation beyond the plain properties goes through one shared Gson instance. Copying
 * serializes the task and parses it back, equals and hashCode compare JSON text, and parcelling
 * writes a single JSON string that CREATOR parses again. Any property Gson writes therefore takes
 * part in all four operations, and a property Gson skips drops out of all of them at once.
 */
package com.telvivio.model_offline_check.daomodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.telvivio.model_offline_check.model.BatchGoodsDTO
import com.telvivio.model_offline_check.model.LocationArchivesListDTO

/**
 * A recount (复盘) task row: one goods at one location, kept in the local database (table
 * RE_PLAY_TASK_MODEL). Two tasks are equal when all their values (batches included) are; it is
 * handed between screens as a Parcelable.
 */
class RePlayTaskModel() : Parcelable {
    var id: Long? = null
    var goodsCode: String? = null
    var goodsName: String? = null
    var barCode: String? = null
    var goodsSpec: String? = null
    var basicUnit: String? = null
    var categoryCode1: String? = null
    var isDecimalControl: String? = null
    var isBatchGood: String? = null
    var locationCode: String? = null
    var locationName: String? = null
    var storeAmount: String? = null
    var originalAmount: String? = null
    var amount: String? = null
    var taskState: String? = null
    var stateDescribe: String? = null
    var isNewAdd: Boolean = false
    var isNewAddExist: Boolean = false
    var isMaster: Boolean = true
    var batchGoods: ArrayList<BatchGoodsDTO>? = null
    var locationArchivesList: ArrayList<LocationArchivesListDTO>? = null

    /** A deep copy of [model]; without [keepId] it has no id, so it is inserted as a new row. */
    fun CopyModel(model: RePlayTaskModel, keepId: Boolean): RePlayTaskModel {
        val copy = GSON.fromJson(GSON.toJson(model), RePlayTaskModel::class.java)
        if (!keepId) copy.id = null
        return copy
    }

    /**
     * Comparing JSON text makes list order matter, so the same batches in another order give
     * unequal tasks. The id takes part too, so a copy made without keepId never equals its source.
     */
    override fun equals(other: Any?): Boolean =
        other is RePlayTaskModel && GSON.toJson(this) == GSON.toJson(other)

    /**
     * Hashing the same JSON keeps hashCode consistent with equals. Both change whenever any
     * property changes, so a task held as a map key or set element must not be edited while it is
     * stored.
     */
    override fun hashCode(): Int = GSON.toJson(this).hashCode()

    /**
     * The whole task travels as one string, and createFromParcel reads it back with a single
     * readString.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(GSON.toJson(this))

    override fun describeContents(): Int = 0

    companion object {
        private val GSON = Gson()

        @JvmField
        val CREATOR = object : Parcelable.Creator<RePlayTaskModel> {
            override fun createFromParcel(source: Parcel): RePlayTaskModel =
                GSON.fromJson(source.readString(), RePlayTaskModel::class.java)

            override fun newArray(size: Int): Array<RePlayTaskModel?> = arrayOfNulls(size)
        }
    }
}
