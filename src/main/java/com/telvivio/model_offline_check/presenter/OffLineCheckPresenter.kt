package com.telvivio.model_offline_check.presenter

import com.quarinex.common.base.BSBasePresenterImpl

/** The offline check's presenter: the recount screen makes it; the screen works on the local database itself. */
class OffLineCheckPresenter : BSBasePresenterImpl<OffLineCheckView>()
