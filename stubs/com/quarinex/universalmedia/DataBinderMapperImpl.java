/*
 * Stand-in for the data-binding compiler's mapper of module com.quarinex.universalmedia (the compiler and its runtime
 * are not served by Maven Central): this module has no binding layouts in the app, so it knows
 * none. A module that gets binding layouts replaces this with its real mapper in src/main/java.
 */
package com.quarinex.universalmedia;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
