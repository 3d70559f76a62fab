package androidx.databinding;

/**
 * Entry mapper that DataBindingUtil creates by name; it merges the app's mapper with the ones its
 * dependencies collect.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app mapper is added; it brings in the library mappers through collectDependencies.
    addMapper(new com.evvevo.DataBinderMapperImpl());
  }
}
