/*
 * Built only through create with a callback. load reads the saved POS settings and either opens
 * the settings route or fetches templates off the main thread. When it fetches, it may store the
 * first template in the settings, then calls back on the main thread.
 */
package template

import android.content.Context
import android.text.TextUtils
import com.quarinex.pos.util.PosUtils
import com.quarinex.router.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ServiceFactory
import pos.api.ApiPaths
import pos.api.PosApi

/**
 * Makes sure the till has a store and a ticket template for a ticket type before a sale screen
 * starts. Without a store the POS settings screen opens (the store is chosen there); with a store,
 * the store's templates of the type are loaded and the first one is taken when none is chosen
 * yet. onLoaded runs in every case, after the load.
 */
class TicketTemplateLoader private constructor(private val onLoaded: () -> Unit) {

    fun load(context: Context, type: String?) {
        val model = PosUtils.getPosSettingModel()
        // An empty deptCode means no store is set. The callback still runs at once, on the calling
        // thread, even though only the settings screen has been opened.
        if (TextUtils.isEmpty(model.deptCode)) {
            Router.getInstance().build("posnewsetting").navigation(context)
            onLoaded()
            return
        }
        val params = HashMap<String, String>()
        params["deptCode"] = model.deptCode
        // A null type is sent as an empty tempType.
        params["tempType"] = type ?: ""
        ServiceFactory.create(PosApi::class.java).getTicketTemplate(ApiPaths.TICKET_TEMPLATE_URL, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                val templates = entity.content?.result
                // A template already saved for this type is never replaced. For example, with none
                // saved and results [A, B], A's code and name are stored. An empty or null result
                // stores nothing.
                if (TextUtils.isEmpty(model.getTemplateCode(type)) && !templates.isNullOrEmpty()) {
                    model.setTemplateCode(type, templates[0].temp_code)
                    model.setTemplateName(type, templates[0].temp_name)
                    // Writing the model back lets later reads of the settings see the chosen
                    // template.
                    PosUtils.setPosSettingModel(model)
                }
                onLoaded()
            }, {
                // A failed request still calls back on the main thread and leaves the settings
                // unchanged.
                onLoaded()
            })
    }

    companion object {
        fun create(onLoaded: () -> Unit): TicketTemplateLoader = TicketTemplateLoader(onLoaded)
    }
}
