package item

import com.contrarywind.interfaces.IPickerViewData

/** A row of the print count wheel. */
interface PrintCountItem : IPickerViewData
