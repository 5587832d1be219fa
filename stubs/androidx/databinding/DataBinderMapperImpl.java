/*
 * Stand-in for the app's merged mapper that the data-binding compiler generates
 * (androidx.databinding.DataBinderMapperImpl; compiler and runtime are not served by Maven
 * Central): it holds the app module's mapper (com.quarinex.shell), which lists every module's
 * mapper. Until that mapper is in the build, it holds the module mappers that are, by name.
 * A layout that no mapper in the build knows is bound by name, as the compiler names the classes:
 * layout pos_setting1_layout of module com.quarinex.pos -> com.quarinex.pos.databinding
 * .PosSetting1LayoutBindingImpl(DataBindingComponent, View), tried in each module's package.
 */
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Registers the app module's mapper by name, or every listed module mapper when addMapper reports
 * false for it. Unlike the compiler's generated class, which gives null for a layout no registered
 * mapper knows, this stub then builds <Name>BindingImpl by reflection from each module's
 * databinding package.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    static final String APP_MAPPER = "com.quarinex.shell.DataBinderMapperImpl";

    /** The module mappers the app module's mapper lists. */
    static final String[] MODULE_MAPPERS = {
            "androidx.databinding.library.baseAdapters.DataBinderMapperImpl",
            "com.dralezo.behaviortrack.DataBinderMapperImpl",
            "com.dralezo.networktools.DataBinderMapperImpl",
            "com.dralezo.unifystyle.DataBinderMapperImpl",
            "com.eltalor.mricheditor.DataBinderMapperImpl",
            "com.quarinex.album.DataBinderMapperImpl",
            "com.quarinex.appcashier.DataBinderMapperImpl",
            "com.quarinex.basic.DataBinderMapperImpl",
            "com.quarinex.cashier.DataBinderMapperImpl",
            "com.quarinex.cloudprinter.DataBinderMapperImpl",
            "com.quarinex.cms.config.DataBinderMapperImpl",
            "com.quarinex.cms4.DataBinderMapperImpl",
            "com.quarinex.comment.DataBinderMapperImpl",
            "com.quarinex.common.DataBinderMapperImpl",
            "com.quarinex.component.DataBinderMapperImpl",
            "com.quarinex.decoration.DataBinderMapperImpl",
            "com.quarinex.fileupdownload.DataBinderMapperImpl",
            "com.quarinex.home.DataBinderMapperImpl",
            "com.quarinex.im.DataBinderMapperImpl",
            "com.quarinex.kibana.DataBinderMapperImpl",
            "com.quarinex.kidpush.DataBinderMapperImpl",
            "com.quarinex.kwmoduleshare.DataBinderMapperImpl",
            "com.quarinex.login.DataBinderMapperImpl",
            "com.quarinex.lsgc.DataBinderMapperImpl",
            "com.quarinex.lsgc.order.DataBinderMapperImpl",
            "com.quarinex.main.DataBinderMapperImpl",
            "com.quarinex.material.DataBinderMapperImpl",
            "com.quarinex.mine.DataBinderMapperImpl",
            "com.quarinex.module_cms_miniapp.DataBinderMapperImpl",
            "com.quarinex.module_tool.DataBinderMapperImpl",
            "com.quarinex.pos.DataBinderMapperImpl",
            "com.quarinex.printer.DataBinderMapperImpl",
            "com.quarinex.pushspeak.DataBinderMapperImpl",
            "com.quarinex.router.DataBinderMapperImpl",
            "com.quarinex.scan.DataBinderMapperImpl",
            "com.quarinex.screen.DataBinderMapperImpl",
            "com.quarinex.setstore.DataBinderMapperImpl",
            "com.quarinex.statistics.DataBinderMapperImpl",
            "com.quarinex.template.DataBinderMapperImpl",
            "com.quarinex.universalmedia.DataBinderMapperImpl",
            "com.quarinex.workbench.DataBinderMapperImpl",
            "com.daldenia.app.activitybar.DataBinderMapperImpl",
            "com.daldenia.app.developer.DataBinderMapperImpl",
            "com.daldenia.component.DataBinderMapperImpl",
            "com.daldenia.onlineops.DataBinderMapperImpl",
            "com.daldenia.printer.DataBinderMapperImpl",
            "com.telvivio.businessbase.DataBinderMapperImpl",
            "com.telvivio.furniture.DataBinderMapperImpl",
            "com.telvivio.model_offline_check.DataBinderMapperImpl",
            "com.umeng.message.lib.DataBinderMapperImpl",
            "com.yqritc.scalablevideoview.DataBinderMapperImpl",
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding binding = super.getDataBinder(bindingComponent, view, layoutId);
        if (binding != null) {
            return binding;
        }
        String className = bindingClassName(view.getResources().getResourceEntryName(layoutId));
        for (String mapper : MODULE_MAPPERS) {
            String modulePackage = mapper.substring(0, mapper.lastIndexOf('.'));
            try {
                // The first package in MODULE_MAPPERS order that has a class of that name wins; a
                // found class without a public (DataBindingComponent, View) constructor throws
                // instead of trying later modules.
                Class<?> bindingClass = Class.forName(modulePackage + ".databinding." + className);
                Constructor<?> constructor = bindingClass.getConstructor(DataBindingComponent.class, View.class);
                return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
            } catch (ClassNotFoundException e) {
                // not this module's layout
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make the binding of " + className, e);
            }
        }
        return null;
    }

    /** select_mini_progress_dialog -> SelectMiniProgressDialogBindingImpl. */
    static String bindingClassName(String layoutName) {
        StringBuilder sb = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.append("BindingImpl").toString();
    }

    DataBinderMapperImpl() {
        if (!addMapper(APP_MAPPER)) {
            for (String name : MODULE_MAPPERS) {
                addMapper(name);
            }
        }
    }
}
