package com.telvivio.model_offline_check.activity.startcheck

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.OffLineDialogSelectAdapter
import com.telvivio.model_offline_check.adapter.OffLineGoodsValidityAdapter
import com.telvivio.model_offline_check.adapter.PeriodGoodsAdapter
import com.telvivio.model_offline_check.adapter.SearchGoodsAdapter
import com.telvivio.model_offline_check.dao.CheckSaveGoodsModelDao
import com.telvivio.model_offline_check.dao.DocumentDataModelDao
import com.telvivio.model_offline_check.daomodel.BatchGoodsDetilsModel
import com.telvivio.model_offline_check.daomodel.BindedGoodsModel
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsBatchModel
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel
import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel
import com.telvivio.model_offline_check.daomodel.LocationGoodsModel
import com.telvivio.model_offline_check.daomodel.LocationModel
import com.telvivio.model_offline_check.daomodel.PackBarCodeModel
import com.telvivio.model_offline_check.daomodel.StocksBatchModel
import com.telvivio.model_offline_check.daomodel.StocksLocModel
import com.telvivio.model_offline_check.daomodel.StocksModel
import com.telvivio.model_offline_check.daomodel.WareHouseModel
import com.telvivio.model_offline_check.fileUtils.FileUtils
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.PeriodBarCodeGoodsDetails
import com.telvivio.model_offline_check.util.GoodsUtils
import com.telvivio.model_offline_check.util.MyRecyclerView
import time.DateUtil
import offlinedata.SettingsManager
import offlinedata.LengthInputFilter
import offlinedata.EntityManager
import callback.CancelCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Route
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import java.util.HashSet

/**
 * Registers the screen under this Router path, so other screens open it with
 * Router.getInstance().build("offlinecheckinputgoods"). The activity serves as its own BSBaseView
 * and has only a bare presenter.
 */
@Route(path = "offlinecheckinputgoods")
class OffLineOfCheckInputGoodsActivity : BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>>(), BSBaseView {

    /**
     * Comes from the first stored document's deptDetail. When it equals the escaped value tested
     * in showGoodsDetails, goods are counted per warehouse location (modes 11/12) and the shelf
     * category check is skipped; otherwise the sale/damage or no-location modes apply.
     */
    private var typeFlag: String = ""
    /**
     * Comes from the plan detail. Only the value 1 shows stock figures; any other value replaces
     * each stock text with "**".
     */
    private var showStock: Int = 1
    /**
     * Config ISUSEHOUCANGMANAGE. "1" splits stock into the "Normal" and "Damage" entries of
     * saleLocations and also adds the "Damage" location to the warehouse location list.
     */
    private var useHoucangManage: String = "0"
    /**
     * Config PERIODBARCODEPREFIX: a comma-separated prefix list. Together with periodBarCodeCount
     * it fixes periodCodeMode in initData.
     */
    private var periodBarCodePrefix: String = "0"
    /**
     * Config PERIODBARCODECOUNT: the exact length of a period bar code. searchGoods parses it with
     * toInt only in modes 1 and 3, which initData picks only when this value is non-empty.
     */
    private var periodBarCodeCount: String = "0"
    /**
     * Config MAXBILLAMOUNT, read as a Long. An entered quantity above it blocks saving, switching
     * goods and leaving. An empty value or "0" turns the limit off.
     */
    private var maxBillAmount: String = "0"
    /**
     * Config FIRSTCOUNTNOPERIOD. Only "0" makes isFirstCountNoPeriod true, and only then can goods
     * listed in batchGoodsList be treated as period goods.
     */
    private var firstCountNoPeriod: String = "0"
    /**
     * Config COUNTMUTIGOODS. When it is "1" and no saved record is being edited, each save adds
     * the entered quantity to the amount already counted instead of replacing it.
     */
    private var countMutiGoods: String = "0"
    /**
     * Shelf category passed in the intent. When it is non-empty and typeFlag is not the escaped
     * value, showGoodsDetails rejects goods whose category_code1 differs from it.
     */
    private var categoryCode: String = ""

    // 0/3: no location choice (3 with periods); 1/2: sale/damage areas (2 with periods);
    // 11/12: warehouse locations (12 with periods)
    private var inputMode = 0
    /**
     * Set once in initData from which period settings are present: 0 none, 1 prefix and length, 2
     * prefix only, 3 length only.
     */
    private var periodCodeMode = 0
    /**
     * The prefixes split from periodBarCodePrefix on commas. It stays null in modes 0 and 3, so
     * the ?.any checks in searchGoods then give false.
     */
    private var periodPrefixes: List<String>? = null
    /**
     * True when the screen was opened with an itemModel extra. It turns off the default quantity
     * prefill, the accumulation in COUNTMUTIGOODS mode and the loading of saved batches in
     * showGoodsDetails.
     */
    private var editingSaved = false
    /**
     * From the isContinuous extra. When true, focus is not moved to the quantity field after a
     * goods is shown, and Enter in that field does not send focus back to the search box.
     */
    private var continuous = false
    /**
     * The pack bar code matched by the latest searchByBarCode. Its pack_rate becomes the default
     * quantity and the packaging rate shown for the goods.
     */
    private var packBarCode: PackBarCodeModel? = null
    /**
     * The period batch found when a scanned code matched exactly one stock batch. It is cleared at
     * the start of every searchGoods call.
     */
    private var periodBarCodeBatch: StocksBatchModel? = null

    /**
     * A bottom sheet shared by the location picker and the batch picker. It is built once in
     * initSelectDialog, which must run before updateLocationViews uses this lateinit field.
     */
    private lateinit var selectDialog: AlertDialog
    /**
     * The inflated content of selectDialog. updateLocationViews reads its title text and add-date
     * button from it.
     */
    private var selectView: View? = null

    /**
     * The search results list shows either searchAdapter (goods) or periodAdapter (goods paired
     * with a batch), depending on which search path matched.
     */
    private var searchAdapter: SearchGoodsAdapter? = null
    private var periodAdapter: PeriodGoodsAdapter? = null
    /**
     * Backs the RecyclerView in selectDialog. Its second setData argument is 0 for locations and 1
     * for batches.
     */
    private var dialogSelectAdapter: OffLineDialogSelectAdapter? = null
    /**
     * Lists checkBatches for the open goods. It reports total amounts and delete requests back
     * through the listener set in bindListeners.
     */
    private var validityAdapter: OffLineGoodsValidityAdapter? = null

    /**
     * Every goods record, loaded once in initData. getGoodsByCode and findPackBarCode scan it
     * linearly on every search.
     */
    private var allGoods = ArrayList<GoodsDetailsModel>()
    private var bindedGoodsList = ArrayList<BindedGoodsModel>()
    /**
     * Stock batches of the open goods at currentLocation, scaled to display units. The batch
     * picker offers them, and they are rebuilt whenever the goods or the location changes.
     */
    private var currentBatches = ArrayList<StocksBatchModel>()
    /**
     * Exactly two fixed entries from initLocations: index 0 is "Normal" and index 1 is "Damage".
     * showGoodsDetails overwrites their amounts for each goods, so the order must not change.
     */
    private var saleLocations = ArrayList<StocksLocModel>()
    /**
     * The warehouse locations with stock for the open goods, filled by getLocationsForGoods in
     * modes 11/12 and offered by the location picker.
     */
    private var goodsLocations = ArrayList<StocksLocModel>()
    /**
     * Goods codes listed here mark period goods for hasPeriodBatch.
     */
    private var batchGoodsList = ArrayList<BatchGoodsDetilsModel>()
    private var packBarCodes = ArrayList<PackBarCodeModel>()
    /**
     * Stock batches carrying validity bar codes, with amounts scaled by 10000. The period search
     * and the batch picker copy entries from here and never change the originals.
     */
    private var stocksBatches = ArrayList<StocksBatchModel>()
    /**
     * The batches entered for the open goods. saveCheckGoods turns them into
     * CheckSaveGoodsBatchModel rows, and the period modes need at least one before a save.
     */
    private var checkBatches = ArrayList<StocksBatchModel>()
    private var wareHouses = ArrayList<WareHouseModel>()
    private var locations = ArrayList<LocationModel>()
    private var stocksLocations = ArrayList<StocksLocModel>()
    private var locationGoods = ArrayList<LocationGoodsModel>()
    /**
     * One id/location-name pair for each saved row of the open goods, rebuilt in showGoodsDetails.
     * saveCheckGoods falls back to it when the bar-code and location query finds no single row.
     */
    private var goodsLocationEntries = ArrayList<GoodsLocation>()

    /**
     * Plan detail from the first stored document. It supplies the bill number shown at the top and
     * is passed on when the plan header is tapped.
     */
    private var planDetail: DataModel? = null
    private var currentGoods: GoodsDetailsModel? = null
    /**
     * The saved row for the open goods, either the first one or the one at the picked location. In
     * accumulate mode its batches are merged into the next save.
     */
    private var savedCheckModel: CheckSaveGoodsModel? = null
    /**
     * The location the count is stored under. It is null until a default or a picked location is
     * set, and modes other than 0 and 3 refuse to continue while it is null.
     */
    private var currentLocation: StocksLocModel? = null
    /**
     * The row passed in for editing. If the edit ends up stored under a different row id,
     * saveCheckGoods deletes this row so the count is not kept twice.
     */
    private var itemModel: CheckSaveGoodsModel? = null
    /**
     * -1 means the next save inserts a new row; any value of zero or more is the id that
     * insertOrReplace overwrites.
     */
    private var checkSaveId: Long = -1
    /**
     * The entry time of the saved row being updated. It is kept on overwrite so the row keeps its
     * first entry time.
     */
    private var entryTime: String = ""
    /**
     * Set to false by fillSavedGoods for a row opened by saveId. saveCheckGoods then does nothing
     * and batch deletes are refused.
     */
    private var inputEnabled = true
    /**
     * From the isSubmit extra, defaulting to true. fillSavedGoods locks the form only when this is
     * true and a saveId extra is present.
     */
    private var submitAllowed = true

    private val goodsUtils = GoodsUtils()

    /**
     * Each access calls SettingsManager.getInstance(); the instance is not cached in the activity.
     */
    private val dataManager: SettingsManager?
        get() = SettingsManager.getInstance()

    private val documentDao: DocumentDataModelDao?
        get() = EntityManager.getInstance().documentDao

    /**
     * greenDAO access to the saved count rows. It is read through EntityManager on every use.
     */
    private val checkSaveGoodsDao: CheckSaveGoodsModelDao?
        get() = EntityManager.getInstance().checkSaveGoodsDao

    /**
     * Decides from periodCodeMode whether the text is a period bar code. For example, in mode 1
     * with count "18" and prefixes ["21","22"], an 18-character code starting with "21" qualifies.
     * Mode 2 checks only the prefix and mode 3 only the length; anything else goes straight to the
     * pack/plain bar-code search.
     */
    fun searchGoods(searchStr: String) {
        periodBarCodeBatch = null
        val isPeriodCode = when (periodCodeMode) {
            1 -> {
                (searchStr.length == periodBarCodeCount.toInt()) &&
                    (periodPrefixes?.any { searchStr.startsWith(it) } == true)
            }
            2 -> {
                periodPrefixes?.any { searchStr.startsWith(it) } == true
            }
            3 -> {
                searchStr.length == periodBarCodeCount.toInt()
            }
            else -> false
        }
        if (!isPeriodCode) {
            searchByBarCode(searchStr)
            return
        }
        // Each stock batch with this validity bar code comes back as a copy with amount "1", so
        // one scan counts one unit of that batch.
        val periodBatches = findPeriodBatches(searchStr)
        if (periodBatches.size == 1) {
            periodBarCodeBatch = periodBatches[0]
            val goodsCodeTemp = periodBatches[0].goods_code
            val tempGoods = getGoodsByCode(goodsCodeTemp)
            // This takes the first goods with the batch's goods code. A batch whose goods is not
            // in allGoods falls back to the ordinary bar-code search.
            if (tempGoods.size > 0) {
                showGoodsDetails(PeriodBarCodeGoodsDetails(tempGoods[0], periodBatches[0]))
            } else {
                searchByBarCode(searchStr)
            }
        } else if (periodBatches.size > 1) {
            val list = ArrayList<PeriodBarCodeGoodsDetails>()
            for (it in periodBatches) {
                val goodsCodeTemp = it.goods_code
                val orderGoods = getGoodsByCode(goodsCodeTemp)
                if (orderGoods.size > 0) {
                    list.add(PeriodBarCodeGoodsDetails(orderGoods[0], it))
                }
            }
            // The same RecyclerView serves both searches, so its adapter is switched to
            // periodAdapter here and back to searchAdapter in searchByBarCode.
            findViewById<RecyclerView>(R.id.search_goods_recycler).adapter = periodAdapter
            findViewById<RecyclerView>(R.id.search_goods_recycler).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.goods_detail_layout).visibility = View.GONE
            periodAdapter?.setModelList(list)
        } else {
            searchByBarCode(searchStr)
        }
    }

    /**
     * A pack bar code takes priority and resolves to the goods with the pack's goods code;
     * otherwise GoodsUtils searches by keyword. Several hits open the pick list, one hit opens the
     * detail, and no hit shows a toast and returns focus to the search box.
     */
    private fun searchByBarCode(searchStr: String) {
        packBarCode = findPackBarCode(searchStr)
        val tempGoods: List<GoodsDetailsModel> = if (packBarCode != null) {
            getGoodsByCode(packBarCode!!.goods_code)
        } else {
            searchGoodsList(searchStr)
        }
        if (tempGoods.size > 1) {
            findViewById<RecyclerView>(R.id.search_goods_recycler).adapter = searchAdapter
            findViewById<RecyclerView>(R.id.search_goods_recycler).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.goods_detail_layout).visibility = View.GONE
            searchAdapter?.setModelList(tempGoods)
        } else if (tempGoods.size == 1) {
            showGoodsDetails(PeriodBarCodeGoodsDetails(tempGoods[0]))
        } else {
            showToast("未查找到相关数据")
            findViewById<EditText>(R.id.search_edit).requestFocus()
        }
    }

    private fun searchGoodsList(keywords: String): List<GoodsDetailsModel> {
        return goodsUtils.searchGoods(keywords)
    }

    /**
     * Returns null when any goods in allGoods has this bar code and isbind equal to 1, so the
     * bound goods wins over a pack bar code. Otherwise it returns the first pack bar code record
     * with the same bar code.
     */
    private fun findPackBarCode(barCode: String): PackBarCodeModel? {
        var flag = false
        for (model in allGoods) {
            if (TextUtils.equals(barCode, model.getBar_code())) {
                if (model.getIsbind() != null && model.getIsbind().toInt() == 1) {
                    flag = true
                }
            }
        }
        for (model in packBarCodes) {
            if (TextUtils.equals(barCode, model.getBar_code()) && !flag) {
                return model
            }
        }
        return null
    }

    /**
     * Matches on validity_bar_code only, with no de-duplication, so two stock rows with the same
     * code give two results. Copies keep the location fields but carry amount "1" instead of the
     * stock amount.
     */
    private fun findPeriodBatches(barCode: String): ArrayList<StocksBatchModel> {
        val models = ArrayList<StocksBatchModel>()
        for (model in stocksBatches) {
            if (TextUtils.equals(barCode, model.getValidity_bar_code())) {
                val info = StocksBatchModel()
                info.setAmount("1")
                info.setExpirate_date(model.getExpirate_date())
                info.setProduct_date(model.getProduct_date())
                info.setValidity_bar_code(model.getValidity_bar_code())
                info.setBatch_num(model.getBatch_num())
                info.setCreate_time(model.getCreate_time())
                info.setDept_code(model.getDept_code())
                info.setGoods_code(model.getGoods_code())
                info.setLocation_code(model.getLocation_code())
                info.setLocation_name(model.getLocation_name())
                info.setMtenant_id(model.getMtenant_id())
                info.setPlan_billnum(model.getPlan_billnum())
                info.setUpdate_time(model.getUpdate_time())
                info.setVali_batch_num(model.getVali_batch_num())
                models.add(info)
            }
        }
        return models
    }

    /**
     * Returns every goods with the code in allGoods order. All callers use only element 0.
     */
    private fun getGoodsByCode(code: String): ArrayList<GoodsDetailsModel> {
        val list = ArrayList<GoodsDetailsModel>()
        for (model in allGoods) {
            if (model.getGoods_code() == code) {
                list.add(model)
            }
        }
        return list
    }

    /**
     * Keeps batches of this goods at currentLocation. The "Normal" location also takes batches
     * with an empty location code. Amounts are divided by 10000, so "25000" becomes "2.5" and a
     * null amount becomes "0". The copies are what the picker shows; onBatchSelected zeroes a copy
     * and leaves stocksBatches unchanged.
     */
    private fun getBatchesForLocation(goods: GoodsDetailsModel): ArrayList<StocksBatchModel> {
        val list = ArrayList<StocksBatchModel>()
        // With no current location the code is "", so only batches whose location code equals ""
        // exactly match.
        val locationCode = currentLocation?.location_code ?: ""
        for (model in stocksBatches) {
            if (TextUtils.equals(goods.getGoods_code(), model.getGoods_code())) {
                if ((TextUtils.equals("Normal", locationCode) && TextUtils.isEmpty(model.getLocation_code())) ||
                    TextUtils.equals(model.getLocation_code(), locationCode)
                ) {
                    val info = StocksBatchModel()
                    val amount = if (model.getAmount() == null) "0" else model.getAmount()
                    info.setAmount(BigDecimal(amount).divide(BigDecimal("10000")).toString())
                    info.setExpirate_date(model.getExpirate_date())
                    info.setProduct_date(model.getProduct_date())
                    info.setValidity_bar_code(model.getValidity_bar_code())
                    info.setBatch_num(model.getBatch_num())
                    info.setCreate_time(model.getCreate_time())
                    info.setDept_code(model.getDept_code())
                    info.setGoods_code(model.getGoods_code())
                    info.setLocation_code(model.getLocation_code())
                    info.setLocation_name(model.getLocation_name())
                    info.setMtenant_id(model.getMtenant_id())
                    info.setPlan_billnum(model.getPlan_billnum())
                    info.setUpdate_time(model.getUpdate_time())
                    info.setVali_batch_num(model.getVali_batch_num())
                    list.add(info)
                }
            }
        }
        return list
    }

    /**
     * Builds the warehouse location list for a goods with display amounts. Entries from
     * location-goods bindings (amount 0) come first. Then every location of the goods' warehouse,
     * plus the special codes, gets its stock amount divided by 10000, or 0 when no stock row
     * exists. Finally the list is de-duplicated by location code, keeping the first entry seen.
     */
    private fun getLocationsForGoods(goods: GoodsDetailsModel): ArrayList<StocksLocModel> {
        val locationsForGoods = ArrayList<LocationModel>()
        var warehouse: WareHouseModel? = null
        val goodAmounts = ArrayList<StocksLocModel>()
        val tempAmounts = ArrayList<StocksLocModel>()

        for (model in locationGoods) {
            if (TextUtils.equals(goods.getGoods_code(), model.getGoods_code())) {
                val info = StocksLocModel()
                info.setAmount("0")
                info.setLocation_name(model.getLocation_name())
                info.setLocation_code(model.getLocation_code())
                info.setDept_code(model.getDept_code())
                goodAmounts.add(info)
            }
        }

        // The warehouse is matched by the goods' category_code1. When several warehouses share the
        // category, the last one in the list is used.
        for (model in wareHouses) {
            if (TextUtils.equals(goods.getCategory_code1(), model.getCategory_code())) {
                warehouse = model
            }
        }
        if (warehouse != null) {
            for (model in locations) {
                val isDamageLocation = TextUtils.equals("Damage", model.getLocation_code()) &&
                    TextUtils.equals("1", useHoucangManage)
                // Locations with these fixed codes, and "Damage" when ISUSEHOUCANGMANAGE is "1",
                // are offered for every goods whatever its warehouse. All other locations must
                // belong to the matched warehouse.
                if ((TextUtils.equals("99999999", model.getLocation_code()) ||
                        TextUtils.equals("XDOCK", model.getLocation_code()) ||
                        isDamageLocation)
                ) {
                    locationsForGoods.add(model)
                } else if (TextUtils.equals(warehouse.getWarehouse_code(), model.getWarehouse_code())) {
                    locationsForGoods.add(model)
                }
            }
        }

        // tempAmounts is filled only inside this branch, so the result is empty whenever no
        // warehouse location was found for the goods.
        if (locationsForGoods.size > 0) {
            for (model in locationsForGoods) {
                var exists = false
                for (stock in stocksLocations) {
                    if (TextUtils.equals(model.getLocation_code(), stock.getLocation_code()) &&
                        TextUtils.equals(stock.getGoods_code(), goods.getGoods_code())
                    ) {
                        val stockAmount = if (stock.getAmount() == null) "0" else stock.getAmount()
                        val amount = BigDecimal(stockAmount).divide(BigDecimal("10000")).toString()
                        val info = StocksLocModel()
                        info.setAmount(amount)
                        info.setLocation_name(model.getLocation_name())
                        info.setLocation_code(model.getLocation_code())
                        info.setDept_code(model.getDept_code())
                        goodAmounts.add(info)
                        exists = true
                    }
                }
                if (!exists) {
                    val info = StocksLocModel()
                    info.setAmount("0")
                    info.setLocation_name(model.getLocation_name())
                    info.setLocation_code(model.getLocation_code())
                    info.setDept_code(model.getDept_code())
                    goodAmounts.add(info)
                }
            }
            // HashSet.add returns false for a code already seen, so only the first entry per
            // location code is kept, in the order the entries were added above.
            val seen = HashSet<String>()
            for (item in goodAmounts) {
                if (seen.add(item.getLocation_code())) {
                    tempAmounts.add(item)
                }
            }
        }
        return tempAmounts
    }

    @SuppressLint("SetTextI18n")
    private fun showGoodsDetails(periodDetails: PeriodBarCodeGoodsDetails?) {
        if (periodDetails == null) return
        val goods = periodDetails.myGoodsDetails ?: return
        val batchModel = periodDetails.goodsPeriod
        // The shelf category check applies only outside the escaped typeFlag case and only when a
        // category was passed in. On a mismatch it returns before the open goods is saved or
        // replaced.
        if (!TextUtils.equals("\u914D\u9001", typeFlag) && !TextUtils.isEmpty(categoryCode) &&
            !TextUtils.equals(categoryCode, goods.getCategory_code1())
        ) {
            showToast("搜索商品不属于当前货架")
            return
        }
        // The open goods is saved before any field is reset, because saveCheckGoods reads
        // currentGoods, currentLocation, checkBatches, checkSaveId and the quantity field, all of
        // which change below.
        if (currentGoods != null) {
            saveCheckGoods()
        }
        findViewById<RecyclerView>(R.id.search_goods_recycler).visibility = View.GONE
        checkBatches.clear()
        currentBatches.clear()
        findViewById<TextView>(R.id.check_input_goods_spaces).text = ""
        currentLocation = null
        savedCheckModel = null
        checkSaveId = -1
        entryTime = ""
        currentGoods = goods
        // Goods count as period goods only when FIRSTCOUNTNOPERIOD is "0" and the goods code
        // appears in batchGoodsList. Such goods take their quantity from batch totals instead of
        // from typing.
        var isPeriodProduct = isFirstCountNoPeriod() && hasPeriodBatch(goods)
        goodsLocations.clear()

        validityAdapter?.setData(checkBatches, currentGoods?.getIs_decimal_control() ?: "1")
        // An is_decimal_control of "0" allows decimal input; any other value allows signed whole
        // numbers only.
        findViewById<EditText>(R.id.check_input_goods_num).inputType =
            if (TextUtils.equals("0", goods.getIs_decimal_control())) {
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            } else {
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        // A fresh LengthInputFilter(4) is installed on every goods change and replaces any earlier
        // filters on the field.
        findViewById<EditText>(R.id.check_input_goods_num).filters = arrayOf<InputFilter>(LengthInputFilter(4))

        if (!TextUtils.equals("\u914D\u9001", typeFlag)) {
            val currentStock: StocksModel? = dataManager?.getStocksByGoodsCode(goods.getGoods_code())
            // In split-stock mode the sale area is amount minus houcang_amount and the damage area
            // is houcang_amount, both scaled by 0.0001. For example, amount "50000" and houcang
            // "20000" give "3.0000" and "2.0000". The sale area becomes the default location.
            if (TextUtils.equals("1", useHoucangManage)) {
                inputMode = 1
                findViewById<EditText>(R.id.check_input_goods_num).isEnabled = true
                findViewById<EditText>(R.id.check_input_goods_num).background =
                    resources.getDrawable(R.drawable.offline_shape_bg_dbdbdb)
                // Period goods lock the quantity field; the validity adapter writes the batch
                // total into it through onAmountChanged.
                if (isPeriodProduct) {
                    findViewById<EditText>(R.id.check_input_goods_num).isEnabled = false
                    findViewById<EditText>(R.id.check_input_goods_num).setBackgroundColor(
                        ContextCompat.getColor(mContext, R.color.COLOR_CC999999)
                    )
                    inputMode = 2
                }
                if (currentStock == null) {
                    saleLocations[0].setAmount("0")
                    saleLocations[1].setAmount("0")
                    findViewById<TextView>(R.id.check_input_goods_stock).text =
                        if (1 == showStock) "0" else "**"
                } else {
                    saleLocations[0].setAmount(
                        BigDecimal(if (currentStock.getAmount() == null) "0" else currentStock.getAmount())
                            .subtract(BigDecimal(if (currentStock.getHoucang_amount() == null) "0" else currentStock.getHoucang_amount()))
                            .multiply(BigDecimal("0.0001")).toString()
                    )
                    saleLocations[1].setAmount(
                        BigDecimal(if (currentStock.getHoucang_amount() == null) "0" else currentStock.getHoucang_amount())
                            .multiply(BigDecimal("0.0001")).toString()
                    )
                    findViewById<TextView>(R.id.check_input_goods_stock).text =
                        if (1 == showStock) saleLocations[0].amount else "**"
                }
                findViewById<TextView>(R.id.check_input_goods_spaces).text = "销售区"
                currentLocation = saleLocations[0]
            } else {
                // Mode 0 has no location choice, so the location row is hidden and currentLocation
                // stays null, which modes 0 and 3 allow.
                inputMode = 0
                if (currentStock == null) {
                    findViewById<TextView>(R.id.check_input_goods_stock).text = "0"
                } else {
                    val stockAmount = if (currentStock.getAmount() == null) "0" else currentStock.getAmount()
                    val gdAmount = BigDecimal(stockAmount).divide(BigDecimal("10000")).toString()
                    findViewById<TextView>(R.id.check_input_goods_stock).text =
                        if (1 == showStock) gdAmount else "**"
                }
                findViewById<EditText>(R.id.check_input_goods_num).isEnabled = true
                findViewById<EditText>(R.id.check_input_goods_num).background =
                    resources.getDrawable(R.drawable.offline_shape_bg_dbdbdb)
                if (isPeriodProduct) {
                    inputMode = 3
                    findViewById<EditText>(R.id.check_input_goods_num).isEnabled = false
                    findViewById<EditText>(R.id.check_input_goods_num).setBackgroundColor(
                        ContextCompat.getColor(mContext, R.color.COLOR_CC999999)
                    )
                }
                findViewById<LinearLayout>(R.id.check_input_goods_spaces_linear).visibility = View.GONE
            }
        } else {
            // Warehouse mode: the first computed location is preselected with its amount. With no
            // locations, the stock comes from the per-goods location stock divided by 10000, and
            // currentLocation stays null until the user picks one.
            inputMode = 11
            val locStock: StocksLocModel? = dataManager?.getStocksLocByGoodsCode(goods.getGoods_code())
            goodsLocations = getLocationsForGoods(goods)
            findViewById<EditText>(R.id.check_input_goods_num).isEnabled = true
            findViewById<EditText>(R.id.check_input_goods_num).background =
                resources.getDrawable(R.drawable.offline_shape_bg_dbdbdb)
            if (isPeriodProduct) {
                findViewById<EditText>(R.id.check_input_goods_num).isEnabled = false
                findViewById<EditText>(R.id.check_input_goods_num).setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.COLOR_CC999999)
                )
                inputMode = 12
            }
            if (goodsLocations.size > 0) {
                findViewById<TextView>(R.id.check_input_goods_spaces).text =
                    goodsLocations[0].location_name
                currentLocation = goodsLocations[0]
                findViewById<TextView>(R.id.check_input_goods_stock).text =
                    if (1 == showStock) {
                        currentLocation?.let { it.amount ?: "0" } ?: "0"
                    } else {
                        "**"
                    }
            } else {
                findViewById<TextView>(R.id.check_input_goods_spaces).text = ""
                val stockAmount = locStock?.amount ?: "0"
                val gdAmount = BigDecimal(stockAmount).divide(BigDecimal("10000")).toString()
                findViewById<TextView>(R.id.check_input_goods_stock).text =
                    if (1 == showStock) gdAmount else "**"
            }
        }

        // The packaging rate comes from the matched pack bar code, else from the bound goods'
        // count, else it is "1". It is both the default quantity and the value added to a saved
        // amount below.
        var packRate = "1"
        if (packBarCode != null) {
            packRate = packBarCode!!.pack_rate ?: "1"
        } else if (goods.getBindedGoods() != null) {
            packRate = goods.getBindedGoods().getBindedcounts() ?: "1"
        }

        // Outside editing, non-period goods start with one pack as the quantity. Whole-number
        // goods truncate it, so "2.5" shows "2".
        if (!editingSaved && !isPeriodProduct) {
            if (TextUtils.equals("0", goods.getIs_decimal_control())) {
                findViewById<EditText>(R.id.check_input_goods_num).setText("${packRate}")
            } else {
                findViewById<EditText>(R.id.check_input_goods_num).setText(BigDecimal(packRate).toInt().toString())
            }
        }

        // In accumulate mode the already-counted row is shown, starting at "0" and replaced below
        // when a saved row exists.
        if (!editingSaved && TextUtils.equals("1", countMutiGoods)) {
            findViewById<TextView>(R.id.tv_already_check_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.already_check_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.already_check_num).text = "0"
        } else {
            findViewById<TextView>(R.id.tv_already_check_num).visibility = View.GONE
            findViewById<TextView>(R.id.already_check_num).visibility = View.GONE
        }

        // Saved rows are looked up by bar code, goods code and goods name together, across all
        // locations.
        if (checkSaveGoodsDao != null) {
            var savedRecords: List<CheckSaveGoodsModel>? = null
            savedRecords = checkSaveGoodsDao?.queryBuilder()?.where(
                CheckSaveGoodsModelDao.Properties.BarCode.eq(goods.getBar_code()),
                CheckSaveGoodsModelDao.Properties.GoodsCode.eq(goods.getGoods_code()),
                CheckSaveGoodsModelDao.Properties.GoodsName.eq(goods.getGoods_name())
            )?.build()?.list()
            if (savedRecords == null) {
                savedRecords = ArrayList()
            }
            goodsLocationEntries.clear()
            if (savedRecords.size > 0) {
                for (record in savedRecords) {
                    val locationEntry = GoodsLocation()
                    locationEntry.goodsId = record.id
                    locationEntry.goodsLocationName = record.locationName
                    goodsLocationEntries.add(locationEntry)
                }
                // Only the first saved row drives the form; the rest are remembered in
                // goodsLocationEntries for location matching in saveCheckGoods.
                val savedRecord = savedRecords[0]
                if (savedRecord != null) {
                    savedCheckModel = savedRecord
                    // Outside editing and accumulate mode, the saved batches are reloaded. A
                    // scanned period batch matching one of them adds 1 to that batch and to the
                    // row amount (a saved batch of "3" becomes "4"); an unmatched batch is
                    // appended and the row amount still gains 1.
                    if (!editingSaved && !TextUtils.equals("1", countMutiGoods)) {
                        if (savedRecord.batchGoods != null) {
                            for (batch in savedRecord.batchGoods) {
                                val newBatch = StocksBatchModel()
                                newBatch.setAmount(batch.amount)
                                newBatch.setBatch_num(batch.batchNum)
                                newBatch.setExpirate_date(batch.expirateDate)
                                newBatch.setProduct_date(batch.productDate)
                                newBatch.setValidity_bar_code(batch.validityBarCode)
                                checkBatches.add(newBatch)
                            }
                            if (batchModel != null) {
                                var matched = false
                                for (existing in checkBatches) {
                                    if (TextUtils.equals(batchModel.batch_num, existing.batch_num) &&
                                        TextUtils.equals(batchModel.validity_bar_code, existing.validity_bar_code) &&
                                        TextUtils.equals(batchModel.product_date, batchModel.product_date) &&
                                        TextUtils.equals(batchModel.expirate_date, batchModel.expirate_date)
                                    ) {
                                        existing.setAmount(BigDecimal(existing.amount).add(BigDecimal("1")).toString())
                                        savedRecord.setAmount(BigDecimal(savedRecord.amount).add(BigDecimal("1")).toString())
                                        matched = true
                                    }
                                }
                                if (!matched) {
                                    checkBatches.add(batchModel)
                                    savedRecord.setAmount(BigDecimal(savedRecord.amount).add(BigDecimal("1")).toString())
                                }
                                validityAdapter?.setData(checkBatches, currentGoods?.getIs_decimal_control() ?: "1")
                            }
                        }
                        validityAdapter?.setData(checkBatches, currentGoods?.getIs_decimal_control() ?: "1")
                    }
                    // The saved row's location replaces the default location. Only its code and
                    // name are restored, not a stock amount.
                    val loc = StocksLocModel()
                    loc.setLocation_code(savedRecord.locationCode ?: "")
                    loc.setLocation_name(savedRecord.locationName ?: "")
                    currentLocation = loc
                    findViewById<TextView>(R.id.check_input_goods_spaces).text = currentLocation?.location_name
                    // Accumulate mode shows the saved total separately and leaves the entry field
                    // at one pack. Other non-period counts prefill saved amount plus one pack, so
                    // "5" plus rate "1" shows "6"; editing and period goods show the saved amount
                    // unchanged.
                    if (!editingSaved && TextUtils.equals("1", countMutiGoods)) {
                        findViewById<TextView>(R.id.already_check_num).text = savedRecord.amount
                    } else if (!editingSaved && !isPeriodProduct) {
                        if (TextUtils.equals("0", goods.getIs_decimal_control())) {
                            val amt = if (savedRecord.amount == null) "0" else savedRecord.amount
                            findViewById<EditText>(R.id.check_input_goods_num).setText(
                                BigDecimal(amt).add(BigDecimal(packRate)).toString()
                            )
                        } else {
                            val amt = if (savedRecord.amount == null) "0" else savedRecord.amount
                            findViewById<EditText>(R.id.check_input_goods_num).setText(
                                BigDecimal(amt).add(BigDecimal(packRate)).toInt().toString()
                            )
                        }
                    } else {
                        findViewById<EditText>(R.id.check_input_goods_num).setText(savedRecord.amount)
                    }
                    findViewById<TextView>(R.id.check_input_goods_stock).text =
                        if (1 == showStock) savedRecord.commodityStocks else "**"
                    // Keeping the row id and entry time makes the next saveCheckGoods overwrite
                    // this row instead of inserting a new one.
                    checkSaveId = savedRecord.id
                    entryTime = savedRecord.entryTime
                }
            } else if (batchModel != null) {
                checkBatches.add(batchModel)
                validityAdapter?.setData(checkBatches, currentGoods?.getIs_decimal_control() ?: "1")
            }
        } else if (batchModel != null) {
            checkBatches.add(batchModel)
            validityAdapter?.setData(checkBatches, currentGoods?.getIs_decimal_control() ?: "1")
        }

        // The picker batches are computed only here, after currentLocation has its final value for
        // this goods.
        currentBatches = getBatchesForLocation(goods)
        updateLocationViews()

        findViewById<ConstraintLayout>(R.id.goods_detail_layout).visibility = View.VISIBLE
        // Period goods get a tappable overlay that opens the batch picker and a highlighted prefix
        // before the goods name.
        if (isPeriodProduct) {
            findViewById<View>(R.id.check_period_click_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.check_input_goods_name).text = Html.fromHtml(
                "<font color=\"#FF397E\">(效期)</font>" + goods.getGoods_name()
            )
        } else {
            findViewById<TextView>(R.id.check_input_goods_name).text = goods.getGoods_name()
            findViewById<View>(R.id.check_period_click_view).visibility = View.GONE
        }
        findViewById<TextView>(R.id.check_input_goods_format).text =
            goods.getGoods_spec() + "/" + goods.getBase_unit() + "|" + goods.getBar_code()
        // Outside continuous mode an enabled quantity field takes focus with its text selected and
        // the keyboard shown, so typing replaces the prefilled value.
        if (!continuous) {
            if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
                findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                findViewById<EditText>(R.id.check_input_goods_num).selectAll()
                KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.check_input_goods_num))
            }
        }
        findViewById<TextView>(R.id.check_input_goods_packrate).text = "包装率：${packRate}"
    }

    /**
     * Recomputes the split-stock figure after a location pick. The damage area is recognised by
     * the displayed location name, the one initLocations gives to "Damage". Values are divided by
     * 10000 only when they are above zero, so zero and negative results are shown unscaled. For
     * example, amount "30000" and houcang "10000" give "2".
     */
    private fun refreshStockText() {
        val currentStock = dataManager?.getStocksByGoodsCode(currentGoods?.getGoods_code())
        if (currentStock != null) {
            if (TextUtils.equals("残品区", findViewById<TextView>(R.id.check_input_goods_spaces).text.toString())) {
                val houcangAmount = if (currentStock.getHoucang_amount() == null) "0" else currentStock.getHoucang_amount()
                var houcangDisplay = houcangAmount
                if (java.lang.Double.parseDouble(houcangDisplay) > 0) {
                    houcangDisplay = BigDecimal(houcangDisplay).divide(BigDecimal("10000")).toString()
                }
                findViewById<TextView>(R.id.check_input_goods_stock).text =
                    if (1 == showStock) houcangDisplay else "**"
            } else {
                var commodityStocks = BigDecimal(if (currentStock.getAmount() == null) "0" else currentStock.getAmount())
                    .subtract(BigDecimal(if (currentStock.getHoucang_amount() == null) "0" else currentStock.getHoucang_amount()))
                    .toString()
                if (java.lang.Double.parseDouble(commodityStocks) > 0) {
                    commodityStocks = BigDecimal(commodityStocks).divide(BigDecimal("10000")).toString()
                }
                findViewById<TextView>(R.id.check_input_goods_stock).text =
                    if (1 == showStock) commodityStocks else "**"
            }
        } else {
            findViewById<TextView>(R.id.check_input_goods_stock).text = "0"
        }
    }

    /**
     * Adds a picked or newly entered batch with amount "0" unless one already matches on trimmed
     * batch number, trimmed validity bar code, production date and expiry date; a duplicate only
     * shows a toast.
     */
    private fun addCheckBatch(batchModel: StocksBatchModel, index: Int) {
        var isExist = false
        for (model in checkBatches) {
            if (TextUtils.equals(model.getBatch_num().trim(), batchModel.getBatch_num().trim()) &&
                TextUtils.equals(model.getValidity_bar_code().trim(), batchModel.getValidity_bar_code().trim()) &&
                TextUtils.equals(model.getProduct_date(), batchModel.getProduct_date()) &&
                TextUtils.equals(model.getExpirate_date(), batchModel.getExpirate_date())
            ) {
                isExist = true
            }
        }
        if (isExist) {
            showToast("效期已存在")
        } else {
            val info = StocksBatchModel()
            info.setAmount("0")
            info.setGoods_code(batchModel.getGoods_code())
            info.setExpirate_date(batchModel.getExpirate_date())
            info.setProduct_date(batchModel.getProduct_date())
            info.setValidity_bar_code(batchModel.getValidity_bar_code())
            info.setBatch_num(batchModel.getBatch_num())
            info.setCreate_time(batchModel.getCreate_time())
            info.setDept_code(batchModel.getDept_code())
            info.setGoods_code(batchModel.getGoods_code())
            info.setLocation_code(batchModel.getLocation_code())
            info.setLocation_name(batchModel.getLocation_name())
            info.setMtenant_id(batchModel.getMtenant_id())
            info.setPlan_billnum(batchModel.getPlan_billnum())
            info.setUpdate_time(batchModel.getUpdate_time())
            info.setVali_batch_num(batchModel.getVali_batch_num())
            checkBatches.add(info)
            validityAdapter?.setData(checkBatches, currentGoods?.getIs_decimal_control() ?: "1")
        }
    }

    /**
     * Only "0" yields true; "1", "2" and every other value yield false.
     */
    fun isFirstCountNoPeriod(): Boolean {
        return when (firstCountNoPeriod) {
            "0" -> true
            "1", "2" -> false
            else -> false
        }
    }

    /**
     * A goods is a period goods when any batch-goods record has its goods code.
     */
    private fun hasPeriodBatch(goods: GoodsDetailsModel): Boolean {
        for (model in batchGoodsList) {
            if (TextUtils.equals(goods.getGoods_code(), model.getGoods_code())) {
                return true
            }
        }
        return false
    }

    /**
     * Handles a typed or scanned search. The box is cleared first, and an empty keyword only shows
     * a toast. While a goods is open, four checks in turn can stop the switch, and the two discard
     * dialogs clear currentGoods so showGoodsDetails will not save it. Passing all checks calls
     * searchGoods, whose showGoodsDetails saves the open goods.
     */
    private fun onSearchSubmit() {
        val keyword = findViewById<EditText>(R.id.search_edit).text.toString()
        findViewById<EditText>(R.id.search_edit).setText("")
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入/扫描商品名称/编码/条码")
            return
        }
        if (currentGoods != null) {
            val quantity = findViewById<EditText>(R.id.check_input_goods_num).text.toString()
            // A bare sign counts as no quantity, because the field accepts signed input.
            if (TextUtils.isEmpty(quantity) || TextUtils.equals("-", quantity) || TextUtils.equals("+", quantity)) {
                BaseConfirmDialog.createTitled(
                    "提示",
                    "未维护盘点数量,是否放弃该商品？",
                    true,
                    object : CancelCallback {
                        override fun onConfirm() {
                            currentGoods = null
                            searchGoods(keyword)
                        }
                        override fun onCancel() {}
                    }
                ).show(supportFragmentManager, "goods_dialog")
                return
            }
            // The quantity is parsed as a double and compared with the limit as a Long. With limit
            // "9999", "10000.5" is rejected. The dialog cannot be dismissed and only refocuses the
            // field.
            if (maxBillAmount.length > 0 && !TextUtils.equals("0", maxBillAmount) &&
                java.lang.Double.parseDouble(quantity) > java.lang.Long.parseLong(maxBillAmount)
            ) {
                BaseConfirmDialog.createMessageWithCancel(
                    "盘点数量错误，请重新维护",
                    true,
                    false,
                    object : CancelCallback {
                        override fun onConfirm() {
                            if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
                                findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                                findViewById<EditText>(R.id.check_input_goods_num).selectAll()
                                KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.check_input_goods_num))
                            }
                        }
                        override fun onCancel() {}
                    }
                ).apply { isCancelable = false }.show(supportFragmentManager, "check_error")
                return
            }
            // Modes 0 and 3 have no location choice; every other mode needs currentLocation before
            // it continues.
            if (inputMode != 0 && inputMode != 3 && currentLocation == null) {
                showToast("请先维护储位!")
                return
            }
            // The period modes 2, 3 and 12 need at least one entered batch, or the user is offered
            // to discard the goods.
            if ((inputMode == 2 || inputMode == 3 || inputMode == 12) && checkBatches.size < 1) {
                BaseConfirmDialog.createTitled(
                    "提示",
                    "效期商品未录入效期无法保存,是否放弃该商品？",
                    true,
                    object : CancelCallback {
                        override fun onConfirm() {
                            currentGoods = null
                            searchGoods(keyword)
                        }
                        override fun onCancel() {}
                    }
                ).show(supportFragmentManager, "goods_dialog")
                return
            }
        }
        searchGoods(keyword)
    }

    /**
     * Opens a saved row for editing: the goods is shown first, then its batches, location,
     * quantity, stock text and id are loaded over what showGoodsDetails set. If the goods code is
     * no longer in allGoods, only a toast is shown.
     */
    private fun fillSavedGoods(model: CheckSaveGoodsModel) {
        val orderGoods = getGoodsByCode(model.getGoodsCode())
        if (orderGoods.size > 0) {
            showGoodsDetails(PeriodBarCodeGoodsDetails(orderGoods[0]))
            checkBatches.clear()
            val savedBatches = model.getBatchGoods()
            if (savedBatches != null) {
                for (batch in model.getBatchGoods()) {
                    val savedBatch = StocksBatchModel()
                    savedBatch.setAmount(batch.getAmount())
                    savedBatch.setBatch_num(batch.getBatchNum())
                    savedBatch.setExpirate_date(batch.getExpirateDate())
                    savedBatch.setProduct_date(batch.getProductDate())
                    savedBatch.setValidity_bar_code(batch.getValidityBarCode())
                    checkBatches.add(savedBatch)
                }
            }
            validityAdapter?.setData(checkBatches, currentGoods?.getIs_decimal_control() ?: "1")
            val saved = StocksLocModel()
            saved.setLocation_code(model.getLocationCode())
            saved.setLocation_name(model.getLocationName())
            currentLocation = saved
            findViewById<EditText>(R.id.check_input_goods_num).setText(model.getAmount())
            findViewById<TextView>(R.id.check_input_goods_spaces).text = currentLocation?.location_name
            findViewById<TextView>(R.id.check_input_goods_stock).text = model.getCommodityStocks()
            checkSaveId = model.getId()
            // A row opened through a saveId extra while submitAllowed is true is read-only:
            // quantity, location/batch controls and deletion are disabled, and saveCheckGoods does
            // nothing.
            if (intent.getLongExtra("saveId", -1) != -1L && submitAllowed) {
                inputEnabled = false
                findViewById<EditText>(R.id.check_input_goods_num).isEnabled = false
                findViewById<EditText>(R.id.check_input_goods_num).setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.COLOR_CC999999)
                )
                findViewById<LinearLayout>(R.id.check_select_linear).visibility = View.GONE
                findViewById<ImageView>(R.id.tv_goods_detail_delete).visibility = View.GONE
            }
        } else {
            showToast("数据获取异常")
        }
    }

    /**
     * Fixed sale-area and damage-area entries for split-stock mode. Index 0 is "Normal" and index
     * 1 is "Damage", which showGoodsDetails relies on.
     */
    private fun initLocations() {
        val normal = StocksLocModel()
        normal.setLocation_name("销售区")
        normal.setLocation_code("Normal")
        normal.setAmount("0")
        val damage = StocksLocModel()
        damage.setLocation_name("残品区")
        damage.setLocation_code("Damage")
        damage.setAmount("0")
        saleLocations.add(normal)
        saleLocations.add(damage)
    }

    /**
     * Wires the search, scan, list, batch, delete and navigation actions. It must run after
     * initData, which creates the adapters, or their ?. calls would do nothing.
     */
    private fun bindListeners() {
        // Enter triggers the search only on key up but is consumed on both down and up, so one
        // press searches once.
        findViewById<EditText>(R.id.search_edit).setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        onSearchSubmit()
                    }
                    true
                }
                else -> false
            }
        }

        // Outside continuous mode, Enter in the quantity field sends focus back to the search box
        // ready for the next scan.
        findViewById<EditText>(R.id.check_input_goods_num).setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP && !continuous) {
                        findViewById<EditText>(R.id.search_edit).requestFocus()
                    }
                    true
                }
                else -> false
            }
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            onSearchSubmit()
        }

        searchAdapter?.setSelectBack(object : SearchGoodsAdapter.OnSelectListener {
            override fun onSelect(item: GoodsDetailsModel) {
                showGoodsDetails(PeriodBarCodeGoodsDetails(item))
                if (!continuous) {
                    if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
                        findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                        findViewById<EditText>(R.id.check_input_goods_num).selectAll()
                        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.check_input_goods_num))
                    }
                }
            }
        })

        periodAdapter?.setSelectBack(object : PeriodGoodsAdapter.OnSelectListener {
            override fun onSelect(item: PeriodBarCodeGoodsDetails) {
                showGoodsDetails(item)
            }
        })

        // Runs the same checks as onSearchSubmit before opening the scanner with callback name
        // "queryGoods". The result returns through onEventMainThread and goes through the normal
        // search.
        findViewById<ImageView>(R.id.img_goods_scan).setOnClickListener {
            if (currentGoods != null) {
                val quantity = findViewById<EditText>(R.id.check_input_goods_num).text.toString()
                if (TextUtils.isEmpty(quantity) || TextUtils.equals("-", quantity) || TextUtils.equals("+", quantity)) {
                    BaseConfirmDialog.createTitled(
                        "提示",
                        "未维护盘点数量,是否放弃该商品？",
                        true,
                        object : CancelCallback {
                            override fun onConfirm() {
                                currentGoods = null
                                Router.getInstance().build("lsscan").withString("type", "3").withString("callbackName", "queryGoods").navigation(mContext)
                            }
                            override fun onCancel() {}
                        }
                    ).show(supportFragmentManager, "goods_dialog")
                    return@setOnClickListener
                }
                if (maxBillAmount.length > 0 && !TextUtils.equals("0", maxBillAmount) &&
                    java.lang.Double.parseDouble(quantity) > java.lang.Long.parseLong(maxBillAmount)
                ) {
                    BaseConfirmDialog.createMessageWithCancel(
                        "盘点数量错误，请重新维护",
                        true,
                        false,
                        object : CancelCallback {
                            override fun onConfirm() {
                                if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
                                    findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                                    findViewById<EditText>(R.id.check_input_goods_num).selectAll()
                                    KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.check_input_goods_num))
                                }
                            }
                            override fun onCancel() {}
                        }
                    ).apply { isCancelable = false }.show(supportFragmentManager, "check_error")
                    return@setOnClickListener
                }
                if (inputMode != 0 && inputMode != 3 && currentLocation == null) {
                    showToast("请先维护储位!")
                    return@setOnClickListener
                }
                if ((inputMode == 2 || inputMode == 3 || inputMode == 12) && checkBatches.size < 1) {
                    BaseConfirmDialog.createTitled(
                        "提示",
                        "效期商品未录入效期无法保存,是否放弃该商品？",
                        true,
                        object : CancelCallback {
                            override fun onConfirm() {
                                Router.getInstance().build("lsscan").withString("type", "3").withString("callbackName", "queryGoods").navigation(mContext)
                            }
                            override fun onCancel() {}
                        }
                    ).show(supportFragmentManager, "goods_dialog")
                    return@setOnClickListener
                }
            }
            Router.getInstance().build("lsscan").withString("type", "3").withString("callbackName", "queryGoods").navigation(mContext)
        }

        // onAmountChanged copies the batch total into the quantity field. A batch delete is
        // confirmed first and refused when the form is locked.
        validityAdapter?.setGetData(object : OffLineGoodsValidityAdapter.OnDataListener {
            override fun onAmountChanged(number: String) {
                findViewById<EditText>(R.id.check_input_goods_num).setText(number)
            }

            override fun onDeleteBatch(model: StocksBatchModel) {
                BaseConfirmDialog.createTitled(
                    "提示",
                    "是否确认删除此效期？",
                    true,
                    object : CancelCallback {
                        override fun onConfirm() {
                            if (inputEnabled) {
                                checkBatches.remove(model)
                                validityAdapter?.setData(checkBatches, currentGoods?.getIs_decimal_control() ?: "1")
                            } else {
                                showToast("当前盘点单已提交,无法修改商品信息")
                            }
                        }
                        override fun onCancel() {}
                    }
                ).show(supportFragmentManager, "goods_delete")
            }
        })

        // Deletes the saved row by id only when one exists. Either way currentGoods is cleared and
        // the detail hidden, so the goods is not saved again on the next switch or on finish.
        findViewById<ImageView>(R.id.tv_goods_detail_delete).setOnClickListener {
            BaseConfirmDialog.createTitled(
                "提示",
                "是否确认删除此商品？",
                true,
                object : CancelCallback {
                    override fun onConfirm() {
                        if (checkSaveId >= 0L) {
                            try {
                                val delete = checkSaveGoodsDao
                                    ?.queryBuilder()
                                    ?.where(CheckSaveGoodsModelDao.Properties.Id.eq(checkSaveId))
                                    ?.buildDelete()
                                delete?.executeDeleteWithoutDetachingEntities()
                                showToast("记录删除成功")
                            } catch (e: Exception) {
                                showToast("记录删除失败")
                            }
                        }
                        currentGoods = null
                        findViewById<ConstraintLayout>(R.id.goods_detail_layout).visibility = View.GONE
                    }
                    override fun onCancel() {}
                }
            ).show(supportFragmentManager, "goods_delete")
        }

        findViewById<TextView>(R.id.tv_offline_back_detail).setOnClickListener {
            finish()
        }

        findViewById<ConstraintLayout>(R.id.plan_cons_layout_top).setOnClickListener {
            Router.getInstance().build("offlinestartcheckdetail")
                .withSerializable("detailModel", planDetail)
                .navigation(mContext)
        }
    }

    /**
     * Builds the shared picker once as a full-width bottom sheet with no padding, whose list is
     * backed by dialogSelectAdapter.
     */
    private fun initSelectDialog() {
        selectDialog = AlertDialog.Builder(this).create()
        val sl = selectDialog.window
        sl!!.setBackgroundDrawable(BitmapDrawable())
        sl.setGravity(Gravity.BOTTOM)
        selectView = layoutInflater.inflate(R.layout.offline_select_dialog_layout, null)
        selectDialog.setView(selectView)
        selectDialog.setCanceledOnTouchOutside(true)
        sl.setGravity(Gravity.BOTTOM)
        sl.decorView.setPadding(0, 0, 0, 0)
        val params = sl.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        sl.attributes = params
        val relativeLayout = selectView?.findViewById<RecyclerView>(R.id.offline_select_content)
        dialogSelectAdapter = OffLineDialogSelectAdapter(this@OffLineOfCheckInputGoodsActivity)
        relativeLayout?.layoutManager = LinearLayoutManager(this@OffLineOfCheckInputGoodsActivity)
        relativeLayout?.adapter = dialogSelectAdapter
    }

    /**
     * Wires the location and batch pickers for the current inputMode. It runs on every goods
     * change, so each listener is set again and captures the current mode. Modes 2/12 reload the
     * location data on each tap because the same adapter also shows batches; modes 1/11 load it
     * once here.
     */
    private fun updateLocationViews() {
        val selectContent = selectView?.findViewById<TextView>(R.id.offline_select_spaces)
        val tvAddDate = selectView?.findViewById<TextView>(R.id.offline_select_add_date)
        when (inputMode) {
            0 -> {
                findViewById<LinearLayout>(R.id.check_select_linear).visibility = View.GONE
            }
            1, 11 -> {
                if (inputMode < 10) {
                    dialogSelectAdapter?.setData(saleLocations, 0)
                } else {
                    dialogSelectAdapter?.setData(goodsLocations, 0)
                }
                findViewById<TextView>(R.id.check_input_goods_spaes).setOnClickListener {
                    selectContent?.text = "选择储位"
                    tvAddDate?.visibility = View.GONE
                    selectContent?.setTextColor(resources.getColor(R.color._333333))
                    selectDialog.show()
                }
                findViewById<TextView>(R.id.check_input_goods_date)?.visibility = View.GONE
                findViewById<TextView>(R.id.check_input_line_one)?.visibility = View.GONE
            }
            2, 12 -> {
                findViewById<TextView>(R.id.check_input_goods_spaes).setOnClickListener {
                    if (inputMode < 10) {
                        dialogSelectAdapter?.setData(saleLocations, 0)
                    } else {
                        dialogSelectAdapter?.setData(goodsLocations, 0)
                    }
                    tvAddDate?.visibility = View.GONE
                    selectContent?.setTextColor(resources.getColor(R.color._333333))
                    selectContent?.text = "选择储位"
                    selectDialog.show()
                }
                findViewById<TextView>(R.id.check_input_goods_date)?.setOnClickListener {
                    dialogSelectAdapter?.setData(currentBatches, 1)
                    tvAddDate?.visibility = View.VISIBLE
                    selectContent?.text = "选择效期"
                    selectDialog.show()
                }
                findViewById<LinearLayout>(R.id.check_select_linear)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.check_input_goods_spaes)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.check_input_goods_date)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.check_input_line_one)?.visibility = View.VISIBLE
            }
            3 -> {
                findViewById<TextView>(R.id.check_input_goods_date)?.setOnClickListener {
                    dialogSelectAdapter?.setData(currentBatches, 1)
                    tvAddDate?.visibility = View.VISIBLE
                    selectContent?.text = "选择效期"
                    selectDialog.show()
                }
                findViewById<LinearLayout>(R.id.check_select_linear)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.check_input_goods_date)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.check_input_goods_spaes)?.visibility = View.GONE
                findViewById<TextView>(R.id.check_input_line_one)?.visibility = View.GONE
            }
        }

        findViewById<View>(R.id.check_period_click_view).setOnClickListener {
            if (inputMode == 2 || inputMode == 12 || inputMode == 3) {
                dialogSelectAdapter?.setData(currentBatches, 1)
                tvAddDate?.visibility = View.VISIBLE
                selectContent?.text = "选择效期"
                selectDialog.show()
            }
        }

        // After a location pick, the saved row for this goods at that location is looked up by bar
        // code, goods code, name and location code. In accumulate mode its amount becomes the
        // already-counted figure and its id the row to overwrite; with no row the already-counted
        // figure resets to "0".
        dialogSelectAdapter?.setSelectBack(object : OffLineDialogSelectAdapter.OnSelectListener {
            override fun onLocationSelected(stocksLocModel: StocksLocModel) {
                findViewById<TextView>(R.id.check_input_goods_spaces).text = stocksLocModel.location_name
                if (1 == showStock) {
                    findViewById<TextView>(R.id.check_input_goods_stock).text = stocksLocModel.amount
                }
                val findSaveModel = checkSaveGoodsDao?.queryBuilder()?.where(
                    CheckSaveGoodsModelDao.Properties.BarCode.eq(currentGoods?.getBar_code()),
                    CheckSaveGoodsModelDao.Properties.GoodsCode.eq(currentGoods?.getGoods_code()),
                    CheckSaveGoodsModelDao.Properties.GoodsName.eq(currentGoods?.getGoods_name()),
                    CheckSaveGoodsModelDao.Properties.LocationCode.eq(stocksLocModel.location_code)
                )?.build()?.list()
                if (findSaveModel != null && findSaveModel.size > 0) {
                    val checkSaveGoodsModel = findSaveModel[0]
                    savedCheckModel = checkSaveGoodsModel
                    if (TextUtils.equals("1", countMutiGoods)) {
                        findViewById<TextView>(R.id.already_check_num).text = checkSaveGoodsModel.amount
                        checkSaveId = findSaveModel[0].id
                    } else {
                        findViewById<EditText>(R.id.check_input_goods_num).setText(checkSaveGoodsModel.amount)
                    }
                } else {
                    findViewById<TextView>(R.id.already_check_num).text = "0"
                    savedCheckModel = null
                }
                // The picked location is kept only after the lookup, and the picker batches are
                // rebuilt for it. In modes under 10, refreshStockText then replaces the stock text
                // with figures from the goods' stock record.
                currentLocation = stocksLocModel
                if (currentGoods != null) {
                    currentBatches = getBatchesForLocation(currentGoods!!)
                }
                if (inputMode < 10) {
                    refreshStockText()
                }
                findViewById<EditText>(R.id.check_input_goods_num).setText("0")
                selectDialog.dismiss()
            }

            // A picked stock batch is zeroed and added through addCheckBatch, so a batch already
            // entered is rejected.
            override fun onBatchSelected(stocksBatchModel: StocksBatchModel) {
                stocksBatchModel.setAmount("0")
                addCheckBatch(stocksBatchModel, 0)
                selectDialog.dismiss()
            }
        })

        // Opens the manual validity entry screen with request code 1001. Its result is added in
        // onActivityResult.
        tvAddDate?.setOnClickListener {
            if (!TextUtils.isEmpty(currentGoods?.getGoods_code())) {
                Router.getInstance().build("offlineinputgoodsdate")
                    .withString("goodsCode", currentGoods?.getGoods_code())
                    .withString(
                        "goodsFormat",
                        findViewById<TextView>(R.id.check_input_goods_format).text.toString().trim()
                    )
                    .navigation(this@OffLineOfCheckInputGoodsActivity, 1001)
            } else {
                showToast("获取商品编码失败,请重新尝试!")
            }
            selectDialog.dismiss()
        }
    }

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> {
        return BSBasePresenterImpl()
    }

    /**
     * Loads the offline data and settings, derives periodCodeMode, reads the intent extras and,
     * when a saved row is passed in, enters editing mode. It registers with EventBus, which
     * onDestroy undoes.
     */
    private fun initData() {
        EventBusHelper.register(mContext)
        searchAdapter = SearchGoodsAdapter(this)
        periodAdapter = PeriodGoodsAdapter(this)
        validityAdapter = OffLineGoodsValidityAdapter(this)
        findViewById<RecyclerView>(R.id.search_goods_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.search_goods_recycler).adapter = searchAdapter
        findViewById<MyRecyclerView>(R.id.start_check_recycler).adapter = validityAdapter
        // The batch list uses a layout manager that cannot scroll vertically.
        object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.also {
            findViewById<MyRecyclerView>(R.id.start_check_recycler).layoutManager = it
        }

        // The !! operators throw if the manager or any list is null, so the screen needs all
        // offline data loaded beforehand.
        allGoods = dataManager?.getGoodsDetails(false)!!
        bindedGoodsList = dataManager?.getBindedGoods(false)!!
        batchGoodsList = dataManager?.getBatchGoodsDetails(false)!!
        packBarCodes = dataManager?.getPackBarCodes(false)!!
        stocksBatches = dataManager?.getStocksBatches(false)!!
        wareHouses = dataManager?.getWareHouses(false)!!
        locations = dataManager?.getLocations(false)!!
        stocksLocations = dataManager?.getStocksLocs(false)!!
        locationGoods = dataManager?.getLocationGoods(false)!!

        val documentList = documentDao?.queryBuilder()?.build()?.list()
        // Only the first stored document supplies typeFlag, the plan detail and showStock; without
        // one, the field defaults stay.
        if (documentList != null && documentList.size > 0) {
            typeFlag = documentList[0]?.deptDetail?.typeFlag ?: ""
            planDetail = documentList[0]?.planDetail
            showStock = documentList[0]?.planDetail?.showStock ?: 1
        }

        useHoucangManage = dataManager?.getConfigValue("ISUSEHOUCANGMANAGE", "")!!
        periodBarCodePrefix = dataManager?.getConfigValue("PERIODBARCODEPREFIX", "")!!
        periodBarCodeCount = dataManager?.getConfigValue("PERIODBARCODECOUNT", "")!!
        maxBillAmount = dataManager?.getConfigValue("MAXBILLAMOUNT", "0")!!
        firstCountNoPeriod = dataManager?.getConfigValue("FIRSTCOUNTNOPERIOD", "0")!!
        countMutiGoods = dataManager?.getConfigValue("COUNTMUTIGOODS", "0")!!

        // Both period settings empty gives mode 0, both set gives 1, prefix only gives 2, length
        // only gives 3. For example, prefix "21,22" gives prefixes ["21","22"].
        if (periodBarCodePrefix.isEmpty() && periodBarCodeCount.isEmpty()) {
            periodCodeMode = 0
        } else if (periodBarCodePrefix.isNotEmpty() && periodBarCodeCount.isNotEmpty()) {
            periodCodeMode = 1
            periodPrefixes = periodBarCodePrefix.split(",")
        } else if (periodBarCodePrefix.isNotEmpty() && periodBarCodeCount.isEmpty()) {
            periodCodeMode = 2
            periodPrefixes = periodBarCodePrefix.split(",")
        } else if (periodBarCodePrefix.isEmpty() && periodBarCodeCount.isNotEmpty()) {
            periodCodeMode = 3
        }

        val itemModelExtra = intent.getParcelableExtra<CheckSaveGoodsModel>("itemModel")
        itemModel = itemModelExtra
        val categoryCodeExtra = intent.getStringExtra("categoryCode")
        categoryCode = categoryCodeExtra ?: ""
        submitAllowed = intent.getBooleanExtra("isSubmit", true)
        continuous = intent.getBooleanExtra("isContinuous", false)
        val savedItemModel = itemModelExtra
        // Editing hides the search row, so only the passed row can be changed.
        if (savedItemModel != null) {
            editingSaved = true
            findViewById<RelativeLayout>(R.id.search_layout).visibility = View.GONE
            fillSavedGoods(savedItemModel)
        }

        val planNumberText = findViewById<TextView>(R.id.tv_plan_number)
        val planBillNum = planDetail?.planBillNum
        planNumberText.text = planBillNum ?: ""
        goodsUtils.bindLifecycle(lifecycle)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_off_line_of_check_input_goods
    }

    /**
     * Writes the open goods as one CheckSaveGoodsModel row, overwriting a row when checkSaveId is
     * found. It does nothing when the form is locked, and stops with an error dialog when the
     * quantity is above the limit.
     */
    private fun saveCheckGoods() {
        if (!inputEnabled) {
            return
        }
        val savedGoods = CheckSaveGoodsModel()
        // Pending edits in the batch list are committed first, so the batch amounts read below are
        // current.
        validityAdapter?.finishEditing()
        var quantityText = findViewById<EditText>(R.id.check_input_goods_num).text.toString()
        if (quantityText.isNotEmpty() && maxBillAmount.isNotEmpty() &&
            !TextUtils.equals("0", maxBillAmount) &&
            java.lang.Double.parseDouble(quantityText) > java.lang.Long.parseLong(maxBillAmount)
        ) {
            BaseConfirmDialog.createMessageWithCancel(
                "盘点数量错误，请重新维护",
                true,
                false,
                object : CancelCallback {
                    override fun onConfirm() {
                        if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
                            findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                            findViewById<EditText>(R.id.check_input_goods_num).selectAll()
                            KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.check_input_goods_num))
                        }
                    }
                    override fun onCancel() {}
                }
            ).apply { isCancelable = false }.show(supportFragmentManager, "check_error")
            return
        }

        // The id is resolved against the chosen location. A record with this bar code and location
        // is reused. Failing that, a remembered location with the same name is used, and otherwise
        // a new record is created. When editing moves a record to another location, the edited
        // record is deleted.
        if (checkSaveId >= 0L) {
            var savedRecords: List<CheckSaveGoodsModel>? = null
            val query = checkSaveGoodsDao
                ?.queryBuilder()
                ?.where(
                    CheckSaveGoodsModelDao.Properties.BarCode.eq(currentGoods?.getBar_code()),
                    CheckSaveGoodsModelDao.Properties.LocationCode.eq(currentLocation?.location_code ?: ""),
                    CheckSaveGoodsModelDao.Properties.LocationName.eq(currentLocation?.location_name ?: "")
                )
            savedRecords = query?.list()
            var hasSavedMatch = false
            // The query must find exactly one row; zero or several fall through to the remembered
            // location names of the goods' saved rows.
            if (savedRecords != null && savedRecords.size == 1) {
                checkSaveId = savedRecords[0].id
                if (editingSaved && itemModel != null && savedRecords[0].id != itemModel?.id) {
                    checkSaveGoodsDao?.deleteByKey(itemModel?.id)
                }
                hasSavedMatch = true
            } else {
                for (item in goodsLocationEntries) {
                    if (TextUtils.equals(item.goodsLocationName, currentLocation?.location_name)) {
                        checkSaveId = item.goodsId
                        if (editingSaved && itemModel != null && item.goodsId != itemModel?.id) {
                            checkSaveGoodsDao?.deleteByKey(itemModel?.id)
                        }
                        hasSavedMatch = true
                    }
                }
            }
            // With no match the row is saved as new, and an edited row is deleted so the count
            // exists only once.
            if (!hasSavedMatch) {
                checkSaveId = -1
                if (editingSaved && itemModel != null) {
                    checkSaveGoodsDao?.deleteByKey(itemModel?.id)
                }
            }
        }

        if (checkSaveId >= 0L) {
            savedGoods.setId(checkSaveId)
            savedGoods.setEntryTime(entryTime)
        } else {
            savedGoods.setEntryTime(currentDateString())
        }

        // A bare sign is stored as zero.
        if (TextUtils.equals("-", quantityText) || TextUtils.equals("+", quantityText)) {
            quantityText = "0"
        }

        // Decimal goods are stored as a double string, so "2.50" becomes "2.5". Other goods keep
        // the whole number, so "3" stays "3". Text that does not parse becomes "0.0" or "0".
        val amountText = if (TextUtils.equals("0", currentGoods?.getIs_decimal_control())) {
            try {
                BigDecimal(quantityText).toDouble().toString()
            } catch (_: NumberFormatException) {
                "0.0"
            }
        } else {
            try {
                BigDecimal(quantityText).intValueExact().toString()
            } catch (_: NumberFormatException) {
                "0"
            }
        }

        // In accumulate mode the stored amount is the already-counted figure plus the new entry,
        // so 5 counted plus 2 entered stores 7.
        if (!editingSaved && TextUtils.equals("1", countMutiGoods)) {
            var existingAmount = findViewById<TextView>(R.id.already_check_num).text.toString()
            if (TextUtils.isEmpty(existingAmount)) {
                existingAmount = "0"
            }
            val currentAmount = if (TextUtils.equals("0", currentGoods?.getIs_decimal_control())) {
                try {
                    BigDecimal(existingAmount).toDouble().toString()
                } catch (_: NumberFormatException) {
                    "0.0"
                }
            } else {
                try {
                    BigDecimal(existingAmount).intValueExact().toString()
                } catch (_: NumberFormatException) {
                    "0"
                }
            }
            savedGoods.setAmount(BigDecimal(currentAmount).add(BigDecimal(amountText)).toString())
        } else {
            savedGoods.setAmount(amountText)
        }

        savedGoods.setCommodityStocks(findViewById<TextView>(R.id.check_input_goods_stock).text.toString())
        savedGoods.setBarCode(currentGoods?.getBar_code())
        savedGoods.setBasicUnit(currentGoods?.getBase_unit())

        // The entered batches are copied into saved batch rows, with an empty amount stored as
        // "0".
        val batchModels = ArrayList<CheckSaveGoodsBatchModel>()
        for (batch in checkBatches) {
            val batchRecord = CheckSaveGoodsBatchModel()
            batchRecord.setAmount(if (TextUtils.isEmpty(batch.amount)) "0" else batch.amount)
            batchRecord.setBatchNum(batch.batch_num)
            batchRecord.setExpirateDate(batch.expirate_date)
            batchRecord.setProductDate(batch.product_date)
            batchRecord.setValidityBarCode(batch.validity_bar_code)
            batchModels.add(batchRecord)
        }

        // In accumulate mode the saved row's batches are merged in: a batch matching on all four
        // fields has its amounts summed (saved 3 plus new 2 gives 5), and unmatched saved batches
        // are appended.
        if (!editingSaved && TextUtils.equals("1", countMutiGoods)) {
            val hasSavedBatches = savedCheckModel?.batchGoods != null && savedCheckModel?.batchGoods?.size?.let { it > 0 } == true
            if (hasSavedBatches) {
                savedCheckModel?.batchGoods?.forEach { savedBatch ->
                    var matched = false
                    for (batchRecord in batchModels) {
                        if (TextUtils.equals(batchRecord.getExpirateDate(), savedBatch.getExpirateDate()) &&
                            TextUtils.equals(batchRecord.getProductDate(), savedBatch.getProductDate()) &&
                            TextUtils.equals(batchRecord.getValidityBarCode(), savedBatch.getValidityBarCode()) &&
                            TextUtils.equals(batchRecord.getBatchNum(), savedBatch.getBatchNum())
                        ) {
                            batchRecord.setAmount(
                                BigDecimal(if (TextUtils.isEmpty(batchRecord.getAmount())) "0" else batchRecord.getAmount())
                                    .add(BigDecimal(if (TextUtils.isEmpty(savedBatch.getAmount())) "0" else savedBatch.getAmount()))
                                    .toString()
                            )
                            matched = true
                        }
                    }
                    if (!matched) {
                        val batchRecord = CheckSaveGoodsBatchModel()
                        batchRecord.setAmount(if (TextUtils.isEmpty(savedBatch.getAmount())) "0" else savedBatch.getAmount())
                        batchRecord.setBatchNum(savedBatch.getBatchNum())
                        batchRecord.setExpirateDate(savedBatch.getExpirateDate())
                        batchRecord.setProductDate(savedBatch.getProductDate())
                        batchRecord.setValidityBarCode(savedBatch.getValidityBarCode())
                        batchModels.add(batchRecord)
                    }
                }
            }
        }

        // The batch list is set only when it is non-empty, so goods without batches keep the
        // entity's own default.
        if (batchModels.size > 0) {
            savedGoods.setBatchGoods(batchModels)
        }
        savedGoods.setBrandCode(currentGoods?.getBrand_code())
        savedGoods.setBrandName(currentGoods?.getBrand_name())
        savedGoods.setCategoryCode(currentGoods?.getCategory_code())
        savedGoods.setCategoryName(currentGoods?.getCategory_name())
        savedGoods.setGoodsCode(currentGoods?.getGoods_code())
        savedGoods.setGoodsName(currentGoods?.getGoods_name())
        savedGoods.setGoodsNo(currentGoods?.getGoods_no())
        savedGoods.setGoodsSpec(currentGoods?.getGoods_spec())
        savedGoods.setIsDecimalControl(currentGoods?.getIs_decimal_control())
        savedGoods.setLocationCode(currentLocation?.location_code ?: "")
        savedGoods.setLocationName(currentLocation?.location_name ?: "")
        // Prices are stored scaled by 0.0001 and the tax rate by 0.01, so "125000" becomes
        // "12.5000" and "13" becomes "0.13"; "0" stays "0".
        val purchPrice = currentGoods?.getPurch_price() ?: "0"
        savedGoods.setPurchPrice(if (!TextUtils.equals("0", purchPrice)) {
            BigDecimal(purchPrice).multiply(BigDecimal("0.0001")).toString()
        } else {
            "0"
        })
        savedGoods.setSaleMod(currentGoods?.getSale_mod())
        savedGoods.setSkuId(currentGoods?.getSkuid())
        val taxRate = currentGoods?.getPurch_tax_rate() ?: "0"
        savedGoods.setTaxRate(if (!TextUtils.equals("0", taxRate)) {
            BigDecimal(taxRate).multiply(BigDecimal("0.01")).toString()
        } else {
            "0"
        })
        val salePrice = currentGoods?.getSale_price() ?: "0"
        savedGoods.setSalePrice(if (!TextUtils.equals("0", salePrice)) {
            BigDecimal(salePrice).multiply(BigDecimal("0.0001")).toString()
        } else {
            "0"
        })
        savedGoods.setUnitRate("0")

        // insertOrReplace overwrites the row when an id was set and inserts otherwise. Only a
        // returned -1 counts as a failure.
        val insertedId = checkSaveGoodsDao?.insertOrReplace(savedGoods)
        if (insertedId != null && insertedId == -1L) {
            showToast("商品存储异常")
        } else {
            showToast("商品已存储")
        }
    }

    /**
     * The manual validity entry screen returns 1001 as the result code too. Its fields become a
     * zero-amount batch that addCheckBatch adds unless a matching one exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == 1001) {
            val batchNum = data?.getStringExtra("batch_num")
            val validityBarCode = data?.getStringExtra("validity_bar_code")
            val productDate = data?.getStringExtra("product_date")
            val expirateDate = data?.getStringExtra("expirate_date")
            val batchModel = StocksBatchModel()
            batchModel.setAmount("0")
            batchModel.setBatch_num(batchNum)
            batchModel.setValidity_bar_code(validityBarCode)
            batchModel.setProduct_date(productDate)
            batchModel.setExpirate_date(expirateDate)
            addCheckBatch(batchModel, 1)
        }
    }

    private fun currentDateString(): String {
        return DateUtil.getDateString(Date().time)
    }

    /**
     * Leaving the screen runs the same checks as a goods switch, plus a discard offer when a
     * required location is missing. A confirmed discard clears currentGoods and calls finish
     * again, which then closes at once. The quantity-limit error keeps the screen open. Valid
     * input is saved before the screen closes.
     */
    override fun finish() {
        if (currentGoods != null) {
            validityAdapter?.finishEditing()
            val quantityText = findViewById<EditText>(R.id.check_input_goods_num).text.toString()
            if (TextUtils.isEmpty(quantityText) || TextUtils.equals("-", quantityText) || TextUtils.equals("+", quantityText)) {
                BaseConfirmDialog.createTitled(
                    "提示",
                    "未维护盘点数量,是否放弃该商品？",
                    true,
                    object : CancelCallback {
                        override fun onConfirm() {
                            currentGoods = null
                            this@OffLineOfCheckInputGoodsActivity.finish()
                        }
                        override fun onCancel() {}
                    }
                ).show(supportFragmentManager, "goods_dialog")
            } else if (maxBillAmount.length > 0 && !TextUtils.equals("0", maxBillAmount) &&
                java.lang.Double.parseDouble(quantityText) > java.lang.Long.parseLong(maxBillAmount)
            ) {
                BaseConfirmDialog.createMessageWithCancel(
                    "盘点数量错误，请重新维护",
                    true,
                    false,
                    object : CancelCallback {
                        override fun onConfirm() {
                            if (findViewById<EditText>(R.id.check_input_goods_num).isEnabled) {
                                findViewById<EditText>(R.id.check_input_goods_num).requestFocus()
                                findViewById<EditText>(R.id.check_input_goods_num).selectAll()
                                KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.check_input_goods_num))
                            }
                        }
                        override fun onCancel() {}
                    }
                ).apply { isCancelable = false }.show(supportFragmentManager, "check_error")
            } else if (inputMode != 0 && inputMode != 3 && currentLocation == null) {
                BaseConfirmDialog.createTitled(
                    "提示",
                    "未维护储位,是否放弃该商品？",
                    true,
                    object : CancelCallback {
                        override fun onConfirm() {
                            currentGoods = null
                            this@OffLineOfCheckInputGoodsActivity.finish()
                        }
                        override fun onCancel() {}
                    }
                ).show(supportFragmentManager, "goods_dialog")
            } else if ((inputMode == 2 || inputMode == 3 || inputMode == 12) && checkBatches.size < 1) {
                BaseConfirmDialog.createTitled(
                    "提示",
                    "效期商品未录入效期无法保存,是否放弃该商品？",
                    true,
                    object : CancelCallback {
                        override fun onConfirm() {
                            currentGoods = null
                            this@OffLineOfCheckInputGoodsActivity.finish()
                        }
                        override fun onCancel() {}
                    }
                ).show(supportFragmentManager, "goods_dialog")
            } else {
                saveCheckGoods()
                super.finish()
            }
        } else {
            super.finish()
        }
    }

    /**
     * Order matters: saleLocations and the select dialog must exist before initData, because a
     * passed-in saved row reaches showGoodsDetails and updateLocationViews there. bindListeners
     * comes after initData, which creates the adapters it registers on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarDrawable(
            this@OffLineOfCheckInputGoodsActivity,
            findViewById<TitleBarLayout>(R.id.title_bar),
            R.drawable.bzui_titlebar_background,
            255,
            true
        )
        TitleBarHelper.setupTitleBarWithBack(
            findViewById<TitleBarLayout>(R.id.title_bar),
            this@OffLineOfCheckInputGoodsActivity,
            "商品录入"
        )
        initLocations()
        initSelectDialog()
        initData()
        bindListeners()
        findViewById<EditText>(R.id.search_edit).requestFocus()
        FileUtils.initEditText(findViewById<EditText>(R.id.check_input_goods_num))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(mContext)
    }

    /**
     * Accepts only scan results from the "queryGoods" callback. A null result is ignored silently
     * and an empty one shows a toast. A valid result goes into the search box and through
     * onSearchSubmit, so the same checks apply as for typed input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LSScanToH5Event?) {
        if (!TextUtils.equals("queryGoods", event!!.h5CallBack)) {
            return
        }
        if (event.scanResult == null) {
            return
        }
        if (TextUtils.isEmpty(event.scanResult)) {
            showToast("扫码结果失败")
            return
        }
        findViewById<EditText>(R.id.search_edit).setText(event.scanResult)
        onSearchSubmit()
    }

    override fun onResume() {
        super.onResume()
        // The refer URL from the intent, possibly null, is passed to the monitor entry event
        // raised on each resume.
        val referUrl = if (intent != null) intent.getStringExtra("key_refer_url") else null
        Monitor.onMonitorEnter(
            this,
            "com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckInputGoodsActivity",
            "com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckInputGoodsActivity",
            "onResume",
            false,
            arrayOf<Any>(),
            null,
            Void.TYPE,
            0,
            null,
            null,
            "",
            null,
            null,
            null,
            referUrl
        )
    }

    /**
     * Pairs a saved row id with its location name. saveCheckGoods uses the pairs to reuse a row
     * when the location name matches.
     */
    class GoodsLocation {
        var goodsId = 0L
        var goodsLocationName = ""
    }
}
