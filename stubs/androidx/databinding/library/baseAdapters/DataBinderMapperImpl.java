/*
 * Stand-in for the mapper of androidx.databinding:databinding-adapters (not served by Maven
 * Central): the library's adapters come with no binding layouts, so it knows none.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
