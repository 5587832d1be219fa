package app.renribex;

import androidx.databinding.BindingBuildInfo;

/**
 * Exposes the generated Bindings to the annotation processor.
 */
@BindingBuildInfo
public class DataBindingInfo {
}
