package androidx.databinding;

/**
 * Gap (build-generated): the mapper DataBindingUtil loads by this name. The Android Gradle plugin
 * writes it for every app that uses data binding, merging the app's own mapper
 * (com.jalrotro.richway.DataBinderMapperImpl, which adds the libraries' mappers itself).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalrotro.richway.DataBinderMapperImpl());
    }
}
