/*
 * Stand-in for the data-binding compiler's mapper of module com.quarinex.common (the compiler and its runtime
 * are not served by Maven Central). Its bindings (select_mini_progress_dialog, ..._item_layout)
 * are found by the root mapper's name lookup (layout name -> com.quarinex.common.databinding.<Name>BindingImpl),
 * so this mapper lists none and the mappers that depend on it compile on their own.
 */
package com.quarinex.common;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
