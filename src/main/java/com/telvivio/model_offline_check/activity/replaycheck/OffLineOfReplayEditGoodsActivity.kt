/*
 * Edits the offline replay count of one goods item: the task arrives as a parcel, is shown with
 * its location, stock and batch rows, and is written back through the task DAO when the screen
 * closes. onCreate runs loadTaskAndDialog, initData (which calls configureInputMode and then
 * updateViewVisibility) and setupListeners in that order, because each later step uses the dialog,
 * adapters, taskType, mode or stock batches set by an earlier one. One bottom popup is reused for
 * picking locations, shelves and expiry batches, and each pick lands in task.batchGoods or the
 * task's location fields before the validity adapter is refreshed. mode, worked out from the task
 * type and settings, decides which pickers appear, whether the count box is editable and which
 * checks finish() runs. Closing goes through finish(), which calls super.finish() only after
 * validateAndSave has stored the task, or directly once task has been set to null.
 */
package com.telvivio.model_offline_check.activity.replaycheck

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.telvivio.model_offline_check.R
import com.telvivio.model_offline_check.adapter.OffLineGoodsReplayValidityAdapter
import com.telvivio.model_offline_check.adapter.OffLineReplayDialogSelectAdapter
import com.telvivio.model_offline_check.dao.DocumentDataModelDao
import com.telvivio.model_offline_check.dao.RePlayTaskModelDao
import com.telvivio.model_offline_check.daomodel.DocumentDataModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.daomodel.ShelfModel
import com.telvivio.model_offline_check.daomodel.StocksBatchModel
import com.telvivio.model_offline_check.model.BatchGoodsDTO
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.LocationArchivesListDTO
import com.telvivio.model_offline_check.presenter.OffLineCheckPresenter
import com.telvivio.model_offline_check.presenter.OffLineCheckView
import com.telvivio.model_offline_check.util.dialog.OfflineCheckInputDialog
import callback.CancelCallback
import java.math.BigDecimal
import offlinedata.EntityManager
import offlinedata.LengthInputFilter
import offlinedata.SettingsManager
import callback.InputCallback
import router.Route

/**
 * Routed screen whose state lives mostly in the mutable task model; originalTask is a copy taken
 * at load so that saving can tell whether the user changed anything.
 */
@Route(path = "offlinereplayeditgoods")
class OffLineOfReplayEditGoodsActivity : BSBaseActivity<OffLineCheckView, OffLineCheckPresenter>() {
    /**
     * Bottom popup built once in loadTaskAndDialog; it is lateinit, so every listener that shows
     * or dismisses it relies on that method having run first.
     */
    private lateinit var dialog: AlertDialog

    /**
     * Free-text shelf prompt created in loadTaskAndDialog; updateViewVisibility builds another one
     * only if this is still null when a shelf button is tapped.
     */
    private var inputDialog: OfflineCheckInputDialog? = null
    //复盘计划详情
    private var dataModel: DataModel?=null

    /**
     * The task being edited. Setting it to null is how the screen leaves without saving: finish()
     * then skips the limit check, the batch checks and storage.
     */
    private var task: RePlayTaskModel? = null
    /**
     * Copy made in initData before any edit; saveAmountToTask compares it with task to decide
     * whether to set the reviewed state.
     */
    private var originalTask:RePlayTaskModel?=null

    /**
     * Lists task.batchGoods on the screen and reports count changes and delete requests back
     * through GetDataListener.
     */
    private var validityAdapter: OffLineGoodsReplayValidityAdapter? = null
    /**
     * Adapter of the bottom popup; the second argument of setData picks the row kind, and the
     * calls here pass 0 with location lists, 1 with batch lists and 2 with shelf lists.
     */
    private var selectAdapter: OffLineReplayDialogSelectAdapter? = null
    /**
     * Inflated popup content; its title text and the add-date entry are toggled by
     * updateViewVisibility before each show.
     */
    private var selectDialogView: View? = null
    //0：未启用仓位管理 1：启用仓位管理 2：仓位管理+效期商品 3：未启用仓位管理+效期商品 11：配送 12：配送+效期商品
    private var mode = 0

    //类型
    private var taskType = ""
    //货架
    private var shelves: ArrayList<ShelfModel> = ArrayList()

    //当前商品选中货架
    private val selectedShelves = ArrayList<ShelfModel>()

    /**
     * Every stock batch from settings, loaded at the end of initData; filterStocksBatches narrows
     * it to the current goods and location.
     */
    private var stocksBatches: ArrayList<StocksBatchModel> = ArrayList()

    //当前商品选中的效期
    private var matchedBatches: ArrayList<StocksBatchModel> = ArrayList()

    /**
     * FIRSTCOUNTNOPERIOD setting read in initData; it must be set before configureInputMode runs,
     * because isValidCountFlag reads it there.
     */
    private var firstCountMode = "0"

    /**
     * For each batch row whose goodsShelf equals a known shelf code, rebuilds shelfStr as code
     * followed by description, so shelf "A01" with description "Front" shows "A01Front". Rows
     * whose shelf is not in shelves keep whatever shelfStr they already had.
     */
    private fun syncShelfStrings() {
        if (task?.batchGoods != null) {
            task?.batchGoods?.let {  it ->

                for (d in it) {
                    for (shelfModel in shelves) {
                        if (TextUtils.equals(shelfModel.shelf_code, d.goodsShelf)) {
                            d.shelfStr = shelfModel.shelf_code + shelfModel.shelf_desc
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends a shelf row unless a row with the same goodsShelf already exists, in which case it
     * only shows a toast. The list is created on first use, labels are resynced and the on-screen
     * adapter is refreshed with the current mode.
     */
    private fun addShelfGoods(batchGoodsDTO: BatchGoodsDTO) {
        var isExist = false
        task?.batchGoods?.let {
            for (item in it) {
                if (TextUtils.equals(item.goodsShelf, batchGoodsDTO.goodsShelf)) {
                    isExist = true
                    break
                }
            }
        }
        if (isExist) {
            showToast("货架已存在")
            return
        }
        if (task?.batchGoods == null) {
            task?.batchGoods = ArrayList()
        }
        task?.batchGoods?.add(batchGoodsDTO)
        syncShelfStrings()
        validityAdapter?.setData(
            task?.batchGoods,
            mode
        )
    }

    /**
     * Appends an expiry batch row; a row counts as a duplicate only when trimmed batch number,
     * trimmed validity bar code, production date, expiry date and shelf all match, so the same
     * batch on two shelves is allowed. isShowPop 1 also refreshes the popup list.
     */
    private fun addValidityBatch(batchGoodsDTO: BatchGoodsDTO, isShowPop: Int) {
        // 查重
        var isExist = false
        task?.batchGoods?.let {
            for (item in it) {
                if (TextUtils.equals(
                        item.batchNum.trim(),
                        batchGoodsDTO.batchNum.trim()
                    )
                ) {
                    if (TextUtils.equals(item.validityBarCode.trim(),batchGoodsDTO.validityBarCode.trim())
                        && TextUtils.equals(item.productDate,batchGoodsDTO.productDate)
                        && TextUtils.equals(item.expirateDate,batchGoodsDTO.expirateDate)
                        && TextUtils.equals(item.goodsShelf,batchGoodsDTO.goodsShelf)
                    ) {
                        isExist = true
                        break
                    }
                }
            }
        }
        if (isExist) {
            showToast("效期已存在")
            return
        }
        if (task?.batchGoods == null) {
            task?.batchGoods = ArrayList()
        }
        task?.batchGoods?.add(batchGoodsDTO)
        syncShelfStrings()
        validityAdapter?.setData(
            task?.batchGoods,
            mode
        )
        //如果为1的话则需要给弹框增加数据
        if (isShowPop == 1) {
            // Only reached after an add, so batchGoods is non-null here; the popup is put back
            // into batch mode with the new row included.
            selectAdapter?.setData(
                task?.batchGoods!!, 1
            )
        }
    }

    /**
     * Copies the chosen location's code, name and stock into the task and updates the two labels;
     * stock shows "**" unless the plan's showStock is 1, and a missing plan counts as 1.
     */
    private fun applyLocation(stocksLocModel: LocationArchivesListDTO) {
        task?.apply {
            locationCode =stocksLocModel.locationCode

            locationName = stocksLocModel.locationName

            storeAmount = stocksLocModel.amount
        }

        findViewById<TextView>(R.id.replay_edit_goods_spaces).text = task?.locationName
        //是否显示库存
        val showStock = dataModel?.showStock ?: 1
        findViewById<TextView>(R.id.replay_edit_goods_stock).text = if (1 == showStock) {
            task?.storeAmount
        } else {
            "**"
        }
    }

    /**
     * Stores the count on the task and persists it in one of three ways. In each branch, a task
     * that differs from originalTask gets state "3" with its description before being written.
     */
    private fun saveAmountToTask(inputAmount: String) {
        task?.apply {
            amount =
                inputAmount
        }
        // An existing row (isNewAdd false) is simply overwritten by key through insertOrReplace.
        if(task?.isNewAdd==false){
            if(task!=null&&originalTask!=null&&task!=originalTask){
                task?.taskState = "3"
                task?.stateDescribe = "已复盘"
            }
            getTaskModelDao()?.insertOrReplace(task)
        }else if(task?.isNewAddExist==true){
            if(task!=null&&originalTask!=null&&task!=originalTask){
                task?.taskState = "3"
                task?.stateDescribe = "已复盘"
                task?.isMaster=false
            }
            getTaskModelDao()?.insertOrReplace(task)
        }
        else{
            // Remaining case, the user chose to add a new location: the task is copied with
            // CopyModel(task, false), flagged as a non-master new-location row and inserted, so
            // the row the screen was opened with is left as stored. task must be non-null here
            // because of the !!.
            if(task!=null&&originalTask!=null&&task!=originalTask){
                task?.taskState = "3"
                task?.stateDescribe = "已复盘"
            }
            val copy = RePlayTaskModel().CopyModel(task!!,false)
            copy.isNewAddExist=true
            copy.isMaster=false
            getTaskModelDao()?.insertOrReplace(copy)
        }
    }

    /**
     * Returns copies of the stock batches for this goods that belong to the task's current
     * location, with the stored amount scaled down; a null goods yields an empty list. The source
     * list is not changed.
     */
    private fun filterStocksBatches(goods: RePlayTaskModel?): ArrayList<StocksBatchModel> {
        if (goods == null) {
            return ArrayList()
        }
        val filteredBatches = ArrayList<StocksBatchModel>()
        //获取当前任务的仓位
        val code = task?.locationCode ?: ""
        for (stocksBatchModel in stocksBatches) {
            if (TextUtils.equals(
                    goods.goodsCode,
                    stocksBatchModel.goods_code
                )
            ) {
                // && binds tighter than ||, so a batch matches when the location is "Normal" and
                // the batch has no location, or when the batch location equals the task location
                // exactly.
                if (TextUtils.equals(
                        "Normal",
                        code
                    ) && TextUtils.isEmpty(stocksBatchModel.location_code) || TextUtils.equals(
                        stocksBatchModel.location_code,
                        code
                    )
                ) {
                    val copy = StocksBatchModel()
                    // Stored amounts are divided by 10000 exactly, for example "25000" becomes
                    // "2.5" and "30000" becomes "3"; a null amount becomes "0", and non-numeric
                    // text would make BigDecimal throw.
                    val amount =
                        BigDecimal(stocksBatchModel.amount ?: "0").divide(
                            BigDecimal("10000")
                        )
                            .toString()
                    copy.amount = amount
                    copy.expirate_date = stocksBatchModel.expirate_date
                    copy.product_date = stocksBatchModel.product_date
                    copy.validity_bar_code = stocksBatchModel.validity_bar_code
                    copy.batch_num = stocksBatchModel.batch_num
                    copy.create_time = stocksBatchModel.create_time
                    copy.dept_code = stocksBatchModel.dept_code
                    copy.goods_code = stocksBatchModel.goods_code
                    copy.location_code = stocksBatchModel.location_code
                    copy.location_name = stocksBatchModel.location_name
                    copy.mtenant_id = stocksBatchModel.mtenant_id
                    copy.plan_billnum = stocksBatchModel.plan_billnum
                    copy.update_time = stocksBatchModel.update_time
                    copy.vali_batch_num = stocksBatchModel.vali_batch_num
                    filteredBatches.add(copy)
                }
            }
        }
        return filteredBatches
    }

    /**
     * Re-read from settings on every access: "1" means pick from the category's shelves, "2" means
     * type a shelf name, anything else hides the shelf option.
     */
    private val countUseShelfSetting: String?
        get() = SettingsManager.getInstance().getConfigValue("COUNTISUSESHELF", "0")
    private val settings: SettingsManager?
        get() = SettingsManager.getInstance()

    /**
     * Fills the screen from task and settings. It relies on loadTaskAndDialog having set task,
     * taskType, dataModel and the adapters, and it loads stocksBatches last so onCreate can filter
     * them afterwards.
     */
    private fun initData() {
        // Read before configureInputMode below, since the batch-goods checks there go through
        // isValidCountFlag.
        firstCountMode =
            settings?.getConfigValue("FIRSTCOUNTNOPERIOD", "0")!!

        TitleBarHelper.setupTitleBarWithBack(
            findViewById(R.id.title_bar),
            this,
            "复盘维护(编辑)"
        )

        task?.let {
            // The delete icon is shown only for rows with isMaster false, such as new-location
            // copies.
            findViewById<ImageView>(R.id.tv_goods_detail_delete).visibility =
                if(task?.isMaster==false)
                View.VISIBLE
            else
                View.GONE
            // Deep snapshot of the task as opened, used by saveAmountToTask to detect changes.
            originalTask = RePlayTaskModel().CopyModel(task!!,true)
            //找到当前商品已选的货架
                if (task?.batchGoods != null) {
                    task?.batchGoods?.let {
                        for (d in it) {
                            for (shelfModel in shelves) {
                                if (!TextUtils.isEmpty(d.goodsShelf) && TextUtils.equals(d.goodsShelf,shelfModel.shelf_code)) {
                                    selectedShelves.add(shelfModel)
                                }
                            }
                        }
                    }
                }
        }

        //获取当前品类可用的货架
        for (item in SettingsManager.getInstance().getShelfList(false) ?: ArrayList()
        ) {
            // Only shelves whose category matches the task's first-level category are offered.
            if (TextUtils.equals(item.category_code, task?.categoryCode1)) {
                shelves.add(item)
            }
        }
        task?.let {
            // Sets mode and the count box state, then calls updateViewVisibility, so everything
            // that reads mode must come after this call.
            configureInputMode(task!!)
        }
        findViewById<TextView>(R.id.replay_edit_goods_name)?.let {
            it.text = task?.goodsName
        }
        findViewById<TextView>(R.id.replay_edit_goods_format)?.let {
            it.text =
                task?.goodsSpec + "/" + task?.basicUnit + "|" + task?.barCode
        }
        //设置批次商品
        validityAdapter =
            OffLineGoodsReplayValidityAdapter(
                this, task?.isDecimalControl ?:"1"
            )

        // The batch list lays out all rows at once; its own vertical scrolling is switched off by
        // the anonymous layout manager.
        findViewById<RecyclerView>(R.id.replay_edit_recycler).let {
            // 创建自定义的 LinearLayoutManager，并禁用滚动
            val customLayoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false // 禁止垂直滚动
                }
            }
            it.layoutManager =customLayoutManager
            it.adapter = this.validityAdapter
        }
        syncShelfStrings()
        validityAdapter?.setData(
            task?.batchGoods,
            mode
        )
        //设置上面的地点的信息
        findViewById<TextView>(R.id.replay_edit_goods_spaces).text =
            task?.locationName
        //是否显示库存
        val someFlag = dataModel?.showOriginal ?: 1
        val showStock = dataModel?.showStock ?: 1
        findViewById<TextView>(R.id.replay_edit_goods_stock).text = if (1 == showStock) {
            task?.storeAmount
        } else {
            "**"
        }
        findViewById<TextView>(R.id.replay_edit_goods_num).text = if (1 == someFlag) {
            task?.originalAmount
        } else {
            "**"
        }

        // The caret is moved to the end so typing appends to the stored count.
        findViewById<EditText>(R.id.replay_edit_inventory_spaces).setText(task?.amount)
        findViewById<EditText>(R.id.replay_edit_inventory_spaces).setSelection(
            findViewById<EditText>(R.id.replay_edit_inventory_spaces).text.length
        )

        //初始化效期信息
        stocksBatches = settings?.getStocksBatches(false)!!
    }

    /**
     * True only for FIRSTCOUNTNOPERIOD "0" or "1"; batch goods get batch-row handling only when
     * this holds.
     */
    fun isValidCountFlag(): Boolean {
        return when (firstCountMode) {
            "0", "1" -> true
            else -> false
        }
    }

    private fun getDocumentDao(): DocumentDataModelDao {
        return EntityManager.getInstance().getDocumentDao()
    }

    /**
     * Returns "" when the setting is absent; only "1" turns on location mode in
     * configureInputMode.
     */
    private fun getWarehouseManageSetting(): String {
        return SettingsManager.getInstance().getConfigValue("ISUSEHOUCANGMANAGE", "")?:""
    }

    /**
     * "0", the default, means no upper limit in finish and validateAndSave.
     */
    private fun getMaxBillAmount(): String {
        return SettingsManager.getInstance().getConfigValue("MAXBILLAMOUNT", "0")?:"0"
    }

    /**
     * May return null; every use here goes through a safe call, so a missing DAO silently skips
     * the query, write or delete.
     */
    private fun getTaskModelDao(): RePlayTaskModelDao? {
        return EntityManager.getInstance().taskModelDao
    }

    /**
     * Wires the popup, the batch list, the delete icon and the back button. It must run after
     * loadTaskAndDialog, which creates selectAdapter and dialog, otherwise the popup callbacks are
     * never set.
     */
    private fun setupListeners() {
        com.telvivio.model_offline_check.fileUtils.FileUtils.initEditText(
            findViewById<EditText>(R.id.replay_edit_inventory_spaces)
        )
        selectAdapter?.setSelectBack(object : OffLineReplayDialogSelectAdapter.SelectBackListener {
            // A batch picked in the popup is added without refreshing the popup, which is then
            // closed.
            override fun onBatchSelected(stocksBatchModel: BatchGoodsDTO) {
                addValidityBatch(stocksBatchModel, 0)
                dialog.dismiss()
            }

            override fun onLocationSelected(stocksLocModel: LocationArchivesListDTO) {
                // Looks for stored rows with the same goods name, goods code and the chosen
                // location code.
                var results = getTaskModelDao()?.queryBuilder()?.where(
                    RePlayTaskModelDao.Properties.GoodsName.eq(
                        task?.goodsName
                    ),
                    RePlayTaskModelDao.Properties.GoodsCode.eq(
                        task?.goodsCode
                    ),
                    RePlayTaskModelDao.Properties.LocationCode.eq(
                        stocksLocModel.locationCode
                    )
                )?.build()?.list()
                // The item already has a row at that location, so the user is sent to the detail
                // page instead of creating a second one.
                if (results != null && results.size > 0) {
                    showToast("此商品已存在该储位,请到复盘详情页面选择对应数据维护")
                    dialog.dismiss()
                    return
                }
                // Asks whether the location replaces the current one or is added as a new row; the
                // choice is stored in isNewAdd and read by saveAmountToTask on close.
                showErrorDialog(
                    BaseConfirmDialog.ConfirmDialogBuilder().setConfirmText("新增").setCancelText("修改").setVisibleCancel(true).setCancelable(true)
                        .setMessage("修改或新增储位").setListener(object : CancelCallback {
                            // Modify: the task moves to the new location in place, and the batch
                            // candidates are refiltered because they depend on locationCode.
                            override fun onCancel() {
                                TitleBarHelper.setupTitleBarWithBack(
                                    findViewById(R.id.title_bar),
                                    this@OffLineOfReplayEditGoodsActivity,
                                    "复盘维护(编辑)"
                                )

                               applyLocation(stocksLocModel)

                                task?.isNewAdd = false

                                task?.let {
                                    matchedBatches = filterStocksBatches(it)
                                }


                            }

                            // Add: the same location update, but isNewAdd true makes
                            // saveAmountToTask insert a copy, and the title switches to the add
                            // variant.
                            override fun onConfirm() {
                                applyLocation(stocksLocModel)
                                //设置下的标签
                                TitleBarHelper.setupTitleBarWithBack(
                                    findViewById(R.id.title_bar),
                                    this@OffLineOfReplayEditGoodsActivity,
                                    "复盘维护(新增)"
                                )
                              task?.isNewAdd =true

                                task?.let {
                                    matchedBatches = filterStocksBatches(it)
                                }
                            }
                        }).build()
                )
                dialog.dismiss()
            }

            // A picked shelf becomes a batch row holding only the shelf, labelled code plus
            // description; duplicates are rejected in addShelfGoods.
            override fun onShelfSelected(shelfModel: ShelfModel) {
                var batch=BatchGoodsDTO()
                batch.goodsShelf = shelfModel.shelf_code
                batch.shelfStr = shelfModel.shelf_code + shelfModel.shelf_desc
                addShelfGoods(batch)
                dialog.dismiss()
            }
        })

        validityAdapter?.setGetData(object :OffLineGoodsReplayValidityAdapter.GetDataListener{

            // The batch list pushes its total here; it becomes the task count and the count box
            // text, which finish and validateAndSave read back.
            override fun onNumberChanged(number: String) {
                task?.amount = number
                findViewById<EditText>(R.id.replay_edit_inventory_spaces).setText(number)
                findViewById<EditText>(R.id.replay_edit_inventory_spaces).setSelection(
                    findViewById<EditText>(R.id.replay_edit_inventory_spaces).text.length
                )
            }
            override fun onDeleteRequested(model: BatchGoodsDTO) {
                BaseConfirmDialog.createTitled("提示", "是否确认删除此效期？", true,
                    object : CancelCallback {
                        override fun onCancel() {

                        }

                        // Removes the row only after confirmation, then resyncs labels and redraws
                        // the list.
                        override fun onConfirm() {
                            if (task?.batchGoods != null) {
                                task?.batchGoods?.remove(model)
                                syncShelfStrings()
                                validityAdapter?.setData(
                                    task?.batchGoods,
                                    mode
                                )
                            }
                        }
                    }).show(this@OffLineOfReplayEditGoodsActivity.supportFragmentManager, "goods_delete")
            }
        })

        findViewById<ImageView>(R.id.tv_goods_detail_delete).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {

                BaseConfirmDialog.createTitled("提示", "是否确认删除此商品？", true,
                    object : CancelCallback {
                        override fun onCancel() {}

                        // Deletes the stored row by its id and clears task, so the finish() call
                        // that follows closes without saving it again.
                        override fun onConfirm() {
                            getTaskModelDao()?.deleteByKey( task?.id)
                            task =null
                            finish()
                        }}).show(supportFragmentManager, "goods_delete")
            }
        }
        )

        findViewById<TextView>(R.id.btn_back_replay_detail).apply {
            // Goes through the overridden finish(), so leaving by this button runs the same checks
            // and save as any other exit.
            setOnClickListener { finish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(
            this, findViewById(R.id.title_bar), R.drawable.bzui_titlebar_background,
            255, true
        )
        TitleBarHelper.setupTitleBarWithBack(
            findViewById(R.id.title_bar),
            this,
            "复盘维护"
        )
        loadTaskAndDialog()
        // Needs loadTaskAndDialog to have run: configureInputMode uses taskType, and
        // updateViewVisibility uses dialog and selectAdapter.
        initData()
        //这个时候的商品就不需要再去获取了，只需要按照仓位进行筛选就可以
        matchedBatches = filterStocksBatches(task)
        setupListeners()
    }

    /**
     * Reads the task and plan data and builds the reusable popup and shelf prompt. Nothing here
     * depends on mode, so it can run before initData.
     */
    private fun loadTaskAndDialog() {
        // The task comes as a parcel under "itemModel"; if it is missing, task stays null and most
        // of the screen is left unfilled.
        task = intent.getParcelableExtra("itemModel")
        val detailDatas: List<DocumentDataModel>? = getDocumentDao().queryBuilder()?.build()?.list()
        // Only the first stored document is used; with none, taskType stays "" (not the delivery
        // type) and dataModel stays null, so stock and original amounts are shown.
        if (detailDatas?.isNotEmpty() == true) {
            val data = detailDatas[0]
            taskType = data.deptDetail.typeFlag ?: ""
           dataModel = data.planDetail
        }
        // The popup sits at the bottom, spans the full width with no decor padding and closes on
        // an outside tap.
        dialog= AlertDialog.Builder(this).create()
        selectDialogView = this.layoutInflater.inflate(R.layout.offline_select_dialog_layout,null)
        val window = dialog.window
        window!!.setBackgroundDrawable(BitmapDrawable())
        window.setGravity(Gravity.BOTTOM)
        dialog.setView(selectDialogView)
        dialog.setCanceledOnTouchOutside(true)
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        selectDialogView?.findViewById<RecyclerView>(R.id.offline_select_content)?.layoutManager = LinearLayoutManager(this)
        selectAdapter= OffLineReplayDialogSelectAdapter(this)
        selectDialogView?.findViewById<RecyclerView>(R.id.offline_select_content)?.adapter=selectAdapter
        // Typed text becomes both the shelf code and its label, since there is no shelf
        // description for it.
        inputDialog = OfflineCheckInputDialog.createWithContent("提示", "请输入要添加的货架", "", "text", object : InputCallback {

            override fun onInput(content: String) {

                var batch=BatchGoodsDTO()
                batch.goodsShelf = content
                batch.shelfStr = content
                addShelfGoods(batch)

            }

            override fun onCancel() {}

        })
    }

    /**
     * Sets up the popup pickers and shows or hides the entry buttons for the current mode, as
     * listed in the mode field's comment. It is called at the end of configureInputMode, so mode
     * and taskType are final by then.
     */
    private fun updateViewVisibility() {
        val textView = selectDialogView?.findViewById<TextView>(R.id.offline_select_spaces)
        val tvRemark = selectDialogView?.findViewById<TextView>(R.id.offline_select_add_date)
        // Preloads the popup with the task's locations in location mode; the click handlers below
        // reload it with whatever list they need.
        selectAdapter?.let {
            it.setData(task?.locationArchivesList ?: ArrayList(), 0)
        }
        // mode 0 only offers shelves; 1 and 11 add locations; 2 and 12 add locations and expiry
        // batches; 3 offers expiry batches only.
        when (mode) {
            0 -> {
                // 隐藏储位和效期选项
                findViewById<TextView?>(R.id.check_input_goods_date)?.visibility = View.GONE
                tvRemark?.visibility = View.GONE
                findViewById<TextView?>(R.id.check_input_goods_spaes)?.visibility = View.GONE
                findViewById<TextView?>(R.id.check_input_line_one)?.visibility = View.GONE
                findViewById<TextView?>(R.id.check_input_line_two)?.visibility = View.GONE

                // 配送类型不显示货架
                if (!TextUtils.equals(
                        "配送",
                        taskType
                    )
                ) {
                    findViewById<TextView>(R.id.check_input_goods_shelf).apply {
                        visibility = View.VISIBLE
                        // Setting "1": the popup shows this category's shelves in shelf mode with
                        // the add-date entry hidden.
                        if (TextUtils.equals("1", this@OffLineOfReplayEditGoodsActivity.countUseShelfSetting)) {
                           text = "选择货架"
                           setOnClickListener {
                               syncShelfStrings()
                            selectAdapter?.setData(shelves, 2)
                                tvRemark?.visibility = View.GONE
                                textView?.text = "选择货架"
                                dialog.show()
                            }
                        }else if (TextUtils.equals(
                                "2",
                                this@OffLineOfReplayEditGoodsActivity.countUseShelfSetting
                            )
                        ) {
                            // Setting "2": shelves are typed in through the input dialog instead
                            // of picked from a list.
                            text = "添加货架"
                            setOnClickListener {
                                // inputDialog is normally created in loadTaskAndDialog, so this
                                // branch builds a new one only when that did not happen.
                                if (inputDialog == null) {
                                    inputDialog = OfflineCheckInputDialog.createWithContent("提示", "请输入要添加的货架", "", "text", object : InputCallback {
                                            override fun onInput(content: String) {

                                                var batch=BatchGoodsDTO()
                                                batch.goodsShelf = content
                                                batch.shelfStr = content
                                                addShelfGoods(batch)
                                            }

                                            override fun onCancel() {}
                                        })
                                }
                                inputDialog?.show(
                                    supportFragmentManager, null
                                )
                            }
                        }else{
                            visibility = View.GONE
                        }
                    }
                }
            }

            1, 11 -> {
                // 显示储位选项
                findViewById<TextView>(R.id.check_input_goods_spaes).setOnClickListener {
                    textView?.text = "选择储位"
                    textView?.setTextColor(resources.getColor(R.color._333333))
                    selectAdapter?.setData(
                        task?.locationArchivesList ?: ArrayList(), 0 )
                    dialog.show()
                }
                findViewById<TextView?>(R.id.check_input_goods_date)?.visibility = View.GONE
                findViewById<TextView?>(R.id.check_input_line_one)?.visibility = View.GONE

                // 如果只能增加储位
                if (task?.isNewAddExist == true) {
                    // A new-location copy hides the selection row, so its location cannot be
                    // changed again from here.
                    findViewById<View?>(R.id.check_select_linear)?.visibility = View.GONE
                } else {
                    findViewById<View?>(R.id.check_select_linear)?.visibility = View.VISIBLE
                }
                tvRemark?.visibility = View.GONE

                // 配送类型不显示货架
                if (!TextUtils.equals(
                        "配送",
                        taskType
                    )
                ) {
                    findViewById<TextView>(R.id.check_input_goods_shelf).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.check_input_line_two).visibility =
                        if (mode != 0)
                            View.VISIBLE
                        else
                            View.GONE
                    // The shelf button follows the same "1"/"2"/other rule as in mode 0; any other
                    // value hides both the button and its divider.
                    if (TextUtils.equals(
                            "1",
                            countUseShelfSetting
                        )
                    ) {
                        findViewById<TextView>(R.id.check_input_goods_shelf).text = "选择货架"
                        // 只使用货架选择器
                        findViewById<TextView>(R.id.check_input_goods_shelf).setOnClickListener {
                        syncShelfStrings()
                            selectAdapter?.setData(shelves, 2)
                            tvRemark?.visibility = View.GONE
                            textView?.text = "选择货架"
                            dialog.show()
                        }
                    } else if (TextUtils.equals(
                            "2",
                            countUseShelfSetting
                        )
                    ) {
                        findViewById<TextView>(R.id.check_input_goods_shelf).text = "添加货架"
                        findViewById<TextView>(R.id.check_input_goods_shelf).setOnClickListener {
                            if (inputDialog == null) {
                                inputDialog = OfflineCheckInputDialog.createWithContent(
                                    "提示",
                                    "请输入要添加的货架",
                                    "",
                                    "text",
                                    object : InputCallback {
                                        override fun onInput(content: String) {
                                            var batch=BatchGoodsDTO()
                                            batch.goodsShelf = content
                                            // Unlike the other input callbacks, shelfStr is not
                                            // set here; syncShelfStrings fills it only if the
                                            // typed code matches a known shelf.
                                            addShelfGoods(batch)
                                        }

                                        override fun onCancel() {}
                                    })
                            }
                            inputDialog?.show(
                                supportFragmentManager, null
                            )
                        }
                    } else {
                        findViewById<TextView>(R.id.check_input_line_two).visibility = View.GONE

                        findViewById<TextView>(R.id.check_input_goods_shelf).visibility =
                            View.GONE
                    }
                }
            }

            // Delivery with batch goods (12) or location mode with batch goods (2).
            2, 12 -> {
                // 显示储位和效期选项
                findViewById<TextView>(R.id.check_input_goods_spaes).setOnClickListener {
                    selectAdapter?.setData(task?.locationArchivesList ?: ArrayList(), 0)
                    tvRemark?.visibility = View.GONE
                    textView?.setTextColor(resources.getColor(R.color._333333))
                    textView?.text = "选择储位"
                    dialog.show()
                }

                // Batch candidates come from matchedBatches, refreshed whenever the location
                // changes, so the list always reflects the current location.
                findViewById<TextView?>(R.id.check_input_goods_date)?.setOnClickListener {
                    syncShelfStrings()
                    selectAdapter?.setData(
                        matchedBatches.map {
                            // Only amount, batch number, dates and bar code are carried into the
                            // popup rows; shelf and location stay unset.
                            BatchGoodsDTO().apply {
                                amount = it.amount
                                batchNum = it.batch_num
                                expirateDate = it.expirate_date
                                productDate = it.product_date
                                validityBarCode = it.validity_bar_code
                            }
                        } as ArrayList<BatchGoodsDTO>, 1
                    )
                    tvRemark?.visibility = View.VISIBLE
                    textView?.text = "选择效期"
                    dialog.show()
                }

                // 如果只能增加储位
                if (task?.isNewAddExist == true) {
                    // For a new-location copy only the batch picker stays; the location picker and
                    // its divider are hidden.
                    findViewById<TextView?>(R.id.check_input_goods_spaes)?.visibility =
                        View.GONE
                    findViewById<TextView?>(R.id.check_input_goods_date)?.visibility =
                        View.VISIBLE
                    findViewById<TextView?>(R.id.check_input_line_one)?.visibility =
                        View.GONE
                } else {
                    findViewById<TextView?>(R.id.check_input_goods_spaes)?.visibility =
                        View.VISIBLE
                    findViewById<TextView?>(R.id.check_input_goods_date)?.visibility = View.VISIBLE
                    findViewById<TextView?>(R.id.check_input_line_one)?.visibility =
                        View.VISIBLE
                }
            }

            // Batch goods without location management: only the batch picker is wired.
            3 -> {
                // 显示效期选项
                findViewById<TextView?>(R.id.check_input_goods_date)?.apply {
                    setOnClickListener {
                      syncShelfStrings()
                        selectAdapter?.setData(
                            matchedBatches.map {
                                BatchGoodsDTO().apply {
                                    amount = it.amount
                                    batchNum = it.batch_num
                                    expirateDate = it.expirate_date
                                    productDate = it.product_date
                                    validityBarCode = it.validity_bar_code
                                }
                            } as ArrayList<BatchGoodsDTO>, 1
                        )
                        tvRemark?.visibility = View.VISIBLE
                        textView?.text = "选择效期"
                        dialog.show()
                    }
                }

                // 隐藏储位选项
                findViewById<TextView?>(R.id.check_input_goods_spaes)?.visibility = View.GONE
                findViewById<TextView?>(R.id.check_input_line_one)?.visibility = View.GONE
            }
        }

        // The add-date entry opens the screen for entering a new expiry batch, closing the popup;
        // its result comes back in onActivityResult under request code 1001.
        tvRemark?.setOnClickListener{

            // Passes goods code, the displayed spec text, the shelf setting and the category so
            // that screen can fill its own fields.
            Router.getInstance()

                .build("replayinputgoodsdate").withString(
                    "goodsCode",
                    task?.goodsCode
                ).withString(
                    "goodsFormat",
                    findViewById<TextView>(R.id.replay_edit_goods_format)
                        .getText().toString().trim()
                )
                .withString("COUNTISUSESHELF", countUseShelfSetting)
                .withString("categoryCode", task?.categoryCode1)
                .navigation(this, 1001)
            dialog.dismiss()

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_off_line_of_replay_edit_goods
    }

    /**
     * Picks mode from the task type and settings and sets the count box and batch list to match.
     * Delivery gives 11 or 12; warehouse setting "1" gives 1 or 2; anything else gives 0 or 3. The
     * higher value of each pair needs isBatchGood "1" and a valid FIRSTCOUNTNOPERIOD.
     */
    private fun configureInputMode(task: RePlayTaskModel) {
        if (task==null) return
        if (TextUtils.equals(
                "配送",
                taskType
            )
        ) {
            // Delivery starts with a typed count and no batch list; the block below switches to
            // batch mode for batch goods.
            mode = 11
            // 配送不显示效期列表
            findViewById<RecyclerView>(R.id.replay_edit_recycler).visibility = View.GONE

            findViewById<EditText>(R.id.replay_edit_inventory_spaces).apply {
              isEnabled = true
              background = (resources.getDrawable(R.drawable.offline_shape_bg_dbdbdb))
            }

            if (TextUtils.equals(
                    "1",
                    task.isBatchGood
                ) && isValidCountFlag()
            ) {
                // Batch goods count through their rows, so the count box is disabled and grayed
                // and the list is shown.
                findViewById<RecyclerView>(R.id.replay_edit_recycler).visibility = View.VISIBLE
                // 效期控制
                findViewById<EditText>(R.id.replay_edit_inventory_spaces).apply {
                    isEnabled = false
                    setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.COLOR_CC999999
                        )
                    )
                }
                mode = 12
            }
        } else if (TextUtils.equals(
                "1",
                getWarehouseManageSetting()
            )
        ) {
            // With shelf counting on (setting "1" or "2") the count also comes from the rows, so
            // the box is locked the same way as for batch goods.
            mode = 1
            // 启用仓位管理
            // 启用货架盘点
            if (TextUtils.equals(
                    "1",
                    countUseShelfSetting
                ) ||
                TextUtils.equals(
                    "2",
                    countUseShelfSetting
                )
            ) {
                // 先核批次
                findViewById<RecyclerView>(R.id.replay_edit_recycler).visibility =View.VISIBLE
                // 盘点数量
                findViewById<EditText>(R.id.replay_edit_inventory_spaces).apply {
                    isEnabled = false
                    setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.COLOR_CC999999
                        )
                    )
                }
            } else {
                findViewById<RecyclerView>(R.id.replay_edit_recycler).visibility = View.GONE
                // 核盘点数量
                findViewById<EditText>(R.id.replay_edit_inventory_spaces).apply {
                    isEnabled = true
                    background = (resources.getDrawable(R.drawable.offline_shape_bg_dbdbdb))
                }
            }
            // Batch goods override the shelf choice above: the list is shown, the box is locked
            // and mode becomes 2.
            if (TextUtils.equals(
                    "1",
                    task.isBatchGood
                ) && isValidCountFlag()
            ) {
                // 先核批次
                findViewById<RecyclerView>(R.id.replay_edit_recycler).visibility =
                    View.VISIBLE
                // 盘点数量
                findViewById<EditText>(R.id.replay_edit_inventory_spaces).apply {
                    isEnabled = false
                    setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.COLOR_CC999999
                        )
                    )
                }
                mode = 2
            }
        } else {
            // Without location management the location row is hidden at the end of this branch;
            // batch goods raise the mode to 3.
            mode = 0
            // 启用货架盘点
            if (TextUtils.equals(
                    "1",
                    countUseShelfSetting
                ) || TextUtils.equals(
                    "2",
                    countUseShelfSetting
                )
            ) {
                // 先核批次
                findViewById<RecyclerView>(R.id.replay_edit_recycler).visibility =
                    View.VISIBLE
                // 盘点数量
                findViewById<EditText>(R.id.replay_edit_inventory_spaces).apply {
                    isEnabled = false
                    setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.COLOR_CC999999
                        )
                    )
                }
            } else {
                findViewById<RecyclerView>(R.id.replay_edit_recycler).visibility =
                    View.GONE
                findViewById<EditText>(R.id.replay_edit_inventory_spaces).apply {
                    isEnabled = true
                    background = (resources.getDrawable(R.drawable.offline_shape_bg_dbdbdb))
                }
            }
            if (TextUtils.equals(
                    "1",
                    task.isBatchGood
                ) && isValidCountFlag()
            ) {
                // 先核批次
                findViewById<RecyclerView>(R.id.replay_edit_recycler).visibility =  View.VISIBLE
                // 盘点数量
                findViewById<EditText>(R.id.replay_edit_inventory_spaces).apply {
                    isEnabled = false
                    setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.COLOR_CC999999
                        )
                    )
                }
                mode = 3
            }
            findViewById<LinearLayout>(R.id.replay_edit_goods_spaces_linear).visibility = View.GONE
        }
        // 确定输入框输入类型
        findViewById<EditText>(R.id.replay_edit_inventory_spaces).apply {
            // isDecimalControl "0" allows a decimal point; any other value, including null, allows
            // whole numbers only.
            inputType = if (TextUtils.equals("0", task.isDecimalControl)) {
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                InputType.TYPE_CLASS_NUMBER
            }
            filters = arrayOf<InputFilter>(LengthInputFilter(4))
        }
       // Runs last so it sees the final mode.
       updateViewVisibility()
    }

    override fun createPresenter(): OffLineCheckPresenter {
        return OffLineCheckPresenter()
    }

    /**
     * Every exit path ends here. A null task closes at once; otherwise the count limit and, for
     * batch modes, the presence of batch rows are checked, and the screen closes only when
     * validateAndSave returns true.
     */
    override fun finish() {
        if(task==null) {
            super.finish()
            return
        }
        // Makes the batch list push any pending edit before the count box is read.
        validityAdapter?.let {
            it.commitInput()
        }

        val inputValueStr = findViewById<EditText>(R.id.replay_edit_inventory_spaces).text.toString()

        // Text that is not a number skips the limit check here; validateAndSave later treats it as
        // 0.
        inputValueStr.toDoubleOrNull()?.let {
            if (!getMaxBillAmount().isNullOrEmpty() && !TextUtils.equals(
                    "0",
                    getMaxBillAmount()
                )
            ) {
                // The limit is parsed with toLong, so the setting must be whole-number text. With
                // a limit of 500, a count of 600 keeps the screen open and refocuses the box if it
                // is editable, while 500 passes.
                if (it > ((getMaxBillAmount() ?: "0").toLong())) {
                    BaseConfirmDialog.createMessageWithCancel(
                        "盘点数量错误，请重新维护",
                        true,
                        false,
                        object :
                            CancelCallback {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                                //此处则需要在弹框消失后编辑框获取焦点
                                if (findViewById<EditText>(R.id.replay_edit_inventory_spaces).isEnabled
                                ) {
                                    findViewById<EditText>(R.id.replay_edit_inventory_spaces)
                                        .requestFocus()
                                }
                            }
                        })
                        .setVisibleCancel(false).show(
                            supportFragmentManager,
                            "check_error"
                        )
                    return
                }
            }
        }

        // In batch modes an existing but empty row list cannot be saved; the user either stays or
        // drops the task. A null list skips this check.
        if (mode == 2||mode ==3||mode==12) {
            if (task?.batchGoods != null) {
                if (task?.batchGoods?.size!! < 1) {
                    BaseConfirmDialog.createTitled(
                        "提示", "效期商品未录入效期无法保存,是否放弃复盘该商品？", true,
                        object : CancelCallback {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                                // Clearing task makes the recursive finish() close without saving.
                                task=null
                                finish()
                            }
                        }).show(
                        this@OffLineOfReplayEditGoodsActivity.supportFragmentManager,
                        "goods_dialog"
                    )
                    return
                }
            }
        }
        if (validateAndSave()) super.finish()
    }

    /**
     * Prepares the count, checks it and stores the task. It returns false when a dialog was shown
     * instead, leaving that dialog's confirm handler to finish the flow.
     */
    private fun validateAndSave(): Boolean {

        // 如果是批次信息的话则需要校验数量是否有效
        validityAdapter?.let {
            it.commitInput()
        }
        // Guarantees a non-null location list before the task is stored.
        if (task?.locationArchivesList == null) {
            task?.locationArchivesList = ArrayList()
        }
        var inputValue = findViewById<EditText>(R.id.replay_edit_inventory_spaces).text.toString()
        // Empty or non-numeric text is saved as "0", so "abc" and "" both store zero.
        if (inputValue.toDoubleOrNull() == null) {
            inputValue = "0"
        }

        // The setting is checked for empty or "0" before the comparison, so either value disables
        // the limit.
        if (!getMaxBillAmount().isNullOrEmpty() && !TextUtils.equals("0",getMaxBillAmount()) && inputValue.toDouble() > ((getMaxBillAmount() ?: "0").toLong())){
                if (  !getMaxBillAmount().isNullOrEmpty() && !TextUtils.equals("0",getMaxBillAmount())
                ) {
                    BaseConfirmDialog.createMessageWithCancel(
                        "盘点数量错误，请重新维护",
                        true,
                        false,
                        object :
                            CancelCallback {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                                //此处则需要在弹框消失后编辑框获取焦点
                                if (findViewById<EditText>(R.id.replay_edit_inventory_spaces).isEnabled
                                ) {
                                    findViewById<EditText>(R.id.replay_edit_inventory_spaces)
                                        .requestFocus()
                                }
                            }
                        })
                        .setVisibleCancel(false).show(
                            supportFragmentManager,
                            "check_error"
                        )
                    return false
                }
        }

        // Batch goods must not keep rows with no amount, such as rows added from the date screen
        // with an empty amount.
        if (TextUtils.equals(
                "1",
                task?.isBatchGood
            ) && isValidCountFlag()
        ) {
            task?. batchGoods?.let {
                for (item in it) {
                    if (item.amount.isNullOrEmpty()){
                        BaseConfirmDialog.createTitled(
                            "提示", "效期数量不允许为空，保存将删除为空效期？", true,
                            object :
                                CancelCallback {
                                override fun onCancel() {
                                }

                                override fun onConfirm() {
                                    //需要删除为空的效期
                                    if (task?. batchGoods!=null){
                                        // Walks a reversed copy so removing from batchGoods does
                                        // not disturb the loop.
                                        task?.batchGoods?.let {b->
                                            for (good in b.reversed().toList()) {
                                                if(good.amount.isNullOrEmpty()){
                                                    task?.batchGoods?.remove(good)
                                                }
                                            }
                                        }
                                    }

                                    // If no rows remain, task is cleared and the screen closes
                                    // without saving.
                                    if (  task?. batchGoods?.size==0  &&task!=null) {
                                        task=null
                                    }else{

                                    // Otherwise the remaining rows are saved with the count read
                                    // earlier, and the list is redrawn.
                                    saveAmountToTask(inputValue)
                                    validityAdapter?.setData(
                                        task?.batchGoods,
                                        mode
                                    )}
                                    // Re-enters finish(): with task cleared it closes at once,
                                    // otherwise the checks run again on the cleaned rows.
                                    finish()
                                }

                            }).show(
                            this@OffLineOfReplayEditGoodsActivity.supportFragmentManager,
                            "goods_dialog"
                        )
                        return false
                    }
                }
            }
        }




        // Reached when every check passed; the caller then calls super.finish().
        saveAmountToTask(inputValue)
        return true
    }



    /**
     * Only the expiry-date screen's reply counts: both request and result code must be 1001, and
     * any other reply is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == 1001) {

            var batch=BatchGoodsDTO()
            // A new batch starts with an empty amount, so it has to be filled in before a
            // batch-goods task can be saved without the empty-row prompt.
            batch.amount=""
            batch.batchNum=data?.getStringExtra("batch_num")
            batch.validityBarCode=    data?.getStringExtra("validity_bar_code")
            batch.productDate=      data?.getStringExtra("product_date")
            batch.expirateDate=     data?.getStringExtra("expirate_date")
            var shelfCode = data?.getStringExtra("shelfCode")
            batch.apply{
                goodsShelf=shelfCode
                shelfStr=shelfCode
            }
            // Goes through the usual duplicate check and also refreshes the popup list, since
            // isShowPop is 1.
            addValidityBatch(batch, 1)
        }
    }

    /**
     * Each time the screen comes to the front it reports entry to Monitor, passing the refer URL
     * from the launching intent, which may be null.
     */
    override fun onResume() {
        super.onResume()
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this,"com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayEditGoodsActivity","com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayEditGoodsActivity","onResume",false,
            arrayOf<Any>(), null, Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }
}
