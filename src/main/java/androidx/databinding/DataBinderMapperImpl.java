package androidx.databinding;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()}:
 * the data binding compiler generates this class in the app; here it is written by hand.
 * Some screens inflate a layout under another name (an alias in res/values/layout_aliases.xml); the
 * app's mapper knows each layout by its own id only, so an alias is turned into the layout it names first.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new jp.co.weltalin.android.sports.npb.textlive.DataBinderMapperImpl());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return super.getDataBinder(component, view, layoutOf(view.getResources(), layoutId));
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return super.getDataBinder(component, views, layoutOf(views[0].getResources(), layoutId));
    }

    /** The id of the layout file that layoutId resolves to (itself unless it is an alias). */
    static int layoutOf(Resources resources, int layoutId) {
        TypedValue value = new TypedValue();
        resources.getValue(layoutId, value, true);
        String file = String.valueOf(value.string);
        String name = file.substring(file.lastIndexOf('/') + 1, file.lastIndexOf('.'));
        return resources.getIdentifier(name, "layout", resources.getResourcePackageName(layoutId));
    }
}
