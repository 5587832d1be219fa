/*
 * Stand-in for what the Kotlin Android Extensions compiler plugin (kotlin-android-extensions,
 * only in the Android Gradle build) makes of layout setting_printer_paper_width: one property per
 * view id on the activity, found by id in its content view.
 */
package kotlinx.android.synthetic.main.setting_printer_paper_width

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.mine.R

/**
 * Each read in this stub calls findViewById again, while the plugin's generated code caches the
 * views it finds, per id.
 */
val Activity.title_bar: TitleBarLayout get() = findViewById(R.id.title_bar)
val Activity.edt_value: EditText get() = findViewById(R.id.edt_value)
val Activity.view_cover: View get() = findViewById(R.id.view_cover)
val Activity.group: View get() = findViewById(R.id.group)
val Activity.iv_arrow: ImageView get() = findViewById(R.id.iv_arrow)
val Activity.tv_width_50: TextView get() = findViewById(R.id.tv_width_50)
val Activity.tv_width_80: TextView get() = findViewById(R.id.tv_width_80)
val Activity.tv_save: TextView get() = findViewById(R.id.tv_save)
