package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads: the app's and the settings' mappers, and the
 * mappers of the gallery and image-editor modules, which are looked up by name when a layout is
 * not found among the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.branelor.app.DataBinderMapperImpl());
        addMapper(new com.branelor.pbis.DataBinderMapperImpl());
        addMapper(new com.branelor.chat.DataBinderMapperImpl());
        addMapper(new com.branelor.media.settings.DataBinderMapperImpl());
        addMapper("com.branelor.gallery.DataBinderMapperImpl");
        addMapper("com.branelor.imageeditor.DataBinderMapperImpl");
    }
}
