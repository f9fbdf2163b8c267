package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads: the app's and the settings' mappers, and the
 * mappers of the gallery and image-editor modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Each mapper resolves the layouts of its own module. A module not added here gets no bindings
     * from DataBindingUtil.
     */
    DataBinderMapperImpl() {
        addMapper(new com.branelor.app.DataBinderMapperImpl());
        addMapper(new com.branelor.pbis.DataBinderMapperImpl());
        addMapper(new com.branelor.chat.DataBinderMapperImpl());
        addMapper(new com.branelor.media.settings.DataBinderMapperImpl());
        addMapper(new com.branelor.gallery.DataBinderMapperImpl());
        addMapper(new com.branelor.imageeditor.DataBinderMapperImpl());
    }
}
