package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. The data-binding compiler writes it for each
 * app; it registers the app's own mapper, which brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quadabex.drift.DataBinderMapperImpl());
  }
}
